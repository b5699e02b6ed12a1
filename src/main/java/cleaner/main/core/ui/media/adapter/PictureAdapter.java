/*
 * Shows pictures in an ArrayAdapter grid and keeps the selection on each PictureItem itself rather
 * than in a set. Check box taps, selectAll and unselectAll change those flags and then call
 * selectionChanged. That method recounts by scanning all items, posts the count and tells the
 * optional listener whether everything is selected. getSelectedPaths and removeItems let the
 * screen delete what is chosen.
 */
package cleaner.main.core.ui.media.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.airpandroidog.cleanquctsor.R;

import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.SelectionState;
import app.files.cleaner.model.PictureItem;

import java.util.HashSet;
import java.util.List;

/**
 * A grid of pictures, each with a check box. Every change of the selection posts a SelectionState
 * with the count and tells the select-all listener whether all are selected.
 */
public class PictureAdapter extends ArrayAdapter<PictureItem> {
    public interface OnSelectAllListener {
        void onSelectAllChanged(boolean isSelectAll);
    }

    public final int resource;
    public OnSelectAllListener onSelectAllListener;

    public PictureAdapter(Context context, int resource, List<PictureItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    public void setOnSelectAllListener(OnSelectAllListener listener) {
        this.onSelectAllListener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view is reused; only a new row is inflated from the layout given to the
        // constructor.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // The thumbnail is decoded from disk on every bind, on the thread that calls getView.
        final PictureItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.iv_picture)).setImageBitmap(thumbnail(item.getPath()));
        CheckBox checkBox = view.findViewById(R.id.cb_picture);
        // The listener is cleared before setChecked so that a recycled view's old listener does
        // not change another item's flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelected());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelected(isChecked);
                selectionChanged();
            }
        });
        return view;
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void unselectAll() {
        setAllSelected(false);
    }

    public HashSet<String> getSelectedPaths() {
        HashSet<String> paths = new HashSet<>();
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isSelected()) {
                paths.add(getItem(i).getPath());
            }
        }
        return paths;
    }

    public void removeItems(HashSet<String> paths) {
        // Walks from the end so that removing an item does not shift the indices still to be
        // visited.
        for (int i = getCount() - 1; i >= 0; i--) {
            if (paths.contains(getItem(i).getPath())) {
                remove(getItem(i));
            }
        }
    }

    /**
     * The picture decoded at a fraction of its size, about 200 pixels across.
     */
    public static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's width and height, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is the shorter side divided by 200, at least 1. A 4000 by 3000 picture
        // gives 3000 / 200 = 15, one pixel in 15 each way; a shorter side under 400 gives 1, which
        // is full size.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 200);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void setAllSelected(boolean selected) {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setSelected(selected);
        }
        selectionChanged();
    }

    private void selectionChanged() {
        int count = getSelectedPaths().size();
        EventBus.getInstance().post(new SelectionState(count));
        if (onSelectAllListener != null) {
            // The count > 0 test keeps an empty grid from reporting everything selected.
            onSelectAllListener.onSelectAllChanged(count > 0 && count == getCount());
        }
    }
}
