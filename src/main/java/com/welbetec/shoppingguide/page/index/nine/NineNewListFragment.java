/*
 * Shows one category's nine-nine goods in a vertical list. newInstance stores the category id in
 * the arguments, and inflateView reads it back under the same key. initView finds the list, and
 * lazyLoad sets a goods adapter and fills it from route nine/goods, page 1 of PAGE_SIZE items.
 */
package com.welbetec.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;
import com.welbetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.welbetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One page of the nine-nine pager: the first page of its category's nine-nine goods, fetched when
 * the page is first shown with its view.
 */
public class NineNewListFragment extends BaseFragment {

    /**
     * Goods per request; only page 1 is ever asked for here.
     */
    private static final int PAGE_SIZE = 20;

    private BetterRecyclerView recyclerGoods;
    private int cid;

    public static NineNewListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        // The key must match the one inflateView reads, or cid falls back to the Bundle's default.
        args.putInt("cid", cid);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_new_list, container, false);
        cid = getArguments().getInt("cid");
    }

    @Override
    protected void initView() {
        recyclerGoods = (BetterRecyclerView) rootView.findViewById(R.id.recycler_nine_new_goods);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /** A view that has no goods yet fetches them; the page's refresh makes its view again. */
    @Override
    protected void lazyLoad() {
        // The adapter is set before the request is sent, so a second call while the first is still
        // running returns here too.
        if (recyclerGoods.getAdapter() != null) {
            return;
        }
        final GoodsListAdapter adapter = new GoodsListAdapter();
        recyclerGoods.setAdapter(adapter);
        ApiClient.create(ApiClient.BASE_URL).getNineGoods(RequestParams.forRoute(mActivity, "nine/goods",
                        "cid", cid, "page", 1, "size", PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // Fills the adapter that was set above with the goods of the response.
                        adapter.setData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    // A failure leaves the list empty; the adapter stays set, so this view does
                    // not ask again.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
