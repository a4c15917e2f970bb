/*
 * Shows the stored name and offers logout, which empties UserStore and closes the screen.
 */
package com.welbetec.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.page.personal.login.UserStore;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The settings: the signed-in user's name and logout, which forgets the user on this device and
 * closes the screen.
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_user_setting_name)).setText(UserStore.name(this));
        // With no signed-in user the name read above is null, so the name view shows nothing.
        findViewById(R.id.btn_user_setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clears the whole store, token included, before the screen closes.
        UserStore.clear(this);
        finish();
    }
}
