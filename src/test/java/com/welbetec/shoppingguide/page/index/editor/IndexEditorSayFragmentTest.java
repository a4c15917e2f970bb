/*
 * Robolectric tests of the editor-say fragment, which fetches a page address from the TestServer
 * and loads it into an AdvancedWebView inside a SwipeToLoadLayout. open() builds a new host
 * activity and fragment each time and keeps its web view and shadow in fields, so a second open
 * replaces them. The tests call the web view clients through the shadow in the order a real load
 * would, which makes page start, error, finish and progress happen on demand.
 */
package com.welbetec.shoppingguide.page.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebViewClient;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.page.pin.PinWebActivityTest;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    /** The address in stubs/api-server/data/editor.json. */
    private static final String URL = "http://m.shop.example/editor/say.html";

    @Rule
    public final TestServer server = new TestServer();
    private FragmentActivity activity;
    private AdvancedWebView web;
    private ShadowWebView shadowWeb;

    /** Shows the page as the app's tab bar does: the fragment in the index activity. */
    private void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.n_().beginTransaction().add(android.R.id.content, new IndexEditorSayFragment()).commit();
        // Runs the commit now, so the views exist before they are looked up.
        activity.n_().executePendingTransactions();
        // swipe_target is the SwipeToLoadLayout's content id, which here is the web view.
        web = activity.findViewById(R.id.swipe_target);
        shadowWeb = shadowOf(web);
    }

    private View errorView() {
        return activity.findViewById(R.id.linear_error_reload);
    }

    @Test
    public void loadsTheServersAddressWithProgressAndARefreshLoadsItAgain() {
        open();
        TestServer.waitUntil(() -> URL.equals(shadowWeb.getLastLoadedUrl()));

        View progress = activity.findViewById(R.id.progress_webview_editor_say);
        // Progress below 100 shows the bar, and 100 hides it.
        shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // Starting a refresh reloads the web view once. The fragment then ends the refresh at
        // once, without waiting for the page.
        swipe.setRefreshing(true);
        assertEquals(1, shadowWeb.getReloadInvocations());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedPageLoadShowsTheErrorViewWhoseButtonLoadsAgain() {
        open();
        TestServer.waitUntil(() -> URL.equals(shadowWeb.getLastLoadedUrl()));
        WebViewClient client = shadowWeb.getWebViewClient();
        // Plays a failed main-frame load in order: start, error, finish. The error view shows, and
        // the web view becomes invisible rather than gone.
        client.onPageStarted(web, URL, null);
        client.onReceivedError(web, PinWebActivityTest.mainFrameRequest(URL), null);
        client.onPageFinished(web, URL);
        assertEquals(View.VISIBLE, errorView().getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());

        // A blank page is loaded first, so the address counts only if the reload button loads it
        // again.
        web.loadUrl("about:blank");
        activity.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, errorView().getVisibility());
        TestServer.waitUntil(() -> URL.equals(shadowWeb.getLastLoadedUrl()));
        client.onPageStarted(web, URL, null);
        client.onPageFinished(web, URL);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void aFailedFetchShowsTheErrorViewWhoseButtonFetchesAgain() throws Exception {
        // With the server down the address fetch fails, so no page load happens and the error view
        // shows.
        server.stop();
        open();
        TestServer.waitUntil(() -> errorView().getVisibility() == View.VISIBLE);

        server.start();
        activity.findViewById(R.id.btn_error_reload).performClick();
        TestServer.waitUntil(() -> URL.equals(shadowWeb.getLastLoadedUrl()));
    }

    @Test
    public void aSecondPageLeavesTheFirstPagesWebViewAndRefreshToIt() {
        open();
        TestServer.waitUntil(() -> URL.equals(shadowWeb.getLastLoadedUrl()));
        // The first screen's objects are kept before open() overwrites the fields.
        FragmentActivity first = activity;
        ShadowWebView firstWeb = shadowWeb;
        open();
        TestServer.waitUntil(() -> URL.equals(shadowWeb.getLastLoadedUrl()));

        SwipeToLoadLayout swipe = first.findViewById(R.id.swipeToLoadLayout);
        // Refreshing the first page reloads only its own web view, and never the one created by
        // the later open.
        swipe.setRefreshing(true);
        assertEquals(1, firstWeb.getReloadInvocations());
        assertEquals(0, shadowWeb.getReloadInvocations());
        assertFalse(swipe.isRefreshing());
    }
}
