/*
 * Tests the search screen against the test server and the LocalRecord history store. open() starts
 * the activity, optionally with a Goods_Search_Hot_New under "intent_search_data_from" whose name
 * fills in the keyword. texts() reads a container's child labels, and results() waits for a search
 * to finish and returns the titles found. Two views hold edt_search_keyword: frame_search_dtk
 * before searching and frame_search_all above the results, so each lookup goes through the right
 * parent.
 */
package com.welbetec.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.TestServer;
import com.welbetec.shoppingguide.data.local.LocalRecord;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {

    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void initStore() {
        // Runs before each test, ahead of every LocalRecord call in it.
        LocalRecord.init(RuntimeEnvironment.getApplication());
    }

    private static GoodsSearchProActivity open(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class);
        // With a null word no extra is put, and the keyword box opens empty.
        if (word != null) {
            Goods_Search_Hot_New from = new Goods_Search_Hot_New();
            from.setName(word);
            intent.putExtra("intent_search_data_from", from);
        }
        return Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
    }

    private static List<String> texts(View parent, int id) {
        ViewGroup group = parent.findViewById(id);
        List<String> texts = new ArrayList<>();
        // Assumes every child of the container is a TextView.
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Waits for the answer to the search just made (it hides the loading view) and gives the titles found. */
    private static List<String> results(GoodsSearchProActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_search_result);
        TestServer.waitUntil(() -> activity.findViewById(R.id.linear_loading).getVisibility() == View.GONE
                && list.getAdapter() != null);
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        // Titles come back in adapter order, so the expected lists below also check result order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    @Test
    public void showsHotWordsAndHistoryAndASearchListsTheMatchingGoods() {
        LocalRecord.addSearchHistory("口红");
        GoodsSearchProActivity activity = open("男士");
        View page = activity.findViewById(R.id.frame_search_dtk);
        TestServer.waitUntil(() -> page.findViewById(R.id.linear_hot_list).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.linear_category_list).getVisibility() == View.VISIBLE);
        // The hot words keep the server's order, and the word from the extra is also typed into
        // the keyword box.
        assertEquals(Arrays.asList("男士", "纯棉", "大容量", "面膜"), texts(page, R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("口红"), texts(page, R.id.flowlayout_search_history));
        assertEquals("男士", ((EditText) page.findViewById(R.id.edt_search_keyword)).getText().toString());

        // Searching shows the result panel and puts the word at the front of the history: "口红"
        // alone becomes "男士", "口红".
        page.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_search_result).getVisibility());
        assertEquals(Arrays.asList("男士 纯棉 短袖T恤", "男士 休闲 运动鞋", "男士 牛仔裤 直筒", "男士 卫衣 连帽", "男士 棉袜 五双装"),
                results(activity));
        assertEquals(Arrays.asList("男士", "口红"), texts(page, R.id.flowlayout_search_history));

        // The bar above the results searches again; a tag searches its word.
        View bar = activity.findViewById(R.id.frame_search_all);
        ((EditText) bar.findViewById(R.id.edt_search_keyword)).setText("大容量");
        // The bar above the results runs its own search, whose word also goes to the front of the
        // history.
        bar.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals(Arrays.asList("充电宝 快充 大容量", "保温杯 不锈钢 大容量"), results(activity));
        ((ViewGroup) page.findViewById(R.id.flowlayout_search_category)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("连衣裙 夏季新款 碎花长裙"), results(activity));
        // The newest search comes first: the category tag's "连衣裙", then "大容量", "男士", and the older
        // "口红".
        assertEquals(Arrays.asList("连衣裙", "大容量", "男士", "口红"), LocalRecord.getSearchHistory());
    }

    @Test
    public void anEmptySearchDoesNothingAndClearEmptiesTheHistory() {
        LocalRecord.addSearchHistory("口红");
        GoodsSearchProActivity activity = open(null);
        View page = activity.findViewById(R.id.frame_search_dtk);
        // An empty keyword neither opens the result panel nor changes the history.
        page.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.linear_search_result).getVisibility());
        assertEquals(Arrays.asList("口红"), LocalRecord.getSearchHistory());

        // Clearing hides the history list, removes its tags and empties the store.
        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.flowlayout_search_history)).getChildCount());
        assertEquals(0, LocalRecord.getSearchHistory().size());
    }

    @Test
    public void typingShowsSuggestionsAndATapSearchesIt() {
        GoodsSearchProActivity activity = open(null);
        View page = activity.findViewById(R.id.frame_search_dtk);
        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("T");
        ListView words = page.findViewById(R.id.list_relative_search_word);
        TestServer.waitUntil(() -> page.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        assertEquals(2, words.getAdapter().getCount());
        assertEquals("T恤", words.getAdapter().getItem(1));

        // performItemClick with position 1 picks "T恤", and the search for it finds two goods.
        words.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("男士 纯棉 短袖T恤", "T恤 女 宽松 纯棉"), results(activity));
    }

    @Test
    public void aNewClipboardTextIsOfferedOnceAndSearched() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text has spaces around the word; opening the screen offers it in a dialog,
        // and accepting searches it and finds three goods.
        clipboard.setPrimaryClip(ClipData.newPlainText("", " 纯棉 "));
        GoodsSearchProActivity activity = open(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(3, results(activity).size());

        // Resetting the shadow clears the last dialog, so a null after reopening means the same
        // clip was not offered again.
        ShadowAlertDialog.reset();
        open(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
