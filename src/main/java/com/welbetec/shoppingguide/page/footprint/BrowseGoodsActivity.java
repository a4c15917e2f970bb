/*
 * Builds the list once in initView and fills it in onResume from FootprintStore.list, so goods
 * recorded while the detail screen was open show on return. The list and the empty view are fed
 * from one read, so they always agree; a tap hands only the goods' id to the detail screen.
 */
package com.welbetec.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.IntentGoodsDetailBean;
import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welbetec.shoppingguide.util.intent.IntentUtil;
import com.welbetec.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * The footprint: the goods recorded by the detail screen, newest first, shown again on each
 * resume; the empty view when there are none. A tap opens the goods' detail.
 */
public class BrowseGoodsActivity extends BaseActivity implements OnItemClickListener {

    private BetterRecyclerView recyclerBrowseGoods;
    private View relativeEmptyBase;
    /**
     * The adapter outlives resumes; each onResume replaces its data.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerBrowseGoods = (BetterRecyclerView) findViewById(R.id.recycler_browse_goods);
        relativeEmptyBase = findViewById(R.id.relative_empty_base);
        recyclerBrowseGoods.setLayoutManager(new LinearLayoutManager(this));
        recyclerBrowseGoods.addItemDecoration(new SpaceItemDecoration(this, SpaceItemDecoration.TYPE_SNAP_UP_LIST, 5));
        adapter.setOnItemClickListener(this);
        recyclerBrowseGoods.setAdapter(adapter);
        // The back row sends its click to onClick, which this class overrides.
        findViewById(R.id.linear_browse_goods_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<NormGoodsBean> goods = FootprintStore.list(this);
        // The whole list is read again each time, newest first as the store keeps it.
        adapter.setData(goods);
        // An empty store shows the empty view over the list.
        relativeEmptyBase.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        // The position is the adapter's, matching the list last read in onResume.
        bean.setId(adapter.getItem(position).getId());
        IntentUtil.startGoodsDetail(this, bean);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_browse_goods_back) {
            finish();
        }
    }
}
