/*
 * Builds and fills rows of a function list from the shared item_file_row layout. newInstance
 * inflates a row without attaching it to the parent, and the constructor looks up its views once.
 * bind then sets the icon, title and divider for a position and routes taps to the adapter's
 * listener.
 */
package app.widget.home.fun.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airpandroidog.cleanquctsor.R;

import app.cleaner.main.ui.home.FunAdapter;
import app.cleaner.main.ui.home.FunItem;

/**
 * One row of the home screen's function list: its icon and text, a divider below all rows but the
 * last, and its tap handed to the listener.
 */
public class FunViewHolder extends RecyclerView.ViewHolder {
    public final ImageView ivIcon;
    public final TextView tvName;
    public final View divider;

    public FunViewHolder(View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.iv_row_icon);
        tvName = itemView.findViewById(R.id.tv_row_name);
        divider = itemView.findViewById(R.id.v_row_divider);
        // The layout also serves file rows, which show size text and no icon, so here the icon is
        // shown and the info text is hidden.
        ivIcon.setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.tv_row_info).setVisibility(View.GONE);
    }

    public static FunViewHolder newInstance(Context context, ViewGroup parent) {
        return new FunViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_row, parent, false));
    }

    public void bind(final Context context, final int position, boolean isLast, final FunItem item,
                     final FunAdapter.OnFunClickListener listener) {
        ivIcon.setImageResource(item.getIcon());
        tvName.setText(item.getTitle());
        // Rows are recycled, so the divider is set both ways on every bind.
        divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The context must be an Activity, or this cast throws on the tap.
                    listener.onFunClick((Activity) context, position, item);
                }
            }
        });
    }
}
