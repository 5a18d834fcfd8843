/*
 * Search history screen: shows saved search terms from the "slog" entry of the "user" preferences
 * and opens Bigsearch3 with a term as "key" when a term, one of three shortcut labels, or the
 * search action is used. Every change to the history goes through setListView, which removes
 * duplicates, sorts, saves to preferences and refreshes the adapter, keeping loglist, the stored
 * JSON and the list in step. History is read once at creation, capped by getlog.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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

public class Bigsearch2 extends Activity {
    @BindView(R.id.ad)
    TextView ad;

    @BindView(R.id.bc)
    TextView bc;

    @BindView(R.id.bm)
    TextView bm;

    @BindView(R.id.x)
    ImageView x;

    @BindView(R.id.xslx)
    TextView xslx;

    @BindView(R.id.car_list)
    RecyclerView listView;

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.clear)
    TextView clear;

    List<Map<String, String>> list;
    BigsearchAdapter bigsearchAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigsearch2);
        ButterKnife.bind(this);
        xslx.setOnClickListener(v -> {
            finish();
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        bigsearchAdapter = new BigsearchAdapter(this);
        listView.setAdapter(bigsearchAdapter);

        bigsearchAdapter.setOnItemClickListener(new BigsearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String str) {

                // The adapter reports which view was tapped: the delete icon removes the term,
                // anything else puts it in the field and opens results for it.
                if (view.getId() == R.id.del) {
                    delete(str);
                } else {
                    Log.d("z", "onItemClick: " + str);
                    search.setText(str);
                    startActivity(new Intent(Bigsearch2.this, Bigsearch3.class).putExtra("key", str));
                }

            }
        });

        bc.setOnClickListener(v -> {

            startActivity(new Intent(this, Bigsearch3.class).putExtra("key", bc.getText().toString()));
        });
        ad.setOnClickListener(v -> {

            startActivity(new Intent(this, Bigsearch3.class).putExtra("key", ad.getText().toString()));
        });

        bm.setOnClickListener(v -> {
            startActivity(new Intent(this, Bigsearch3.class).putExtra("key", bm.getText().toString()));
        });


        // loglist must be loaded before setListView, which reads and rewrites it.
        loglist = 去重(getlog());
        setListView();

        x.setOnClickListener(v -> {
            search.setText("");
            x.setVisibility(View.INVISIBLE);
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    x.setVisibility(View.VISIBLE);
                } else {
                    x.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Log.d("z", "onEditorAction: " + actionId + search.getText().toString());
                        Application.hideKeyboard(search);
                        if (search.getText().toString().length() > 0) {
                            // A term already in the history can be added again, since setListView
                            // removes the duplicate; empty text falls through to return false so
                            // the keyboard's default handling applies.
                            loglist.add(search.getText().toString());
                            setListView();
                            startActivity(new Intent(this, Bigsearch3.class).putExtra("key", v.getText().toString()));
                            return true;

                        }

                    }
                    return false;
                });

        // Empties the history and, through setListView, stores "[]".
        clear.setOnClickListener(v -> {
            loglist.clear();
            setListView();
        });


    }

    ArrayList<String> loglist;

    /**
     * Reassigns loglist to a new deduplicated list, so other code must read the field again rather
     * than hold an old reference.
     */
    void setListView() {
        loglist = 去重(loglist);
        setlog(loglist);
        bigsearchAdapter.setList(loglist);
        bigsearchAdapter.notifyDataSetChanged();
    }

    /**
     * TreeSet drops duplicates and sorts in natural order, so history shows alphabetically rather
     * than by recency; e.g. ["b","a","b"] becomes ["a","b"].
     */
    ArrayList 去重(ArrayList list) {
        return new ArrayList(new TreeSet(list));
    }


    /**
     * remove drops the first matching entry, which is the only one because the list is
     * deduplicated.
     */
    void delete(String s) {
        loglist.remove(s);
        Log.d("z", "delete: " + s);

        setlog(loglist);
        setListView();

    }


    void setlog(ArrayList<String> logs) {
        SharedPreferences share = getSharedPreferences("user", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("slog", new Gson().toJson(去重(logs)));
        editor.apply();

    }


    /**
     * Returns at most 32 terms: the check runs after each add, so the entry at index 31 is added
     * and then 31 > 30 returns.
     */
    ArrayList<String> getlog() {

        JsonParser j = new JsonParser();
        // Defaults to "[]", so a first launch starts with an empty history.
        JsonArray array = (JsonArray) j.parse(getSharedPreferences("user", Activity.MODE_PRIVATE).getString("slog", "[]"));
        ArrayList<String> logs = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                logs.add(array.get(i).getAsString());
                if (i > 30) {
                    return logs;
                }
            }
        }
        return logs;
    }


}
