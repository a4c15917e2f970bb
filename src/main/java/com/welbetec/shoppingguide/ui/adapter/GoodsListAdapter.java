/*
 * Fills each row of ItemListAdapter with one NormGoodsBean. The holder looks up the five text
 * views once, when a row's view is made, and bind formats the goods' values into them from string
 * resources each time the row is shown.
 */
package com.welbetec.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.NormGoodsBean;

/**
 * A list of goods: picture, title, price after the coupon, the coupon and the sales; in a ranked
 * list also the rank. A tap hands the position to the item click listener.
 */
public class GoodsListAdapter extends ItemListAdapter<NormGoodsBean, GoodsListAdapter.GoodsViewHolder> {

    /** Goods in rows. */
    public GoodsListAdapter() {
        // The default row layout, which the search result list uses.
        this(R.layout.item_goods_list);
    }

    /** Goods in the given item layout, such as the cards of a grid. */
    public GoodsListAdapter(int itemLayout) {
        super(itemLayout);
    }

    @Override
    protected GoodsViewHolder newHolder(View itemView) {
        return new GoodsViewHolder(itemView);
    }

    @Override
    protected void bind(GoodsViewHolder holder, NormGoodsBean item) {
        // A rank of 0 or less hides the rank view; its text is set either way.
        holder.rank.setVisibility(item.getRank() > 0 ? View.VISIBLE : View.GONE);
        holder.rank.setText(String.valueOf(item.getRank()));
        holder.title.setText(item.getTitle());
        // Price, coupon and sales are formatted through string resources, so their wording and
        // units live in the resources rather than here.
        holder.price.setText(holder.itemView.getResources().getString(R.string.goods_price, item.getPrice()));
        holder.coupon.setText(holder.itemView.getResources().getString(R.string.goods_coupon, item.getCoupon_value()));
        holder.sales.setText(holder.itemView.getResources().getString(R.string.goods_sales, item.getSales()));
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        /**
         * Views are found once per holder, not on every bind.
         */
        GoodsViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.tv_goods_rank);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
