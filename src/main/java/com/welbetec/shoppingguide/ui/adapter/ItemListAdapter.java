/*
 * Keeps its own item list and leaves the views to subclasses. onCreateViewHolder inflates the
 * layout given at construction and hands it to newHolder, and onBindViewHolder calls bind with the
 * item at that position. setData and addData are the only ways items get in, and each sends the
 * matching change notice so the list redraws.
 */
package com.welbetec.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items, each in a view of the item layout that the subclass's holder reads and its
 * bind fills: setData replaces the items, addData adds a page. A tap hands the position to the
 * item click listener.
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The adapter's own list. setData and addData copy the given entries into it, so later
     * additions to or removals from the caller's list are not seen.
     */
    private final List<T> items = new ArrayList<>();
    private final int itemLayout;
    private OnItemClickListener onItemClickListener;

    protected ItemListAdapter(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setData(List<T> list) {
        items.clear();
        items.addAll(list);
        // A full reset in which every row is redrawn.
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        // With 20 items held and a page of 20 added, the new rows are announced as positions 20 to
        // 39, and the existing rows stay as they are.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bind(holder, items.get(position));
        // The position is read at tap time rather than taken from the bind, so it stays correct
        // after rows are inserted above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    protected abstract VH newHolder(View itemView);

    protected abstract void bind(VH holder, T item);
}
