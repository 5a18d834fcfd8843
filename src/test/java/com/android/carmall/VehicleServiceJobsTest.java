/*
 * Exercises the violation, VIN report, package purchase, exemption and short-term insurance
 * screens under Robolectric. Each test logs in its own phone number through Host and walks the
 * screens from the home grid or the Mine tab. Each next screen is built from the Intent the
 * previous screen recorded, photo pickers answer through receiveResult, and dialogs are read back
 * through ShadowDialog. Assertions cover both the UI and what Host holds per user: counters in the
 * user record, the last order, and counts of queries, applications and uploads. The helpers at the
 * bottom find icons, fill the longer forms, pick photos and search view trees by text.
 */
package com.android.carmall;

import static com.android.carmall.Host.count;
import static com.android.carmall.Host.lastOrder;
import static com.android.carmall.Host.user;
import static com.android.carmall.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.carmall.dialog.ShareDialog;
import com.android.carmall.home.Violation.ViolationDetailActivity;
import com.android.carmall.home.Violation.ViolationResultActivity;
import com.android.carmall.home.Violation.ViolationResultBean;
import com.android.carmall.home.Violation.ViolationSearchActivity;
import com.android.carmall.home.Violation.vio_record.VioRecordListActivity;
import com.android.carmall.home.jiaoqiang.GoMianJianActivity;
import com.android.carmall.home.jiaoqiang.GoShortJiaoQiangActivity;
import com.android.carmall.home.jiaoqiang.JQHomeActivity;
import com.android.carmall.home.jiaoqiang.MianJianRecordActivity;
import com.android.carmall.home.pengzhuang.PengZhuangActivity;
import com.android.carmall.home.taocan.YearTaoCanActivity;
import com.android.carmall.home.weibao.WeiBaoActivity;
import com.android.carmall.home.weibao.WeiBaoListActivity;
import com.android.carmall.home.weibao.detail.WeiBaoDetailActivity;
import com.android.carmall.home.zonghetaocan.ZHTaoCanActivity;
import com.android.carmall.json.Icons;
import com.android.carmall.json.User;
import com.android.carmall.my.huitaocan.HuiTaoCanActivity;
import com.android.carmall.my.querytaocan.QuerPayResultActivity;
import com.android.carmall.my.querytaocan.QueryTaoCanActivity;
import com.android.carmall.pay.PayDialog2;
import com.android.carmall.query.ZhQueryDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Vehicle services V1-V5, reached from the home icon grid and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class VehicleServiceJobsTest {

    /**
     * A 17-character VIN. Several forms are filled with it, and the report and record rows are
     * expected to show it back.
     */
    private static final String VIN = "LSVAU2180N2183294";

    @BeforeClass
    public static void host() {
        Host.SERVER.url();
    }

    /** V1: home icon 违章查询 → plate prefix, form, query (2019, 2020) → result (2023) → history (2021) → the result again. */
    @Test
    public void violationQuery() throws Exception {
        Host.login("13722220001");
        // The Intent from the icon whose dataid is "25" builds the search screen, so the screen
        // starts with the extras the home grid put in.
        ViolationSearchActivity vs = Robolectric.buildActivity(ViolationSearchActivity.class, fromHomeIcon("25")).setup().get();
        fillViolationForm(vs, "冀", "A12345");
        vs.findViewById(R.id.subDataBtn).performClick();
        Intent result = started(vs);
        ViolationResultActivity res = Robolectric.buildActivity(ViolationResultActivity.class, result).setup().get();
        RecyclerView list = res.findViewById(R.id.violationList);
        // The query reply fills two rows, and the count header shows the same 2 as (2条).
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000);
        assertEquals("车牌号：冀A12345", text(res, R.id.vioResult_chepai));
        assertEquals("(2条)", text(res, R.id.vioResult_count));

        vs.findViewById(R.id.title_right_text).performClick();
        VioRecordListActivity history = Robolectric.buildActivity(VioRecordListActivity.class, started(vs)).setup().get();
        RecyclerView rows = history.findViewById(R.id.vioRecord_recycler);
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        layout(history);
        // The first history row must reopen the same query: the id it passes equals the id in the
        // original result Intent.
        rows.getChildAt(0).performClick();
        assertEquals(result.getStringExtra("id"), started(history).getStringExtra("id"));

        // The bean is built straight from JSON, so the detail screen is checked without a query.
        // The price gets 元 added, and the area is the province followed by the city.
        ViolationResultBean.ResultBean bean = new Gson().fromJson("{\"lsprefix\":\"冀\",\"lsnum\":\"A12345\",\"list\":[{\"time\":\"2024-03-02 08:15:00\","
                + "\"price\":\"200\",\"score\":\"6\",\"province\":\"河北省\",\"city\":\"石家庄市\"}]}", ViolationResultBean.ResultBean.class);
        ViolationDetailActivity detail = Robolectric.buildActivity(ViolationDetailActivity.class,
                new Intent().putExtra("data", bean).putExtra("position", 0)).setup().get();
        assertEquals("200元", text(detail, R.id.vioDetail_price));
        assertEquals("河北省石家庄市", text(detail, R.id.vioDetail_area));
    }

    /** V1 rule: with no query left the screen asks for a Moments share, which never completes here, so no query runs. */
    @Test
    public void violationQueryWithNoCountLeftAsksForAShareThatNeverCompletes() throws Exception {
        User me = Host.login("13722220002");
        Intent search = fromHomeIcon("25");
        ViolationSearchActivity first = Robolectric.buildActivity(ViolationSearchActivity.class, search).setup().get();
        fillViolationForm(first, "京", "B54321");
        first.findViewById(R.id.subDataBtn).performClick();
        // started consumes the first result Intent. After this one query, the user's _vio_num is
        // "0".
        started(first);
        assertEquals("0", user(me.userId).get("_vio_num").getAsString());

        // A second screen from the same icon Intent now has no count left, so submitting raises
        // the share prompt instead of a query.
        ViolationSearchActivity vs = Robolectric.buildActivity(ViolationSearchActivity.class, search).setup().get();
        fillViolationForm(vs, "京", "B54321");
        vs.findViewById(R.id.subDataBtn).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "把平台分享到朋友圈查看违章结果".equals(text(ShadowDialog.getLatestDialog(), R.id.content)), 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        // Only the Moments entry of the share dialog stays visible, and both other share targets
        // are GONE.
        assertEquals(View.GONE, share.findViewById(R.id.share_wechat).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.share_qq).getVisibility());
        share.findViewById(R.id.share_wechatMoment).performClick();
        Host.idleUntil(() -> true, 0);
        // Tapping Moments closes the dialog without starting a result screen. The count stays "0",
        // and Host still holds only the first query.
        assertFalse(share.isShowing());
        assertNull(shadowOf(vs).getNextStartedActivity());
        assertEquals("0", user(me.userId).get("_vio_num").getAsString());
        assertEquals(1, vioQueries(me.userId));
    }

    /** The form checks of the violation, VIN, exemption, short-term insurance and membership forms: nothing is sent. */
    @Test
    public void formChecks() throws Exception {
        User me = Host.login("13722220003");
        ViolationSearchActivity vs = Robolectric.buildActivity(ViolationSearchActivity.class, fromHomeIcon("25")).setup().get();
        vs.findViewById(R.id.subDataBtn).performClick();
        // An empty plate suffix is refused first. A suffix with a hyphen is then refused with a
        // different toast.
        assertEquals("请先输入车牌尾缀", ShadowToast.getTextOfLatestToast());
        fillViolationForm(vs, "京", "A-123");
        vs.findViewById(R.id.subDataBtn).performClick();
        assertEquals("请输入正确的车牌尾缀", ShadowToast.getTextOfLatestToast());
        // Recognition (Baidu OCR) reports an error here, so the scan is refused and the form stays manual.
        vs.findViewById(R.id.vio_sao).performClick();
        assertEquals("识别系统启动失败，请重试或手动输入", ShadowToast.getTextOfLatestToast());
        // Because the scan is refused, no activity is started.
        assertNull(shadowOf(vs).getNextStartedActivity());

        WeiBaoActivity wb = Robolectric.buildActivity(WeiBaoActivity.class, fromHomeIcon("23")).setup().get();
        wb.findViewById(R.id.weibao_subBtn).performClick();
        assertEquals("请输入VIN码", ShadowToast.getTextOfLatestToast());
        ((EditText) wb.findViewById(R.id.weibao_vinEdit)).setText("LSV AU2180");
        wb.findViewById(R.id.weibao_subBtn).performClick();
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());

        JQHomeActivity jq = Robolectric.buildActivity(JQHomeActivity.class, fromHomeIcon("22")).setup().get();
        jq.findViewById(R.id.jq_gomj).performClick();
        GoMianJianActivity mj = Robolectric.buildActivity(GoMianJianActivity.class, started(jq)).setup().get();
        mj.findViewById(R.id.minajian_subBtn).performClick();
        assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());
        ((EditText) mj.findViewById(R.id.mianjian_fdj)).setText("ABC123456");
        ((EditText) mj.findViewById(R.id.mianjian_phone)).setText("13722220003");
        ((EditText) mj.findViewById(R.id.mianjian_adr)).setText("石家庄市");
        mj.findViewById(R.id.minajian_subBtn).performClick();
        // With engine number, phone and address filled, the exemption form still refuses, because
        // the licence photo is missing.
        assertEquals("请先上传行驶证照片", ShadowToast.getTextOfLatestToast());
        jq.findViewById(R.id.jq_gojq).performClick();
        GoShortJiaoQiangActivity sj = Robolectric.buildActivity(GoShortJiaoQiangActivity.class, started(jq)).setup().get();
        fillShortInsurance(sj, "13722220003");
        sj.findViewById(R.id.shortjq_subBtn).performClick();
        // The short-term form is filled except for photos, and is refused at the ID-card front
        // photo.
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        wb.findViewById(R.id.weibao_hytc).performClick();
        YearTaoCanActivity yt = Robolectric.buildActivity(YearTaoCanActivity.class, started(wb)).setup().get();
        RecyclerView types = yt.findViewById(R.id.nian_recyclerView1), packages = yt.findViewById(R.id.nian_recyclerView2);
        // More than one membership type must be listed, because two of them are selected below.
        Host.idleUntil(() -> types.getAdapter().getItemCount() > 1 && packages.getAdapter().getItemCount() > 0, 10000);
        layout(yt);
        yt.findViewById(R.id.year_payBtn).performClick();
        assertEquals("请先选择会员类型", ShadowToast.getTextOfLatestToast());
        types.getChildAt(0).performClick();
        types.getChildAt(1).performClick();
        packages.getChildAt(0).performClick();
        yt.findViewById(R.id.year_payBtn).performClick();
        // Two types and one package are selected, and the counts must match, so payment is
        // refused.
        assertEquals("选择套餐的数量不能大于或小于会员类型数量", ShadowToast.getTextOfLatestToast());

        Host.idleUntil(() -> true, 0);
        assertEquals(0, vioQueries(me.userId));
        assertNull(lastOrder(me.userId));
        // None of the refused forms reached Host: no violation query, no order and no agency
        // application for this user.
        assertEquals(0, applications(me.userId));
    }

    /** V2: home icon 4S维保查询 → VIN → order (2070) → spend the remaining count (2071) → results (2072) → report (2073). */
    @Test
    public void vinReportSpendsARemainingCount() throws Exception {
        User me = Host.login("13722220004");
        WeiBaoActivity wb = Robolectric.buildActivity(WeiBaoActivity.class, fromHomeIcon("23")).setup().get();
        ((EditText) wb.findViewById(R.id.weibao_vinEdit)).setText(VIN);
        wb.findViewById(R.id.weibao_subBtn).performClick();
        // The prompt quotes one remaining count. Confirming it spends that count, so _wei_num
        // reads "0" once the results load.
        Dialog ask = shownDialog("您还剩1次，继续查询将消耗您的次数");
        ask.findViewById(R.id.confirm).performClick();
        WeiBaoListActivity results = Robolectric.buildActivity(WeiBaoListActivity.class, started(wb)).setup().get();
        RecyclerView rows = results.findViewById(R.id.weibao_recycler);
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        assertEquals("0", user(me.userId).get("_wei_num").getAsString());
        layout(results);
        assertEquals(VIN, text(rows.getChildAt(0), R.id.weibaoList_vin));
        rows.getChildAt(0).performClick();
        // Tapping the VIN row opens the report. Its two records give the (2条) count, and it shows
        // the mileage 31000.
        WeiBaoDetailActivity report = Robolectric.buildActivity(WeiBaoDetailActivity.class, started(results)).setup().get();
        RecyclerView records = report.findViewById(R.id.weibaoDetail_list);
        Host.idleUntil(() -> records.getAdapter().getItemCount() == 2, 10000);
        assertEquals("VIN：" + VIN, text(report, R.id.vinCode));
        assertEquals("31000", text(report, R.id.wbdetail_distance));
        assertEquals("(2条)", text(report, R.id.vioResult_count));
        // The logo counts as loaded only once the ImageView holds a BitmapDrawable.
        Host.idleUntil(() -> ((ImageView) report.findViewById(R.id.car_logo)).getDrawable() instanceof BitmapDrawable, 10000);

        // The static pages of the collision and comprehensive queries, started by the host.
        assertEquals("碰撞查询", ((TextView) first(Robolectric.buildActivity(PengZhuangActivity.class).setup().get().getWindow().getDecorView(), TextView.class)).getText().toString());
        assertEquals("综合查询", text(Robolectric.buildActivity(ZhQueryDetailActivity.class).setup().get(), R.id.title));
    }

    /** V2 rules: a used-up count leads to PayDialog2; WeChat leaves the order unpaid and the wallet refuses on a zero balance. */
    @Test
    public void vinReportWithTheCountUsedUpLeavesAnUnpaidOrder() throws Exception {
        User me = Host.login("13722220005");
        // The icon whose dataid is "24" opens WeiBaoActivity as well, and this user's counter here
        // is _peng_num.
        WeiBaoActivity wb = Robolectric.buildActivity(WeiBaoActivity.class, fromHomeIcon("24")).setup().get();
        ((EditText) wb.findViewById(R.id.weibao_vinEdit)).setText(VIN);
        wb.findViewById(R.id.weibao_subBtn).performClick();
        shownDialog("您还剩1次，继续查询将消耗您的次数").findViewById(R.id.confirm).performClick();
        started(wb);
        // The first query spends the only count. The next submit below opens PayDialog2.
        assertEquals("0", user(me.userId).get("_peng_num").getAsString());

        wb.findViewById(R.id.weibao_subBtn).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PayDialog2 && ShadowDialog.getLatestDialog().isShowing(), 10000);
        // Confirming with the dialog's default channel leaves an order with payaway "1", state "0"
        // and type "17".
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPay).performClick();
        Host.idleUntil(() -> "1".equals(lastOrder(me.userId).get("payaway").getAsString()), 10000);
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());
        assertEquals("17", lastOrder(me.userId).get("type").getAsString());
        // the server holds the order before its reply reaches the app, which reads the pay channel
        // (GlobalVariable.paytype) only then: let the reply in before the next payment changes it
        long replied = System.currentTimeMillis() + 500;
        Host.idleUntil(() -> System.currentTimeMillis() > replied, 10000);

        wb.findViewById(R.id.weibao_subBtn).performClick();
        // The unpaid order's number is kept, so the wait can tell when the third submit has
        // created a new order.
        String unpaid = lastOrder(me.userId).get("orderno").getAsString();
        Host.idleUntil(() -> !unpaid.equals(lastOrder(me.userId).get("orderno").getAsString())
                && ShadowDialog.getLatestDialog() instanceof PayDialog2 && ShadowDialog.getLatestDialog().isShowing(), 10000);
        // After switching to the alipayBtn channel, confirm is refused with 余额不足, and the new
        // order stays at state "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.alipayBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPay).performClick();
        Host.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());
        assertNull(shadowOf(wb).getNextStartedActivity());
        // Only the first paid-by-count query was recorded. Neither payment attempt started a
        // report screen.
        assertEquals(1, vinQueries(me.userId));
    }

    /** V3: 查询套餐 (2080-2082) paid by WeChat stays unpaid; 会员套餐 (2090-2092) paid from an empty wallet is refused. */
    @Test
    public void buyAQueryOrMembershipPackage() throws Exception {
        User me = Host.login("13722220006");
        WeiBaoActivity wb = Robolectric.buildActivity(WeiBaoActivity.class, fromHomeIcon("21")).setup().get();
        wb.findViewById(R.id.weibao_cxtc).performClick();
        ZHTaoCanActivity zh = Robolectric.buildActivity(ZHTaoCanActivity.class, started(wb)).setup().get();
        RecyclerView groups = zh.findViewById(R.id.zhtc_list);
        Host.idleUntil(() -> groups.getAdapter().getItemCount() == 3, 10000);
        layout(zh);
        ((RecyclerView) groups.getChildAt(0).findViewById(R.id.item_tcList)).getChildAt(1).performClick();
        assertEquals("￥250.00", text(zh, R.id.zh_selectPrice));
        zh.findViewById(R.id.zh_payBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPay).performClick();
        Host.idleUntil(() -> lastOrder(me.userId) != null && "1".equals(lastOrder(me.userId).get("payaway").getAsString()), 10000);
        assertEquals("15", lastOrder(me.userId).get("type").getAsString());
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());
        // A successful pay result, as WXPayEntryActivity posts it, closes the screen; the server still holds the order unpaid.
        EventBus.getDefault().post(Settings.PAYSUCCESSCODE);
        assertTrue(zh.isFinishing());
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());
        assertEquals("1", user(me.userId).get("_wei_num").getAsString());

        wb.findViewById(R.id.weibao_hytc).performClick();
        YearTaoCanActivity yt = Robolectric.buildActivity(YearTaoCanActivity.class, started(wb)).setup().get();
        RecyclerView types = yt.findViewById(R.id.nian_recyclerView1), packages = yt.findViewById(R.id.nian_recyclerView2);
        Host.idleUntil(() -> types.getAdapter().getItemCount() > 0 && packages.getAdapter().getItemCount() > 0, 10000);
        layout(yt);
        types.getChildAt(0).performClick();
        packages.getChildAt(0).performClick();
        // Type 0 and package 0 give ￥498.00. The payment is refused for balance, and the screen
        // stays open.
        assertEquals("￥498.00", text(yt, R.id.year_selectPrice));
        yt.findViewById(R.id.year_payBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alipayBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPay).performClick();
        Host.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("16", lastOrder(me.userId).get("type").getAsString());
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());
        assertFalse(yt.isFinishing());
    }

    /** V4: after a failed and a successful comprehensive query, Mine → 会员套餐 (2093) → remaining counts (2083), bought (2084), records (2104). */
    @Test
    public void myPackagesAndRemainingCounts() throws Exception {
        Host.login("13722220007");
        WeiBaoActivity wb = Robolectric.buildActivity(WeiBaoActivity.class, fromHomeIcon("21")).setup().get();
        // a VIN with no report: the query fails and its count comes back
        ((EditText) wb.findViewById(R.id.weibao_vinEdit)).setText("LSVAU2180N2100000");
        wb.findViewById(R.id.weibao_subBtn).performClick();
        shownDialog("您还剩1次，继续查询将消耗您的次数").findViewById(R.id.confirm).performClick();
        started(wb);
        ((EditText) wb.findViewById(R.id.weibao_vinEdit)).setText(VIN);
        wb.findViewById(R.id.weibao_subBtn).performClick();
        shownDialog("您还剩1次，继续查询将消耗您的次数").findViewById(R.id.confirm).performClick();
        // The successful query's Intent carries type "zonghe".
        assertEquals("zonghe", started(wb).getStringExtra("type"));

        MainActivity main = mineTab();
        main.findViewById(R.id.my_hytc).performClick();
        HuiTaoCanActivity mine = Robolectric.buildActivity(HuiTaoCanActivity.class, started(main)).setup().get();
        Host.idleUntil(() -> ((RecyclerView) mine.findViewById(R.id.myhui_recylerList1)).getAdapter() != null, 10000);
        // The user bought no membership package, so the first list is empty.
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.myhui_recylerList1)).getAdapter().getItemCount());
        mine.findViewById(R.id.myhui_lookNum).performClick();
        QueryTaoCanActivity counts = Robolectric.buildActivity(QueryTaoCanActivity.class, started(mine)).setup().get();
        // "0次" is also the layout's own text, so the wait is on the total the reply brings
        Host.idleUntil(() -> "1次".equals(text(counts, R.id.zonghe_allNum)), 10000);
        // After one failed and one successful query, zonghe has 0 left of a total of 1, and weibao
        // still shows 1.
        assertEquals("0次", text(counts, R.id.zonghe_nowNum));
        assertEquals("1次", text(counts, R.id.weibao_nowNum));
        ((TabLayout) counts.findViewById(R.id.taocanQuery_tab)).getTabAt(1).select();
        // Tab 1 has no entries for this user, so its empty view zwxx becomes visible.
        Host.idleUntil(() -> counts.findViewById(R.id.zwxx).getVisibility() == View.VISIBLE, 10000);

        counts.findViewById(R.id.title_right_text).performClick();
        QuerPayResultActivity spent = Robolectric.buildActivity(QuerPayResultActivity.class, started(counts)).setup().get();
        RecyclerView rows = spent.findViewById(R.id.recylerList);
        Host.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 10000);
        layout(spent);
        // Only the successful query is listed: one row, holding VIN rather than the VIN whose
        // query failed.
        assertEquals(VIN, text(rows.getChildAt(0), R.id.vin));
    }

    /** V5: home icon 免检交强险 → 代办6年免检 (photos to 1004, 2061, kefu from 8000, records 2064) and 短期交强险 (2060, records 2063). */
    @Test
    public void inspectionExemptionAndShortTermInsurance() throws Exception {
        User me = Host.login("13722220008");
        // The gallery photo must exist before any picker opens, because picked always takes the
        // first picture.
        photoInGallery();
        JQHomeActivity jq = Robolectric.buildActivity(JQHomeActivity.class, fromHomeIcon("22")).setup().get();
        jq.findViewById(R.id.jq_gomj).performClick();
        GoMianJianActivity mj = Robolectric.buildActivity(GoMianJianActivity.class, started(jq)).setup().get();
        pickPhoto(mj, R.id.mianjian_jqbd);
        pickPhoto(mj, R.id.mianjian_xsz);
        ((EditText) mj.findViewById(R.id.mianjian_fdj)).setText("ABC123456");
        ((EditText) mj.findViewById(R.id.mianjian_phone)).setText("13722220008");
        ((EditText) mj.findViewById(R.id.mianjian_adr)).setText("石家庄市长安区建设北大街1号");
        // The screen loads a phone value on opening. The test waits for it before kefu is tapped,
        // so the dial Intent carries that number.
        loaded(mj, "phone");
        mj.findViewById(R.id.minajian_kefu).performClick();
        assertEquals("tel:4000000000", started(mj).getDataString());
        mj.findViewById(R.id.minajian_subBtn).performClick();
        Host.idleUntil(mj::isFinishing, 10000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject applied = application(me.userId);
        // The stored licence path must start with "/". The failure message puts the server URL in
        // front so the full address can be read.
        assertTrue(Host.SERVER.url() + applied.get("driving_card").getAsString(), applied.get("driving_card").getAsString().startsWith("/"));
        // The two photos must be stored under different paths, so each slot kept its own upload.
        assertFalse(applied.get("driving_card").getAsString().equals(applied.get("insurance_policy").getAsString()));

        jq.findViewById(R.id.jq_gojq).performClick();
        GoShortJiaoQiangActivity sj = Robolectric.buildActivity(GoShortJiaoQiangActivity.class, started(jq)).setup().get();
        pickPhoto(sj, R.id.shortjq_idcardtrue);
        pickPhoto(sj, R.id.shortjq_idcardfalse);
        pickPhoto(sj, R.id.shortjq_xsz);
        fillShortInsurance(sj, "13722220008");
        sj.findViewById(R.id.shortjq_subBtn).performClick();
        Host.idleUntil(sj::isFinishing, 10000);
        // The short-term application stores insurance_time as the month picked in
        // fillShortInsurance.
        assertEquals("3月", application(me.userId).get("insurance_time").getAsString());

        jq.findViewById(R.id.jq_gojq).performClick();
        GoShortJiaoQiangActivity again = Robolectric.buildActivity(GoShortJiaoQiangActivity.class, started(jq)).setup().get();
        again.findViewById(R.id.title_right_text).performClick();
        MianJianRecordActivity records = Robolectric.buildActivity(MianJianRecordActivity.class, started(again)).setup().get();
        RecyclerView rows = records.findViewById(R.id.mianjian_record);
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        layout(records);
        // The record row shows the 5 seats entered and the status 审核中.
        assertEquals("5座", text(rows.getChildAt(0), R.id.zuoNum));
        assertEquals("审核中", text(rows.getChildAt(0), R.id.result));

        // left while its photo is still uploading
        jq.findViewById(R.id.jq_gojq).performClick();
        // The controller is kept so the screen can be paused, stopped and destroyed right after
        // the photo result is delivered.
        ActivityController<GoShortJiaoQiangActivity> left = Robolectric.buildActivity(GoShortJiaoQiangActivity.class, started(jq)).setup();
        Activity picker = picked(left.get(), R.id.shortjq_xsz);
        // The log count for the "znetz" tag is taken first, so replied can look only at entries
        // that come after it.
        int logs = ShadowLog.getLogsForTag("znetz").size();
        // The photo result is delivered and the screen is destroyed in one step, and the condition
        // watches for a "path" reply. The assertion expects null from repliesAfter for this case.
        assertNull(Host.repliesAfter(() -> {
            shadowOf(left.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            left.pause().stop().destroy();
        }, () -> replied(logs, "\"path\"")));
    }

    /** Records paging (20 a page): an empty first page shows the empty view, load-more past the end says so, refresh reloads page 1 only. */
    @Test
    public void recordsPaging() throws Exception {
        Host.login("13722220009");
        Intent search = fromHomeIcon("25");
        ViolationSearchActivity vs = Robolectric.buildActivity(ViolationSearchActivity.class, search).setup().get();
        vs.findViewById(R.id.title_right_text).performClick();
        VioRecordListActivity empty = Robolectric.buildActivity(VioRecordListActivity.class, started(vs)).setup().get();
        // With no records yet, the list shows its empty view.
        Host.idleUntil(() -> empty.findViewById(R.id.zwxx).getVisibility() == View.VISIBLE, 10000);

        fillViolationForm(vs, "鲁", "C11111");
        vs.findViewById(R.id.subDataBtn).performClick();
        started(vs);
        vs.findViewById(R.id.title_right_text).performClick();
        VioRecordListActivity history = Robolectric.buildActivity(VioRecordListActivity.class, started(vs)).setup().get();
        RecyclerView rows = history.findViewById(R.id.vioRecord_recycler);
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = history.findViewById(R.id.refreshLayout);
        // Load-more starts at once. With a single record there is no second page, so the list
        // keeps one row and the "no more" toast appears.
        assertTrue(refresh.autoLoadMore());
        Host.idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The main looper's clock moves on 1500 ms so that work posted with a delay runs. The
        // toast is then reset, so a later toast can be told apart from this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ShadowToast.reset();
        assertTrue(refresh.autoRefresh());
        // A refresh clears the rows right away and reloads page 1, which brings back one row.
        assertEquals(0, rows.getAdapter().getItemCount());
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        Host.idleUntil(() -> true, 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        // No toast after the refresh: reloading page 1 does not report an end of data.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Taps the home grid's icon of the given sale type and returns the screen it starts. */
    private static Intent fromHomeIcon(String dataid) throws Exception {
        // Each call builds its own MainActivity, so the Intent returned is the one this grid
        // recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.home_gridview);
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000);
        ListAdapter ad = grid.getAdapter();
        for (int k = 0; k < ad.getCount(); k++) {
            if (dataid.equals(((Icons) ad.getItem(k)).dataid)) {
                // getView makes a fresh row view for item k. Clicking it runs the click handling
                // the adapter gave that row, which records the Intent read by started.
                ad.getView(k, null, grid).performClick();
                return started(main);
            }
        }
        // Reached only when no grid item has the given dataid.
        throw new AssertionError("no icon " + dataid);
    }

    /** Picks the plate prefix from the prefix dialog and types plate suffix, engine and frame numbers. */
    private static void fillViolationForm(ViolationSearchActivity vs, String prefix, String plate) throws Exception {
        // The prefix dialog needs the prefix list (2022), which the screen loads on opening and shows nowhere else.
        loaded(vs, "carorgDataBean");
        vs.findViewById(R.id.vio_paiqian).performClick();
        // The wait needs a dialog that holds cheqianList, so an earlier dialog of another kind is
        // not taken by mistake.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cheqianList) != null, 10000);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView grid = d.findViewById(R.id.cheqianList);
        Host.idleUntil(() -> grid.getAdapter().getItemCount() > 0, 10000);
        // The dialog's views are laid out so its grid has attached rows for row() to search.
        layout(d.getWindow().getDecorView());
        row(grid, prefix).performClick();
        // Picking a prefix closes the dialog, and the chosen prefix is then shown in
        // vio_paiqian_text.
        Host.idleUntil(() -> !d.isShowing(), 10000);
        assertEquals(prefix, text(vs, R.id.vio_paiqian_text));
        ((EditText) vs.findViewById(R.id.vio_paihou)).setText(plate);
        ((EditText) vs.findViewById(R.id.vio_fdj)).setText("123456");
        ((EditText) vs.findViewById(R.id.vio_chejiaNum)).setText(VIN);
    }

    /** Seats, engine number, 3 months from the month picker, and the phone. */
    private static void fillShortInsurance(GoShortJiaoQiangActivity sj, String phone) {
        ((EditText) sj.findViewById(R.id.shortjq_zuoNum)).setText("5");
        ((EditText) sj.findViewById(R.id.shortjq_fdj)).setText("ABC123456");
        sj.findViewById(R.id.shortjq_timeBtn).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picker value 2 gives 3月, as the assertion after confirming checks.
        first(picker, NumberPicker.class).setValue(2);
        // The confirm button is found by its text 确定, not by an id.
        findText(picker, "确定").performClick();
        assertEquals("3月", text(sj, R.id.shortjq_time));
        ((EditText) sj.findViewById(R.id.shortjq_phone)).setText(phone);
    }

    private static Dialog shownDialog(String content) throws Exception {
        // The content view is checked for null before its text is read, because the latest dialog
        // may be one without a content view.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                && content.equals(text(ShadowDialog.getLatestDialog(), R.id.content)), 10000);
        return ShadowDialog.getLatestDialog();
    }

    /** A photo in the device's pictures folder, which the picture picker lists. */
    private static void photoInGallery() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 64×48 bitmap is written as a JPEG at quality 90. mkdirs creates the pictures folder if
        // it is missing, and try-with-resources closes the stream.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(new File(dir, "licence.jpg"))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** Taps a photo slot, picks the first picture in the picker, and waits until the upload's preview is loaded into the slot. */
    private static void pickPhoto(Activity a, int slot) throws Exception {
        ImageView iv = a.findViewById(slot);
        // The upload count is taken before the pick, so the wait can see that a new upload arrived
        // and that the slot got a tag.
        int uploads = uploads();
        Activity picker = picked(a, slot);
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.idleUntil(() -> uploads() > uploads && iv.getTag() != null, 10000);
    }

    /** Taps a photo slot and picks the first picture in the picker it opens; the picker then holds the result for a. */
    private static Activity picked(Activity a, int slot) throws Exception {
        a.findViewById(slot).performClick();
        Intent pick = started(a);
        // The picker class is read from the recorded Intent's component, and the picker is built
        // with that same Intent.
        Activity picker = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick).setup().get();
        // Item 0 of the picker's first GridView is chosen, then 完成 confirms, which leaves the
        // answer on the picker for receiveResult.
        first(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        findText(picker.getWindow().getDecorView(), "完成").performClick();
        return picker;
    }

    private static TextView findText(View v, String prefix) {
        // The search is depth-first, with the parent checked before its children. It returns the
        // first TextView whose text starts with prefix, or null when nothing matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), prefix);
            if (t != null) return t;
        }
        return null;
    }

    /** The row of a laid-out list that shows the given text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so callers lay the list out first. A row is matched
        // when any TextView in it starts with the text.
        for (int i = 0; i < list.getChildCount(); i++) if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    // ---- the stand-in server's store, read only to check results --------------------------------

    private static int vioQueries(String uid) {
        // The number of "vioQueries" entries that count holds for this user id.
        return count("vioQueries", uid);
    }

    private static int vinQueries(String uid) {
        return count("vinQueries", uid);
    }

    private static int applications(String uid) {
        return count("agencyApplications", uid);
    }

    @SuppressWarnings("unchecked")
    private static JsonObject application(String uid) {
        JsonObject last = null;
        // The loop runs over a copy of the list and keeps the last entry whose user_id matches, so
        // the latest application wins. It returns null when the user has none.
        for (JsonObject o : new ArrayList<>((List<JsonObject>) Host.held("agencyApplications"))) if (uid.equals(o.get("user_id").getAsString())) last = o;
        return last;
    }

    @SuppressWarnings("unchecked")
    private static int uploads() {
        // The number of uploaded files under the "uploads" key, one map entry for each key.
        return ((Map<String, byte[]>) Host.held("uploads")).size();
    }
}
