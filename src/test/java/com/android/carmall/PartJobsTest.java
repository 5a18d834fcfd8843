/*
 * Robolectric tests that drive the parts screens from the home and publish tabs against
 * Host.SERVER. They cover browsing and filtering parts and part shops, publishing and editing
 * original and dismantled parts, and posting an express parts purchase. Each screen is built from
 * the Intent that the previous screen started. Results from pickers, filters and galleries go back
 * to the calling activity through receiveResult. Waits on network data go through Host.idleUntil,
 * and what the server stored is checked through the maps and lists that Host.held returns under
 * items, quickBuys and uploads.
 */
package com.android.carmall;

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
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.carmall.json.Part;
import com.android.carmall.json.Series;
import com.android.carmall.json.User;
import com.android.carmall.ui.PartAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** P1 browse parts and part shops, P2 publish / modify parts, P3 express parts purchase. */
@RunWith(RobolectricTestRunner.class)
public class PartJobsTest {

    /**
     * Runs once before any test of the class and only calls Host.SERVER.url(), so whatever that
     * call sets up is in place before the first activity is built.
     */
    @BeforeClass
    public static void host() {
        Host.SERVER.url();
    }

    /**
     * P1: list, then detail, then favourite, then shop page, then the shop's full list. Each hop
     * builds the next activity from the Intent the previous one started, so the steps must run in
     * this order.
     */
    @Test
    public void p1BrowsePartsOpenOneThenItsShopAndAllItsParts() throws Exception {
        Host.login("13711118000");
        Partlist list = openPartsFromHome("原厂配件");
        RecyclerView rv = list.findViewById(R.id.car_list);
        // The adapter fills only after the list request answers, so the row search waits for at
        // least one item, for up to 10000.
        Host.idleUntil(() -> rv.getAdapter().getItemCount() > 0, 10000);
        // shownRow scrolls each position into view because a RecyclerView only has child views for
        // rows it has laid out; a part further down would otherwise not be found.
        View row = shownRow(list, rv, "帕萨特前大灯总成");
        assertEquals("店铺商家", ((TextView) row.findViewById(R.id.carlist_item_xz)).getText().toString());
        tap(row);

        // started(list) gives the Intent the row tap launched, so the detail page gets the same
        // extras the list passed.
        Part_detail detail = Robolectric.buildActivity(Part_detail.class, started(list)).setup().get();
        TextView shop = detail.findViewById(R.id.cd_user);
        // The shop name is filled by a detail request, so an empty cd_user means the data has not
        // arrived yet and the other asserts would read blank fields.
        Host.idleUntil(() -> shop.getText().length() > 0, 10000);
        assertTrue(((TextView) detail.findViewById(R.id.cardt_title)).getText().toString().startsWith("帕萨特前大灯总成"));
        assertEquals("1280", ((TextView) detail.findViewById(R.id.cardt_prise)).getText().toString());
        assertEquals("诚信原厂汽配", shop.getText().toString());
        assertTrue(texts(detail.findViewById(R.id.cardt_grid)).contains("灯具"));
        tap(detail.findViewById(R.id.cd_sc));
        // toastSays waits up to 5000 for the toast, because the favourite call answers
        // asynchronously.
        toastSays("收藏成功");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cd_scimg).getVisibility());
        // cd_scimg is the view that became visible after the favourite; tapping it is what starts
        // the shop page built next from started(detail).
        tap(detail.findViewById(R.id.cd_scimg));

        PartShop_detail shopPage = Robolectric.buildActivity(PartShop_detail.class, started(detail)).setup().get();
        TextView name = shopPage.findViewById(R.id.cardt_title);
        Host.idleUntil(() -> name.getText().length() > 0, 10000);
        assertEquals("公司名称 :诚信原厂汽配", name.getText().toString());
        // 联系电话 and 经营品牌 are containers, so texts() collects the strings of their children and
        // contains() matches a substring among them.
        assertTrue(texts(shopPage.findViewById(R.id.联系电话)).contains("13900000002"));
        assertTrue(texts(shopPage.findViewById(R.id.经营品牌)).contains("帕萨特"));
        tap(shopPage.findViewById(R.id.查看全部));

        Partlist1 all = Robolectric.buildActivity(Partlist1.class, started(shopPage)).setup().get();
        RecyclerView allRows = all.findViewById(R.id.car_list);
        Host.idleUntil(() -> allRows.getAdapter().getItemCount() > 0, 10000);
        assertNotNull(shownRow(all, allRows, "帕萨特前大灯总成"));
    }

    /**
     * The filter screen's choice, the region popup and the shop list's search each narrow a
     * different list. The shared PartAdapter rows is read again after each step, so the order of
     * steps matters.
     */
    @Test
    public void p1AdvancedFilterChipAndTheShopList() throws Exception {
        Partlist list = openPartsFromHome("原厂配件");
        PartAdapter rows = (PartAdapter) ((RecyclerView) list.findViewById(R.id.car_list)).getAdapter();
        Host.idleUntil(() -> rows.getItemCount() > 0, 10000);
        tap(list.findViewById(R.id.sxsx));
        // The same Intent is kept so that it can be passed to receiveResult below; Robolectric
        // matches the result to this request.
        Intent screening = started(list);
        Partlist_screening filters = Robolectric.buildActivity(Partlist_screening.class, screening).setup().get();
        ViewGroup kinds = filters.findViewById(R.id.pjfl);
        Host.idleUntil(() -> kinds.getChildCount() > 0, 10000);
        View engine = null;
        // No break, so if several children read 发动机 the last one is tapped; tap(null) would throw
        // if none matches.
        for (int i = 0; i < kinds.getChildCount(); i++) if ("发动机".contentEquals(((TextView) kinds.getChildAt(i)).getText())) engine = kinds.getChildAt(i);
        tap(engine);
        tap(filters.findViewById(R.id.btn));
        // Pressing btn must finish the filter screen; only then are its result code and Intent the
        // ones handed back to the list.
        assertTrue(filters.isFinishing());
        shadowOf(list).receiveResult(screening, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        View none = list.findViewById(R.id.zwxx);
        // The list shows zwxx when a filtered query returns nothing; waiting on it, rather than on
        // the item count, avoids passing before the old rows are cleared.
        Host.idleUntil(() -> none.getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, rows.getItemCount());
        ViewGroup chips = list.findViewById(R.id.wp);
        // The chip text ends with a space, so the comparison must keep it; tapping the chip below
        // clears that filter and the unfiltered rows come back.
        assertEquals("发动机 ", ((TextView) chips.getChildAt(0)).getText().toString());
        tap(chips.getChildAt(0));
        Host.idleUntil(() -> rows.getItemCount() > 0, 10000);
        assertTrue(titles(rows).contains("帕萨特前大灯总成"));

        // the region popup: none of them is in 广东省 广州市
        tap(list.findViewById(R.id.sxdq));
        // The region picker is a PopupWindow, not a Dialog, so it is reached through the
        // application shadow's latest popup.
        View region = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView provinces = region.findViewById(R.id.root_listview);
        // Views.indexOf here, not the local indexOf further down, is used for the popup lists;
        // performItemClick with a null view still fires the item listener.
        provinces.performItemClick(null, Views.indexOf(provinces, "广东省"), 0);
        ListView cities = region.findViewById(R.id.sub_listview);
        cities.performItemClick(null, Views.indexOf(cities, "广州市"), 0);
        Host.idleUntil(() -> none.getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, rows.getItemCount());

        // sawitch toggles from the parts list to the shop list; shoplist must become visible
        // before scar_list rows can be laid out and searched.
        tap(list.findViewById(R.id.sawitch));
        assertEquals(View.VISIBLE, list.findViewById(R.id.shoplist).getVisibility());
        RecyclerView shops = list.findViewById(R.id.scar_list);
        Host.idleUntil(() -> shops.getAdapter().getItemCount() > 0, 10000);
        // Without a layout pass the shop RecyclerView has no child views, so rowWithText would
        // return null even with a filled adapter.
        layout(list);
        assertNotNull(rowWithText(shops, "诚信原厂汽配"));
        assertNull(rowWithText(shops, "鑫源拆车件"));
        tap(rowWithText(shops, "诚信原厂汽配"));
        Intent shop = started(list);
        assertEquals(PartShop_detail.class.getName(), shop.getComponent().getClassName());
        // The shop row passes the shop id as the string extra "id"; here 诚信原厂汽配 is expected to
        // carry "2".
        assertEquals("2", shop.getStringExtra("id"));

        // the shop box's search narrows the shops: none of them is a 拆车 shop
        search(list, list.findViewById(R.id.ssearch), "拆车");
        // szwxx is the shop list's own empty view, separate from zwxx of the parts list.
        Host.idleUntil(() -> list.findViewById(R.id.szwxx).getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, shops.getAdapter().getItemCount());
    }

    /**
     * P2 for an original part: publish, then find the stored item with myListing, then edit it and
     * check that the item with the same id changed. The edit removes the first photo, so the
     * stored pic_url must keep only the second one.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void p2PublishAnOriginalPartThenModifyIt() throws Exception {
        User me = Host.login("13711118001");
        Publishpart form = (Publishpart) openPublishForm("原厂配件");
        assertEquals("发布原厂配件", ((TextView) form.findViewById(R.id.title)).getText().toString());
        // Two photos, so pic_url later holds two entries and the edit can drop the first while the
        // second survives.
        addPhoto(form);
        addPhoto(form);
        tap(form.findViewById(R.id.pcselcarmodel));
        pickModel(form, "大众", "帕萨特");
        // fcj is the attribute choice that the stored item records as origin "1" below.
        tap(form.findViewById(R.id.fcj));
        tap(form.findViewById(R.id.pppjfl));
        // chooseOnWheel confirms whatever the wheel dialog shows first; the asserts expect that
        // first part kind to be 发动机.
        chooseOnWheel();
        tap(form.findViewById(R.id.pppjszd));
        pickRegion(form, "河北省", "石家庄市");
        ((EditText) form.findViewById(R.id.pppjmc)).setText("后视镜总成");
        ((EditText) form.findViewById(R.id.plxr)).setText("张三");
        ((EditText) form.findViewById(R.id.pdh)).setText("13711118001");
        ((EditText) form.findViewById(R.id.ppjg)).setText("350");
        ((EditText) form.findViewById(R.id.ppkc)).setText("4");
        tap(form.findViewById(R.id.publish));
        // Publishing is asynchronous; the form finishes only after the server accepts it, so the
        // toast and stored item are read only once isFinishing is true.
        Host.idleUntil(form::isFinishing, 10000);
        assertEquals("发布完成,请耐心等待后台审核", ShadowToast.getTextOfLatestToast());
        JsonObject part = myListing(me, "8");
        // The title is the typed name followed by brand and series joined with a full-width space,
        // so startsWith is used to ignore what follows.
        assertTrue(part.get("title_name").getAsString().startsWith("后视镜总成大众　帕萨特"));
        assertEquals("1", part.get("origin").getAsString());
        assertEquals("350", part.get("sale_price").getAsString());
        assertEquals("发动机", part.getAsJsonArray("type").get(0).getAsJsonObject().get("text").getAsString());
        // Province and city are stored joined with no separator, e.g. 河北省 and 石家庄市 give 河北省石家庄市.
        assertEquals("河北省石家庄市", part.get("address").getAsString());
        // The cover must be one of the uploaded files, keyed in the uploads map by the URL the
        // server returned.
        assertTrue(((Map<String, byte[]>) Host.held("uploads")).containsKey(part.get("cover_url").getAsString()));
        assertEquals(2, part.getAsJsonArray("pic_url").size());
        // Kept to compare with the edited item, whose pic_url must then be exactly this one URL.
        String second = part.getAsJsonArray("pic_url").get(1).getAsJsonObject().get("url").getAsString();

        // "8" is the sale_type of original parts; openMyListingEditor checks that the editor
        // Intent carries it as "id".
        Modifypart edit = (Modifypart) openMyListingEditor("8", "后视镜总成");
        RecyclerView pics = edit.findViewById(R.id.pcimgls);
        layout(edit);
        // The first tap selects the first photo tile, which shows its remove button pcimgx; the
        // second tap removes that photo.
        tap(pics.getChildAt(0));
        tap(pics.getChildAt(0).findViewById(R.id.pcimgx));
        assertEquals("河北省石家庄市", ((TextView) edit.findViewById(R.id.pppjszd)).getText().toString());
        assertEquals("4", ((TextView) edit.findViewById(R.id.ppkc)).getText().toString());
        ((EditText) edit.findViewById(R.id.pppjmc)).setText("后视镜总成 电动折叠");
        // The model is picked again before saving, as the editor needs a chosen model to submit.
        tap(edit.findViewById(R.id.pcselcarmodel));
        pickModel(edit, "大众", "帕萨特");
        tap(edit.findViewById(R.id.ppjg));
        // Price is not an EditText here; tapping ppjg opens an EditDialog and typeInDialog writes
        // into it and confirms.
        typeInDialog("320");
        tap(edit.findViewById(R.id.publish));
        Host.idleUntil(edit::isFinishing, 10000);
        // Looked up by the id of the published item, so the check fails if the edit created a new
        // item instead of changing this one.
        JsonObject changed = ((Map<String, JsonObject>) Host.held("items")).get(part.get("id").getAsString());
        assertEquals("320", changed.get("sale_price").getAsString());
        assertEquals("后视镜总成 电动折叠", changed.get("title_name").getAsString());
        // The whole array is compared as JSON text, so order, count and keys must match: one
        // object with only a url key.
        assertEquals("[{\"url\":\"" + second + "\"}]", changed.getAsJsonArray("pic_url").toString());
    }

    /**
     * P2 for a dismantled part: same flow as the original part but with sale_type "9", one photo
     * and no origin choice.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void p2PublishADismantledPartThenModifyIt() throws Exception {
        User me = Host.login("13711118002");
        Publisholdcarpart form = (Publisholdcarpart) openPublishForm("拆车件");
        addPhoto(form);
        tap(form.findViewById(R.id.pcselcarmodel));
        pickModel(form, "本田", "雅阁");
        tap(form.findViewById(R.id.pppjfl));
        chooseOnWheel();
        tap(form.findViewById(R.id.pppjszd));
        pickRegion(form, "广东省", "广州市");
        ((EditText) form.findViewById(R.id.pppjmc)).setText("雅阁左前门");
        ((EditText) form.findViewById(R.id.plxr)).setText("李四");
        ((EditText) form.findViewById(R.id.pdh)).setText("13711118002");
        ((EditText) form.findViewById(R.id.ppjg)).setText("600");
        tap(form.findViewById(R.id.publish));
        Host.idleUntil(form::isFinishing, 10000);
        // "9" is the sale_type of dismantled parts; myListing picks the newest such item of this
        // user.
        JsonObject part = myListing(me, "9");
        assertTrue(part.get("title_name").getAsString().startsWith("雅阁左前门本田　雅阁"));
        assertEquals("广东省广州市", part.get("address").getAsString());

        // The dismantled editor is reached with saleType "9"; a wrong type would fail inside
        // openMyListingEditor.
        Modifyoldcarpart edit = (Modifyoldcarpart) openMyListingEditor("9", "雅阁左前门");
        assertEquals("修改信息", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        ((EditText) edit.findViewById(R.id.pppjmc)).setText("雅阁左前门 原漆");
        tap(edit.findViewById(R.id.pcselcarmodel));
        pickModel(edit, "本田", "雅阁");
        tap(edit.findViewById(R.id.ppjg));
        typeInDialog("550");
        tap(edit.findViewById(R.id.publish));
        Host.idleUntil(edit::isFinishing, 10000);
        JsonObject changed = ((Map<String, JsonObject>) Host.held("items")).get(part.get("id").getAsString());
        assertEquals("550", changed.get("sale_price").getAsString());
        assertEquals("雅阁左前门 原漆", changed.get("title_name").getAsString());
    }

    /**
     * P3: the list's publish button opens a dialog that leads either to my orders or to the
     * purchase form. The form is filled, published and checked against the last entry of
     * quickBuys.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void p3ExpressPartsPurchaseFromThePartsList() throws Exception {
        User me = Host.login("13711118003");
        Partlist list = openPartsFromHome("原厂配件");
        tap(list.findViewById(R.id.publish));
        // The publish tap shows a dialog; next is found inside it and reused twice below.
        View next = ShadowDialog.getLatestDialog().findViewById(R.id.next);
        // Tapping the parent of next, not next itself, starts MyOrdersActivity; its tabs must
        // include 待报价.
        tap((View) next.getParent());
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, started(list)).setup().get();
        assertTrue(texts(orders.findViewById(R.id.tab_category)).contains("待报价"));
        // The second tap on next itself starts the purchase form built from started(list).
        tap(next);

        PartsPurchasePublishActivity form = Robolectric.buildActivity(PartsPurchasePublishActivity.class, started(list)).setup().get();
        tap(form.findViewById(R.id.pcselcarmodel));
        pickModel(form, "大众", "帕萨特");
        ViewGroup rows = form.findViewById(R.id.pjlb);
        ((EditText) rows.findViewById(R.id.na)).setText("前保险杠");
        ((EditText) rows.findViewById(R.id.nu)).setText("1");
        tap(rows.findViewById(R.id.yc));
        // The second child of 报价人数 is the choice stored below as saler_num "5".
        tap(((ViewGroup) form.findViewById(R.id.报价人数)).getChildAt(1));
        tap(form.findViewById(R.id.pcscxsz));
        pickPhoto(form);
        // The nameplate photo is uploaded before publishing; the form records the returned URL in
        // maps under pic_url, so publishing waits for it.
        Host.idleUntil(() -> form.maps.get("pic_url") != null, 10000);
        ((EditText) form.findViewById(R.id.plxr)).setText("LSVAB4180E2123456");
        ((EditText) form.findViewById(R.id.pdh)).setText("石家庄市长安区建设北大街1号");
        tap(form.findViewById(R.id.publish));
        Host.idleUntil(form::isFinishing, 10000);
        assertEquals("发布完成,请耐心等待后台审核", ShadowToast.getTextOfLatestToast());

        List<JsonObject> asks = (List<JsonObject>) Host.held("quickBuys");
        // The newest request is the last one appended, so tests that run earlier in the same
        // server do not disturb this check.
        JsonObject ask = asks.get(asks.size() - 1);
        assertEquals(me.userId, ask.get("user_id").getAsString());
        assertEquals("LSVAB4180E2123456", ask.get("vin").getAsString());
        assertEquals("5", ask.get("saler_num").getAsString());
        // wanttype is expected to be "0" for a request published from this original-parts list.
        assertEquals("0", ask.get("wanttype").getAsString());
        assertEquals("帕萨特", ask.get("series_name").getAsString());
        JsonObject row = ask.getAsJsonArray("handelparts").get(0).getAsJsonObject();
        assertEquals("前保险杠", row.get("name").getAsString());
        // The yc choice on a part row is stored as origin "0".
        assertEquals("0", row.get("origin").getAsString());
        assertTrue(((Map<String, byte[]>) Host.held("uploads")).containsKey(ask.get("pic_url").getAsString()));
    }

    /**
     * Each publish tap must stop at the next missing field with its own message, in a fixed order.
     * Afterwards no item or purchase request of this user may exist on the server.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void partFormsRefuseIncompleteInputBeforeSubmit() throws Exception {
        User me = Host.login("13711118004");
        Publishpart form = (Publishpart) openPublishForm("原厂配件");
        // Empty form: the photo check comes first, then brand, attribute and price, each only once
        // the ones before it are satisfied.
        tap(form.findViewById(R.id.publish));
        toastSays("请上传照片");
        addPhoto(form);
        tap(form.findViewById(R.id.publish));
        toastSays("请先选择品牌");
        tap(form.findViewById(R.id.pcselcarmodel));
        pickModel(form, "丰田", "卡罗拉");
        tap(form.findViewById(R.id.publish));
        toastSays("请先选择配件属性");
        tap(form.findViewById(R.id.ycj));
        tap(form.findViewById(R.id.publish));
        toastSays("请先输入价格");
        // The form stays open after every refused publish; a finished form would mean it sent the
        // request.
        assertFalse(form.isFinishing());

        Partlist list = openPartsFromHome("原厂配件");
        tap(list.findViewById(R.id.publish));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.next));
        PartsPurchasePublishActivity ask = Robolectric.buildActivity(PartsPurchasePublishActivity.class, started(list)).setup().get();
        tap(ask.findViewById(R.id.publish));
        // The purchase form reports through its LoadingDialog, not a toast, so dialogSays looks
        // for the text in the latest dialog.
        dialogSays("请输入车架号 收货地址");
        ((EditText) ask.findViewById(R.id.plxr)).setText("LSVAB4180E2123456");
        ((EditText) ask.findViewById(R.id.pdh)).setText("石家庄市长安区");
        tap(ask.findViewById(R.id.publish));
        dialogSays("请先选择品牌");
        tap(ask.findViewById(R.id.pcselcarmodel));
        pickModel(ask, "丰田", "卡罗拉");
        ((EditText) ask.findViewById(R.id.pjlb).findViewById(R.id.na)).setText("机油滤芯");
        tap(ask.findViewById(R.id.publish));
        // A part row with a name but no quantity is refused as incomplete.
        dialogSays("请填写完整配件信息,需求数量等内容");
        ((EditText) ask.findViewById(R.id.pjlb).findViewById(R.id.nu)).setText("2");
        tap(ask.findViewById(R.id.pjlb).findViewById(R.id.fc));
        tap(ask.findViewById(R.id.publish));
        // With a part and quantity filled, the next missing field is the number of quotes wanted.
        dialogSays("请选择需求报价人数");
        tap(((ViewGroup) ask.findViewById(R.id.报价人数)).getChildAt(0));
        tap(ask.findViewById(R.id.publish));
        // The last check wants the nameplate photo; no photo is picked, so the form must still be
        // open.
        dialogSays("上传铭牌照片");
        assertFalse(ask.isFinishing());

        // Scans every stored item and request; any entry owned by this user means a refused form
        // still reached the server.
        for (JsonObject i : ((Map<String, JsonObject>) Host.held("items")).values()) assertFalse(me.userId.equals(i.get("user_id").getAsString()));
        for (JsonObject q : (List<JsonObject>) Host.held("quickBuys")) assertFalse(me.userId.equals(q.get("user_id").getAsString()));
    }

    /**
     * Original parts list tab 0 shows only origin "0" parts and tab 1 shows only origin "1" parts;
     * the dismantled list hides the tab bar.
     */
    @Test
    public void originalPartsTabsFilterByOriginAndDismantledPartsHaveNoTabs() throws Exception {
        Partlist list = openPartsFromHome("原厂配件");
        PartAdapter rows = (PartAdapter) ((RecyclerView) list.findViewById(R.id.car_list)).getAdapter();
        Host.idleUntil(() -> rows.getItemCount() > 0, 10000);
        assertTrue(titles(rows).contains("帕萨特前大灯总成"));
        // Every row of the first tab must have origin "0", not just the one checked by title.
        for (Part p : rows.mList) assertEquals("0", p.origin);

        TabLayout tabs = list.findViewById(R.id.tab);
        assertEquals("副厂件", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        View none = list.findViewById(R.id.zwxx);
        // The 副厂件 tab may have no rows, so the wait also ends when the empty view shows; either
        // outcome lets the asserts below run.
        Host.idleUntil(() -> rows.getItemCount() > 0 || none.getVisibility() == View.VISIBLE, 10000);
        assertFalse(titles(rows).contains("帕萨特前大灯总成"));
        for (Part p : rows.mList) assertEquals("1", p.origin);

        Partlist dismantled = openPartsFromHome("拆车件");
        PartAdapter rows9 = (PartAdapter) ((RecyclerView) dismantled.findViewById(R.id.car_list)).getAdapter();
        Host.idleUntil(() -> rows9.getItemCount() > 0, 10000);
        // Dismantled parts come from the same Partlist activity, so the hidden tab bar is the only
        // visible sign of the other mode.
        assertEquals(View.GONE, dismantled.findViewById(R.id.tab).getVisibility());
        assertTrue(titles(rows9).contains("雅阁发动机总成"));
        assertFalse(titles(rows9).contains("帕萨特前大灯总成"));
    }

    /**
     * Loading a page that comes back empty must show a toast, keep the rows already shown and not
     * switch to the empty view.
     */
    @Test
    public void anEmptyPageEndsThePaging() throws Exception {
        Partlist list = openPartsFromHome("拆车件");
        PartAdapter rows = (PartAdapter) ((RecyclerView) list.findViewById(R.id.car_list)).getAdapter();
        Host.idleUntil(() -> rows.getItemCount() > 0, 10000);
        int shown = rows.getItemCount();
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        Host.idleUntil(() -> "没有更多数据了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        // The count is compared with the count before loading, so an empty page adds nothing and
        // removes nothing.
        assertEquals(shown, rows.getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.zwxx).getVisibility());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Home tab icon grid → the tile named name → Partlist with the extras the tile passes. */
    private static Partlist openPartsFromHome(String name) throws Exception {
        // A fresh MainActivity per call, so each helper starts from the home tab regardless of
        // earlier tests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.home_gridview);
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000);
        // GridView creates child views only after layout, so the loop below would see no children
        // without it.
        layout(main);
        View tile = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.itemHomeIconTex);
            // Tiles without an itemHomeIconTex text are skipped; contentEquals compares against
            // the CharSequence without converting it.
            if (t != null && name.contentEquals(t.getText())) tile = grid.getChildAt(i);
        }
        // The tile name is the assert message, so a failure tells which tile was missing.
        assertNotNull(name, tile);
        tap(tile);
        return Robolectric.buildActivity(Partlist.class, started(main)).setup().get();
    }

    /** Publish tab → 点击刷新 → the tile named name → Router.发布页跳转 → the form. */
    private static Activity openPublishForm(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        // An already-true condition with a zero limit, used only for whatever Host.idleUntil runs
        // before it checks the condition, so the selected tab can settle.
        Host.idleUntil(() -> true, 0);
        // djsx is tapped before the tiles are read; the wait below then needs at least one tile in
        // publist.
        tap(main.findViewById(R.id.djsx));
        RecyclerView tiles = main.findViewById(R.id.publist);
        Host.idleUntil(() -> tiles.getAdapter().getItemCount() > 0, 10000);
        layout(main);
        tap(rowWithText(tiles, name));
        // The tile starts the form through the application context, so the Intent is taken from
        // the application, not from main.
        Intent form = started(main.getApplication());
        // The form class comes from the Intent's component, so each category opens whatever
        // activity it names and the caller casts it.
        return Robolectric.buildActivity(Class.forName(form.getComponent().getClassName()).asSubclass(Activity.class), form).setup().get();
    }

    /** Mine tab → 我的发布 → the tab of saleType → 编辑 on the row titled title → 修改信息 → the editor. */
    private static Activity openMyListingEditor(String saleType, String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        Host.idleUntil(() -> true, 0);
        // Tab 3 must be selected first so that wdfb is in the view tree.
        tap(main.findViewById(R.id.wdfb));
        My_log_publish mine = Robolectric.buildActivity(My_log_publish.class, started(main)).setup().get();
        RecyclerView rows = mine.findViewById(R.id.list);
        // Layout runs inside the wait because rows become child views only after layout, and the
        // list may fill after any idle pass.
        Host.idleUntil(() -> {
            layout(mine);
            return rowWithText(rows, title) != null;
        }, 10000);
        tap(rowWithText(rows, title).findViewById(R.id.bj));
        clickDialogText("修改信息");
        Intent edit = started(mine);
        // The editor Intent carries the listing's sale_type as the "id" extra; a mismatch means
        // the wrong editor was opened.
        assertEquals(saleType, edit.getStringExtra("id"));
        return Robolectric.buildActivity(Class.forName(edit.getComponent().getClassName()).asSubclass(Activity.class), edit).setup().get();
    }

    /** The newest listing of saleType the user published, as the server holds it. */
    @SuppressWarnings("unchecked")
    private static JsonObject myListing(User me, String saleType) throws Exception {
        JsonObject newest = null;
        // Keeps the item with the largest numeric id among this user's items of saleType; ids are
        // compared as ints, so "12" beats "9", which a string comparison would not.
        for (JsonObject i : ((Map<String, JsonObject>) Host.held("items")).values())
            if (me.userId.equals(i.get("user_id").getAsString()) && saleType.equals(i.get("sale_type").getAsString())
                    && (newest == null || Integer.parseInt(i.get("id").getAsString()) > Integer.parseInt(newest.get("id").getAsString()))) newest = i;
        assertNotNull(newest);
        return newest;
    }

    /** Picks a picture through the form's add tile and the gallery. */
    private static void addPhoto(Activity form) throws Exception {
        RecyclerView tiles = form.findViewById(R.id.pcimgls);
        layout(form);
        // The add tile is the last child of pcimgls, after any photos already picked.
        tap(tiles.getChildAt(tiles.getChildCount() - 1));
        pickPhoto(form);
    }

    /** The gallery as started by the form, over a small PNG put in the device's Pictures folder: the first picture, 完成. */
    private static void pickPhoto(Activity form) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File png = new File(dir, "part.png");
        // The file is written only once per run; later calls reuse the same picture in Pictures.
        if (!png.exists()) {
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent request = started(form);
        // The gallery class comes from the request Intent, so the helper works with whatever
        // picker the form starts.
        Activity gallery = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request).setup().get();
        GridView grid = first(gallery.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        // viewWithText matches by prefix, so the count after the slash, which depends on the
        // form's limit, need not be known.
        tap(viewWithText(gallery.getWindow().getDecorView(), "完成(1/"));
        // Handing the gallery's result back is what makes the form add the picture; without it the
        // form still shows no photo.
        shadowOf(form).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** BrandPickerActivity as started by the form: brand, series, then its first model. */
    private static void pickModel(Activity form, String brand, String series) throws Exception {
        Intent request = started(form);
        BrandPickerActivity picker = Robolectric.buildActivity(BrandPickerActivity.class, request).setup().get();
        View root = picker.getWindow().getDecorView();
        // The brand list fills asynchronously and creates row views only on layout, so both happen
        // inside the wait.
        Host.idleUntil(() -> {
            layout(picker);
            return viewWithText(root, brand) != null;
        }, 10000);
        // One more idle and layout so the row found below is the settled one, not a view replaced
        // by a later pass.
        shadowOf(Looper.getMainLooper()).idle();
        layout(picker);
        View row = viewWithText(root, brand);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Both the series list and the model list use the id serieslist; the first match is the
        // series list and the second, used below, the model list.
        ListView seriesList = all(root, ListView.class, R.id.serieslist).get(0);
        Host.idleUntil(() -> seriesList.getAdapter() != null && seriesList.getAdapter().getCount() > 1, 10000);
        // Position i is clicked for item i - 1, so a series that is item 2 is clicked at position
        // 3; the count must exceed 1 for any series to be checked.
        for (int i = 1; i < seriesList.getAdapter().getCount(); i++)
            if (series.equals(((Series) seriesList.getAdapter().getItem(i - 1)).seriesName)) seriesList.performItemClick(null, i, i);
        ListView models = all(root, ListView.class, R.id.serieslist).get(1);
        Host.idleUntil(() -> models.getAdapter() != null && models.getAdapter().getCount() > 0, 10000);
        models.performItemClick(null, 0, 0);
        // Picking a model must finish the picker; its result is then handed back to the form.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** CityPickActivity as started by the form: province, then city. */
    private static void pickRegion(Activity form, String province, String city) throws Exception {
        Intent request = started(form);
        CityPickActivity picker = Robolectric.buildActivity(CityPickActivity.class, request).setup().get();
        ListView provinces = picker.findViewById(R.id.省), cities = picker.findViewById(R.id.市);
        Host.idleUntil(() -> provinces.getAdapter() != null, 10000);
        provinces.performItemClick(null, indexOf(provinces, province), 0);
        // Cities load after a province is chosen, so the wait needs the wanted city itself, not
        // just an adapter.
        Host.idleUntil(() -> cities.getAdapter() != null && indexOf(cities, city) >= 0, 10000);
        cities.performItemClick(null, indexOf(cities, city), 0);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Returns the first position whose item, as text, contains text, or -1 when none does; -1
     * passed to performItemClick would not select anything.
     */
    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) return i;
        return -1;
    }

    /** 确定 on the wheel dialog that is showing (its first entry). */
    private static void chooseOnWheel() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    /**
     * String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
     * throwing until 5000 runs out.
     */
    private static void toastSays(String text) throws Exception {
        Host.idleUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
    }

    /** The form's LoadingDialog, turned into its failure message. */
    private static void dialogSays(String text) throws Exception {
        Host.idleUntil(() -> viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 5000);
    }

    /** Types text into the EditDialog that is showing and confirms. */
    private static void typeInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(text);
        tap(d.findViewById(R.id.tv_ok));
    }

    private static void clickDialogText(String text) {
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search for the first visible TextView whose text starts with text; hidden views
     * are skipped but their children are still searched.
     */
    private static View viewWithText(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = viewWithText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Joins all titles with '|' so a test can check with contains whether a title is present in
     * any row.
     */
    private static String titles(PartAdapter rows) {
        StringBuilder b = new StringBuilder();
        for (Part p : rows.mList) b.append(p.titleName).append('|');
        return b.toString();
    }

    /** The row whose texts contain text, scrolled into view; null when none. */
    private static View shownRow(Activity a, RecyclerView rv, String text) {
        // Scrolls position by position and checks after each layout, returning the first attached
        // row that matches; null once every position has been tried.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(a);
            View row = rowWithText(rv, text);
            if (row != null) return row;
        }
        return null;
    }

    /** The row of a list whose texts contain text, null when none. */
    private static View rowWithText(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    /** A person's tap: what is queued on the main looper runs first (ButterKnife's debouncing waits for it). */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }
}
