/*
 * Shows a list of FunItem entries in a RecyclerView with a single row type. Each row's holder gets
 * the context, its position, whether it is the last row, its item and the current click listener.
 * Callers fill the adapter through replaceItems, and a listener set later reaches rows bound after
 * that.
 */
package app.cleaner.main.ui.home;

import app.widget.home.fun.holder.FunViewHolder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FunAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnFunClickListener listener;
    /**
     * The adapter only clears and refills this list and never swaps it, so getItems hands out the
     * same live instance that the rows read from.
     */
    public ArrayList<FunItem> items = new ArrayList<>();

    public enum FunType {
        FUN
    }

    public interface OnFunClickListener {
        void onFunClick(Activity activity, int position, FunItem funItem);
    }

    public FunAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnFunClickListener onFunClickListener) {
        this.listener = onFunClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the FUN ordinal, so onCreateViewHolder always takes its
        // FunViewHolder branch.
        return FunType.FUN.ordinal();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (FunType.FUN.ordinal() == viewType) {
            return FunViewHolder.newInstance(this.context, viewGroup);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The last-row flag is true only when position equals size minus one; with 4 items only
        // position 3 gets true.
        if (viewHolder instanceof FunViewHolder) {
            ((FunViewHolder) viewHolder).bind(this.context, position, position == this.items.size() - 1, this.items.get(position), this.listener);
        }
    }

    public void replaceItems(ArrayList<FunItem> funItems) {
        this.items.clear();
        // A null or empty argument leaves the adapter empty, and in every case the whole list is
        // redrawn.
        if (funItems != null && !funItems.isEmpty()) {
            this.items.addAll(funItems);
        }
        notifyDataSetChanged();
    }

    public ArrayList<FunItem> getItems() {
        return this.items;
    }
}
