/*
 * Shows two lists of rule text fetched in one call. onCreate gives each of the two RecyclerViews
 * its own TuijianRuleAdapter and starts getData, which posts to api/main/9004. When app.checkret
 * accepts the reply, getData reads recommend_func and recommend_config from its data object. Each
 * string is split on @, and the pieces fill the adapters.
 */
package com.android.carmall.huodong.rule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.Http;
import com.android.carmall.http.RawResponseObserver;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RuleActivity extends AppCompatActivity {
    private LinearLayout bar_back;
    private TuijianRuleAdapter adapter1, adapter2;
    private RecyclerView rule_recycler1,rule_recycler2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        rule_recycler1 = (RecyclerView)findViewById(R.id.rule_recycler1);
        rule_recycler2 = (RecyclerView)findViewById(R.id.rule_recycler2);
        bar_back = (LinearLayout)findViewById(R.id.bar_back);
        rule_recycler1.setLayoutManager(new LinearLayoutManager(this));
        rule_recycler2.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new TuijianRuleAdapter(this);
        adapter2 = new TuijianRuleAdapter(this);
        rule_recycler1.setAdapter(adapter1);
        rule_recycler2.setAdapter(adapter2);
        getData();
        bar_back.setOnClickListener(v->finish());
    }
    private void getData(){
        Application app = (Application)getApplication();
        String user_id = "";
        if (app.user!=null&&!StringUtils.isEmpty(app.user.userId)){
            user_id = app.user.userId;
        }
        Http.getInstance().post("api/main/9004", Application.getMap(""),new RawResponseObserver<ResponseBody>() {//POST请求

            @Override
            public void onResponse(String result) {
                if(app.checkret(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // optString returns an empty string for a missing key, so an absent field
                        // yields a single empty row after the split below.
                        String recommend_func = data.optString("recommend_func");
                        String recommend_config = data.optString("recommend_config");
                        // Every occurrence of the given character is removed from both strings
                        // before they are split.
                        recommend_func = recommend_func.replace("ο","");
                        recommend_config = recommend_config.replace("ο","");

                       List<String> list1 = new ArrayList<>();
                       List<String> list2 = new ArrayList<>();
                       // split drops trailing empty pieces, so a@b@ gives two entries, a and b.
                       // Empty pieces in the middle, as in a@@b, stay and show as blank rows.
                       String[] string1Array = recommend_func.split("@");
                       String[] string2Array = recommend_config.split("@");
                       for (int i = 0;i< string1Array.length;i++){
                           list1.add(string1Array[i]);
                       }
                       for (int i = 0;i< string2Array.length;i++){
                           list2.add(string2Array[i]);
                       }
                       // adapter1, in rule_recycler1, gets the recommend_config pieces, and
                       // adapter2, in rule_recycler2, gets the recommend_func pieces.
                       adapter1.setData(list2);
                       adapter2.setData(list1);

                    } catch (JSONException e) {
                        // A JSON parse failure only prints the stack trace, and both lists then
                        // stay empty.
                        e.printStackTrace();
                    }

                }
            }

        });
    }
}
