/*
 * Sends the typed name to the server. On success it stores the returned user and closes; on
 * failure it shows a short toast and stays open. initView makes this activity the login button's
 * click listener, and onClick starts the request, which runs on an IO thread and answers on the
 * main thread.
 */
package com.welbetec.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.UserBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.ui.activity.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The login screen: the server's login (route user/login) hands a token for the name given; the
 * user is kept on the device and the screen closes. A refused login shows a message. The back key
 * leaves without a user.
 */
public class UserLoginActivity extends BaseActivity {

    private EditText editName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        editName = (EditText) findViewById(R.id.edit_user_login_name);
        findViewById(R.id.btn_user_login).setOnClickListener(this);
    }

    private void login() {
        // The name is trimmed before sending; an empty field still sends an empty name.
        ApiClient.create(ApiClient.BASE_URL).login(RequestParams.forRoute(this, "user/login", "name", editName.getText().toString().trim()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<UserBean>>() {
                    @Override
                    public void call(ApiResponse<UserBean> response) {
                        // The user is stored before finish, so the screen shown next can already
                        // read the token from UserStore.
                        UserStore.save(UserLoginActivity.this, response.getData());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(UserLoginActivity.this, R.string.user_login_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Every click starts a new request; only the login button is given this listener here.
        login();
    }
}
