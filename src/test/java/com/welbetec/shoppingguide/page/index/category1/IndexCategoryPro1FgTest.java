/*
 * Robolectric tests of the index screen's category tab, shown by clicking the second bottom tab.
 * The fragment keeps its tab layout, pager and page adapter in static fields, which the tests read
 * directly. page() waits until the adapter has pages and the current page fragment has built its
 * view. The tests cover tabs and pager following each other, a failed load with reload, and
 * pull-to-refresh after the server data changes. They also cover each kind of jump from a level-2
 * page, and an answer that arrives after the fragment is removed.
 */
package com.welbetec.shoppingguide.page.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.page.ddq.DdqActivity;
import com.welbetec.shoppingguide.page.index.aindex.IndexActivity;
import com.welbetec.shoppingguide.page.index.home.IndexHomeFragment;
import com.welbetec.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.welbetec.shoppingguide.page.pin.PinActivity;
import com.welbetec.shoppingguide.page.pin.PinWebActivity;
import com.welbetec.shoppingguide.page.rank.SnapUpNewActivity;
import com.welbetec.shoppingguide.page.search.GoodsSearchProActivity;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    @Rule
    public final TestServer server = new TestServer();
    /**
     * Holds the altered copy of the server data for the refresh test. JUnit deletes it after each
     * test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** The index screen showing its category tab. */
    private static IndexActivity open() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(1).performClick();
        return activity;
    }

    /** The level-2 page shown, once it has its view. */
    private static View page() {
        // A one-element array lets the lambda both test and capture the page view, because a
        // lambda cannot assign a local variable.
        View[] page = new View[1];
        // Both must hold. The adapter has pages once the tree loads, and getView stays null until
        // the current page has created its view.
        TestServer.waitUntil(() -> IndexCategoryPro1Fg.categoryAdapter.getCount() > 0 && (page[0] =
                IndexCategoryPro1Fg.categoryAdapter.getItem(IndexCategoryPro1Fg.viewPager.getCurrentItem()).getView()) != null);
        return page[0];
    }

    @Test
    public void showsTheTabsAndTheFirstPageInOrderAndTabsAndPagerFollowEachOther() {
        open();
        View page = page();
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码", "活动"), TestServer.texts(IndexCategoryPro1Fg.tabLayout));
        assertEquals(Arrays.asList("女装", "连衣裙", "阔腿裤", "针织衫", "T恤"), TestServer.texts(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_category_level2_banner).getVisibility());

        ViewGroup tabs = (ViewGroup) IndexCategoryPro1Fg.tabLayout.getChildAt(0);
        // The first child of the tab layout holds the tab views. Tab 6 moves the pager, and moving
        // the pager to 2 checks tab 2 and unchecks 6, so the link runs both ways.
        tabs.getChildAt(6).performClick();
        assertEquals(6, IndexCategoryPro1Fg.viewPager.getCurrentItem());
        IndexCategoryPro1Fg.viewPager.setCurrentItem(2);
        assertTrue(((Checkable) tabs.getChildAt(2)).isChecked());
        assertFalse(((Checkable) tabs.getChildAt(6)).isChecked());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndReloadRecovers() throws Exception {
        server.stop();
        IndexActivity activity = open();
        // Index 1 is taken as the category fragment, matching its bottom tab position.
        IndexCategoryPro1Fg category = (IndexCategoryPro1Fg) activity.n_().getFragments().get(1);
        View error = category.linearErrorReload;
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        server.start();
        category.btnErrorReload.performClick();
        page();
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aPullShowsTheChangedTreeAndEndsTheRefresh() throws Exception {
        IndexActivity activity = open();
        page();
        File data = folder.newFolder();
        // Every server data file is copied with one level-2 name swapped. The server then restarts
        // on the copy, so only the next fetch sees the change.
        for (File file : new File("stubs/api-server/data").listFiles()) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Files.write(new File(data, file.getName()).toPath(), text.replace("\"连衣裙\"", "\"半身裙\"").getBytes(StandardCharsets.UTF_8));
        }
        server.stop();
        server.start(data);

        SwipeToLoadLayout swipe = ((IndexCategoryPro1Fg) activity.n_().getFragments().get(1)).mSwipeToLoadLayout;
        // A down, a 180-pixel drag (20 to 200) and an up at 400 share one down time. This makes
        // one gesture long enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 400, 0));
        assertTrue(swipe.isRefreshing());
        // The refresh stays on until the new tree has been applied, and then the page shows the
        // swapped name.
        TestServer.waitUntil(() -> !swipe.isRefreshing());
        assertEquals(Arrays.asList("女装", "半身裙", "阔腿裤", "针织衫", "T恤"), TestServer.texts(page()));
    }

    @Test
    public void aJumpOfEachKindOpensItsScreen() {
        IndexActivity activity = open();
        View page = page();
        ViewGroup grid = page.findViewById(R.id.grid_category_level2);
        // The first grid cell jumps to search. The search screen is built from the recorded
        // intent, and its first result is checked.
        grid.getChildAt(0).performClick();
        GoodsSearchProActivity search = Robolectric.buildActivity(GoodsSearchProActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView found = search.findViewById(R.id.recycler_search_result);
        TestServer.waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        assertEquals("连衣裙 夏季新款 碎花长裙", ((GoodsListAdapter) found.getAdapter()).getItem(0).getTitle());

        // The title jump switches to the home tab, so the home pager must already have its
        // adapter. Page 1 there carries the same category name as this page.
        TestServer.waitUntil(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        page.findViewById(R.id.tv_category_level2_title).performClick();
        assertTrue(activity.n_().getFragments().get(0).isVisible());
        assertEquals(1, IndexHomeFragment.viewPager.getCurrentItem());

        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(1).performClick();
        // Page 6, the last tab, has the banner and the grid cells used for the other jump kinds.
        IndexCategoryPro1Fg.viewPager.setCurrentItem(6);
        page = page();
        grid = page.findViewById(R.id.grid_category_level2);
        page.findViewById(R.id.image_category_level2_banner).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/event.html", web.getStringExtra("intent_url"));
        List<Class<?>> screens = Arrays.asList(DdqActivity.class, SnapUpNewActivity.class, HalfFareNewActivity.class, PinActivity.class);
        // Cells 0 to 3 each start a different screen, in the listed order. Each
        // getNextStartedActivity consumes the intent just recorded.
        for (int i = 0; i < screens.size(); i++) {
            grid.getChildAt(i).performClick();
            assertEquals(screens.get(i).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anAnswerThatComesAfterThePageIsGoneChangesNothing() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexCategoryPro1Fg page = IndexCategoryPro1Fg.newInstance();
        // Both commits run when the main looper idles, so the page is created and removed before
        // its request can answer.
        activity.n_().beginTransaction().add(android.R.id.content, page).commit();
        activity.n_().beginTransaction().remove(page).commit();
        // The answer runs when the main looper is idled, now or once it has come; it must not
        // throw on the unbound views.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to about two seconds (200 × 10 ms) until the answer is posted and the looper
        // stops being idle. The last idle then runs it.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The late answer must leave the static tab layout unset.
        assertNull(IndexCategoryPro1Fg.tabLayout);
    }
}
