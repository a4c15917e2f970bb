package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under the shrunk name {@code m} that the app calls
 * (no served package has it), on top of Android's own classes. Its manager {@link p} drives the
 * lifecycle. Each shrunk name has its full twin; the manager calls the shrunk one, which forwards
 * to the full one, so an override of either runs:
 * {@code a(Context)} onAttach, {@code a(inflater, container, state)} onCreateView,
 * {@code b(Bundle)} onActivityCreated, {@code b()} onStart, {@code G_()} onResume,
 * {@code s()} onPause, {@code B_()} onStop, {@code f()} onDestroyView; {@code g(Bundle)}
 * setArguments, {@code h()} getArguments, {@code j()} getActivity, {@code E_()} getContext,
 * {@code m()} getChildFragmentManager. Field {@code ai} is the user-visible hint.
 */
public class m {

    FragmentActivity host;
    p manager;
    p childManager;
    m parent;
    View view;
    ViewGroup container;
    int containerId;
    String tag;
    boolean hidden;
    boolean added;
    boolean resumed;
    private Bundle arguments;

    /** Whether the page is visible to the user, as its pager or host says. */
    public boolean ai = true;

    public void g(Bundle args) {
        setArguments(args);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle h() {
        return getArguments();
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity j() {
        return host;
    }

    public Activity getActivity() {
        return j();
    }

    public Context E_() {
        return getContext();
    }

    public Context getContext() {
        return host;
    }

    public p m() {
        if (childManager == null) {
            childManager = new p(host, this);
        }
        return childManager;
    }

    public p getChildFragmentManager() {
        return m();
    }

    public p getFragmentManager() {
        return manager;
    }

    public m getParentFragment() {
        return parent;
    }

    public View getView() {
        return view;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Without a host this throws NullPointerException; the support library throws
     * IllegalStateException for a fragment that is not attached.
     */
    public Resources getResources() {
        return host.getResources();
    }

    public String getString(int resId) {
        return host.getString(resId);
    }

    public boolean isAdded() {
        return host != null && added;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isResumed() {
        return resumed;
    }

    /**
     * No window token is checked here, unlike the support library, whose isVisible also needs the
     * view to be attached to a window.
     */
    public boolean isVisible() {
        return isAdded() && !hidden && view != null && view.getVisibility() == View.VISIBLE;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        ai = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return ai;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /**
     * The request goes straight to the host, so onActivityResult here is never called; the support
     * library routes the result back to this fragment.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // ----- lifecycle: the manager calls the shrunk names -----

    public void a(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void b(Bundle savedInstanceState) {
        onActivityCreated(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void b() {
        onStart();
    }

    public void onStart() {
    }

    public void G_() {
        onResume();
    }

    public void onResume() {
    }

    public void s() {
        onPause();
    }

    public void onPause() {
    }

    public void B_() {
        onStop();
    }

    public void onStop() {
    }

    public void f() {
        onDestroyView();
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
