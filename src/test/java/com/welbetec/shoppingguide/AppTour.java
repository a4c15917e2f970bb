/*
 * Launches IndexActivity against a locally started server and records each bottom tab. For every
 * child of the tab bar it clicks, then waits at least 1.5 s and until no loading view is on
 * screen. It then draws the decor view to a bitmap and collects on-screen texts by a depth-first
 * walk. Outputs are named by tab order and label, as "01-<label>.png" and ".txt". The server is
 * started by hand rather than as a rule, and it is stopped at the end only if every tab completes.
 */
package com.welbetec.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.index.aindex.IndexActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the API server and the app from its launcher under Robolectric, taps through the bottom
 * tabs and writes what each screen shows, a PNG and its visible texts, to target/tour.
 * Run it with {@code mvn -B test -Dtest=AppTour}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    @Test
    public void tour() throws IOException {
        TestServer server = new TestServer();
        server.start();
        File out = new File("target/tour");
        // An existing directory is kept; files in it are overwritten by name.
        out.mkdirs();
        // setup() runs the activity through create, start, resume and visible, so the tab bar
        // exists before the clicks.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            View root = activity.getWindow().getDecorView();
            // A fixed floor before the check, so a screen whose loading view appears a little
            // after the click is not captured too early.
            long settled = System.currentTimeMillis() + 1500;
            // waitUntil fails the test after 10 s if the loading view never goes away.
            TestServer.waitUntil(() -> System.currentTimeMillis() > settled && !loading(root));
            // Two-digit index, then the tab's label; the cast requires each tab to be a TextView
            // itself.
            String name = String.format("%02d-%s", i + 1, ((TextView) bar.getChildAt(i)).getText());
            // Sized to the decor view; a zero width or height would make createBitmap throw.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            StringBuilder texts = new StringBuilder();
            visibleTexts(root, texts);
            Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
            System.out.println("tour: " + name + "\n" + texts);
        }
        server.stop();
    }

    /** Whether a loading view shows on screen. */
    private static boolean loading(View view) {
        // Only a linear_loading view that is shown and has some visible area counts, so a hidden
        // or clipped-off one does not hold up the wait.
        if (view.getId() == R.id.linear_loading && onScreen(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean onScreen(View view) {
        // isShown requires this view and all its ancestors to be VISIBLE; getGlobalVisibleRect
        // rules out views clipped entirely out of the window.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void visibleTexts(View view, StringBuilder texts) {
        // Empty texts are skipped, so blank labels add no empty lines.
        if (view instanceof TextView && onScreen(view) && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
