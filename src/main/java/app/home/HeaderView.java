package app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airpandroidog.cleanquctsor.R;

/**
 * A screen's header: the back button (header_left) and the title. It is ready once it has a title.
 */
public class HeaderView extends LinearLayout {
    public TextView titleView;
    public View leftView;
    public int titleRes;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_header, this);
        titleView = findViewById(R.id.header_title);
        leftView = findViewById(R.id.header_left);
    }

    public void setTitle(int titleRes, OnClickListener listener) {
        this.titleRes = titleRes;
        setup(getResources().getString(titleRes), listener);
    }

    public void setup(String title, OnClickListener listener) {
        titleView.setText(title);
        leftView.setOnClickListener(listener);
    }

    public boolean isReady() {
        return titleView.getText().length() > 0;
    }

    /**
     * Reads a title given by resource again, so that it follows a change of language.
     */
    public void refresh() {
        if (titleRes != 0) {
            titleView.setText(titleRes);
        }
    }
}
