/*
 * Robolectric tests that drive the car list, car detail, brand picker and shop screens with the
 * same clicks and intents the app uses. They then check both the rows on screen and the records
 * the server side keeps, read through Host.held. A child screen is built from the intent its
 * parent queued on the shadow, and its answer is handed back with returnResult, so each flow runs
 * without a real activity stack. Popups and dialogs are reached as the latest one the shadows
 * recorded, so each step must act on the window opened just before it. Waits go through
 * Host.idleUntil with a condition and a limit.
 */
package com.android.carmall;

import static com.android.carmall.Host.company;
import static com.android.carmall.Host.lastOrder;
import static com.android.carmall.Host.user;
import static com.android.carmall.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.carmall.json.Cardetail;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.Models;
import com.android.carmall.json.User;
import com.android.carmall.pay.PayDialog;
import com.android.carmall.realm.Citys;
import com.android.carmall.ui.NewCarListAdapter;
import com.android.carmall.ui.shopinfo.ShopInfoActivity;
import com.android.carmall.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs C1-C4: browse cars, car detail with the pay-to-call flow, brand pickers, shops. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    @BeforeClass
    public static void host() {
        // Called once for the whole class, before any activity is built; its return value is not
        // used, so only the call itself matters here.
        Host.SERVER.url();
    }

    /** ButterKnife's bound clicks start on in each test (see Views.clicksOn). */
    @Before
    public void clicksEnabled() throws Exception {
        Views.clicksOn();
    }

    /**
     * Opens the 事故车 list from the home grid and checks, in turn: the lowest-price sort, a price
     * preset, the advanced mileage filter, a keyword and the one-column layout. After the price
     * and mileage filters, the chip in list.wp is clicked to get back to the full count all, so
     * the next step starts unfiltered.
     */
    @Test
    public void browseCarsWithFilters() throws Exception {
        NewCarList list = openCarKind("事故车");
        // More than one row is needed, or a sorted or narrowed list could not be told apart from
        // the first one.
        Host.idleUntil(() -> list.partAdapter.getItemCount() > 1, 10000);
        int all = list.partAdapter.getItemCount();
        for (CarlistDataModle c : cars(list)) assertEquals("1", c.saleType);

        // sort: 价格最低
        list.findViewById(R.id.sxznpx).performClick();
        // popup() gives the latest PopupWindow, which is the sort popup the click above just
        // opened.
        popup().getContentView().findViewById(R.id.znpx3).performClick();
        // Waiting for list.排序 to be "3" as well as the same count means the prices below come from
        // the sorted reply, not the earlier list.
        Host.idleUntil(() -> cars(list).size() == all && list.排序.equals("3"), 10000);
        // Checks neighbouring pairs, so salePrice must never fall from row i-1 to row i: 8.5 then
        // 12 passes, 12 then 8.5 fails.
        for (int i = 1; i < all; i++)
            assertTrue(Double.parseDouble(cars(list).get(i - 1).salePrice) <= Double.parseDouble(cars(list).get(i).salePrice));

        // price preset from the dictionary (1037 jbcs_jg): 10-15万
        list.findViewById(R.id.sxjg).performClick();
        // The preset list fills in later, so its adapter is awaited before clickItem searches it.
        ListView prices = popup().getContentView().findViewById(R.id.prise_list);
        Host.idleUntil(() -> prices.getAdapter() != null && prices.getAdapter().getCount() > 0, 10000);
        clickItem(prices, "10-15万");
        // Exactly one chip, plus a non-empty list shorter than all, shows the preset was applied
        // and its reply arrived.
        Host.idleUntil(() -> list.wp.getChildCount() == 1 && !cars(list).isEmpty() && cars(list).size() < all, 10000);
        for (CarlistDataModle c : cars(list)) {
            double p = Double.parseDouble(c.salePrice);
            // Both bounds are inclusive: 10 and 15 pass, 15.5 fails; the car's title is the
            // failure message.
            assertTrue(c.titleName, p >= 10 && p <= 15);
        }

        // the chip takes the filter off again
        list.wp.getChildAt(0).performClick();
        // The full count again means the chip removed the filter and the list was fetched anew.
        Host.idleUntil(() -> cars(list).size() == all, 10000);

        // 高级筛选 行驶里程: 1万公里内
        list.sxsx.performClick();
        // The advanced screen is a started activity, so it is built by hand from the intent the
        // list queued.
        Intent adv = shadowOf(list).getNextStartedActivity();
        Carlist_screening screening = Robolectric.buildActivity(Carlist_screening.class, adv).setup().get();
        Host.idleUntil(() -> screening.lc.getChildCount() > 0, 10000);
        // check throws when no box carries the text, so a renamed option fails here and not in a
        // later wait.
        check(screening.lc, "1万公里内");
        screening.findViewById(R.id.btn).performClick();
        // Asserts the screen finished, then delivers its result code and intent to the list as the
        // activity stack would.
        returnResult(list, adv, screening);
        // In the server's data, the mileage filter is expected to keep car 104 and drop car 101.
        Host.idleUntil(() -> ids(cars(list)).contains("104") && !ids(cars(list)).contains("101"), 10000);
        // Every remaining car's jbxxXslc must parse to a number no greater than 1.
        for (CarlistDataModle c : cars(list)) assertTrue(c.titleName, Double.parseDouble(c.jbxxXslc) <= 1);
        list.wp.getChildAt(0).performClick();
        Host.idleUntil(() -> cars(list).size() == all, 10000);

        // a keyword from Bigsearch4
        list.search.performClick();
        Intent req = shadowOf(list).getNextStartedActivity();
        Bigsearch4 keyword = Robolectric.buildActivity(Bigsearch4.class, req).setup().get();
        keyword.search.setText("帕萨特");
        // Sending IME_ACTION_SEARCH through onEditorAction takes the same path as the keyboard's
        // search key.
        keyword.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        returnResult(list, req, keyword);
        Host.idleUntil(() -> !cars(list).isEmpty() && cars(list).size() < all, 10000);
        for (CarlistDataModle c : cars(list)) assertTrue(c.titleName, c.titleName.contains("帕萨特"));

        // the rows show in one column too
        list.xslx.performClick();
        // The condition is already true and the limit is 0, so this call is made only for what
        // idleUntil does before it checks the condition.
        Host.idleUntil(() -> true, 0);
        // row() measures and lays out the RecyclerView first, so row 0 exists and its title can be
        // compared with the first car in partAdapter.
        assertEquals(cars(list).get(0).titleName, ((TextView) row(list.findViewById(R.id.car_list_content), 0).findViewById(R.id.carlist_item_title)).getText().toString());
    }

    /**
     * Follows a Bigsearch3 keyword to the Carlist screen, then checks a custom price range, the 水淹
     * accident type and a plate region, all against the listings the server holds.
     */
    @Test
    public void filtersNarrowTheList() throws Exception {
        // keyword search → the 事故车 row → Carlist, then the keyword is cleared
        Bigsearch3 search = Robolectric.buildActivity(Bigsearch3.class, new Intent().putExtra("key", "款")).setup().get();
        Host.idleUntil(() -> search.listView.getAdapter() != null, 10000);
        clickItem(search.listView, "事故车");
        // The search row starts Carlist through the application, so the intent is taken from the
        // application's queue.
        Carlist list = Robolectric.buildActivity(Carlist.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Both 101 and 102 must show before the keyword is cleared, which proves the keyword reply
        // has landed.
        Host.idleUntil(() -> ids(list).containsAll(Arrays.asList("101", "102")), 10000);
        list.clearButton.performClick();
        // the clear's own reply sets pagenumber back to 2, so no late unfiltered reply can replace the price filter's
        Host.idleUntil(() -> list.pagenumber == 2 && ids(list).containsAll(Arrays.asList("101", "102")), 10000);
        // all is taken after the clear, so later filters are compared with the unfiltered count.
        int all = ids(list).size();
        // The region popup below lists provinces from the Realm Citys table, so the table must be
        // filled first; this wait has the longer limit.
        Host.idleUntil(() -> Realm.getDefaultInstance().where(Citys.class).findAll().size() > 0, 20000);

        // a custom price range
        list.sxjg.performClick();
        // The popup's two fields take the lowest and highest price, and qd confirms them.
        View price = popup().getContentView();
        ((EditText) price.findViewById(R.id.zdj)).setText("8");
        ((EditText) price.findViewById(R.id.zgj)).setText("9");
        price.findViewById(R.id.qd).performClick();
        // With the range 8 to 9, car 101 is expected in and car 102 out.
        Host.idleUntil(() -> ids(list).contains("101") && !ids(list).contains("102"), 10000);
        for (String id : ids(list)) {
            // The price comes from the server's own sale_price, so the check does not depend on
            // how the row formats it.
            double p = Double.parseDouble(car(id).get("sale_price").getAsString());
            assertTrue(id, p >= 8 && p <= 9);
        }
        // list.wrapLayout holds the chip of the active filter; clicking its first child removes
        // that filter.
        list.wrapLayout.getChildAt(0).performClick();
        Host.idleUntil(() -> ids(list).size() == all, 10000);

        // an advanced filter: 事故车类型 水淹
        list.sxsx.performClick();
        Intent req = shadowOf(list).getNextStartedActivity();
        // The list must hand kind "1" to the advanced screen.
        assertEquals("1", req.getStringExtra("kind"));
        Carlist_screening screening = Robolectric.buildActivity(Carlist_screening.class, req).setup().get();
        Host.idleUntil(() -> screening.sgclx.getChildCount() > 0, 10000);
        check(screening.sgclx, "水淹");
        screening.findViewById(R.id.btn).performClick();
        returnResult(list, req, screening);
        Host.idleUntil(() -> ids(list).contains("102") && !ids(list).contains("101"), 10000);
        // accident_type is checked as raw JSON text, so each remaining car's value must contain
        // "code":"2".
        for (String id : ids(list)) assertTrue(id, car(id).get("accident_type").toString().contains("\"code\":\"2\""));
        list.wrapLayout.getChildAt(0).performClick();
        Host.idleUntil(() -> ids(list).size() == all, 10000);

        // the plate region: 河北省 石家庄市
        list.sxdq.performClick();
        View region = popup().getContentView();
        ListView provinces = region.findViewById(R.id.root_listview);
        clickItem(provinces, "河北省");
        // The city list comes from the same popup, so the province click must come first for 石家庄市
        // to be there.
        clickItem(region.findViewById(R.id.sub_listview), "石家庄市");
        Host.idleUntil(() -> ids(list).contains("101") && !ids(list).contains("102"), 10000);
        for (String id : ids(list)) {
            JsonObject c = car(id);
            // The plate code comes from jbxx_pzdz_code when the record has one, else from adcode;
            // it must start with 1301, so 130102 passes and 130200 fails.
            String code = c.has("jbxx_pzdz_code") ? c.get("jbxx_pzdz_code").getAsString() : c.get("adcode").getAsString();
            assertTrue(id, code.startsWith("1301"));
        }
    }

    /**
     * Picks 大众, then its series 帕萨特, from the list's brand button; the list must then keep only
     * seriesId "41" and show the series as its chip.
     */
    @Test
    public void brandPickerNarrowsTheListToASeries() throws Exception {
        NewCarList list = openCarKind("事故车");
        Host.idleUntil(() -> cars(list).size() > 1, 10000);
        list.findViewById(R.id.sxpp).performClick();
        Intent req = shadowOf(list).getNextStartedActivity();
        // kind 筛选 is asserted so that the picker built below runs with the same extra the list
        // sends.
        assertEquals("筛选", req.getStringExtra("kind"));
        BrandPickerActivity picker = Robolectric.buildActivity(BrandPickerActivity.class, req).setup().get();
        pickBrand(picker, "大众");
        // slist is null until a brand is picked, hence the null check before its adapter is read.
        Host.idleUntil(() -> picker.slist != null && picker.slist.getAdapter().getCount() > 1, 10000);
        clickItem(picker.slist, "帕萨特");
        returnResult(list, req, picker);
        Host.idleUntil(() -> cars(list).stream().anyMatch(c -> "102".equals(c.carId)) && cars(list).stream().noneMatch(c -> "101".equals(c.carId)), 10000);
        for (CarlistDataModle c : cars(list)) assertEquals("41", c.seriesId);
        // The chip text carries a trailing space after the series name, and that exact string is
        // asserted.
        assertEquals("帕萨特 ", ((TextView) list.wp.getChildAt(0)).getText().toString());
    }

    /**
     * Ticks and unticks series in BrandPickerActivity2, then reads the Application's 选择车型 list,
     * which must hold one brand whose values contain only the series still ticked.
     */
    @Test
    public void theMultiBrandPickerReportsOnlyTheSeriesLeftTicked() throws Exception {
        // kind 筛选, as the merchant form's 经营品牌 opens it: 帕萨特 and 途观L ticked, 帕萨特 unticked, 确定
        BrandPickerActivity2 picker = Robolectric.buildActivity(BrandPickerActivity2.class, new Intent().putExtra("kind", "筛选")).setup().get();
        pickBrand(picker, "大众");
        // More than two series rows are needed, so that both 帕萨特 and 途观L exist.
        Host.idleUntil(() -> picker.slist != null && picker.slist.getAdapter().getCount() > 2, 10000);
        // tap runs the row's own click listener rather than performItemClick; the third tap on 帕萨特
        // takes its tick off again.
        tap(picker.slist, "帕萨特");
        tap(picker.slist, "途观L");
        tap(picker.slist, "帕萨特");
        assertFalse(picker.slist.isItemChecked(indexOf(picker.slist, "帕萨特")));
        picker.findViewById(R.id.qd).performClick();
        assertTrue(picker.isFinishing());
        // Result code 30 is asserted, and the choice is read from the Application field 选择车型
        // rather than from a result intent.
        assertEquals(30, shadowOf(picker).getResultCode());
        List<Map> picked = ((Application) picker.getApplication()).选择车型;
        assertEquals(1, picked.size());
        assertEquals("大众", picked.get(0).get("brand_name"));
        List<String> series = new ArrayList<>();
        // Each entry of values is a map, and only its series_name is collected, so the expected
        // list is just 途观L.
        for (Object v : (List<?>) picked.get(0).get("values")) series.add((String) ((Map<?, ?>) v).get("series_name"));
        assertEquals(Arrays.asList("途观L"), series);
    }

    /**
     * Covers three paths: kind 品牌 finishes on the brand tap, any other kind goes on to series and
     * model, and Carseries passes the Carmodels answer up to its own caller.
     */
    @Test
    public void brandPickersAnswerWithTheBrandOrTheModel() throws Exception {
        // kind 品牌: the brand, at once
        BrandPickerActivity brand = Robolectric.buildActivity(BrandPickerActivity.class, new Intent().putExtra("kind", "品牌")).setup().get();
        pickBrand(brand, "丰田");
        // There is no series step here: tapping 丰田 finishes the picker at once with brandid "5".
        assertTrue(brand.isFinishing());
        assertEquals("5", shadowOf(brand).getResultIntent().getStringExtra("brandid"));

        // any other kind (the forms pass 事故车): brand → series → model
        BrandPickerActivity model = Robolectric.buildActivity(BrandPickerActivity.class, new Intent().putExtra("kind", "事故车")).setup().get();
        pickBrand(model, "大众");
        Host.idleUntil(() -> model.slist != null && model.slist.getAdapter().getCount() > 1, 10000);
        clickItem(model.slist, "帕萨特");
        Host.idleUntil(() -> model.mlist != null && model.mlist.getAdapter().getCount() > 0, 10000);
        clickItem(model.mlist, "2019款 330TSI 精英版");
        // The model tap finishes the picker; its result intent carries brandid, seriesId and the
        // Models object as a Serializable extra.
        Intent picked = shadowOf(model).getResultIntent();
        assertEquals("4", picked.getStringExtra("brandid"));
        assertEquals("41", picked.getStringExtra("seriesId"));
        assertEquals("2019款 330TSI 精英版", ((Models) picked.getSerializableExtra("model")).modelsName);

        // Carseries → Carmodels (nothing in the app starts Carseries: the host does)
        Carseries series = Robolectric.buildActivity(Carseries.class, new Intent().putExtra("brandid", "5").putExtra("brandname", "丰田")).setup().get();
        Host.idleUntil(() -> series.slist.getAdapter() != null, 10000);
        clickItem(series.slist, "卡罗拉");
        Intent req = shadowOf(series).getNextStartedActivity();
        Carmodels models = Robolectric.buildActivity(Carmodels.class, req).setup().get();
        Host.idleUntil(() -> models.findViewById(R.id.serieslist) != null && ((ListView) models.findViewById(R.id.serieslist)).getAdapter() != null, 10000);
        clickItem(models.findViewById(R.id.serieslist), "2019款 1.2T S-CVT GL先锋版");
        // Carmodels answers Carseries, which must then finish itself with result code 159159,
        // putting the series name beside the model.
        returnResult(series, req, models);
        assertTrue(series.isFinishing());
        assertEquals(159159, shadowOf(series).getResultCode());
        assertEquals("卡罗拉", shadowOf(series).getResultIntent().getStringExtra("seriesName"));
        assertEquals("2019款 1.2T S-CVT GL先锋版", ((Models) shadowOf(series).getResultIntent().getSerializableExtra("model")).modelsName);
    }

    /**
     * Goes from the home tab's recommended shops to the shop list, a shop, one of its cars, a
     * brand filter on the shop and finally the seller's garage page. Each step is checked against
     * the server's company and listing records.
     */
    @Test
    public void shopsFromTheHomeTabWithTheirCars() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recommended = main.findViewById(R.id.tjdp);
        Host.idleUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 0, 10000);
        row(recommended, 0).findViewById(R.id.gengduodianpu).performClick();
        ShopList shops = started(main, ShopList.class);
        Host.idleUntil(() -> shops.adapter.getItemCount() > 0, 10000);
        // The pattern matches a lower-case letter followed by an upper-case letter or an
        // underscore, as in userId or user_id; (?s) lets the dot cross line breaks in the joined
        // texts.
        assertFalse(texts(row(shops.hsl, 0)).matches("(?s).*[a-z][A-Z_].*")); // no developer ids on the shop rows

        row(shops.hsl, 0).performClick();
        ShopInfoActivity shop = started(shops, ShopInfoActivity.class);
        // The seller id the shop was opened with is kept to check the shop name, the car's owner
        // and the garage page.
        String seller = shop.getIntent().getStringExtra("user_id");
        RecyclerView cars = shop.findViewById(R.id.shopinfo_list);
        Host.idleUntil(() -> ((TextView) shop.findViewById(R.id.shop_Name)).getText().length() > 0
                && cars.getAdapter().getItemCount() > 0, 10000);
        assertEquals(company(seller).get("company_name").getAsString(), ((TextView) shop.findViewById(R.id.shop_Name)).getText().toString());
        row(cars, 0).performClick();
        Car_detail detail = started(shop, Car_detail.class);
        Host.idleUntil(() -> detail.cd != null, 10000);
        // A car opened from the shop must belong to that seller.
        assertEquals(seller, detail.cd.userId);

        // a brand picked: only that brand's cars
        shop.findViewById(R.id.sxpp).performClick();
        Intent req = shadowOf(shop).getNextStartedActivity();
        BrandPickerActivity picker = Robolectric.buildActivity(BrandPickerActivity.class, req).setup().get();
        pickBrand(picker, "本田");
        Host.idleUntil(() -> picker.slist != null && picker.slist.getAdapter().getCount() > 0, 10000);
        // 不限车系 takes the whole brand instead of one series.
        clickItem(picker.slist, "不限车系");
        returnResult(shop, req, picker);
        // The row() call lays the list out first, so texts(cars) reads bound rows; 本田 present and
        // 大众 absent shows the brand filter worked.
        Host.idleUntil(() -> row(cars, 0) != null && texts(cars).contains("本田") && !texts(cars).contains("大众"), 10000);

        // the seller's garage page (车库信息), opened with id = the seller's user_id as Car_detail.shop() does
        ShopInfoActivity2 garage = Robolectric.buildActivity(ShopInfoActivity2.class,
                new Intent().putExtra("id", seller)).setup().get();
        // carlist stays null until the garage reply arrives, hence the null check.
        Host.idleUntil(() -> garage.carlist != null && garage.carlist.size() > 0, 10000);
        for (CarlistDataModle c : garage.carlist) assertEquals(seller, c.userId);
        assertEquals(garage.carlist.get(0).titleName, ((TextView) row(garage.所有车源, 0).findViewById(R.id.carlist_item_title)).getText().toString());
        assertEquals(company(seller).get("describe").getAsString(), garage.描述.getText().toString());
    }

    /**
     * Logs in and opens car 101 from the 事故车 list, then goes through its detail, collecting it,
     * the seller's shop, and uncollecting it on a second detail. It also collects two cars from
     * the shop's rows, files a complaint, and looks at the 同车系 tab of car 104.
     */
    @Test
    public void carDetailShowsTheCarCollectsAndTakesAComplaint() throws Exception {
        User me = Host.login("13606060001");
        NewCarList list = openCarKind("事故车");
        Host.idleUntil(() -> list.partAdapter.getItemCount() > 0, 10000);
        // The row is found by car id, so the list order does not matter; if 101 is missing,
        // indexOf gives -1 and get throws.
        int at = ids(cars(list)).indexOf("101");
        CarlistDataModle first = cars(list).get(at);
        row(list.findViewById(R.id.car_list_content), at).performClick();
        Car_detail detail = started(list, Car_detail.class);
        Host.idleUntil(() -> detail.cd != null && detail.recyclerView.getAdapter() != null, 10000);
        // Two tabs are expected, and tab 1 is selected further down for car 104.
        assertEquals(2, detail.tabLayout.getTabCount());
        assertEquals(first.titleName, detail.title.getText().toString());
        assertTrue(detail.jbxx.getChildCount() > 0);
        assertTrue(detail.cltw.getChildCount() > 0);
        // Nothing is asserted after the share click; the flow only has to carry on past it.
        detail.share.performClick();

        detail.scimg.performClick();
        // detail.ic turns true once the collect reply is handled, and the server's favourites must
        // then hold the pair.
        Host.idleUntil(() -> detail.ic, 10000);
        assertTrue(favourite(me.userId, first.carId));

        // the seller is a merchant of this kind of car: his shop, where the car opens as collected
        assertEquals(View.VISIBLE, detail.findViewById(R.id.car_shop).getVisibility());
        detail.findViewById(R.id.car_shop).performClick();
        ShopInfoActivity shop = started(detail, ShopInfoActivity.class);
        assertEquals(first.userId, shop.getIntent().getStringExtra("user_id"));
        RecyclerView shopCars = shop.findViewById(R.id.shopinfo_list);
        Host.idleUntil(() -> row(shopCars, 0) != null && texts(shopCars).contains(first.titleName), 10000);
        Views.row(shopCars, first.titleName).performClick();
        Car_detail again = started(shop, Car_detail.class);
        Host.idleUntil(() -> again.cd != null, 10000);
        // The car opened again from the shop must already show as collected, without another tap.
        assertTrue(again.ic);
        again.scimg.performClick();
        Host.idleUntil(() -> !again.ic, 10000);
        assertFalse(favourite(me.userId, first.carId));

        // two more collected from the shop's rows, one after the other: each row keeps its own state
        for (String id : new String[]{"102", "104"}) {
            // The title comes from the server's record, so the matching row can be found by its
            // text.
            String title = car(id).get("title_name").getAsString();
            ImageView star = Views.row(shopCars, title).findViewById(R.id.collect);
            star.performClick();
            // Both the server record and the star's drawable, car_sc_r, must change before the
            // next car is tried.
            Host.idleUntil(() -> favourite(me.userId, id) && shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.car_sc_r, 10000);
            // boundRows gives the rows bound right now; each one showing this title must carry
            // car_sc_r.
            for (View bound : boundRows(shopCars))
                if (texts(bound).contains(title))
                    assertEquals(R.drawable.car_sc_r, shadowOf(((ImageView) bound.findViewById(R.id.collect)).getDrawable()).getCreatedFromResId());
        }

        // The first detail screen is still alive, so its complaint button is used.
        detail.findViewById(R.id.cardetail_tousu).performClick();
        TousuActivity tousu = started(detail, TousuActivity.class);
        tousu.findViewById(R.id.tousu_xujia).performClick();
        ((EditText) tousu.findViewById(R.id.tousu_desc)).setText("车况与描述不符");
        tousu.findViewById(R.id.subDataBtn).performClick();
        Host.idleUntil(tousu::isFinishing, 10000);
        // The newest complaint held by the server is the one just sent, and it must carry type "2"
        // for the tousu_xujia choice.
        JsonObject c = last(storeList("complaints"));
        assertEquals(first.carId, c.get("car_id").getAsString());
        assertEquals("2", c.get("type").getAsString());

        // a car with no other car of its brand: nothing under 同车系, though 同价位 has one
        Car_detail byd = openDetail("104");
        Host.idleUntil(() -> byd.recyclerView.getAdapter() != null && byd.recyclerView.getAdapter().getItemCount() > 0, 10000);
        byd.tabLayout.getTabAt(1).select();
        // After the tab switch, the count is awaited down to 0, because the adapter still held the
        // first tab's rows.
        Host.idleUntil(() -> byd.recyclerView.getAdapter().getItemCount() == 0, 10000);
    }

    /**
     * A new user's first call dials the seller and leaves _look_num at "0". A second call offers a
     * share instead, and with no completed share nothing is dialled and the count stays at 0.
     */
    @Test
    public void aFreeViewDialsAndTheFreeViewCountRunsOut() throws Exception {
        User me = Host.login("13606060002");
        Car_detail detail = openDetail("101");
        String phone = detail.cd.contactsPhone;

        detail.findViewById(R.id.car_call).performClick();
        confirmDialog();
        String[] tel = new String[1];
        // tel[0] is set inside the lambda because dialled() uses up the started-activity queue, so
        // calling it again after a hit would give null.
        Host.idleUntil(() -> (tel[0] = dialled()) != null, 10000);
        assertEquals("tel:" + phone, tel[0]);
        assertEquals("0", user(me.userId).get("_look_num").getAsString());

        // no free view left: the app offers a share (which never completes here), no dial
        detail.findViewById(R.id.car_call).performClick();
        assertTrue(dialogText().contains("分享"));
        confirmDialog();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_wechatMoment).performClick();
        Host.idleUntil(() -> true, 0);
        assertEquals("0", user(me.userId).get("_look_num").getAsString());
        // dialled() scans every activity started since the last scan, so null means none of them
        // was a tel: intent.
        assertEquals(null, dialled());
    }

    /**
     * Pays through WeChat and checks that the failed hand-off leaves the order unpaid. A cancelled
     * pay result posts nothing; a successful one posts the success code, and the detail reloads
     * without adding rows.
     */
    @Test
    public void theUnpaidOrderStaysUnpaidAndOnlyASuccessfulPayResultReloads() throws Exception {
        User me = Host.login("13606060003");
        Car_detail detail = payDialogFor();
        payDialog().findViewById(R.id.confirmPay).performClick();
        // The order must exist before payaway is read, since get on a missing order would throw.
        Host.idleUntil(() -> lastOrder(me.userId) != null && "1".equals(lastOrder(me.userId).get("payaway").getAsString()), 10000);
        // the app hands the PayReq to the WeChat SDK, which finds no WeChat here
        Host.idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")), 10000);
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());

        // the pay results WeChat would hand to WXPayEntryActivity: only a success is posted
        Cardetail before = detail.cd;
        int pictures = detail.imgs.size(), specs = detail.jbxx.getChildCount(), thumbs = detail.cltw.getChildCount();
        Posted posted = new Posted();
        // Posted is registered on the default EventBus; the finally block unregisters it even when
        // an assertion fails, so later tests do not feed it.
        EventBus.getDefault().register(posted);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp cancelled = new PayResp();
            cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            entry.onResp(cancelled);
            assertTrue(entry.isFinishing());
            // A cancel finishes the activity without posting anything.
            assertTrue(posted.events.isEmpty());

            PayResp ok = new PayResp();
            ok.errCode = BaseResp.ErrCode.ERR_OK;
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(ok);
            // A fresh activity takes the success, after which exactly one event,
            // Settings.PAYSUCCESSCODE, must have been posted.
            assertEquals(Arrays.asList(Settings.PAYSUCCESSCODE), posted.events);
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        // The references are compared: a new Cardetail object means the detail was fetched again
        // after the posted success.
        Host.idleUntil(() -> detail.cd != before, 10000);
        // The order is still "0" on the server, while the pictures, spec rows and thumbnails keep
        // their counts after the reload.
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());
        assertEquals(pictures, detail.imgs.size());
        assertEquals(specs, detail.jbxx.getChildCount());
        assertEquals(thumbs, detail.cltw.getChildCount());
    }

    @Test
    public void balancePaymentIsRefusedOnAnEmptyWalletAndReloadsTheCarOncePaid() throws Exception {
        User me = Host.login("13606060004");
        Car_detail detail = payDialogFor();
        payDialog().findViewById(R.id.alipayBtn).performClick();
        // After alipayBtn, GlobalVariable.paytype must be 4 before the payment is confirmed.
        assertEquals(4, GlobalVariable.paytype);
        payDialog().findViewById(R.id.confirmPay).performClick();
        Host.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());
        assertEquals("0.00", user(me.userId).get("_money").getAsString());

        // with 100 in the wallet it is paid; the reload asks for 同价位 once and shows each car once
        user(me.userId).addProperty("_money", "100.00");
        Host.idleUntil(() -> detail.pageList.size() > 0, 10000);
        // pagesAsked counts the requests made to api/open/61021 so far; the paid reload must add
        // exactly one.
        int cars = detail.pageList.size(), asked = pagesAsked("api/open/61021").size();
        Cardetail before = detail.cd;
        detail.findViewById(R.id.car_call).performClick();
        payDialog().findViewById(R.id.alipayBtn).performClick();
        payDialog().findViewById(R.id.confirmPay).performClick();
        Host.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && detail.cd != before, 10000);
        // The wallet goes from 100.00 to 95.00, so the call costs 5.00.
        assertEquals("95.00", user(me.userId).get("_money").getAsString());
        assertEquals(asked + 1, pagesAsked("api/open/61021").size());
        Host.idleUntil(() -> detail.pageList.size() == cars, 10000);
        // The number of distinct carId values must equal the list size, so no car is shown twice;
        // ids 7, 8, 8 would give 2 against 3.
        assertEquals(cars, detail.pageList.stream().map(c -> c.carId).distinct().count());
    }

    /** Records the String events posted on the app's EventBus. */
    public static class Posted {
        /**
         * Filled in the order the events arrive; only String events reach on().
         */
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Home tab → the icon of a car kind → NewCarList as HomeIconAdapter starts it. */
    private static NewCarList openCarKind(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.home_gridview);
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000);
        Adapter a = grid.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Each icon view is built with getView rather than read from the laid-out grid, and a
            // click on the built view starts NewCarList.
            View v = a.getView(i, null, grid);
            if (name.equals(((TextView) v.findViewById(R.id.itemHomeIconTex)).getText().toString())) {
                v.performClick();
                // The intent comes from MainActivity's queue, and the list is built from it as the
                // app would start it.
                return Robolectric.buildActivity(NewCarList.class, shadowOf(main).getNextStartedActivity()).setup().get();
            }
        }
        throw new AssertionError("no icon " + name);
    }


    /** Car_detail as the list rows start it (id, ic), shown. */
    private static Car_detail openDetail(String id) throws Exception {
        // ic false opens the detail as not collected, the same extra the list rows pass.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Car_detail.class).putExtra("id", id).putExtra("ic", false);
        Car_detail detail = Robolectric.buildActivity(Car_detail.class, in).setup().get();
        Host.idleUntil(() -> detail.cd != null, 10000);
        return detail;
    }

    /**
     * Spends the free view, shares for more (the completion of the share is delivered by this
     * test: the ShareSDK stand-in never completes one), spends that view too; the next call of the
     * seller opens the PayDialog.
     */
    private static Car_detail payDialogFor() throws Exception {
        Car_detail detail = openDetail("101");
        detail.findViewById(R.id.car_call).performClick();
        confirmDialog();
        Host.idleUntil(() -> dialled() != null, 10000);
        // The share callback is called directly with WechatMoments and ACTION_SHARE; look_num
        // turning "1" shows the server granted one more view.
        detail.callback.onComplete(ShareSDK.getPlatform(WechatMoments.NAME), Platform.ACTION_SHARE, null);
        Host.idleUntil(() -> "1".equals(detail.cd.look_num), 10000);
        detail.findViewById(R.id.car_call).performClick();
        confirmDialog();
        Host.idleUntil(() -> dialled() != null, 10000);
        detail.findViewById(R.id.car_call).performClick();
        // The third call, with both views spent, must show a PayDialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        return detail;
    }

    /** Taps a brand of the picker's indexed list (1013). */
    private static void pickBrand(Activity picker, String name) throws Exception {
        RecyclerView rv = ((IndexableLayout) picker.findViewById(R.id.indexableLayout)).getRecyclerView();
        // More than one row is awaited before the search starts.
        Host.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1, 10000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // row() gives null for a position that was not laid out, so such rows are skipped
            // instead of read.
            View v = row(rv, i);
            if (v != null && hasText(v, name)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no brand " + name);
    }

    /** Taps the row of the picker's series list showing name, as a person does (the row's own click listener). */
    private static void tap(ListView list, String name) {
        // Builds the row with getView and clicks it, so the row's own listener runs instead of the
        // list's item click.
        list.getAdapter().getView(indexOf(list, name), null, list).performClick();
    }

    private static Dialog payDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void confirmDialog() {
        // Clicks confirm on whatever dialog was shown last, so the dialog must be the one just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    /** The number the app last opened the dialler with, or null. */
    private static String dialled() {
        Intent i;
        // Each started activity is read once and dropped from the queue, and the first tel: intent
        // found is returned; any other intents read along the way are lost.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            if (i.getData() != null && "tel".equals(i.getData().getScheme())) return i.getData().toString();
        return null;
    }

    /** Row i of a RecyclerView, laid out. */
    private static View row(RecyclerView rv, int i) {
        // Measures at 1080 wide and up to 20000 high, then lays out, so rows in that height are
        // bound; findViewByPosition gives null for any position beyond it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(i);
    }

    // ---- the server's store, read only to check a result ----------------------------------------

    @SuppressWarnings("unchecked")
    private static List<JsonObject> storeList(String field) {
        // The cast is unchecked; a field holding something other than a list of JsonObject fails
        // only where an element is used.
        return (List<JsonObject>) Host.held(field);
    }

    /** A listing as the server holds it. */
    @SuppressWarnings("unchecked")
    private static JsonObject car(String id) {
        // Listings are keyed by car id, so an unknown id gives null and the caller's next get
        // throws.
        return ((Map<String, JsonObject>) Host.held("items")).get(id);
    }

    private static boolean favourite(String uid, String id) {
        // Matches on both user_id and collect_id, so the same car collected by another user does
        // not count.
        for (JsonObject f : storeList("favourites"))
            if (uid.equals(f.get("user_id").getAsString()) && id.equals(f.get("collect_id").getAsString())) return true;
        return false;
    }

    private static JsonObject last(List<JsonObject> l) {
        // Throws on an empty list, so a missing complaint fails here.
        return l.get(l.size() - 1);
    }

    /** What a finished child screen answers, handed to the screen that started it. */
    private static void returnResult(Activity from, Intent req, Activity child) {
        // The child must have finished, or its result code and intent would not be final.
        assertTrue(child.isFinishing());
        // Delivers to the parent the same result the activity stack would hand to
        // onActivityResult.
        shadowOf(from).receiveResult(req, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static List<String> ids(Carlist list) {
        // Carlist's adapter is a NewCarListAdapter, and the ids come out in its list order.
        return ids(((NewCarListAdapter) list.carList.getAdapter()).mList);
    }

    private static List<String> ids(List<CarlistDataModle> cars) {
        List<String> l = new ArrayList<>();
        for (CarlistDataModle c : cars) l.add(c.carId);
        return l;
    }

    /**
     * Only ticks the first box with that exact text; every child of the grid is taken to be a
     * CheckBox.
     */
    private static void check(ViewGroup grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++)
            if (((CheckBox) grid.getChildAt(i)).getText().toString().equals(text)) {
                ((CheckBox) grid.getChildAt(i)).setChecked(true);
                return;
            }
        throw new AssertionError("no box " + text);
    }

    private static List<CarlistDataModle> cars(NewCarList list) {
        return list.partAdapter.mList;
    }

    private static PopupWindow popup() {
        // The latest popup is read from the application shadow, so it must be read right after the
        // click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void clickItem(AdapterView<?> v, String text) {
        for (int i = 0; i < v.getAdapter().getCount(); i++) {
            View row = v.getAdapter().getView(i, null, v);
            // A row that is itself a TextView must match exactly; any other row is searched
            // through its children.
            if (row instanceof TextView ? ((TextView) row).getText().toString().equals(text) : hasText(row, text)) {
                // Position and id are both i, the same pair the list passes for a row clicked by
                // hand.
                v.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View v, String text) {
        // An exact match on the whole text is needed, so "帕萨特" does not match "帕萨特 ".
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
        // Searches depth first and stops at the first child whose text matches.
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
