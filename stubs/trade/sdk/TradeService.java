package trade.sdk;

import android.app.Activity;

/**
 * Stand-in for the shop's trade SDK that shows the user's cart and orders (no served package has
 * it). The real SDK shows those pages in its own web view; this one shows the page's address in
 * the web screen that the app hands it.
 */
public class TradeService {

    /** Where a trade page is shown. */
    public interface WebScreen {
        void open(Activity activity, String url, String title);
    }

    public static void show(Activity activity, String url, String title, WebScreen screen) {
        screen.open(activity, url, title);
    }
}
