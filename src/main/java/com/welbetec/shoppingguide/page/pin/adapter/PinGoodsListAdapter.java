/*
 * Fills the item_pin_goods row for each PinGoodsBean. ItemListAdapter inflates the row, newHolder
 * wraps it, and bind writes the item's text into the holder's views.
 */
package com.welbetec.shoppingguide.page.pin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.PinGoodsBean;
import com.welbetec.shoppingguide.ui.adapter.ItemListAdapter;

/**
 * A list of group-buy goods: picture, title, group-buy price and group size. A tap hands the
 * position to the item click listener.
 */
public class PinGoodsListAdapter extends ItemListAdapter<PinGoodsBean, PinGoodsListAdapter.PinGoodsViewHolder> {

    public PinGoodsListAdapter() {
        super(R.layout.item_pin_goods);
    }

    @Override
    protected PinGoodsViewHolder newHolder(View itemView) {
        return new PinGoodsViewHolder(itemView);
    }

    @Override
    protected void bind(PinGoodsViewHolder holder, PinGoodsBean item) {
        holder.title.setText(item.getTitle());
        // Price and group size go through formatted string resources, so their wording and
        // placement live in the resources.
        holder.price.setText(holder.itemView.getResources().getString(R.string.pin_price, item.getPin_price()));
        holder.group.setText(holder.itemView.getResources().getString(R.string.pin_group_size, item.getGroup_size()));
    }

    /**
     * Looks up the three text views once per row view, so rebinding a reused row skips
     * findViewById.
     */
    static class PinGoodsViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView group;

        PinGoodsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_pin_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_pin_goods_price);
            group = (TextView) itemView.findViewById(R.id.tv_pin_goods_group);
        }
    }
}
