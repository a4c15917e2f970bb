/*
 * Copies views out of the personal-page layout into the fields of an IndexPersonalFragment and
 * clears them again. bind looks up each view by resource id in the given source, casts it to the
 * field's type and assigns it straight to the fragment's package-visible field. unbind sets the
 * same fields back to null. The fragment calls ButterKnife.bind from onCreateView and
 * ButterKnife.unbind from onDestroyView, which reach this binder, so the fields hold views only
 * between those two calls.
 */
package com.welbetec.shoppingguide.page.index.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.ui.widget.NotifyingScrollView;

/**
 * Typed on IndexPersonalFragment or a subclass through T, so bind and unbind can write the
 * fragment's fields without casts; those fields must not be private, because the assignments here
 * write them from outside the class, within the same package.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * All 29 assignments follow one pattern. findRequiredView throws an exception carrying the
     * quoted text, such as field 'scrollPersonal', when the id is absent from source, and castView
     * fails the same way when the view is not of the field's type. So a layout that lacks any one
     * of these ids, or declares it as another view class, stops binding of the whole fragment
     * rather than leaving one field null. source is the view handed to ButterKnife.bind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The title bar comes first; the fragment's scroll listener later passes this layout to
        // TitleScrollUtil on every scroll step.
        target.linear_personal_title_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        target.linear_personal_to_setting = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        // Id and field differ in name here: R.id.scroll_personal fills scrollPersonal, so renaming
        // either one means updating the id, the field and the quoted text together.
        target.scrollPersonal = (NotifyingScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
        target.img_personal_user_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        target.tv_personal_login_register = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
        target.tv_personal_user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_user_name, "field 'tv_personal_user_name'"), R.id.tv_personal_user_name, "field 'tv_personal_user_name'");
        target.linear_personal_save_money_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'"), R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
        // This text view is the one the presenter receives through getSaveMoneyValueView.
        target.tv_personal_save_money_value = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'"), R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'");
        target.linearToMyOrder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linearToMyOrder'"), R.id.linear_to_my_order, "field 'linearToMyOrder'");
        target.linearToMyCar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_my_car, "field 'linearToMyCar'"), R.id.linear_to_my_car, "field 'linearToMyCar'");
        target.linear_personal_favorite = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_favorite, "field 'linear_personal_favorite'"), R.id.linear_personal_favorite, "field 'linear_personal_favorite'");
        target.linearPersonalFoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linear_personal_help = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_help, "field 'linear_personal_help'"), R.id.linear_personal_help, "field 'linear_personal_help'");
        target.linearPersonalShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        // The old update group binds five views: a container, a version-name layout and three text
        // views. The _pro lines below bind the same five roles, so the two groups stay parallel.
        target.linearPersonalUpdateOld = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // linear_download_status fills linearDownloadStatusPro; unlike its neighbours in the pro
        // group, the id carries no _pro suffix.
        target.linearDownloadStatusPro = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        target.tv_personal_app_update_download_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
        target.linearPersonalAboutUs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same order, so the fragment keeps no views
     * after its view is destroyed. Any field added to bind needs a matching line here, and the
     * fragment's getters return null once this has run.
     */
    @Override
    public void unbind(T target) {
        target.linear_personal_title_base = null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;
        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;
        target.tv_personal_user_name = null;
        target.linear_personal_save_money_base = null;
        target.tv_personal_save_money_value = null;
        target.linearToMyOrder = null;
        target.linearToMyCar = null;
        target.linear_personal_favorite = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linear_personal_help = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
        target.linearPersonalAboutUs = null;
    }
}
