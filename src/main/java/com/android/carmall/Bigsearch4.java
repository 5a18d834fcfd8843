/*
 * Runs a search screen that keeps a history of past search words. The history lives in the "user"
 * preferences under "slog" as a JSON array. getlog loads it at start, and every change goes
 * through setListView, which removes duplicates, writes the list back and refreshes the adapter.
 * Submitting a word or tapping a history entry returns that word to the caller as result code 1
 * with a "key" extra and closes the screen. Three preset text views instead open Bigsearch3 with
 * their own text as the key.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.ui.BigsearchAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 *  搜索页面
 */
public class Bigsearch4 extends Activity {

    @BindView(R.id.xslx) TextView xslx;
    @BindView(R.id.search) EditText search;
    @BindView(R.id.clear) TextView clear;
    @BindView(R.id.car_list) RecyclerView listView;
    @BindView(R.id.bc) TextView bc;

    List<Map<String, String>> list;
    ArrayList<String> loglist;
    BigsearchAdapter bigsearchAdapter;

    @BindView(R.id.ad) TextView ad;
    @BindView(R.id.bm) TextView bm;

    @BindView(R.id.searchlog) LinearLayout htsc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigsearch2);

        ButterKnife.bind(this);

        xslx.setOnClickListener(view -> {
            finish();
        });

        listView.setLayoutManager(new LinearLayoutManager(this));
        bigsearchAdapter = new BigsearchAdapter(this);
        listView.setAdapter(bigsearchAdapter);

        bigsearchAdapter.setOnItemClickListener(new BigsearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // The adapter reports which view was tapped: its delete button removes the entry,
                // and any other part picks it as the search word.
                if (view.getId() == R.id.del) {
                    delete(data);
                } else {
                    Log.d("z", "onItemClick: "+data);
                    search.setText(data);
                    // The launching intent itself is reused as result data, carrying the chosen
                    // word back.
                    setResult(1, getIntent().putExtra("key", data));
                    finish();
                }
            }
        });

        htsc.setVisibility(View.GONE);

        bc.setOnClickListener(v-> startActivity(new Intent(this, Bigsearch3.class).putExtra("key", bc.getText().toString())));
        ad.setOnClickListener(v -> startActivity(new Intent(this, Bigsearch3.class).putExtra("key", ad.getText().toString())));
        bm.setOnClickListener(v -> startActivity(new Intent(this, Bigsearch3.class).putExtra("key", bm.getText().toString())));
        loglist = removeDuplicates(getlog());
        setListView();

        search.setOnEditorActionListener((view, i, keyevent)->{
            // Other actions return false and are left to the default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                Log.d("z", "onEditorAction: "+i+view.getText().toString());
                Application.hideKeyboard(search);
                // An empty box does not submit; the false return leaves the action to default
                // handling and the screen stays open.
                if (view.getText().toString().length() > 0) {
                    loglist.add(view.getText().toString());
                    setListView();
                    setResult(1, getIntent().putExtra("key", view.getText().toString()));
                    finish();
                    return true;
                }
            }
            return false;
        });

        clear.setOnClickListener(view -> {
            loglist.clear();
            setListView();
        });
    }

    void setListView() {
        // Reassigns loglist to a fresh deduplicated copy, so the adapter is always given the
        // newest list object.
        loglist = removeDuplicates(loglist);
        setlog(loglist);

        bigsearchAdapter.setList(loglist);
        bigsearchAdapter.notifyDataSetChanged();
    }

    /**
     * TreeSet drops repeats and sorts by string order, so the history shows alphabetically, not by
     * recency; for example [b, a, b] becomes [a, b].
     */
    ArrayList removeDuplicates(ArrayList list) {
        return new ArrayList<String>(new TreeSet(list));
    }

    void delete(String key) {
        loglist.remove(key);
        Log.d("z", "delete: "+key);
        setlog(loglist);
        setListView();
    }

    void setlog(ArrayList<String> loglist) {
        SharedPreferences prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("slog", new Gson().toJson(removeDuplicates(loglist)));
        editor.apply();
    }

    ArrayList<String> getlog() {
        SharedPreferences prefs = getSharedPreferences("user", Context.MODE_PRIVATE);

        JsonParser parser = new JsonParser();
        // The stored value is written by setlog as a JSON array, and the default "[]" gives an
        // empty list on first run.
        JsonArray arr = (JsonArray) parser.parse(prefs.getString("slog", "[]"));

        ArrayList<String> logs = new ArrayList<>();

        if (arr != null) {
            int len = arr.size();
            for (int i = 0; i < len; i++) {
                logs.add(arr.get(i).getAsString());
                // The check follows the add, so the loop stops after index 31 and at most 32
                // entries are loaded from a longer saved list.
                if (i>30) break;
            }
        }

        return logs;
    }

}
