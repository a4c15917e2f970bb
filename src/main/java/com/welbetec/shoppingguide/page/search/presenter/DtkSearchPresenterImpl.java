/*
 * Drives the search page. init fills the box from the host intent and wires the button, the box's
 * text watcher, the suggestion list and the clear-history button. loadData asks the server for hot
 * words and categories and shows the local history. Every search path (tag, suggestion, button or
 * clipboard dialog) goes through the view's searchKeyword. search then records the word, redraws
 * the history tags and hands the word to GoodsSearchProActivity.showResult.
 */
package com.welbetec.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.data.local.LocalRecord;
import com.welbetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welbetec.shoppingguide.network.ApiClient;
import com.welbetec.shoppingguide.network.ApiResponse;
import com.welbetec.shoppingguide.network.RequestParams;
import com.welbetec.shoppingguide.page.search.DtkSearchView;
import com.welbetec.shoppingguide.page.search.GoodsSearchProActivity;
import com.welbetec.shoppingguide.ui.widget.dialog.CommonDialog;
import com.welbetec.shoppingguide.util.common.ClipboardUtil;
import com.welbetec.shoppingguide.util.common.CoreUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search page. The box starts with the name of the word that the screen was started with;
 * typing shows the server's suggestions in the word list. The hot words and hot categories come
 * from the server, the history from the local store, all as tags. A tag, a suggested word or the
 * search button searches: the word goes into the history and the screen shows its goods. A word
 * searched elsewhere (act 1) is searched at once.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // If the extra is missing or has no name, the box stays empty and nothing is searched.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getHostIntent().getSerializableExtra("intent_search_data_from");
        if (from != null && from.getName() != null) {
            view.getSearchEditText().setText(from.getName());
            // Puts the cursor after the word so that typing continues it.
            view.getSearchEditText().setSelection(from.getName().length());
            // Act 1 searches the word at once; any other act only fills the box.
            if (from.getAct() == 1) {
                view.searchKeyword(from.getName());
            }
        }
        view.getSearchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(boxText());
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a suggestion request with the trimmed text. Typing three
                // letters sends three requests, and only the answer that matches the box is shown.
                suggest(s.toString().trim());
            }
        });
        view.getSearchWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The item is the suggestion string itself, because the list's adapter is an
                // ArrayAdapter of the words.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getClearHistoryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, showHistory gets an empty list and so hides the history section.
                LocalRecord.clearSearchHistory();
                showHistory();
            }
        });
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        ApiClient api = ApiClient.create(ApiClient.BASE_URL);
        // The hot-word and category requests run independently, so either can fail without
        // affecting the other or the history.
        api.getSearchHotWords(RequestParams.forRoute(activity, "search/hot"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        List<String> names = new ArrayList<>();
                        // The tags show only the names of the hot words.
                        for (Goods_Search_Hot_New hot : response.getData()) {
                            names.add(hot.getName());
                        }
                        // With no layout to show them in, the answer is dropped.
                        if (view.getHotListLayout() != null) {
                            showTags(view.getHotListLayout(), view.getHotFlowLayout(), names);
                        }
                    }
                }, ignoreError());
        // Categories come back as plain strings and are shown as tags in the same way.
        api.getSearchWords(RequestParams.forRoute(activity, "search/categories"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        if (view.getCategoryListLayout() != null) {
                            showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), response.getData());
                        }
                    }
                }, ignoreError());
        // The history comes from the local store, so it shows at once without waiting for either
        // request.
        showHistory();
    }

    @Override
    public void search(Goods_Search_Hot_New search) {
        CoreUtil.hideInputMethod(view.getSearchEditText(), 0);
        // The word is stored before the history tags are redrawn, so it appears among them right
        // away.
        LocalRecord.addSearchHistory(search.getName());
        // The host activity must be GoodsSearchProActivity, because the next step casts it to show
        // the results.
        showHistory();
        ((GoodsSearchProActivity) view.getHostActivity()).showResult(search.getName());
    }

    @Override
    public void checkClipboard() {
        final String text = ClipboardUtil.getClipboardText();
        // Each text is offered once. It is compared with the last text offered, so copying the
        // same text again shows no dialog, and an empty clipboard never does.
        if (text.isEmpty() || text.equals(LocalRecord.getClipboardKeyword())) {
            return;
        }
        // Saved before the dialog opens, so cancelling the dialog still counts as an offer.
        LocalRecord.saveClipboardKeyword(text);
        Activity activity = view.getHostActivity();
        new CommonDialog.Builder(activity)
                .setMessage(activity.getString(R.string.search_clipboard_notice, text))
                .setPositiveButton(R.string.search_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An accepted text takes the same path as a typed search.
                        view.searchKeyword(text);
                    }
                })
                .setNegativeButton(R.string.search_cancel, null)
                .create()
                .show();
    }

    private String boxText() {
        return view.getSearchEditText().getText().toString().trim();
    }

    /** Asks the server for the words that hold the typed text; an empty box shows none. */
    private void suggest(final String text) {
        // An empty box hides the word list and sends nothing.
        if (text.isEmpty()) {
            view.getSearchWordLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.create(ApiClient.BASE_URL).getSearchWords(RequestParams.forRoute(view.getHostActivity(), "search/suggest", "kw", text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // Only for what the box still holds.
                        if (view.getSearchEditText() == null || !text.equals(boxText())) {
                            return;
                        }
                        // Each answer replaces the list's adapter, dropping the previous
                        // suggestions.
                        List<String> words = response.getData();
                        view.getSearchWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, words));
                        // An empty answer hides the word list instead of showing it empty.
                        view.getSearchWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, ignoreError());
    }

    private void showHistory() {
        // Redrawn on load, after each search and after each clear, so the tags follow the local
        // store.
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), LocalRecord.getSearchHistory());
    }

    /** The words as tags, each searching itself when tapped; no words hide their section. */
    private void showTags(LinearLayout section, TagFlowLayout tags, final List<String> words) {
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter on every call replaces the old tags entirely.
        tags.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // The tap looks the word up in the same list the adapter was built from, so the
                // positions line up.
                view.searchKeyword(words.get(position));
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    /** A failed request leaves the page as it was: a section not yet filled stays hidden. */
    private Action1<Throwable> ignoreError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        };
    }
}
