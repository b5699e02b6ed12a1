/*
 * Keeps a list of files and the set of selected paths, shown as a single group whose children are
 * the files. setData replaces both, and removeItems drops the given paths from both. After each of
 * these, and after every check box change, postSelection reports the selection on the app's event
 * bus. Selection is keyed by path, so two items with the same path share one check state.
 */
package cleaner.main.core.ui.media.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.airpandroidog.cleanquctsor.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import app.cleaner.core.util.SizeFormatter;
import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.ButtonVisibility;
import app.files.cleaner.model.FileItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Files as one group of rows with their name, size and a check box. Every change of the selection
 * posts a ButtonVisibility on the bus.
 */
public class AudioAdapter extends GroupedRecyclerViewAdapter {
    public final ArrayList<FileItem> items = new ArrayList<>();
    public final HashSet<String> selectedPaths = new HashSet<>();

    public AudioAdapter(Context context) {
        super(context);
    }

    public void setData(List<? extends FileItem> data) {
        items.clear();
        items.addAll(data);
        // New data starts with nothing selected, even for paths that were selected before.
        selectedPaths.clear();
        notifyDataSetChanged();
        postSelection();
    }

    public ArrayList<FileItem> getItems() {
        return items;
    }

    public HashSet<String> getSelectedPaths() {
        // Returns a copy, so callers can hold it while the selection keeps changing.
        return new HashSet<>(selectedPaths);
    }

    public void removeItems(HashSet<String> paths) {
        Iterator<FileItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (paths.contains(iterator.next().getPath())) {
                iterator.remove();
            }
        }
        // Removed paths leave the selection too, so the counts in postSelection stay within the
        // list.
        selectedPaths.removeAll(paths);
        notifyDataSetChanged();
        postSelection();
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.size();
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_file_row;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final FileItem item = items.get(childPosition);
        holder.<TextView>get(R.id.tv_row_name).setText(item.getName());
        holder.<TextView>get(R.id.tv_row_info).setText(SizeFormatter.format(item.getSize()).toString());
        CheckBox checkBox = holder.get(R.id.cb_row_select);
        checkBox.setVisibility(View.VISIBLE);
        // The listener is cleared first because the holder may be recycled. Otherwise setChecked
        // would fire the previous row's listener and change that file's selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedPaths.contains(item.getPath()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedPaths.add(item.getPath());
                } else {
                    selectedPaths.remove(item.getPath());
                }
                postSelection();
            }
        });
    }

    private void postSelection() {
        int selected = selectedPaths.size();
        // The first flag means some but not all are selected, and the second means all are
        // selected. With 3 files, 2 selected gives (true, false) and 3 gives (false, true). None
        // selected, or an empty list, gives (false, false).
        EventBus.getInstance().post(new ButtonVisibility(selected > 0 && selected < items.size(),
                selected > 0 && selected == items.size()));
    }
}
