/*
 * Tests the group-buy screen. openScreen builds the activity with a title extra and waits for the
 * first tab's goods, so every test starts with tab 0 loaded. shownPage() picks the pager fragment
 * with the visible hint and goods() reads its adapter. shownPageView() finds views inside that
 * page, and tab() returns a tab strip child by position. The tests cover the category tabs, the
 * goods rows and what a tap opens, the empty category, and reload after a failed load.
 */
package com.welbetec.shoppingguide.page.pin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.m;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.page.pin.adapter.PinGoodsListAdapter;
import com.welbetec.shoppingguide.page.pin.presenter.PinWebContract;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {

    @Rule
    public final TestServer server = new TestServer();
    private PinActivity activity;

    @Before
    public void openScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivity.class)
                .putExtra(PinWebContract.EXTRA_TITLE, "Group buy");
        activity = Robolectric.buildActivity(PinActivity.class, intent).setup().get();
        waitForGoods();
    }

    private PinListFragment shownPage() {
        // Assumes every fragment with the visible hint is a PinListFragment; the cast fails
        // otherwise.
        for (m fragment : activity.n_().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return (PinListFragment) fragment;
            }
        }
        return null;
    }

    private PinGoodsListAdapter goods() {
        PinListFragment page = shownPage();
        return page == null ? null : (PinGoodsListAdapter) page.getRecyclerView().getAdapter();
    }

    private void waitForGoods() {
        TestServer.waitUntil(() -> goods() != null && goods().getItemCount() > 0);
    }

    private View shownPageView(int id) {
        // Has no null check, so callers must first make sure a shown page has a view, as the wait
        // for tab 4 does.
        return shownPage().getView().findViewById(id);
    }

    private View tab(int position) {
        // The TabLayout's first child is the strip holding one view per tab.
        return ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildAt(position);
    }

    @Test
    public void showsTheCategoriesAndTheFirstOnesGoodsAndATapOpensTheGoodsWebPage() {
        assertEquals("Group buy", ((TextView) activity.findViewById(R.id.tv_pin_title)).getText().toString());
        String[] names = {"全部", "美食", "居家", "数码", "女装"};
        assertEquals(names.length, ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tab(i)).getText().toString());
        }
        // The first tab lists thirteen goods.
        assertEquals(13, goods().getItemCount());
        assertEquals("辣条 小包装 组合", goods().getItem(0).getTitle());

        // findViewHolderForAdapterPosition only returns rows that are laid out, so row 1 must be
        // on screen.
        View row = shownPage().getRecyclerView().findViewHolderForAdapterPosition(1).itemView;
        // The price carries its label prefix, and the group size is shown with its unit.
        assertEquals("拼团价 ¥19.9", ((TextView) row.findViewById(R.id.tv_pin_goods_price)).getText().toString());
        assertEquals("3人团", ((TextView) row.findViewById(R.id.tv_pin_goods_group)).getText().toString());
        row.performClick();
        // Row 1's tap starts PinWebActivity with that item's own URL and title, not item 0's.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://pin.shop.example/goods/11", started.getStringExtra(PinWebContract.EXTRA_URL));
        assertEquals("纯棉 毛巾 四条装", started.getStringExtra(PinWebContract.EXTRA_TITLE));
    }

    @Test
    public void eachTabListsItsCategoryAnEmptyOneShowsTheEmptyViewAndAFailedLoadReloads() throws Exception {
        // Tab 3 lists five goods, a different first item from tab 0.
        tab(3).performClick();
        waitForGoods();
        assertEquals(5, goods().getItemCount());
        assertEquals("数据线 三合一 编织", goods().getItem(0).getTitle());

        tab(4).performClick();
        // Tab 4's category is empty; the conditions run in order so the page and its view are
        // checked for null before the empty view is read.
        TestServer.waitUntil(() -> shownPage() != null && shownPage().getView() != null
                && shownPageView(R.id.relative_empty_base).getVisibility() == View.VISIBLE);

        server.stop();
        // The server stops before tab 1 is first opened, so that tab's load fails.
        tab(1).performClick();
        TestServer.waitUntil(() -> shownPageView(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        server.start();
        shownPageView(R.id.btn_error_reload).performClick();
        waitForGoods();
        // After restarting, reload fills tab 1 with five goods and hides the error view.
        assertEquals(5, goods().getItemCount());
        assertEquals(View.GONE, shownPageView(R.id.linear_error_reload).getVisibility());
    }
}
