/*
 * Joins two kinds of rows in one list. setData keeps the known modules and fills a nested goods
 * adapter. Positions below the module count are module rows. The remaining positions are goods
 * rows, handed to the nested adapter with the module count taken off. Modules keep the order of
 * the list given.
 */
package com.welbetec.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.welbetec.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.welbetec.shoppingguide.page.index.home.bean.HomePickGoods;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick page's list: its modules (super brand; recommend title with the saving as its total;
 * modules of other types are left out), then its goods as the goods list shows them.
 */
public class RecHomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_GOODS also serves as the unknown-module type in typeOf, which is how setData drops
     * other module types.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_SUPER_BRAND = 1;
    private static final int TYPE_RECOMMEND_TITLE = 2;

    private final Activity activity;
    private final List<HomePageModulesListBean> modules = new ArrayList<>();
    /**
     * Makes and binds the goods rows on this adapter's behalf.
     */
    private final GoodsListAdapter goods = new GoodsListAdapter(R.layout.item_goods_grid);
    private String total;

    public RecHomePickAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Old modules are cleared first. For example, super_brand, banner and recommend_title keep two
     * modules, so positions 0 and 1 are modules and position 2 is the first goods row.
     */
    public void setData(List<HomePageModulesListBean> moduleList, HomePickGoods pickGoods) {
        modules.clear();
        for (HomePageModulesListBean module : moduleList) {
            if (typeOf(module) != TYPE_GOODS) {
                modules.add(module);
            }
        }
        // The saving becomes text once here, and the same text goes to every recommend title row.
        total = String.valueOf(pickGoods.getSaving());
        goods.setData(pickGoods.getList());
        notifyDataSetChanged();
    }

    /**
     * Also the position of the first goods row.
     */
    public int getModuleCount() {
        return modules.size();
    }

    private static int typeOf(HomePageModulesListBean module) {
        if ("super_brand".equals(module.getModule_type())) {
            return TYPE_SUPER_BRAND;
        }
        return "recommend_title".equals(module.getModule_type()) ? TYPE_RECOMMEND_TITLE : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        return modules.size() + goods.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Goods rows report 0, which is the view type passed on to the nested adapter.
        return position < modules.size() ? typeOf(modules.get(position)) : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.item_home_module_super_brand, parent, false), activity);
        }
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.item_home_module_recommend_title, parent, false), activity);
        }
        return goods.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses by holder class: with 2 modules, a goods row at position 5 binds goods item 3.
        // The raw cast lets a plain holder reach the nested adapter's typed bind, hence the
        // unchecked warning.
        if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bindData(modules.get(position));
        } else if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bindData(modules.get(position), total);
        } else {
            ((RecyclerView.Adapter) goods).onBindViewHolder(holder, position - modules.size());
        }
    }
}
