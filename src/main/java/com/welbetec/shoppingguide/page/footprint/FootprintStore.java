/*
 * Keeps one JSON array under one key of a private prefs file reached through the application
 * context. record reads the whole list, changes it and writes it all back, while list only reads.
 */
package com.welbetec.shoppingguide.page.footprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbetec.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The goods the user has looked at, kept on the device (SharedPreferences, as JSON), newest
 * first; looking at a goods again moves it to the top.
 */
public class FootprintStore {

    private static final String PREFS = "footprint";
    private static final String KEY_GOODS = "goods";
    private static final Gson GSON = new Gson();

    public static void record(Context context, NormGoodsBean goods) {
        List<NormGoodsBean> list = list(context);
        // Every entry with the goods' id is removed so each goods appears once. Example: B, A, C
        // recorded again with A gives A, B, C.
        for (Iterator<NormGoodsBean> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(goods.getId())) {
                it.remove();
            }
        }
        list.add(0, goods);
        // apply writes to disk in the background, but a list call right after already reads the
        // new value.
        prefs(context).edit().putString(KEY_GOODS, GSON.toJson(list)).apply();
    }

    public static List<NormGoodsBean> list(Context context) {
        String json = prefs(context).getString(KEY_GOODS, null);
        // Nothing stored yet gives a new empty list, which the caller may change.
        if (json == null) {
            return new ArrayList<>();
        }
        return GSON.fromJson(json, new TypeToken<ArrayList<NormGoodsBean>>() { }.getType());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
