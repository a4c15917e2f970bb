package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the support library's FragmentActivity (no served package has the shrunk names
 * the app calls): hosts fragments through its manager, {@code n_()} or
 * {@code getSupportFragmentManager()}, moving them with its own lifecycle.
 */
public class FragmentActivity extends Activity {

    private final p fragments = new p(this, null);

    public p n_() {
        return fragments;
    }

    public p getSupportFragmentManager() {
        return n_();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No fragments are restored from savedInstanceState here, unlike the support library,
        // which recreates them after a configuration change.
        fragments.dispatch(p.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(p.ACTIVITY_CREATED);
        fragments.dispatch(p.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatch(p.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(p.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatch(p.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(p.INITIALIZING);
        super.onDestroy();
    }
}
