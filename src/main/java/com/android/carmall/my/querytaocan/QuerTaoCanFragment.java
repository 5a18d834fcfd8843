/*
 * Shows the user's package usage counts: a now value and an all value for each of zonghe, weibao
 * and pengzhuang. init looks up the six TextViews and then requests api/main/2083 with the user id
 * and city code. onResponse reads the data.now and data.all objects from the JSON reply and writes
 * each count, followed by the 次 suffix, into its TextView. A missing or empty count leaves its
 * TextView as it was. A reply lacking those objects changes nothing.
 */
package com.android.carmall.my.querytaocan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.blankj.utilcode.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QuerTaoCanFragment extends Fragment implements NetData.Callback {
    private TextView zonghe_nowNum;
    private TextView zonghe_allNum;
    private TextView weibao_allNum;
    private TextView weibao_nowNum;
    private TextView pengzhuang_nowNum;
    private TextView pengzhuang_allNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_quer_tao_can, container, false);
        init(inflate);
        return inflate;
    }

    /**
     * The request is sent only after all six fields are assigned, so onResponse always finds them
     * set.
     */
    private void init(View view) {
        zonghe_nowNum = view.findViewById(R.id.zonghe_nowNum);
        zonghe_allNum = view.findViewById(R.id.zonghe_allNum);
        weibao_allNum = view.findViewById(R.id.weibao_allNum);
        weibao_nowNum = view.findViewById(R.id.weibao_nowNum);
        pengzhuang_nowNum = view.findViewById(R.id.pengzhuang_nowNum);
        pengzhuang_allNum = view.findViewById(R.id.pengzhuang_allNum);
        getQueryTaoCanNum();
    }

    private void getQueryTaoCanNum() {
        Application application = (Application) getActivity().getApplication();
        String search = InputToJson.getQueryTaoCanNum(application.user.userId, application.citycode);
        NetData.loadData(getActivity(), "api/main/2083", search, this);
    }

    @Override
    public void onResponse(String results, String type) {
        switch (type){
            case "api/main/2083" :
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    // data, now and all must be present objects. getJSONObject throws JSONException
                    // when a key is absent or not an object, and that is caught here.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject now = data.getJSONObject("now");
                    JSONObject all = data.getJSONObject("all");
                    // optString returns an empty string for a missing key, which the isEmpty
                    // checks below skip. It also turns a numeric value into its text, so 3 is
                    // shown as 3次.
                    String wei_num = now.optString("wei_num");
                    String peng_num = now.optString("peng_num");
                    String zong_num = now.optString("zong_num");
                    String all_wei_num = all.optString("all_wei_num");
                    String all_peng_num = all.optString("all_peng_num");
                    String all_zong_num = all.optString("all_zong_num");
                    // Example: zong_num "5" becomes "5次" in zonghe_nowNum. The now counts pair
                    // zong with zonghe, peng with pengzhuang and wei with weibao, and the all
                    // counts pair up the same way.
                    if (!StringUtils.isEmpty(zong_num)){
                        zonghe_nowNum.setText(zong_num+"次");
                    }
                    if(!StringUtils.isEmpty(peng_num)){
                        pengzhuang_nowNum.setText(peng_num+"次");
                    }
                    if (!StringUtils.isEmpty(wei_num)){
                        weibao_nowNum.setText(wei_num+"次");
                    }
                    if (!StringUtils.isEmpty(all_wei_num)){
                        weibao_allNum.setText(all_wei_num+"次");
                    }
                    if (!StringUtils.isEmpty(all_peng_num)){
                        pengzhuang_allNum.setText(all_peng_num+"次");
                    }
                    if (!StringUtils.isEmpty(all_zong_num)){
                        zonghe_allNum.setText(all_zong_num+"次");
                    }
                } catch (JSONException e) {
                    // All three objects are read before any setText call, so a failure here leaves
                    // every count untouched and only prints the stack trace.
                    e.printStackTrace();
                }
                break;
        }
    }
}
