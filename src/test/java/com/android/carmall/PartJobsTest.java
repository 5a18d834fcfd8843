package com.android.carmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.carmall.json.Part;
import com.android.carmall.ui.PartAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** P1 browse parts and part shops, P2 publish / modify parts, P3 express parts purchase. */
@RunWith(RobolectricTestRunner.class)
public class PartJobsTest {

    @BeforeClass
    public static void host() {
        Host.SERVER.url();
    }

    @Test
    public void p1BrowsePartsOpenOneThenItsShopAndAllItsParts() throws Exception {
        Partlist list = openPartsFromHome("原厂配件");
        RecyclerView rv = list.findViewById(R.id.car_list);
        Host.idleUntil(() -> rv.getAdapter().getItemCount() > 0, 10000);
        layout(list);
        View row = rowWithText(rv, "帕萨特前大灯总成");
        assertEquals("店铺商家", ((TextView) row.findViewById(R.id.carlist_item_xz)).getText().toString());
        row.performClick();

        Part_detail detail = Robolectric.buildActivity(Part_detail.class, waitStarted(list)).setup().get();
        TextView shop = detail.findViewById(R.id.cd_user);
        Host.idleUntil(() -> shop.getText().length() > 0, 10000);
        assertTrue(((TextView) detail.findViewById(R.id.cardt_title)).getText().toString().startsWith("帕萨特前大灯总成"));
        assertEquals("1280", ((TextView) detail.findViewById(R.id.cardt_prise)).getText().toString());
        assertEquals("诚信原厂汽配", shop.getText().toString());
        assertTrue(text(detail.findViewById(R.id.cardt_grid)).contains("灯具"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cd_scimg).getVisibility());
        detail.findViewById(R.id.cd_scimg).performClick();

        PartShop_detail shopPage = Robolectric.buildActivity(PartShop_detail.class, waitStarted(detail)).setup().get();
        TextView name = shopPage.findViewById(R.id.cardt_title);
        Host.idleUntil(() -> name.getText().length() > 0, 10000);
        assertEquals("公司名称 :诚信原厂汽配", name.getText().toString());
        assertTrue(text(shopPage.findViewById(R.id.联系电话)).contains("13900000002"));
        assertTrue(text(shopPage.findViewById(R.id.经营品牌)).contains("帕萨特"));
        shopPage.findViewById(R.id.查看全部).performClick();

        Partlist1 all = Robolectric.buildActivity(Partlist1.class, waitStarted(shopPage)).setup().get();
        RecyclerView allRows = all.findViewById(R.id.car_list);
        Host.idleUntil(() -> allRows.getAdapter().getItemCount() > 0, 10000);
        layout(all);
        assertNotNull(rowWithText(allRows, "帕萨特前大灯总成"));
    }

    @Test
    public void p1AdvancedFilterChipAndTheShopList() throws Exception {
        Partlist list = openPartsFromHome("原厂配件");
        PartAdapter rows = (PartAdapter) ((RecyclerView) list.findViewById(R.id.car_list)).getAdapter();
        Host.idleUntil(() -> rows.getItemCount() > 0, 10000);
        list.findViewById(R.id.sxsx).performClick();
        Intent screening = waitStarted(list);
        Partlist_screening filters = Robolectric.buildActivity(Partlist_screening.class, screening).setup().get();
        ViewGroup kinds = filters.findViewById(R.id.pjfl);
        Host.idleUntil(() -> kinds.getChildCount() > 0, 10000);
        View engine = null;
        for (int i = 0; i < kinds.getChildCount(); i++) if ("发动机".contentEquals(((TextView) kinds.getChildAt(i)).getText())) engine = kinds.getChildAt(i);
        engine.performClick();
        filters.findViewById(R.id.btn).performClick();
        assertTrue(filters.isFinishing());
        shadowOf(list).receiveResult(screening, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        View none = list.findViewById(R.id.zwxx);
        Host.idleUntil(() -> none.getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, rows.getItemCount());
        ViewGroup chips = list.findViewById(R.id.wp);
        assertEquals("发动机 ", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        Host.idleUntil(() -> rows.getItemCount() > 0, 10000);
        assertTrue(titles(rows).contains("帕萨特前大灯总成"));

        list.findViewById(R.id.sawitch).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.shoplist).getVisibility());
        RecyclerView shops = list.findViewById(R.id.scar_list);
        Host.idleUntil(() -> shops.getAdapter().getItemCount() > 0, 10000);
        layout(list);
        assertNotNull(rowWithText(shops, "诚信原厂汽配"));
        assertNull(rowWithText(shops, "鑫源拆车件"));
        rowWithText(shops, "诚信原厂汽配").performClick();
        Intent shop = waitStarted(list);
        assertEquals(PartShop_detail.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("id"));
    }

    @Test
    public void originalPartsTabsFilterByOriginAndDismantledPartsHaveNoTabs() throws Exception {
        Partlist list = openPartsFromHome("原厂配件");
        PartAdapter rows = (PartAdapter) ((RecyclerView) list.findViewById(R.id.car_list)).getAdapter();
        Host.idleUntil(() -> rows.getItemCount() > 0, 10000);
        assertTrue(titles(rows).contains("帕萨特前大灯总成"));
        for (Part p : rows.mList) assertEquals("0", p.origin);

        TabLayout tabs = list.findViewById(R.id.tab);
        assertEquals("副厂件", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        View none = list.findViewById(R.id.zwxx);
        Host.idleUntil(() -> rows.getItemCount() > 0 || none.getVisibility() == View.VISIBLE, 10000);
        assertFalse(titles(rows).contains("帕萨特前大灯总成"));
        for (Part p : rows.mList) assertEquals("1", p.origin);

        Partlist dismantled = openPartsFromHome("拆车件");
        PartAdapter rows9 = (PartAdapter) ((RecyclerView) dismantled.findViewById(R.id.car_list)).getAdapter();
        Host.idleUntil(() -> rows9.getItemCount() > 0, 10000);
        assertEquals(View.GONE, dismantled.findViewById(R.id.tab).getVisibility());
        assertTrue(titles(rows9).contains("雅阁发动机总成"));
        assertFalse(titles(rows9).contains("帕萨特前大灯总成"));
    }

    @Test
    public void anEmptyPageEndsThePaging() throws Exception {
        Partlist list = openPartsFromHome("拆车件");
        PartAdapter rows = (PartAdapter) ((RecyclerView) list.findViewById(R.id.car_list)).getAdapter();
        Host.idleUntil(() -> rows.getItemCount() > 0, 10000);
        int shown = rows.getItemCount();
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        Host.idleUntil(() -> "没有更多数据了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals(shown, rows.getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.zwxx).getVisibility());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Home tab icon grid → the tile named name → Partlist with the extras the tile passes. */
    private static Partlist openPartsFromHome(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.home_gridview);
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000);
        layout(main);
        View tile = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.itemHomeIconTex);
            if (t != null && name.contentEquals(t.getText())) tile = grid.getChildAt(i);
        }
        assertNotNull(name, tile);
        tile.performClick();
        return Robolectric.buildActivity(Partlist.class, waitStarted(main)).setup().get();
    }

    private static String titles(PartAdapter rows) {
        StringBuilder b = new StringBuilder();
        for (Part p : rows.mList) b.append(p.titleName).append('|');
        return b.toString();
    }

    /** The row of a list whose texts contain text, null when none. */
    private static View rowWithText(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) if (text(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    /** The texts of a view and its children, joined. */
    private static String text(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static Intent waitStarted(Activity a) throws Exception {
        AtomicReference<Intent> i = new AtomicReference<>();
        Host.idleUntil(() -> {
            i.set(shadowOf(a).getNextStartedActivity());
            return i.get() != null;
        }, 10000);
        return i.get();
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String dump(View v, String ind) {
        StringBuilder b = new StringBuilder(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " "
                + (v instanceof TextView ? ((TextView) v).getText() : "") + " vis=" + v.getVisibility() + "\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), ind + "  "));
        return b.toString();
    }
}
