/*
 * Fills the personal page and answers its rows. Every server call builds a new client, runs on the
 * io scheduler and reports on the main thread. The user and app-info callbacks check the user name
 * view for null first and skip once it is gone. Page rows and trade rows share one path that
 * fetches a page's address by code, while share and both update checks share one app-info fetch.
 * The pro check remembers its download id, so only its first newer-version result starts a
 * download.
 */
package com.welbetec.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.model.AppInfoBean;
import com.welbetec.shoppingguide.model.UserBean;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.welbetec.shoppingguide.page.index.personal.IndexPersonalView;
import com.welbetec.shoppingguide.page.personal.login.UserLoginActivity;
import com.welbetec.shoppingguide.page.personal.login.UserStore;
import com.welbetec.shoppingguide.util.intent.IntentUtil;
import com.welbetec.shoppingguide.util.log.LoginChecker;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import trade.sdk.TradeService;

/**
 * The personal page: the user from the device and the server (route user/info) or the login
 * prompt; the rows open their screens, web pages (route page/url) in the web screen, cart and
 * orders through the trade service; share and the update checks use the app's info (route
 * app/info), the pro check downloading a newer version through Android's DownloadManager.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;
    /**
     * -1 until a download is enqueued; any value from 0 up makes checkUpdatePro show that
     * download's status instead of checking again.
     */
    private long downloadId = -1;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    private static ApiClient api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    /**
     * The running app's own package info, read for its version name and version code; the checked
     * lookup failure is rethrown unchecked.
     */
    private PackageInfo appPackage() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void init() {
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), UserLoginActivity.class));
            }
        });
        // Both version views show the same text: the versionName with a leading v.
        String version = "v" + appPackage().versionName;
        view.getVersionNameOldView().setText(version);
        view.getVersionNameProView().setText(version);
        // Shows the user the device keeps, or the login prompt, before any server data arrives.
        refresh();
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // Without a login no request is made, and the page keeps what refresh showed.
        if (!LoginChecker.isLoggedIn(activity)) {
            return;
        }
        // The saved token identifies the user to route user/info.
        api().getUserInfo(RequestParams.forRoute(activity, "user/info", "token", UserStore.token(activity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<UserBean>>() {
                    @Override
                    public void call(ApiResponse<UserBean> response) {
                        UserBean user = response.getData();
                        // A null name view means the page's views are gone, so the result is
                        // dropped.
                        if (view.getUserNameView() != null) {
                            view.getUserNameView().setText(user.getName());
                            // The saved money goes into the personal_save_money string as its
                            // format argument.
                            view.getSaveMoneyValueView().setText(view.getHostActivity().getString(R.string.personal_save_money, user.getSave_money()));
                            Glide.with(view.getHostActivity().getApplicationContext()).load(user.getLogo()).placeholder(R.drawable.ic_placeholder).into(view.getUserLogoView());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The user that the device keeps stays shown.
                    }
                });
    }

    @Override
    public void refresh() {
        String name = UserStore.name(view.getHostActivity());
        // A null saved name means logged out: the login prompt shows, and the name and saved-money
        // views hide.
        view.getLoginRegisterView().setVisibility(name == null ? View.VISIBLE : View.GONE);
        view.getUserNameView().setVisibility(name == null ? View.GONE : View.VISIBLE);
        view.getUserNameView().setText(name);
        view.getSaveMoneyBaseLayout().setVisibility(name == null ? View.GONE : View.VISIBLE);
        // Only the logged-out case resets the logo; a logged-in user keeps whatever logo loadData
        // last loaded.
        if (name == null) {
            view.getUserLogoView().setImageResource(R.drawable.ic_placeholder);
        }
    }

    @Override
    public void openPage(int code) {
        Activity activity = view.getHostActivity();
        // 20005 and 20006 open local screens; every other code, such as 20009, fetches its address
        // from route page/url and opens the web screen.
        if (code == 20005) {
            IntentUtil.showCollect((FragmentActivity) activity);
        } else if (code == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            openWebPage(code, false);
        }
    }

    @Override
    public void openTradePage(int code) {
        // Uses the same route as the web rows, but the trade service gets the address, the title
        // and the web screen to open the page.
        openWebPage(code, true);
    }

    /** Fetches the page's address and shows it in the web screen, directly or by the trade service. */
    private void openWebPage(int code, final boolean trade) {
        api().getPageUrl(RequestParams.forRoute(view.getHostActivity(), "page/url", "code", code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // Both branches open the page through this screen, with the url and title
                        // entries of the response map.
                        TradeService.WebScreen screen = new TradeService.WebScreen() {
                            @Override
                            public void open(Activity activity, String url, String title) {
                                IntentUtil.startWebPage(activity, url, title);
                            }
                        };
                        Map<String, String> page = response.getData();
                        if (trade) {
                            TradeService.show(view.getHostActivity(), page.get("url"), page.get("title"), screen);
                        } else {
                            screen.open(view.getHostActivity(), page.get("url"), page.get("title"));
                        }
                    }
                }, failed());
    }

    /**
     * Shared failure handler: a short error toast, with no change to any view state.
     */
    private Action1<Throwable> failed() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(view.getHostActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void shareApp() {
        withAppInfo(new Action1<AppInfoBean>() {
            @Override
            public void call(AppInfoBean app) {
                // Plain text carrying the share_url, offered through a chooser titled with
                // personal_share.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, app.getShare_url());
                view.getHostActivity().startActivity(Intent.createChooser(send, view.getHostActivity().getString(R.string.personal_share)));
            }
        });
    }

    @Override
    public void checkUpdateOld() {
        withAppInfo(new Action1<AppInfoBean>() {
            @Override
            public void call(AppInfoBean app) {
                showUpdate(app, view.getVersionNameNotificationOldView());
            }
        });
    }

    @Override
    public void checkUpdatePro() {
        // Once a download has been enqueued, later taps only report its status and never fetch the
        // app info again.
        if (downloadId >= 0) {
            showDownloadStatus();
            return;
        }
        withAppInfo(new Action1<AppInfoBean>() {
            @Override
            public void call(AppInfoBean app) {
                // No download when the server's version is not newer; downloadId stays -1, so the
                // next tap checks again.
                if (showUpdate(app, view.getVersionNameNotificationProView())) {
                    DownloadManager downloads = (DownloadManager) view.getHostActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    // The id is kept for showDownloadStatus; the download's title is the app name,
                    // a space, and v with the server's version name.
                    downloadId = downloads.enqueue(new DownloadManager.Request(Uri.parse(app.getApk_url()))
                            .setTitle(view.getHostActivity().getString(R.string.app_name) + " v" + app.getVersion_name()));
                    showDownloadStatus();
                }
            }
        });
    }

    private void withAppInfo(final Action1<AppInfoBean> then) {
        api().getAppInfo(RequestParams.forRoute(view.getHostActivity(), "app/info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<AppInfoBean>>() {
                    @Override
                    public void call(ApiResponse<AppInfoBean> response) {
                        // Skips the follow-up once the page's views are gone; failures show the
                        // error toast instead.
                        if (view.getUserNameView() != null) {
                            then.call(response.getData());
                        }
                    }
                }, failed());
    }

    /** Shows whether the server offers a newer version than the app's; true when it does. */
    private boolean showUpdate(AppInfoBean app, TextView notification) {
        // Compares version codes, not names. A server code of 12 against an installed 11 shows the
        // personal_update_new text with the server's version name and returns true; 11 against 11
        // shows personal_update_none.
        boolean newer = app.getVersion_code() > appPackage().versionCode;
        notification.setText(newer
                ? view.getHostActivity().getString(R.string.personal_update_new, app.getVersion_name())
                : view.getHostActivity().getString(R.string.personal_update_none));
        return newer;
    }

    private void showDownloadStatus() {
        DownloadManager downloads = (DownloadManager) view.getHostActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Stays 0 when the query finds no row for downloadId.
        int status = 0;
        // try-with-resources closes the cursor on every path.
        try (Cursor cursor = downloads.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        }
        // Any status other than successful, failed or running, including paused and the 0 above,
        // shows the pending text.
        int text = status == DownloadManager.STATUS_SUCCESSFUL ? R.string.personal_download_done
                : status == DownloadManager.STATUS_FAILED ? R.string.personal_download_failed
                : status == DownloadManager.STATUS_RUNNING ? R.string.personal_download_running
                : R.string.personal_download_pending;
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getAppUpdateDownloadStatusView().setText(text);
    }
}
