/*
 * Extends the goods list adapter with a set of selected goods ids and a manage flag, both read
 * each time a row is bound. The selection methods change the set and then redraw every row with
 * notifyDataSetChanged. count and selectedIds read the set for the page's totals and for the
 * delete request. Every item must be a CollectGoodsBean, because isInvalid casts to it.
 */
package com.welbetec.shoppingguide.page.favorite;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welbetec.shoppingguide.model.CollectGoodsBean;
import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites: a goods list whose rows show a check box in manage mode; invalid goods are
 * faded. The selection (goods ids) is cleared by new data and by a mode change.
 */
public class CollectGoodsAdapter extends GoodsListAdapter {

    /**
     * Keyed by goods id rather than position, so a selection stays with its goods; a HashSet holds
     * each id once.
     */
    private final Set<String> selected = new HashSet<>();
    private boolean manage;

    public void setManage(boolean manage) {
        this.manage = manage;
        // Clearing here means that entering or leaving manage mode always starts with nothing
        // selected.
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<NormGoodsBean> list) {
        // Cleared before the new list is set, so no id of a goods that has left the list stays
        // selected.
        selected.clear();
        super.setData(list);
    }

    public boolean isInvalid(int position) {
        return ((CollectGoodsBean) getItem(position)).isInvalid();
    }

    public void toggle(int position) {
        // remove returns false when the id was not selected, so one call unselects a selected
        // goods and selects an unselected one.
        if (!selected.remove(getItem(position).getId())) {
            selected.add(getItem(position).getId());
        }
        notifyDataSetChanged();
    }

    /** Selects or unselects all goods, or only the invalid ones. */
    public void select(boolean invalidOnly, boolean on) {
        for (int i = 0; i < getItemCount(); i++) {
            // With invalidOnly false every row passes the test; with it true only invalid rows
            // change, and valid rows keep their state.
            if (!invalidOnly || isInvalid(i)) {
                if (on) {
                    selected.add(getItem(i).getId());
                } else {
                    selected.remove(getItem(i).getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /** How many goods (or invalid goods) there are, or how many of them are selected. */
    public int count(boolean invalidOnly, boolean selectedOnly) {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // Example: with three goods, two of them invalid and one of those selected,
            // count(true, false) is 2, count(true, true) is 1 and count(false, false) is 3.
            if ((!invalidOnly || isInvalid(i)) && (!selectedOnly || selected.contains(getItem(i).getId()))) {
                count++;
            }
        }
        return count;
    }

    public String selectedIds() {
        // A HashSet has no set order, so the ids come in no fixed order; an empty selection gives
        // an empty string.
        return TextUtils.join(",", selected);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodsViewHolder holder = super.onCreateViewHolder(parent, viewType);
        CheckBox box = new CheckBox(parent.getContext());
        // Not clickable, so a tap does not change it by itself; its checked state always comes
        // from the selection at bind.
        box.setClickable(false);
        ((ViewGroup) holder.itemView).addView(box, 0);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CheckBox box = (CheckBox) ((ViewGroup) holder.itemView).getChildAt(0);
        // Shown only in manage mode; it is still bound, so the checked state is right whenever the
        // mode turns on.
        box.setVisibility(manage ? View.VISIBLE : View.GONE);
        box.setChecked(selected.contains(getItem(position).getId()));
        // Invalid goods are drawn at half opacity, and valid ones are set back to full because
        // holders are reused.
        holder.itemView.setAlpha(isInvalid(position) ? 0.5f : 1f);
    }
}
