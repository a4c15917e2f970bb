package com.welbetec.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of goods: picture, title, price after the coupon, the coupon and the sales; in a ranked
 * list also the rank. A tap hands the position to the item click listener.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    private final List<NormGoodsBean> goods = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final int itemLayout;

    /** Goods in rows. */
    public GoodsListAdapter() {
        this(R.layout.item_goods_list);
    }

    /** Goods in the given item layout, such as the cards of a grid. */
    public GoodsListAdapter(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setData(List<NormGoodsBean> list) {
        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<NormGoodsBean> list) {
        int start = goods.size();
        goods.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public NormGoodsBean getItem(int position) {
        return goods.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        NormGoodsBean item = goods.get(position);
        holder.rank.setVisibility(item.getRank() > 0 ? View.VISIBLE : View.GONE);
        holder.rank.setText(String.valueOf(item.getRank()));
        holder.title.setText(item.getTitle());
        holder.price.setText(holder.itemView.getResources().getString(R.string.goods_price, item.getPrice()));
        holder.coupon.setText(holder.itemView.getResources().getString(R.string.goods_coupon, item.getCoupon_value()));
        holder.sales.setText(holder.itemView.getResources().getString(R.string.goods_sales, item.getSales()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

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
