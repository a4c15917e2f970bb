/*
 * Lists the goods of one super brand module. The list is copied in at construction or by setData.
 * Each bind loads the picture and price into its row and sets a click that reports the row's
 * current position to the listener, if one is set.
 */
package com.welbetec.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.welbetec.shoppingguide.util.log.DensityUtil;
import com.welbetec.shoppingguide.util.picload.PicLoadUtil;
import com.welbetec.shoppingguide.util.picload.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The super brand module's row of goods: each one's picture and price; a tap hands the view and
 * the position to the item click listener.
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    /**
     * This list belongs to the adapter; the elements are copied in, so the caller's list can
     * change without changing the rows.
     */
    private final List<HomePageModulesDataBean.NormGoodsBean> goods = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> list) {
        this.activity = activity;
        goods.addAll(list);
    }

    public void setData(List<HomePageModulesDataBean.NormGoodsBean> list) {
        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, since ViewHolder is abstract; the row's views are looked up
        // again on each bind.
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_home_super_brand_goods, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HomePageModulesDataBean.NormGoodsBean item = goods.get(position);
        // Corners are rounded by 4 dp converted to pixels, and the application context is used for
        // the load.
        PicLoadUtil.load(activity.getApplicationContext(), DensityUtil.dp2px(4.0), 0, GlideRoundTransform.CornerType.ALL,
                item.getPic(), (ImageView) holder.itemView.findViewById(R.id.img_super_brand_goods));
        ((TextView) holder.itemView.findViewById(R.id.tv_super_brand_goods_price)).setText(activity.getString(R.string.goods_price, item.getPrice()));
        // Set on every bind; the listener field is read at tap time, so a listener set later still
        // gets taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Uses the position at tap time rather than the bound one, so inserts or removals
                // since binding are counted; it can be RecyclerView.NO_POSITION.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
