package d.a.b;

import android.os.Handler;
import android.os.Looper;

import d.Scheduler;

/**
 * Part of the stand-in for the shrunk RxJava that the app calls: its Android scheduler;
 * {@code a()} delivers on the main looper.
 */
public class a_2 {

    public static Scheduler a() {
        final Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
