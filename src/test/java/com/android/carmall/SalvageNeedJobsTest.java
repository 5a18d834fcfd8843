/*
 * Drives the salvage-car and purchase-request screens end to end under Robolectric. Each test logs
 * a user in through Host, builds each screen by hand, fills and submits forms, and checks toasts,
 * list rows and the records Host returns. A tap does not open the next screen: it records an
 * Intent, the test reads it with started, and builds the next activity from that Intent. Pickers
 * hand their answer back through receiveResult, and Host.idleUntil with a 10000 limit holds each
 * step until a visible condition is true. The helpers at the end combine these steps into model
 * and brand picking, request publishing and dialog entry.
 */
package com.android.carmall;

import static com.android.carmall.Host.item;
import static com.android.carmall.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.carmall.ui.CzAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** N1 salvage cars, N2 purchase requests. */
@RunWith(RobolectricTestRunner.class)
public class SalvageNeedJobsTest {

    @BeforeClass
    public static void host() {
        // The result of url() is dropped, so the call is made only for what it does to
        // Host.SERVER, once before any test in the class runs.
        Host.SERVER.url();
    }

    @After
    public void settle() {
        // Runs whatever is still queued on the main looper after each test, so work posted by one
        // test finishes before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void n1SalvageCar() throws Exception {
        Host.login("13722220101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fill takes view ids and texts in alternating pairs. The picks that follow set brand and
        // model, region, transmission and photo, so the form has every field it checks before
        // publish is tapped.
        Activity form = publishForm(main, "13");
        fill(form, R.id.pppjmc, "残值N1", R.id.ppjg, "3.5", R.id.czpl, "1.5T", R.id.plxr, "孙先生", R.id.pdh, "13722220101");
        pickModel(form, R.id.pcselcarmodel, "本田", "雅阁", 0);
        pickRegion(form, R.id.pppjszd, "河北省", "石家庄市");
        pickWheel(form, R.id.pcselbsx, "自动");
        pickPhoto(form);
        click(form.findViewById(R.id.publish));
        // The toast is read only after the form is finishing, so the assertion sees the toast that
        // the publish reply raised.
        Host.idleUntil(form::isFinishing, 10000);
        assertEquals("发布完成,请耐心等待后台审核", ShadowToast.getTextOfLatestToast());

        // the list, narrowed by a search, then by the advanced filter 3-5万 (the seeded car is 2.3万)
        Czlist list = (Czlist) homeIcon(main, "13");
        RecyclerView rows = list.findViewById(R.id.car_list);
        // Both the new listing and the seeded 整车残值 must be on screen before the search, so the
        // narrowing below is measured against the full list.
        Host.idleUntil(() -> shows(list, rows, "残值N1") && shows(list, rows, "整车残值"), 10000);
        Host.idleUntil(() -> text(list, R.id.floatTxt).startsWith("已有车商发布"), 10000);
        search(list, list.findViewById(R.id.search), "残值N1");
        // After the search, 残值N1 stays and 整车残值 drops out. Tapping x below clears the search, and
        // both rows must come back.
        Host.idleUntil(() -> shows(list, rows, "残值N1") && !shows(list, rows, "整车残值"), 10000);
        click(list.findViewById(R.id.x));
        Host.idleUntil(() -> shows(list, rows, "残值N1") && shows(list, rows, "整车残值"), 10000);
        // a collect reply that comes after the rows were re-sorted marks its own car, not the row's new one
        CzAdapter cars = (CzAdapter) rows.getAdapter();
        // The star is taken from the 整车残值 row, and the lambda below tries to collect that car.
        ImageView star = row(rows, "整车残值").findViewById(R.id.collect);
        assertNull(Host.repliesAfter(() -> {
            click(star);
            // The adapter's own mList is reversed and laid out again inside the action, before the
            // collect reply is handled, so the tapped ImageView is rebound to the other car when
            // the reply arrives.
            Collections.reverse(cars.mList);
            cars.notifyDataSetChanged();
            layout(list);
        }, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the reversal, the tapped star sits in the row that shows 残值N1. It must still hold
        // car_sc_h, so the reply did not mark this row.
        assertTrue(texts(rows.findContainingItemView(star)).contains("残值N1"));
        assertEquals(R.drawable.car_sc_h, shadowOf(star.getDrawable()).getCreatedFromResId());
        cars.notifyDataSetChanged();
        layout(list);
        // After one more rebind, the 整车残值 row (the car that was actually tapped) shows car_sc_r.
        assertEquals(R.drawable.car_sc_r, shadowOf(((ImageView) row(rows, "整车残值").findViewById(R.id.collect)).getDrawable()).getCreatedFromResId());
        click(list.findViewById(R.id.sxsx));
        Intent in = started(list);
        Czlist_screening screening = Robolectric.buildActivity(Czlist_screening.class, in).setup().get();
        ViewGroup prices = screening.findViewById(R.id.sxjg);
        // The price chips come from a reply, so the CheckBox labelled 3-5万 can be found only once
        // sxjg has children.
        Host.idleUntil(() -> prices.getChildCount() > 0, 10000);
        ((android.widget.CheckBox) find(prices, "3-5万")).setChecked(true);
        click(screening.findViewById(R.id.btn));
        // The screening's own result code and Intent go back to the list under the same request
        // Intent that opened it.
        shadowOf(list).receiveResult(in, shadowOf(screening).getResultCode(), shadowOf(screening).getResultIntent());
        Host.idleUntil(() -> shows(list, rows, "残值N1") && !shows(list, rows, "整车残值"), 10000);

        // share, call and collect wait for the listing: on one that is gone they do nothing
        Cz_detail gone = Robolectric.buildActivity(Cz_detail.class, new Intent().putExtra("id", "0")).setup().get();
        click(gone.findViewById(R.id.share));
        click(gone.findViewById(R.id.cdcall));
        click(gone.findViewById(R.id.cd_sctxt));

        click(row(rows, "残值N1"));
        Cz_detail detail = Robolectric.buildActivity(Cz_detail.class, started(list)).setup().get();
        // The word 自动 appears only once the listing reply has filled in the transmission field, so
        // the title and price are read after that.
        Host.idleUntil(() -> texts(detail.getWindow().getDecorView()).contains("自动"), 10000);
        assertEquals("本田　雅阁　2018款 230TURBO 舒适版残值N1", text(detail, R.id.cardt_title));
        assertEquals("3.5万(价格可议)", text(detail, R.id.cardt_prise));
        click(detail.findViewById(R.id.cd_sctxt));
        Host.idleUntil(() -> "已收藏".equals(text(detail, R.id.cd_sctxt)), 10000);
        click(detail.findViewById(R.id.cdcall));
        // The dial Intent is recorded on the application, not on the detail activity, so it is
        // read from RuntimeEnvironment.getApplication().
        assertEquals("tel:13722220101", started(RuntimeEnvironment.getApplication()).getDataString());

        // modify it from 我的发布
        Activity edit = editMine("残值回收", "残值N1");
        enter(edit, R.id.ppjg, "3.2");
        click(edit.findViewById(R.id.publish));
        Host.idleUntil(edit::isFinishing, 10000);
        // The record Host holds for the listing is checked, so the new price must have reached
        // storage, not only the form.
        assertEquals("3.2", item("残值N1").get("sale_price").getAsString());
    }

    @Test
    public void n2PurchaseRequest() throws Exception {
        Host.login("13722220201");
        ActivityController<MainActivity> mainC = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainC.get();
        publishNeed(main, "前保险杠N2", "丰田", "卡罗拉");
        // MainActivity is paused and resumed so that its resume path runs again after the request
        // form has closed.
        mainC.pause().resume();

        // the home 求购 icon opens the whole board
        Needlist board = (Needlist) homeIcon(main, "14");
        Host.idleUntil(() -> shows(board, board.findViewById(R.id.need_list), "前保险杠N2"), 10000);

        // the 求购 tab, searched for the keyword
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        // Slot 2 of fragments is the fragment for the tab selected just above. The cast makes the
        // test fail if that slot holds another fragment type.
        NeedlistFragment tab = (NeedlistFragment) main.fragments[2];
        RecyclerView rows = tab.getView().findViewById(R.id.need_list);
        search(main, tab.getView().findViewById(R.id.search), "保险杠N2");
        mainC.pause().resume();
        // The search must leave exactly one row, and that row must be the new request.
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1 && shows(main, rows, "前保险杠N2"), 10000);

        click(row(rows, "前保险杠N2"));
        Need_detail detail = Robolectric.buildActivity(Need_detail.class, started(main)).setup().get();
        Host.idleUntil(() -> text(detail, R.id.cardt_title).endsWith("前保险杠N2"), 10000);
        // The contact shown comes from the plxr value that publishNeed filled in.
        assertEquals("孙先生", text(detail, R.id.lxr));
        click(detail.findViewById(R.id.cd_sctxt));
        Host.idleUntil(() -> "已收藏".equals(text(detail, R.id.cd_sctxt)), 10000);
        click(detail.findViewById(R.id.needcall));
        assertEquals("tel:13722220201", started(RuntimeEnvironment.getApplication()).getDataString());

        // 我的求购 → 编辑 → 修改信息
        My_log_need mine = Robolectric.buildActivity(My_log_need.class, new Intent().putExtra("type", "14")).setup().get();
        RecyclerView my = mine.findViewById(R.id.list);
        Host.idleUntil(() -> shows(mine, my, "前保险杠N2"), 10000);
        // The bj button of the row opens a dialog. Its 修改信息 entry starts Modifyneed, whose Intent
        // is read from mine.
        click(row(my, "前保险杠N2").findViewById(R.id.bj));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改信息"));
        Modifyneed edit = Robolectric.buildActivity(Modifyneed.class, started(mine)).setup().get();
        // The edit form must open with the request type the request was published with, so pjqg is
        // already checked.
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.pjqg)).isChecked());
        pickModel(edit, R.id.pcselcarmodel, "丰田", "卡罗拉", 0);
        fill(edit, R.id.pppjmc, "后保险杠N2");
        click(edit.findViewById(R.id.publish));
        Host.idleUntil(edit::isFinishing, 10000);
        JsonObject saved = item("后保险杠N2");
        // The stored title is rebuilt from the new model pick and the new name, with the same
        // layout as the salvage title: brand, full-width space, series, full-width space, model
        // name, then the name.
        assertEquals("丰田　卡罗拉　2019款 1.2T S-CVT GL先锋版后保险杠N2", saved.get("title_name").getAsString());
        assertEquals("2", saved.get("type").getAsString());
    }

    @Test
    public void formsRefuseWhatIsMissing() throws Exception {
        Host.login("13722220301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the engine size and phone are filled. Each tap below adds one field, so the toasts
        // show the order of the salvage checks: contact, then photo, then brand.
        Activity salvage = publishForm(main, "13");
        fill(salvage, R.id.czpl, "1.5T", R.id.pdh, "13722220301");
        click(salvage.findViewById(R.id.publish));
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        fill(salvage, R.id.plxr, "孙先生");
        click(salvage.findViewById(R.id.publish));
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(salvage);
        click(salvage.findViewById(R.id.publish));
        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());

        // The request form checks the phone before the brand, so it is refused twice before any
        // model is picked.
        Activity need = publishForm(main, "14");
        fill(need, R.id.plxr, "孙先生");
        click(need.findViewById(R.id.publish));
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        fill(need, R.id.pdh, "13722220301");
        click(need.findViewById(R.id.publish));
        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());
        // No refusal may close either form, because both are used again below.
        assertTrue(!salvage.isFinishing() && !need.isFinishing());

        // refused once more for the region, then published: the title holds the name once
        fill(salvage, R.id.pppjmc, "残值一次", R.id.ppjg, "2");
        pickModel(salvage, R.id.pcselcarmodel, "丰田", "卡罗拉", 0);
        pickWheel(salvage, R.id.pcselbsx, "自动");
        click(salvage.findViewById(R.id.publish));
        assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
        pickRegion(salvage, R.id.pppjszd, "河北省", "石家庄市");
        click(salvage.findViewById(R.id.publish));
        Host.idleUntil(salvage::isFinishing, 10000);
        String title = item("残值一次").get("title_name").getAsString();
        // The stored item is deleted before the assertion, so it is removed even when the
        // assertion fails.
        delete(java.util.Arrays.asList("残值一次"));
        // The expected title is the model field's text followed by the name once. A title holding
        // the name twice would fail this check.
        assertEquals(text(salvage, R.id.pcselcarmodel) + "残值一次", title);
    }

    @Test
    public void brandFilterNarrowsTheRequestList() throws Exception {
        Host.login("13722220401");
        ActivityController<MainActivity> mainC = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainC.get();
        publishNeed(main, "雾灯BF", "丰田", "卡罗拉");
        // The two requests have different brands, so a filter on 丰田 must keep only 雾灯BF.
        publishNeed(main, "尾灯BF", "大众", "帕萨特");
        mainC.pause().resume();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        View tab = main.fragments[2].getView();
        RecyclerView rows = tab.findViewById(R.id.need_list);
        Host.idleUntil(() -> shows(main, rows, "雾灯BF") && shows(main, rows, "尾灯BF"), 10000);

        // pinpai starts BrandPickerActivity from the main activity, and pickBrandFor reads that
        // Intent from main.
        click(tab.findViewById(R.id.pinpai));
        pickBrandFor(main, "丰田");
        Host.idleUntil(() -> shows(main, rows, "雾灯BF") && !shows(main, rows, "尾灯BF"), 10000);
        // needList_mark shows the chosen brand. Tapping needList_markLay below must bring both
        // requests back.
        assertEquals("丰田", ((TextView) tab.findViewById(R.id.needList_mark)).getText().toString());

        // the chip drops the brand again
        click(tab.findViewById(R.id.needList_markLay));
        Host.idleUntil(() -> shows(main, rows, "雾灯BF") && shows(main, rows, "尾灯BF"), 10000);
    }

    @Test
    public void anExpiredRequestLeavesTheBoard() throws Exception {
        // the seeded request 401 was posted on 2024-05-13 for 7 days
        Host.login("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        NeedlistFragment tab = (NeedlistFragment) main.fragments[2];
        // The load ends either with needlist set or with the empty view zwxx shown, so the wait
        // accepts whichever comes first before checking for the row.
        Host.idleUntil(() -> tab.needlist != null || tab.getView().findViewById(R.id.zwxx).getVisibility() == View.VISIBLE, 10000);
        assertTrue(!shows(main, tab.getView().findViewById(R.id.need_list), "求购左前大灯"));

        // its owner still has it under 我的求购
        My_log_need mine = Robolectric.buildActivity(My_log_need.class, new Intent().putExtra("type", "14")).setup().get();
        Host.idleUntil(() -> shows(mine, mine.findViewById(R.id.list), "求购左前大灯"), 10000);
    }

    @Test
    public void requestListsPageThroughEveryRequestOnce() throws Exception {
        // more than two pages (the server pages by 10), newer than the rest
        Host.login("13722220501");
        // copies gives back the titles of 24 new requests built from the seeded 求购左前大灯 and named
        // 翻页求购. With pages of 10, these fill more than two pages.
        List<String> needs = copies("api/main/1040", "求购左前大灯", "翻页求购", 24);
        MainActivity main = mineTab();
        // The same titles are paged through twice: once in the request tab's list, and once in
        // My_log_need, opened from wdqg.
        pagesThrough(main.fragments[2].getView().findViewById(R.id.need_list), "api/open/1064", needs);
        click(main.findViewById(R.id.wdqg));
        pagesThrough(Robolectric.buildActivity(My_log_need.class, started(main)).setup().get().findViewById(R.id.list), "api/main/1041", needs);
        // The copies are deleted at the end so later tests do not see them on the board.
        delete(needs);
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Taps the model field, picks brand, series and the model at index in BrandPickerActivity and hands its answer back. */
    private static void pickModel(Activity form, int field, String brand, String series, int model) throws Exception {
        // Tapping the field starts BrandPickerActivity for a result. Its Intent is kept in `in` so
        // the answer can be delivered under the same request.
        click(form.findViewById(field));
        Intent in = started(form);
        BrandPickerActivity picker = Robolectric.buildActivity(BrandPickerActivity.class, in).setup().get();
        me.yokeyword.indexablerv.IndexableLayout brands = picker.findViewById(R.id.indexableLayout);
        Host.idleUntil(() -> brands.getRecyclerView().getAdapter() != null && brands.getRecyclerView().getAdapter().getItemCount() > 0, 10000);
        // The brand list is laid out before find runs, so its row views exist to be searched.
        layout(picker);
        View row = find(brands.getRecyclerView(), brand);
        click(row);
        // The picker holds two ListViews with the id serieslist. The first lists series and the
        // second lists models, so they are taken by position.
        java.util.List<ListView> panels = all(picker.getWindow().getDecorView(), ListView.class, R.id.serieslist);
        ListView seriesList = panels.get(0);
        Host.idleUntil(() -> seriesList.getAdapter() != null && seriesList.getAdapter().getCount() > 0, 10000);
        int s = indexOf(seriesList, series);
        seriesList.performItemClick(null, s, 0);
        // A series that needs no model finishes the picker at once. The model list is used only
        // when the picker is still open.
        if (!picker.isFinishing()) {
            ListView models = panels.get(1);
            Host.idleUntil(() -> models.getAdapter() != null && models.getAdapter().getCount() > 0, 10000);
            models.performItemClick(null, model, 0);
        }
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(in, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Publishes a purchase request (配件求购, 3 days) from the Publish tab. */
    private static void publishNeed(MainActivity main, String title, String brand, String series) throws Exception {
        Activity form = publishForm(main, "14");
        ((android.widget.RadioButton) form.findViewById(R.id.pjqg)).setChecked(true);
        // The phone is the logged-in user's own number from Application.user, so the call check in
        // n2PurchaseRequest can expect that number.
        fill(form, R.id.pppjmc, title, R.id.plxr, "孙先生", R.id.pdh, ((Application) form.getApplication()).user.phone);
        pickModel(form, R.id.pcselcarmodel, brand, series, 0);
        // The seltimes wheel is set to "3" before publishing.
        pickWheel(form, R.id.seltimes, "3");
        click(form.findViewById(R.id.publish));
        Host.idleUntil(form::isFinishing, 10000);
    }

    /** Picks a brand (不限车系) in the BrandPickerActivity the host activity started for a result, and hands its answer back. */
    private static void pickBrandFor(Activity host, String brand) throws Exception {
        Intent in = started(host);
        BrandPickerActivity picker = Robolectric.buildActivity(BrandPickerActivity.class, in).setup().get();
        me.yokeyword.indexablerv.IndexableLayout brands = picker.findViewById(R.id.indexableLayout);
        Host.idleUntil(() -> brands.getRecyclerView().getAdapter() != null && brands.getRecyclerView().getAdapter().getItemCount() > 0, 10000);
        layout(picker);
        click(find(brands.getRecyclerView(), brand));
        ListView seriesList = all(picker.getWindow().getDecorView(), ListView.class, R.id.serieslist).get(0);
        Host.idleUntil(() -> seriesList.getAdapter() != null && seriesList.getAdapter().getCount() > 0, 10000);
        // Entry 0 of the series list must end the picker with no model step, as the assertion that
        // follows checks.
        seriesList.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(in, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps a field that asks for its value in an EditDialog, types value and confirms. */
    private static void enter(Activity a, int field, String value) throws Exception {
        click(a.findViewById(field));
        // The latest dialog is the one the tap on the field opened. Its et_content takes the value
        // and tv_ok confirms it.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(value);
        click(d.findViewById(R.id.tv_ok));
    }
}
