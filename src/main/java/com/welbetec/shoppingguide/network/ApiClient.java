/*
 * Turns each API call into a cold rx Observable. On subscription it builds a GET URL from the
 * parameter map, reads the whole body as UTF-8 and has Gson parse it into the type the calling
 * method names. The map must already hold the route under "r" and its signature, as
 * RequestParams.forRoute builds them; nothing here adds either. Every route method only picks the
 * answer type and delegates to get, and all goods lists share goods. The work runs on whatever
 * scheduler the subscriber picks. A non-200 status, an I/O error, a Gson parse error or an empty
 * body each reaches the subscriber's error callback.
 */
package com.welbetec.shoppingguide.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbetec.shoppingguide.model.AppInfoBean;
import com.welbetec.shoppingguide.model.CategoryBean;
import com.welbetec.shoppingguide.model.CollectGoodsBean;
import com.welbetec.shoppingguide.model.NormGoodsBean;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.model.db.Today_Classify;
import com.welbetec.shoppingguide.model.PinGoodsBean;
import com.welbetec.shoppingguide.model.UserBean;
import com.welbetec.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.welbetec.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.welbetec.shoppingguide.page.index.ddq.bean.DdqRoundBean;
import com.welbetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.welbetec.shoppingguide.page.index.home.bean.HomePickGoods;
import com.welbetec.shoppingguide.model.RushBuyRoundBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The API: one address, the route named in the "r" parameter, the answer JSON read by Gson (a body
 * that holds no answer fails as a failed request does). The setting {@code shop.api.base} (a Java
 * system property), where set, takes the place of the base address that the caller names.
 */
public class ApiClient {

    /**
     * Read by System.getProperty inside create, so setting it later changes only clients created
     * afterwards.
     */
    public static final String BASE_URL_SETTING = "shop.api.base";

    /** The API's address, which the setting replaces. */
    public static final String BASE_URL = "http://api.shop.example/";

    /**
     * One Gson instance shared by all clients and requests; Gson instances are thread-safe, so
     * parallel requests on io threads can share it.
     */
    private static final Gson GSON = new Gson();

    /**
     * This address may already hold a query; fetch then joins the first pair with & instead of ?.
     */
    private final String baseUrl;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static ApiClient create(String baseUrl) {
        // The property wins over the argument whenever it is set. With shop.api.base set,
        // create(BASE_URL) and create of any other address reach the same server.
        return new ApiClient(System.getProperty(BASE_URL_SETTING, baseUrl));
    }

    /** Route rank/categories: the rank screen's categories. */
    public Observable<ApiResponse<List<CategoryBean>>> getRankCategories(Map<String, String> params) {
        // The anonymous TypeToken subclass keeps the full generic type, which a class literal
        // would lose. Without it, Gson would build maps instead of CategoryBean objects inside the
        // list.
        return get(params, new TypeToken<ApiResponse<List<CategoryBean>>>() { }.getType());
    }

    /** Route rank/goods: the goods of a category (cid), best sellers first, page by page. */
    public Observable<ApiResponse<List<NormGoodsBean>>> getRankGoods(Map<String, String> params) {
        // Shares goods(), so a change to the goods list answer's shape affects every goods route
        // at once.
        return goods(params);
    }

    /** Route editor/say: the address of the editor page. */
    public Observable<ApiResponse<String>> getEditorSayUrl(Map<String, String> params) {
        // Here data is a bare JSON string, so the wrapper is parsed as ApiResponse<String>.
        return get(params, new TypeToken<ApiResponse<String>>() { }.getType());
    }

    /** Route goods/detail: one goods by its id. */
    public Observable<ApiResponse<NormGoodsBean>> getGoodsDetail(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<NormGoodsBean>>() { }.getType());
    }

    /** Route half-fare/rounds: the half-fare rounds, the one on now marked by is_current. */
    public Observable<ApiResponse<List<RushBuyRoundBean>>> getHalfFareRounds(Map<String, String> params) {
        // Each round keeps is_current as parsed, for the caller to pick the current round.
        return get(params, new TypeToken<ApiResponse<List<RushBuyRoundBean>>>() { }.getType());
    }

    /** Route half-fare/goods: all goods of a round at their half price. */
    public Observable<ApiResponse<List<NormGoodsBean>>> getHalfFareGoods(Map<String, String> params) {
        return goods(params);
    }

    /** Route ddq/rounds: the day's ddq rounds in time order, each with whether it has started. */
    public Observable<ApiResponse<List<DdqRoundBean>>> getDdqRounds(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<List<DdqRoundBean>>>() { }.getType());
    }

    /** Route ddq/goods: the goods of a round (round) with the round's started state. */
    public Observable<ApiResponse<DdqNewDataBean>> getDdqGoods(Map<String, String> params) {
        // The data is one object rather than a list, so the round's goods and its started state
        // arrive together.
        return get(params, new TypeToken<ApiResponse<DdqNewDataBean>>() { }.getType());
    }

    /** Route pin/categories: the pin screen's categories. */
    public Observable<ApiResponse<List<CategoryBean>>> getPinCategories(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<List<CategoryBean>>>() { }.getType());
    }

    /** Route pin/goods: the group-buy goods of the pin category at a tab position (tab), page by page. */
    public Observable<ApiResponse<List<PinGoodsBean>>> getPinGoods(Map<String, String> params) {
        // Pin goods have their own shape without a goods id, so they do not go through goods().
        return get(params, new TypeToken<ApiResponse<List<PinGoodsBean>>>() { }.getType());
    }

    /** Route nine/categories: the nine-nine page's categories. */
    public Observable<ApiResponse<List<CategoryBean>>> getNineCategories(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<List<CategoryBean>>>() { }.getType());
    }

    /** Route nine/goods: the goods of a category (cid) at or under 9.9 after the coupon, page by page. */
    public Observable<ApiResponse<List<NormGoodsBean>>> getNineGoods(Map<String, String> params) {
        return goods(params);
    }

    /** Route search/hot: the hot search words. */
    public Observable<ApiResponse<List<Goods_Search_Hot_New>>> getSearchHotWords(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<List<Goods_Search_Hot_New>>>() { }.getType());
    }

    /**
     * Routes search/categories, the hot categories as words to search, and search/suggest, the
     * words of the goods titles that hold the typed text (kw).
     */
    public Observable<ApiResponse<List<String>>> getSearchWords(Map<String, String> params) {
        // Both routes answer a plain string array, so one method serves either; only the r value
        // in params decides which route runs.
        return get(params, new TypeToken<ApiResponse<List<String>>>() { }.getType());
    }

    /** Route search/goods: the goods whose titles hold the keyword (kw), page by page. */
    public Observable<ApiResponse<List<NormGoodsBean>>> searchGoods(Map<String, String> params) {
        return goods(params);
    }

    /** Route user/login: the user of the name (name) with its token. */
    public Observable<ApiResponse<UserBean>> login(Map<String, String> params) {
        // The token in the parsed UserBean is what the collect and user routes later take as their
        // token parameter.
        return get(params, new TypeToken<ApiResponse<UserBean>>() { }.getType());
    }

    /** Route collect/list: the favourites of the user of the token (token). */
    public Observable<ApiResponse<List<CollectGoodsBean>>> getCollectList(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<List<CollectGoodsBean>>>() { }.getType());
    }

    /** Route collect/delete: deletes the goods ids (ids, joined by commas) from the favourites; the rest. */
    public Observable<ApiResponse<List<CollectGoodsBean>>> deleteCollect(Map<String, String> params) {
        // Reuses getCollectList's request and parsing unchanged. The r value in params selects
        // collect/delete, and the answer is read as the remaining favourites list.
        return getCollectList(params);
    }

    /** Route user/info: the name, logo and saved money of the user of the token (token). */
    public Observable<ApiResponse<UserBean>> getUserInfo(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<UserBean>>() { }.getType());
    }

    /** Route app/info: the newest version of the app, its package address and share link. */
    public Observable<ApiResponse<AppInfoBean>> getAppInfo(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<AppInfoBean>>() { }.getType());
    }

    /** Route page/url: the title and url of the web page of a personal-page code (code). */
    public Observable<ApiResponse<Map<String, String>>> getPageUrl(Map<String, String> params) {
        // data is parsed as a string map, so any keys the server sends besides title and url are
        // kept as well.
        return get(params, new TypeToken<ApiResponse<Map<String, String>>>() { }.getType());
    }

    /** Route home/today: the home page's categories of the day. */
    public Observable<ApiResponse<List<Today_Classify>>> getTodayClassify(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<List<Today_Classify>>>() { }.getType());
    }

    /** Route home/modules: the pick page's modules. */
    public Observable<ApiResponse<List<HomePageModulesListBean>>> getHomeModules(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<List<HomePageModulesListBean>>>() { }.getType());
    }

    /** Route home/pick: the pick page's goods and the saving that its recommend title shows. */
    public Observable<ApiResponse<HomePickGoods>> getHomePickGoods(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<HomePickGoods>>() { }.getType());
    }

    /** Route home/ad: the picture of the home page's float ad. */
    public Observable<ApiResponse<String>> getHomeFloatAd(Map<String, String> params) {
        return get(params, new TypeToken<ApiResponse<String>>() { }.getType());
    }

    /** Route home/goods: the goods of a category (cid) in an order (sort: sales, price or none), page by page. */
    public Observable<ApiResponse<List<NormGoodsBean>>> getHomeCategoryGoods(Map<String, String> params) {
        return goods(params);
    }

    /** Route home/agg-class: the category page's level-1 classes with their sub-classes. */
    public Observable<ResponseCategoryPro> getCategoryPro(Map<String, String> params) {
        // The whole body is parsed as ResponseCategoryPro, with no ApiResponse wrapper around it.
        return get(params, ResponseCategoryPro.class);
    }

    private Observable<ApiResponse<List<NormGoodsBean>>> goods(Map<String, String> params) {
        // The one TypeToken for every NormGoodsBean list answer.
        return get(params, new TypeToken<ApiResponse<List<NormGoodsBean>>>() { }.getType());
    }

    private <T> Observable<T> get(final Map<String, String> params, final Type type) {
        // fromCallable defers the request until subscription and turns anything thrown inside call
        // into onError. Each new subscription sends a new request.
        return Observable.fromCallable(new Callable<T>() {
            public T call() throws IOException {
                // fromJson returns null for an empty body, and the check below turns that into an
                // error that names the route.
                T answer = GSON.fromJson(fetch(params), type);
                if (answer == null) {
                    throw new IOException("no answer for " + params.get("r"));
                }
                return answer;
            }
        });
    }

    private String fetch(Map<String, String> params) throws IOException {
        // Example: params {id=5, r=goods/detail} on a base without ? give
        // base?id=5&r=goods%2Fdetail. URLEncoder turns / into %2F and a space into +, and pairs
        // follow the map's order, which for a TreeMap is key order.
        StringBuilder url = new StringBuilder(baseUrl);
        char separator = baseUrl.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            // Every pair after the first is joined with &.
            separator = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        // Connect waits up to 5 s and reads up to 10 s. A timeout throws SocketTimeoutException,
        // an IOException, so it ends in onError.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // getResponseCode sends the request, and any status other than 200, even another 2xx,
            // is treated as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + params.get("r"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop; the body is gathered
                // whole in memory.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the response header names.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Running disconnect in finally releases the connection both on success and on every
            // throw above.
            connection.disconnect();
        }
    }
}
