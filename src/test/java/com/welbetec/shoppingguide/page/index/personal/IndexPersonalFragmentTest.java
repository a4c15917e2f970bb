/*
 * Exercises the personal tab fragment inside a Robolectric FragmentActivity stored in host, which
 * text(), visibility() and tapAndWait() use to look up views by id. A logged-in state is made by
 * driving UserLoginActivity first. Logout is made by building UserSettingActivity from the intent
 * the settings row started, and the fragment's reaction is checked after host resumes. Started
 * screens are read from the ShadowActivity's queue of started intents, so each tap's intent must
 * be taken off before the next one is checked.
 */
package com.welbetec.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.welbetec.shoppingguide.page.personal.login.UserLoginActivity;
import com.welbetec.shoppingguide.page.personal.setting.UserSettingActivity;
import com.welbetec.shoppingguide.page.pin.presenter.PinWebContract;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    @Rule
    public final TestServer server = new TestServer();
    /**
     * Set by open(); every helper reads it, so open() must run first.
     */
    private ActivityController<FragmentActivity> host;

    /** The page as the tab bar shows it: added to its activity, resumed and visible. */
    private ShadowActivity open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().n_().beginTransaction().add(android.R.id.content, IndexPersonalFragment.newInstance("personal")).commit();
        return shadowOf(host.get());
    }

    private String text(int id) {
        return ((TextView) host.get().findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return host.get().findViewById(id).getVisibility();
    }

    /**
     * Peeks so the wait does not take the intent off the queue, then takes it with
     * getNextStartedActivity so the next tap reads its own intent.
     */
    private Intent tapAndWait(ShadowActivity shadow, int id) {
        host.get().findViewById(id).performClick();
        TestServer.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void loggedInShowsTheUserAndLogoutFromSettingsBringsTheLoginPromptBack() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_login_name)).setText("alice");
        login.findViewById(R.id.btn_user_login).performClick();
        // The login screen finishing marks the login as done; the name entered here is what the
        // fragment shows later.
        TestServer.waitUntil(login::isFinishing);

        ShadowActivity shadow = open();
        // Waits on the saved-money value, which arrives after the page is drawn, before checking
        // the rest of the logged-in view.
        TestServer.waitUntil(() -> "¥128.50".equals(text(R.id.tv_personal_save_money_value)));
        assertEquals("alice", text(R.id.tv_personal_user_name));
        assertEquals(View.GONE, visibility(R.id.tv_personal_login_register));
        // When logged in, opening the page starts no login screen; the second test shows the
        // opposite.
        assertNull(shadow.getNextStartedActivity());

        Intent settings = tapAndWait(shadow, R.id.linear_personal_to_setting);
        // Pausing host before the settings screen makes the later resume a real return, after
        // which the fragment is expected to show the logged-out state.
        host.pause();
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class, settings).setup().get();
        screen.findViewById(R.id.btn_user_setting_logout).performClick();
        // Logout finishes the settings screen at once, with no wait.
        assertTrue(screen.isFinishing());
        host.resume();
        assertEquals(View.VISIBLE, visibility(R.id.tv_personal_login_register));
        assertEquals(View.GONE, visibility(R.id.tv_personal_user_name));
        assertEquals(View.GONE, visibility(R.id.linear_personal_save_money_base));
    }

    @Test
    public void rowsOpenTheirScreensAndCheckUpdateShowsAndDownloadsTheServersNewerVersion() {
        ShadowActivity shadow = open();
        // When not logged in, opening the page first starts the login screen; that intent is taken
        // here so the row taps below read their own.
        assertEquals(UserLoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(BrowseGoodsActivity.class.getName(), tapAndWait(shadow, R.id.linear_personal_foot).getComponent().getClassName());
        // The about and cart rows both start a screen whose URL travels in
        // PinWebContract.EXTRA_URL.
        assertEquals("http://m.shop.example/about.html",
                tapAndWait(shadow, R.id.linear_personal_about_us).getStringExtra(PinWebContract.EXTRA_URL));
        assertEquals("http://m.shop.example/trade/cart.html",
                tapAndWait(shadow, R.id.linear_to_my_car).getStringExtra(PinWebContract.EXTRA_URL));

        host.get().findViewById(R.id.linear_personal_update_old).performClick();
        // The old-style update row shows the server's newer version in its notice, while the
        // current version label stays v1.0.0.
        TestServer.waitUntil(() -> "发现新版本 v1.1.0".equals(text(R.id.tv_personal_version_name_notification_old)));
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name_old));

        host.get().findViewById(R.id.linear_personal_update_pro).performClick();
        // The pro update row enqueues a download and shows the download status row.
        TestServer.waitUntil(() -> visibility(R.id.linear_download_status) == View.VISIBLE);
        DownloadManager downloads = (DownloadManager) host.get().getSystemService(Context.DOWNLOAD_SERVICE);
        // Index 0 is the first request enqueued with the DownloadManager.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("http://m.shop.example/app/shop-1.1.0.apk", shadowOf(request).getUri().toString());
        assertEquals("等待下载", text(R.id.tv_personal_app_update_download_status));
        View row = host.get().findViewById(R.id.linear_personal_update_pro);
        TextView status = host.get().findViewById(R.id.tv_personal_app_update_download_status);
        // Idling the main looper for a second lets layout run, so the positions below are measured
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] rowAt = new int[2];
        int[] statusAt = new int[2];
        row.getLocationInWindow(rowAt);
        status.getLocationInWindow(statusAt);
        // The status text is at least one line tall and lies vertically within the row, not
        // clipped above or below it.
        assertTrue(status.getHeight() >= status.getLineHeight() && statusAt[1] >= rowAt[1]
                && statusAt[1] + status.getHeight() <= rowAt[1] + row.getHeight());
        // With the request marked running, a second tap shows the in-progress text and enqueues
        // nothing new, so the count stays 1.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        host.get().findViewById(R.id.linear_personal_update_pro).performClick();
        assertEquals("下载中", text(R.id.tv_personal_app_update_download_status));
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
