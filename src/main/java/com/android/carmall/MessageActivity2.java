/*
 * Shows the system message list. On creation it binds views, sets the title and posts a request
 * carrying the app's city code and a fixed type of 1. When the reply passes app.checkret, the
 * messages are parsed into systemMessages and turned into one row map each for a SimpleAdapter.
 * The list is then wired so that tapping a row opens the detail screen. The row building and the
 * click listener share systemMessages and rely on the same index order.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.MessageDetailActivity;
import com.android.carmall.json.SystemMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MessageActivity2 extends Activity {
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.title_back)
    ImageView backButton;

    @BindView(R.id.消息列表)
    ListView messageList;

    Application app;

    /**
     * Set only from a checked reply; the item click listener indexes it by list position.
     */
    List<SystemMessage> systemMessages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        ButterKnife.bind(this);
        app = (Application) getApplication();
        titleView.setText("消息中心");
        backButton.setOnClickListener(view -> finish());
        // Runs last because getContentJson reads app.citycode, assigned above, and the reply fills
        // messageList, bound above.
        loadMessages();
    }

    private void loadMessages(){
        Http.getInstance().post("api/open/1090", Application.getMap(getContentJson()), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                if (app.checkret(result)) {
                    systemMessages = SystemMessage.array系统消息FromData(app.getdata(result));
                    List<Map<String, String>> mapList = new ArrayList<>();

                    if(systemMessages != null){
                        for (int i = 0; i < systemMessages.size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            // A null title falls back to 系统消息; the three keys must match the from
                            // array given to the adapter.
                            map.put("标题", systemMessages.get(i).titleName == null ? "系统消息" : systemMessages.get(i).titleName);
                            map.put("内容", systemMessages.get(i).message);
                            // Keeps the first ten characters of createtime and turns each hyphen
                            // into a dot; createtime must be non-null and at least ten characters
                            // long.
                            map.put("时间", systemMessages.get(i).createtime.substring(0,10).replace("-","."));
                            mapList.add(map);
                        }
                    }
                    SimpleAdapter adapter = new SimpleAdapter(MessageActivity2.this, mapList, R.layout.message_item, new String[]{"标题",  "内容", "时间"}, new int[]{R.id.标题, R.id.内容, R.id.时间});
                    messageList.setAdapter(adapter);
                    // Row i was built from systemMessages.get(i), so the position maps straight
                    // back to the message; the full createtime is passed, not the shortened one.
                    messageList.setOnItemClickListener((adapterView, view, i, l) -> startActivity(new Intent(MessageActivity2.this,MessageDetailActivity.class)
                            .putExtra("标题", systemMessages.get(i).titleName)
                            .putExtra("内容", systemMessages.get(i).message)
                            .putExtra("时间", systemMessages.get(i).createtime)
                            .putExtra("id",systemMessages.get(i).id)));
                }
            }
        });
    }

    private String getContentJson(){
        Map<String, String> params = new HashMap<>();
        params.put("citycode", app.citycode);
        params.put("type", "1");
        return Application.getJsonstring(params);
    }
}
