/*
 * Drives the nine-nine page fragment under Robolectric against the test server. open() commits a
 * new fragment into a set-up activity. shownGoods() finds the goods list of whichever child page
 * reports itself visible, so each test waits on that adapter instead of sleeping. The tests check
 * four things: the category list and tab strip stay in step with the pager; loading and error
 * views swap on failure and reload; refresh depends on the app bar being expanded; and the static
 * views the class holds are cleared on destroy. swipeToLoadLayout and appBarLayout are read
 * through the class, not the returned instance.
 */
package com.welbetec.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.m;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @Rule
    public final TestServer server = new TestServer();

    /** The page as the tab bar shows it: added to its activity, resumed and visible. */
    private static IndexNineNewFragment open() {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a running host; the page is returned before its goods arrive, which is why every test
        // waits before asserting.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexNineNewFragment page = IndexNineNewFragment.newInstance("nine");
        activity.n_().beginTransaction().add(android.R.id.content, page).commit();
        return page;
    }

    private static GoodsListAdapter shownGoods(IndexNineNewFragment page) {
        // Walks every entry the child fragment manager holds, including pages the pager keeps
        // alive but offscreen.
        for (m fragment : page.getChildFragmentManager().getFragments()) {
            // Both checks are needed: offscreen pages keep a view but not the visible hint, and a
            // page that has the hint but is not yet created has no view to read.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                // The cast assumes the page's root view is itself the RecyclerView.
                return (GoodsListAdapter) ((RecyclerView) fragment.getView()).getAdapter();
            }
        }
        // Null while no page is shown yet; the waits treat that as not ready instead of failing.
        return null;
    }

    private static void waitForGoods(IndexNineNewFragment page) {
        // The count is only read once an adapter exists, so the wait keeps polling through the
        // null case.
        TestServer.waitUntil(() -> shownGoods(page) != null && shownGoods(page).getItemCount() > 0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheCategoriesAndTheirNineNineGoodsAndANavigationTapShowsItsPage() {
        IndexNineNewFragment page = open();
        waitForGoods(page);

        RecyclerView navigation = page.getRecyclerNineNewNavigation();
        ViewGroup tabs = (ViewGroup) page.getTabLayout().getChildAt(0);
        // Seven categories appear in both the navigation list and the tab strip, and index 2
        // carries the same label in both, so the two are built from one list.
        assertEquals(7, navigation.getAdapter().getItemCount());
        assertEquals(7, tabs.getChildCount());
        assertEquals("精选", text(navigation.getChildAt(0)));
        assertEquals("居家", text(navigation.getChildAt(2)));
        assertEquals("居家", text(tabs.getChildAt(2)));
        // Once goods are shown, the loading view is gone.
        assertEquals(View.GONE, page.getLinearLoading().getVisibility());

        GoodsListAdapter goods = shownGoods(page);
        assertEquals(6, goods.getItemCount());
        assertEquals("发夹 简约 五只装", goods.getItem(0).getTitle());
        for (int i = 0; i < goods.getItemCount(); i++) {
            // Every item on the first category costs 9.9 or less.
            assertTrue(goods.getItem(i).getPrice() <= 9.9);
        }

        // A tap on navigation item 2 moves the pager to index 2, just as a tab tap would.
        navigation.getChildAt(2).performClick();
        assertEquals(2, page.getViewPager().getCurrentItem());
        // Compares adapters, not just counts, because the old page's adapter already has items;
        // only a new adapter with goods proves page 2 loaded.
        TestServer.waitUntil(() -> shownGoods(page) != goods && shownGoods(page).getItemCount() > 0);
        assertEquals(1, shownGoods(page).getItemCount());
        assertEquals("厨房 抹布 十条", shownGoods(page).getItem(0).getTitle());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndReloadRecovers() throws Exception {
        // Stopping the server before opening makes the very first load fail.
        server.stop();
        IndexNineNewFragment page = open();
        View error = page.getLinearErrorReload();
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // The error view replaces the loading view; the two are never shown together here.
        assertEquals(View.GONE, page.getLinearLoading().getVisibility());

        server.start();
        page.getBtnErrorReload().performClick();
        // The reload after restarting succeeds, and its goods hide the error view again.
        waitForGoods(page);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void refreshWorksOnlyWithTheAppBarExpandedAndEndsWhetherOrNotItLoads() throws Exception {
        IndexNineNewFragment page = open();
        waitForGoods(page);
        // Refresh is allowed only while the app bar is fully expanded: collapsing turns it off and
        // expanding turns it back on.
        assertTrue(IndexNineNewFragment.swipeToLoadLayout.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(false);
        assertFalse(IndexNineNewFragment.swipeToLoadLayout.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(true);
        assertTrue(IndexNineNewFragment.swipeToLoadLayout.isRefreshEnabled());

        // A failed refresh keeps the pages and shows no error view.
        server.stop();
        // Setting refreshing starts the reload; the wait ends only when the fragment stops
        // refreshing, which it must do even when the load fails.
        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(true);
        TestServer.waitUntil(() -> !IndexNineNewFragment.swipeToLoadLayout.isRefreshing());
        assertEquals(View.GONE, page.getLinearErrorReload().getVisibility());
        // The six goods loaded before the failed refresh are still shown.
        assertEquals(6, shownGoods(page).getItemCount());

        server.start();
        GoodsListAdapter before = shownGoods(page);
        // Moves to page 2 first so the refresh can be seen to rebuild the pages.
        page.getViewPager().setCurrentItem(2);
        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(true);
        TestServer.waitUntil(() -> !IndexNineNewFragment.swipeToLoadLayout.isRefreshing());
        // After the refresh the shown adapter is a new one holding six items, the first category's
        // count, not the single item page 2 held.
        TestServer.waitUntil(() -> shownGoods(page) != before && shownGoods(page).getItemCount() == 6);
        // A page of the last pager that comes back while not the current one is not visible.
        page.getViewPager().setCurrentItem(1);
        // Across old and new pages, exactly one child fragment has the visible hint after moving
        // to page 1.
        assertEquals(1, page.getChildFragmentManager().getFragments().stream().filter(m::getUserVisibleHint).count());
    }

    @Test
    public void aDestroyedPageLetsGoOfItsViews() {
        // Keeps the controller so the test can take the activity through pause, stop and destroy.
        ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        IndexNineNewFragment page = IndexNineNewFragment.newInstance("nine");
        activity.get().n_().beginTransaction().add(android.R.id.content, page).commit();
        waitForGoods(page);
        activity.pause().stop().destroy();
        // After destroy the static fields are null, so the class keeps no reference to the
        // destroyed views.
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.appBarLayout);
    }
}
