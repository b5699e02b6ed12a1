/*
 * A fragment presenter for a FragmentView whose initView does nothing. Its only content is the
 * nested SettingItem, which pairs a text label with an integer count.
 */
package app.fragment.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import com.floatlock.app.base.BaseFragmentPresenter;
import app.fragment.view.FragmentView;

public class FragmentPresenter extends BaseFragmentPresenter<FragmentView>
{
  public FragmentPresenter(LifecycleProvider<FragmentEvent> lifecycleProvider)
  {
    super(lifecycleProvider);
  }
  
  @Override
  public void initView() {}
  
  /**
   * A plain mutable holder: both fields are public, so they can change without the setters. The
   * constructor takes the label first and the count second.
   */
  public static class SettingItem
  {
    public int count;
    public String label;
    
    public SettingItem(String label, int count)
    {
      this.label = label;
      this.count = count;
    }
    
    public void setLabel(String label)
    {
      this.label = label;
    }
    
    public String getLabel()
    {
      return label;
    }
    
    public int getCount()
    {
      return count;
    }
    
    public void setCount(int count)
    {
      this.count = count;
    }
  }
}
