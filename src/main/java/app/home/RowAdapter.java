/*
 * Lets a screen show any list as rows of icon, name and info, with the subclass's bind filling
 * each row's three views.
 */
package app.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.airpandroidog.cleanquctsor.R;

import java.util.List;

/**
 * A list of plain rows, each an icon, a name and a line of information, filled by bind.
 */
public abstract class RowAdapter<T> extends ArrayAdapter<T> {
    public RowAdapter(Context context, List<T> items) {
        super(context, R.layout.item_file_row, items);
    }

    /**
     * Called for every row, including recycled ones, so it must set each view it uses or the row
     * keeps the values of its last item.
     */
    public abstract void bind(T item, ImageView icon, TextView name, TextView info);

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the row the list hands back and inflates item_file_row only when there is none.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_file_row, parent, false);
        bind(getItem(position), view.findViewById(R.id.iv_row_icon),
                view.findViewById(R.id.tv_row_name), view.findViewById(R.id.tv_row_info));
        return view;
    }
}
