package com.welbetec.shoppingguide.page.pin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.PinGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of group-buy goods: picture, title, group-buy price and group size. A tap hands the
 * position to the item click listener.
 */
public class PinGoodsListAdapter extends RecyclerView.Adapter<PinGoodsListAdapter.PinGoodsViewHolder> {

    private final List<PinGoodsBean> goods = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setData(List<PinGoodsBean> list) {
        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<PinGoodsBean> list) {
        int start = goods.size();
        goods.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public PinGoodsBean getItem(int position) {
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
    public PinGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinGoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pin_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final PinGoodsViewHolder holder, int position) {
        PinGoodsBean item = goods.get(position);
        holder.title.setText(item.getTitle());
        holder.price.setText(holder.itemView.getResources().getString(R.string.pin_price, item.getPin_price()));
        holder.group.setText(holder.itemView.getResources().getString(R.string.pin_group_size, item.getGroup_size()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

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
