package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the AdvancedWebView library (no served package has it): the project uses only what
 * Android's own WebView does, so it is that WebView under the library's name.
 */
public class AdvancedWebView extends WebView {

    /**
     * Nothing is configured here, unlike the library's constructors, which set up the web
     * settings.
     */
    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
