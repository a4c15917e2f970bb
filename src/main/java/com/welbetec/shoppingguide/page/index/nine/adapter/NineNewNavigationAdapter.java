/*
 * Binds each category's name to an item_nine_new_navigation row and forwards taps to the listener
 * given at construction; the presenter maps that position straight onto the pager.
 */
package com.welbetec.shoppingguide.page.index.nine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.CategoryBean;

import java.util.List;

/**
 * The nine-nine navigation row: an entry per category, named; a tap hands its position to the
 * item click listener.
 */
public class NineNewNavigationAdapter extends RecyclerView.Adapter<NineNewNavigationAdapter.NavigationViewHolder> {

    private final List<CategoryBean> categories;
    private final OnItemClickListener onItemClickListener;

    public NineNewNavigationAdapter(List<CategoryBean> categories, OnItemClickListener listener) {
        // Kept as given, not copied; its order must match the pager's pages for a tap to open the
        // right one.
        this.categories = categories;
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_new_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(final NavigationViewHolder holder, int position) {
        holder.name.setText(categories.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time, not the bound position, so a recycled
                // holder reports where it now sits.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    static class NavigationViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NavigationViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row; rebinding only sets the text.
            name = (TextView) itemView.findViewById(R.id.tv_nine_new_navigation_name);
        }
    }
}
