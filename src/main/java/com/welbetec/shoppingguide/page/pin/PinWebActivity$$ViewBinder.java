/*
 * Connects the eleven annotated view fields of PinWebActivity to its layout and releases them.
 * bind resolves each id against source with findRequiredView, which fails with the quoted
 * description when a view is missing. castView then converts the view to the field's type, so a
 * view of the wrong type fails at bind time rather than on first use. unbind nulls the same eleven
 * fields.
 */
package com.welbetec.shoppingguide.page.pin;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;

public class PinWebActivity$$ViewBinder<T extends PinWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear_pin_web_back, "field 'linear_pin_web_back'");
        target.linear_pin_web_back = finder.castView(view, R.id.linear_pin_web_back, "field 'linear_pin_web_back'");
        view = finder.findRequiredView(source, R.id.tv_pin_web_title, "field 'tv_pin_web_title'");
        target.tv_pin_web_title = finder.castView(view, R.id.tv_pin_web_title, "field 'tv_pin_web_title'");
        view = finder.findRequiredView(source, R.id.img_pin_web_title, "field 'img_pin_web_title'");
        target.img_pin_web_title = finder.castView(view, R.id.img_pin_web_title, "field 'img_pin_web_title'");
        view = finder.findRequiredView(source, R.id.progress_webview_ad, "field 'progressWebViewAd'");
        target.progressWebViewAd = finder.castView(view, R.id.progress_webview_ad, "field 'progressWebViewAd'");
        // The web view is bound from swipe_target, the id SwipeToLoadLayout looks for as its
        // content child, so the web view is what the pull gesture drives.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'webviewNative'");
        target.webviewNative = finder.castView(view, R.id.swipe_target, "field 'webviewNative'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The error-reload group of image, text, button and container uses the same ids as the
        // list fragment's binder, so both layouts must keep this id set.
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Drops each reference in the same order bind set it, after which every view getter of the
        // activity returns null.
        target.linear_pin_web_back = null;
        target.tv_pin_web_title = null;
        target.img_pin_web_title = null;
        target.progressWebViewAd = null;
        target.webviewNative = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }

}
