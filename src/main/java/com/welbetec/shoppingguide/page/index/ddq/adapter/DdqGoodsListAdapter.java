/*
 * Shows one ddq round's goods in a list. The presenter hands over the goods together with the
 * round's started flag, and the flag is stored. Every row bound after that takes its title, price,
 * coupon and sales from its own goods. Its state label and colour come from that one shared flag.
 */
package com.welbetec.shoppingguide.page.index.ddq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.welbetec.shoppingguide.ui.adapter.ItemListAdapter;

import java.util.List;

/**
 * The goods of a ddq round: picture, title, price after the coupon, the coupon and the sales, and
 * the round's state on each (buy now once it has started, coming before).
 */
public class DdqGoodsListAdapter extends ItemListAdapter<DdqNewListBean, DdqGoodsListAdapter.GoodsViewHolder> {

    /**
     * One flag for the whole list, so all rows of a round show the same state; it is false until
     * the first setData call that carries a flag.
     */
    private boolean started;

    public DdqGoodsListAdapter() {
        super(R.layout.item_ddq_goods_list);
    }

    /**
     * Stores the flag before handing the list on, so rows bound from the new list read this
     * round's state rather than the previous one's.
     */
    public void setData(List<DdqNewListBean> list, boolean roundStarted) {
        started = roundStarted;
        setData(list);
    }

    @Override
    protected GoodsViewHolder newHolder(View itemView) {
        return new GoodsViewHolder(itemView);
    }

    /** The rows take no taps. */
    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        bind(holder, getItem(position));
    }

    @Override
    protected void bind(GoodsViewHolder holder, DdqNewListBean item) {
        holder.title.setText(item.getTitle());
        holder.price.setText(holder.itemView.getResources().getString(R.string.ddq_goods_price, item.getPrice()));
        holder.coupon.setText(holder.itemView.getResources().getString(R.string.ddq_goods_coupon, item.getCoupon_value()));
        holder.sales.setText(holder.itemView.getResources().getString(R.string.ddq_goods_sales, item.getSell_num()));
        // Started picks the buy text on the title bar colour; otherwise the coming text goes on
        // the sub text colour. The flag changes only through setData, so a round that starts shows
        // as started only after setData is called again.
        holder.state.setText(started ? R.string.ddq_buy : R.string.ddq_coming);
        holder.state.setBackgroundResource(started ? R.color.color_title_bar : R.color.color_text_sub);
    }

    /**
     * Finds the five text views once, when the row is made, so bind only sets text on them.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;
        final TextView state;

        GoodsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            state = (TextView) itemView.findViewById(R.id.tv_ddq_goods_state);
        }
    }
}
