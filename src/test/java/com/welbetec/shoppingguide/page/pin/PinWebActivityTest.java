/*
 * Tests PinWebActivity with no network. Robolectric's ShadowWebView records the loaded URL and
 * exposes the WebViewClient and WebChromeClient the activity installed. The tests call those
 * callbacks by hand to play page starts, progress, errors and finishes, and finishLoad() plays one
 * whole successful load in the engine's order. The checks follow the loading view, progress bar,
 * error view, pull-to-refresh and back handling.
 */
package com.welbetec.shoppingguide.page.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.pin.presenter.PinWebContract;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class PinWebActivityTest {

    /**
     * No TestServer rule is used here; loads are played through the shadow's clients.
     */
    private static final String URL = "http://localhost/pin/goods/7";

    private PinWebActivity activity;
    private AdvancedWebView web;
    private ShadowWebView shadowWeb;

    @Before
    public void openScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinWebActivity.class)
                .putExtra(PinWebContract.EXTRA_URL, URL)
                .putExtra(PinWebContract.EXTRA_TITLE, "Group buy");
        activity = Robolectric.buildActivity(PinWebActivity.class, intent).setup().get();
        // The web view has the id swipe_target.
        web = activity.findViewById(R.id.swipe_target);
        shadowWeb = shadowOf(web);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The order matters: started, then progress 100, then finished, as one successful load.
     */
    private void finishLoad() {
        WebViewClient client = shadowWeb.getWebViewClient();
        client.onPageStarted(web, URL, null);
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
        client.onPageFinished(web, URL);
    }

    @Test
    public void opensTheIntentsPageAndFollowsTheLoad() {
        // The intent's URL is loaded on start, and the loading view stays until a load finishes.
        assertEquals(URL, shadowWeb.getLastLoadedUrl());
        assertEquals("Group buy", activity.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.linear_loading));

        shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
        // A progress of 40 goes straight to the bar, which is shown while below completion.
        assertEquals(40, activity.getProgressBar().getProgress());
        assertEquals(View.VISIBLE, visibility(R.id.progress_webview_ad));

        finishLoad();
        assertEquals(View.GONE, visibility(R.id.linear_loading));
        assertEquals(View.GONE, visibility(R.id.progress_webview_ad));
        assertEquals(View.GONE, visibility(R.id.linear_error_reload));
    }

    @Test
    public void aLoadErrorShowsTheErrorViewAndReloadLoadsAgain() {
        WebViewClient client = shadowWeb.getWebViewClient();
        client.onPageStarted(web, URL, null);
        // An error for a main-frame request before the finish leaves the error view shown instead
        // of hidden.
        client.onReceivedError(web, mainFrameRequest(URL), null);
        client.onPageFinished(web, URL);
        assertEquals(View.VISIBLE, visibility(R.id.linear_error_reload));

        // Makes the shadow play the success callbacks for later loads; they run on the main
        // looper, so the loading view stays until the looper is idled below.
        shadowWeb.performSuccessfulPageLoadClientCallbacks();
        activity.findViewById(R.id.btn_error_reload).performClick();
        // A reload tap swaps the error view for the loading view at once.
        assertEquals(View.GONE, visibility(R.id.linear_error_reload));
        assertEquals(View.VISIBLE, visibility(R.id.linear_loading));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(R.id.linear_loading));
        assertEquals(View.GONE, visibility(R.id.linear_error_reload));
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void aPullReloadsAndTheRefreshEndsWithTheLoad() {
        finishLoad();
        View swipe = activity.findViewById(R.id.swipeToLoadLayout);
        long t = SystemClock.uptimeMillis();
        // One pull: all three events share down time t, and the finger drags from y 20 to y 400 at
        // x 100 over 100 ms.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // The pull reloads once and stays refreshing until a load finishes.
        assertEquals(1, shadowWeb.getReloadInvocations());
        assertTrue(activity.getSwipeLayout().isRefreshing());

        finishLoad();
        assertFalse(activity.getSwipeLayout().isRefreshing());
    }

    @Test
    public void theBackKeyStepsBackThroughHistoryAndTheBackAreaCloses() {
        finishLoad();
        // Two history entries give one step back; one back key uses it, leaving none.
        shadowWeb.pushEntryToHistory(URL);
        shadowWeb.pushEntryToHistory(URL + "/rules");
        assertTrue(web.canGoBack());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true when it steps back in history, and the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(web.canGoBack());
        assertFalse(activity.isFinishing());

        // The back area closes the screen whatever history is left.
        activity.findViewById(R.id.linear_pin_web_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A failed request for the main frame of a page, as the web engine reports it. */
    public static WebResourceRequest mainFrameRequest(final String url) {
        // Every answer but getUrl is fixed: a main-frame GET with no headers, no redirect and no
        // gesture.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
