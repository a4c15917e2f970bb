/*
 * Robolectric tests of the favourites fragment: a login prompt when signed out, the list fetched
 * from the TestServer after login, and a manage mode that selects invalid or all goods and deletes
 * them on the server. A failed load with reload is covered too. open() hosts a new fragment in a
 * plain FragmentActivity, and logIn signs in through the real login screen built from an intent.
 * One test makes RxJava's IO scheduler run on the calling thread, and the @After hook resets that
 * for the next test.
 */
package com.welbetec.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.page.favorite.CollectGoodsAdapter;
import com.welbetec.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Rule
    public final TestServer server = new TestServer();
    /**
     * The controller is kept so tests can pause and resume the host around a login.
     */
    private ActivityController<FragmentActivity> host;
    private IndexCollectFragment page;

    /** The page as the tab bar shows it: added to its activity, resumed and visible. */
    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = IndexCollectFragment.newInstance("collect");
        host.get().n_().beginTransaction().add(android.R.id.content, page).commit();
    }

    /** Signs in with the name on the login screen that the intent opens. */
    private static void logIn(Intent intent, String name) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_login_name)).setText(name);
        login.findViewById(R.id.btn_user_login).performClick();
        // The login screen finishes once the server accepts the name, so waiting for that means
        // the user is signed in.
        TestServer.waitUntil(login::isFinishing);
    }

    private CollectGoodsAdapter goods() {
        return (CollectGoodsAdapter) page.getGoodsRecyclerView().getAdapter();
    }

    private CheckBox rowBox(int position) {
        // The first child of a row is its selection box. Positions are child indexes, so only rows
        // that have been laid out can be read.
        return (CheckBox) ((ViewGroup) page.getGoodsRecyclerView().getChildAt(position)).getChildAt(0);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void notLoggedInOpensTheLoginScreenOnceAndAfterLoginListsTheFavourites() {
        open();
        // Opening while signed out starts the login screen. Its intent is kept so the test can
        // sign in through that same screen.
        Intent login = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(View.VISIBLE, page.getNotLoginLayout().getVisibility());

        // A resume while still signed out must not start login a second time.
        host.pause().resume();
        assertNull(shadowOf(host.get()).getNextStartedActivity());
        assertEquals(View.VISIBLE, page.getNotLoginLayout().getVisibility());

        host.pause();
        logIn(login, "alice");
        // Resuming after login makes the page fetch the favourites. The prompt hides and the rows
        // appear with their boxes hidden outside manage mode.
        host.resume();
        TestServer.waitUntil(() -> goods().getItemCount() == 5);
        assertEquals(View.GONE, page.getNotLoginLayout().getVisibility());
        assertEquals("坚果 大礼包 每日混合", goods().getItem(0).getTitle());
        assertEquals(View.GONE, rowBox(0).getVisibility());
    }

    @After
    public void requestsBackOnTheirThreads() {
        // Clears the IO scheduler override, so later tests run requests on their normal threads.
        RxJavaHooks.reset();
    }

    @Test
    public void manageSelectsTheInvalidOrAllGoodsAndDeleteRemovesThemOnTheServer() {
        // The page loads twice as it opens; run the requests in turn, so that no list answer
        // fetched before a delete can come after the delete's answer.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        logIn(new Intent(), "alice");
        open();
        TestServer.waitUntil(() -> goods().getItemCount() == 5);
        assertEquals(View.GONE, page.getCollectDeleteLayout().getVisibility());

        page.getCollectManageLayout().performClick();
        assertEquals(View.VISIBLE, page.getCollectDeleteLayout().getVisibility());
        // The server lists five goods, two of them invalid.
        assertEquals("5", text(page.getAllNumText()));
        assertEquals("2", text(page.getInvalidNumText()));
        // Selecting the invalid group checks exactly the rows that isInvalid marks, and shows
        // every box.
        page.getInvalidBaseLayout().performClick();
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, rowBox(i).getVisibility());
            assertEquals(goods().isInvalid(i), rowBox(i).isChecked());
        }
        assertTrue(page.getInvalidCheckBox().isChecked());

        // Delete removes the two invalid goods, 5 − 2 = 3, and the invalid count drops to 0.
        page.getCollectDeleteLayout().performClick();
        TestServer.waitUntil(() -> goods().getItemCount() == 3);
        assertEquals("3", text(page.getAllNumText()));
        assertEquals("0", text(page.getInvalidNumText()));

        // A new fragment fetches again from the server, so the count of three shows the delete was
        // made there.
        open();
        TestServer.waitUntil(() -> goods().getItemCount() == 3);
        page.getCollectManageLayout().performClick();
        // Selecting all and deleting removes the three left, leaving an empty list.
        page.getAllBaseLayout().performClick();
        assertTrue(page.getCollectAllCheckBox().isChecked());
        page.getCollectDeleteLayout().performClick();
        TestServer.waitUntil(() -> goods().getItemCount() == 0);
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseReloadListsTheFavourites() throws Exception {
        logIn(new Intent(), "alice");
        server.stop();
        open();
        TestServer.waitUntil(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // While the error view shows, the loading view must be hidden.
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());

        server.start();
        page.getErrorReloadButton().performClick();
        TestServer.waitUntil(() -> goods().getItemCount() == 5);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }
}
