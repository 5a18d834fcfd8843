package com.android.carmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.carmall.ui.QGridView;
import com.android.carmall.ui.wheelview.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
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
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** L1 logistics and rescue, L2 paperwork-agent and compulsory-insurance services. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsServiceJobsTest {

    @BeforeClass
    public static void host() {
        Host.SERVER.url();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void l1LogisticsAndRescue() throws Exception {
        Host.login("13733330101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        publishPost(main, "石家庄到广州L1", "供");

        // the post list, by departure
        Logistics list = (Logistics) homeIcon(main, "10");
        RecyclerView rows = list.findViewById(R.id.car_list);
        fill(list, R.id.zdj, "石家庄", R.id.zgj, "广州");
        click(list.findViewById(R.id.qd));
        Host.idleUntil(() -> shows(list, rows, "石家庄到广州L1") && !shows(list, rows, "轿运车回程"), 10000);
        View post = row(rows, "石家庄到广州L1");
        assertEquals(R.drawable.wlyx, shadowOf(((ImageView) post.findViewById(R.id.sx)).getDrawable()).getCreatedFromResId());
        assertTrue(texts(post).contains("有效期3天"));
        click(post);
        Logisticsdetail detail = Robolectric.buildActivity(Logisticsdetail.class, started(list)).setup().get();
        Host.idleUntil(() -> text(detail, R.id.titlename).equals("石家庄到广州L1"), 10000);
        assertEquals("河北省石家庄市", text(detail, R.id.departure));
        assertEquals("郑州", text(detail, R.id.waystation));
        click(detail.findViewById(R.id.car_call));
        assertEquals("tel:13733330101", started(RuntimeEnvironment.getApplication()).getDataString());

        // a rescue company, collected, with its posts
        ((TabLayout) list.findViewById(R.id.tbl)).getTabAt(1).select();
        Host.idleUntil(() -> shows(list, rows, "安捷物流救援"), 10000);
        click(row(rows, "安捷物流救援"));
        Help_detail help = Robolectric.buildActivity(Help_detail.class, started(list)).setup().get();
        RecyclerView posts = help.findViewById(R.id.list);
        Host.idleUntil(() -> shows(help, posts, "轿运车回程"), 10000);
        click(help.findViewById(R.id.cd_sctxt));
        Host.idleUntil(() -> "已收藏".equals(text(help, R.id.cd_sctxt)), 10000);
        click(help.findViewById(R.id.cdcall));
        assertEquals("tel:13900000003", started(RuntimeEnvironment.getApplication()).getDataString());

        // 物流管理: the post is under 供, not under 需
        Mylogistics mine = Robolectric.buildActivity(Mylogistics.class).setup().get();
        RecyclerView my = mine.findViewById(R.id.car_list);
        Host.idleUntil(() -> shows(mine, my, "石家庄到广州L1"), 10000);
        ((TabLayout) mine.findViewById(R.id.tbl)).getTabAt(1).select();
        Host.idleUntil(() -> !shows(mine, my, "石家庄到广州L1"), 10000);

        // modified from 我的发布
        Activity edit = editMine("物流信息", "石家庄到广州L1");
        pickWheel(edit, R.id.seltimes, "5天");
        click(edit.findViewById(R.id.publish));
        Host.idleUntil(edit::isFinishing, 10000);
        assertEquals("5", item("石家庄到广州L1").get("period_validity").getAsString());
    }

    @Test
    public void l2Services() throws Exception {
        Host.login("13733330201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity tddb = publishForm(main, "11");
        fill(tddb, R.id.pppjmc, "保定提档代办L2", R.id.fwqy, "保定市", R.id.ppkc, "竞秀区东风路1号", R.id.plxr, "钱先生", R.id.pdh, "13733330201");
        pickRegion(tddb, R.id.pppjoeh, "河北省", "保定市");
        ViewGroup kinds = tddb.findViewById(R.id.pcpzld);
        Host.idleUntil(() -> kinds.getChildCount() > 0, 10000);
        ((android.widget.CheckBox) find(kinds, "过户")).setChecked(true);
        pickPhoto(tddb);
        click(tddb.findViewById(R.id.publish));
        Host.idleUntil(tddb::isFinishing, 10000);

        // 提档代办: by kind, then by region
        Servicelist agents = (Servicelist) homeIcon(main, "11");
        RecyclerView rows = agents.findViewById(R.id.car_list);
        Host.idleUntil(() -> shows(agents, rows, "保定提档代办L2") && shows(agents, rows, "石家庄车辆提档过户代办"), 10000);
        click(agents.findViewById(R.id.sxjg));
        ListView kindList = popup().getContentView().findViewById(R.id.prise_list);
        kindList.performItemClick(null, indexOf(kindList, "提档"), 0);
        Host.idleUntil(() -> !shows(agents, rows, "保定提档代办L2") && shows(agents, rows, "石家庄车辆提档过户代办"), 10000);
        click(agents.findViewById(R.id.edit));
        click(agents.findViewById(R.id.sxdq));
        View regions = popup().getContentView();
        ListView provinces = regions.findViewById(R.id.root_listview);
        provinces.performItemClick(null, indexOf(provinces, "河北省"), 0);
        ListView cities = regions.findViewById(R.id.sub_listview);
        cities.performItemClick(null, indexOf(cities, "保定市"), 0);
        Host.idleUntil(() -> shows(agents, rows, "保定提档代办L2") && !shows(agents, rows, "石家庄车辆提档过户代办"), 10000);
        click(row(rows, "保定提档代办L2"));
        service_detail detail = Robolectric.buildActivity(service_detail.class, started(agents)).setup().get();
        Host.idleUntil(() -> text(detail, R.id.sjdz).equals("河北省保定市竞秀区东风路1号"), 10000);
        assertEquals(" 过户", text(detail, R.id.fwlx));
        click(detail.findViewById(R.id.cdcall));
        assertEquals("tel:13733330201", started(RuntimeEnvironment.getApplication()).getDataString());

        // 全国交强险, listed by the city picked
        Activity insurance = publishForm(main, "12");
        fill(insurance, R.id.pppjmc, "交强险L2", R.id.ppjg, "全国", R.id.pppjoeh, "经十路9号", R.id.plxr, "钱先生", R.id.pdh, "13733330201");
        pickRegion(insurance, R.id.ppfdjlx, "山东省", "济南市");
        pickPhoto(insurance);
        click(insurance.findViewById(R.id.publish));
        Host.idleUntil(insurance::isFinishing, 10000);
        Servicelist insurers = (Servicelist) homeIcon(main, "12");
        RecyclerView rows2 = insurers.findViewById(R.id.car_list);
        Host.idleUntil(() -> shows(insurers, rows2, "交强险L2") && shows(insurers, rows2, "外地车可办"), 10000);
        pickRegion(insurers, R.id.edit, "山东省", "济南市");
        Host.idleUntil(() -> !shows(insurers, rows2, "交强险L2") && shows(insurers, rows2, "外地车可办"), 10000);

        // both modified from 我的发布
        Activity edit = editMine("提档代办", "保定提档代办L2");
        fill(edit, R.id.pppjmc, "保定提档过户L2");
        click(edit.findViewById(R.id.publish));
        Host.idleUntil(edit::isFinishing, 10000);
        item("保定提档过户L2");
        Activity edit2 = editMine("全国交强险", "交强险L2");
        fill(edit2, R.id.pdh, "13733330202");
        click(edit2.findViewById(R.id.publish));
        Host.idleUntil(edit2::isFinishing, 10000);
        JsonObject saved = item("交强险L2");
        assertEquals("13733330202", saved.get("contacts_phone").getAsString());
        assertEquals("全国", saved.get("service_area").getAsString());
    }

    @Test
    public void formsRefuseWhatIsMissing() throws Exception {
        Host.login("13733330301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity post = publishForm(main, "15");
        click(post.findViewById(R.id.publish));
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(post);
        click(post.findViewById(R.id.publish));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        Activity agent = publishForm(main, "11");
        click(agent.findViewById(R.id.publish));
        assertEquals("请输入服务区域", ShadowToast.getTextOfLatestToast());
        fill(agent, R.id.fwqy, "保定市");
        pickPhoto(agent);
        click(agent.findViewById(R.id.publish));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        Activity insurance = publishForm(main, "12");
        fill(insurance, R.id.pppjmc, "交强险");
        click(insurance.findViewById(R.id.publish));
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        assertTrue(!post.isFinishing() && !agent.isFinishing() && !insurance.isFinishing());
    }

    @Test
    public void aPostPastItsValidityShowsExpiredAndHidesTheCall() throws Exception {
        // the seeded post 501 was posted on 2024-05-14 for 30 days
        Host.login("13733330401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logistics list = (Logistics) homeIcon(main, "10");
        RecyclerView rows = list.findViewById(R.id.car_list);
        Host.idleUntil(() -> shows(list, rows, "轿运车回程"), 10000);
        View post = row(rows, "轿运车回程");
        assertEquals(R.drawable.wlsx, shadowOf(((ImageView) post.findViewById(R.id.sx)).getDrawable()).getCreatedFromResId());
        click(post);
        Logisticsdetail detail = Robolectric.buildActivity(Logisticsdetail.class, started(list)).setup().get();
        Host.idleUntil(() -> text(detail, R.id.titlename).length() > 0, 10000);
        assertEquals(View.GONE, detail.findViewById(R.id.car_call).getVisibility());
    }

    @Test
    public void supplyDemandFilter() throws Exception {
        // the seeded post 501 offers transport (供)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logistics list = (Logistics) homeIcon(main, "10");
        RecyclerView rows = list.findViewById(R.id.car_list);
        Host.idleUntil(() -> shows(list, rows, "轿运车回程"), 10000);
        click(list.findViewById(R.id.sxznpx));
        click(popup().getContentView().findViewById(R.id.znpx3));
        Host.idleUntil(() -> !shows(list, rows, "轿运车回程"), 10000);
        click(list.findViewById(R.id.sxznpx));
        click(popup().getContentView().findViewById(R.id.znpx2));
        Host.idleUntil(() -> shows(list, rows, "轿运车回程"), 10000);
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The home tab's category icon of this sale type, tapped: the list it opens. */
    private static Activity homeIcon(MainActivity main, String saleType) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(0).select();
        QGridView icons = main.findViewById(R.id.home_gridview);
        Host.idleUntil(() -> icons.getAdapter() != null && icons.getAdapter().getCount() > 0, 10000);
        for (int i = 0; i < icons.getAdapter().getCount(); i++) {
            if (saleType.equals(((com.android.carmall.json.Icons) icons.getAdapter().getItem(i)).dataid)) {
                click(icons.getAdapter().getView(i, null, icons));
                Intent next = started(main);
                return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        throw new AssertionError("no icon " + saleType);
    }

    /** My_log_publish (我的发布, as MyFragment opens it): the tab of this kind, the row showing title, 编辑 → 修改信息: the form it opens. */
    private static Activity editMine(String kind, String title) throws Exception {
        My_log_publish mine = Robolectric.buildActivity(My_log_publish.class).setup().get();
        TabLayout tabs = mine.findViewById(R.id.tab_category);
        Host.idleUntil(() -> tabs.getTabCount() > 0, 10000);
        for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getText().toString().startsWith(kind)) tabs.getTabAt(i).select();
        RecyclerView rows = mine.findViewById(R.id.list);
        Host.idleUntil(() -> { layout(mine); return texts(rows).contains(title); }, 10000);
        click(row(rows, title).findViewById(R.id.bj));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改信息"));
        Intent next = started(mine);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The Publish tab's tile of this sale type, tapped: the form it opens. */
    private static Activity publishForm(MainActivity main, String saleType) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        click(main.findViewById(R.id.djsx));
        RecyclerView tiles = main.findViewById(R.id.publist);
        Host.idleUntil(() -> tiles.getAdapter().getItemCount() > 0, 10000);
        layout(main);
        RecyclerView.ViewHolder h = tiles.getAdapter().createViewHolder(tiles, tiles.getAdapter().getItemViewType(0));
        int pos = -1;
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.getAdapter().bindViewHolder(h, i);
            if (texts(h.itemView).contains(categoryName(saleType))) {
                pos = i;
                break;
            }
        }
        assertTrue(pos >= 0);
        click(h.itemView);
        Intent next = started(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String categoryName(String saleType) {
        switch (saleType) {
            case "11": return "提档代办";
            case "12": return "全国交强险";
            case "15": return "物流信息";
            default: return saleType;
        }
    }


    /** Taps a picker field, turns the wheel of the sheet it shows to text and confirms. */
    private static void pickWheel(Activity form, int field, String text) throws Exception {
        Host.idleUntil(() -> {
            try {
                form.findViewById(field).performClick();
            } catch (NullPointerException e) {
                return false; // the sheet's items come with a dictionary reply still on its way
            }
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }, 10000);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        WheelView wv = d.findViewById(R.id.wv1);
        View root = d.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        for (int i = 0; i < 30 && text != null && !wv.getSelectedItem().equals(text); i++) {
            // a tap one row below the middle turns the wheel one row on
            float y = wv.getHeight() / 2f + 40 * wv.getResources().getDisplayMetrics().density;
            long t = android.os.SystemClock.uptimeMillis();
            wv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wv.getWidth() / 2f, y, 0));
            wv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, wv.getWidth() / 2f, y, 0));
            Host.idleUntil(() -> true, 0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        }
        if (text != null) assertEquals(text, wv.getSelectedItem());
        click(d.findViewById(R.id.tv_ok));
    }

    /** Publishes a logistics post (供 or 需, departing today, 3 days) from the Publish tab. */
    private static void publishPost(MainActivity main, String title, String kind) throws Exception {
        Activity form = publishForm(main, "15");
        ((android.widget.RadioButton) form.findViewById(kind.equals("供") ? R.id.供 : R.id.需)).setChecked(true);
        fill(form, R.id.pppjmc, title, R.id.ppkc, "郑州", R.id.plxr, "钱先生", R.id.pdh, ((Application) form.getApplication()).user.phone);
        pickRegion(form, R.id.qgcjh, "河北省", "石家庄市");
        pickRegion(form, R.id.pppjoeh, "广东省", "广州市");
        pickWheel(form, R.id.pcseldate, null);
        pickWheel(form, R.id.seltimes, "3天");
        pickPhoto(form);
        click(form.findViewById(R.id.publish));
        Host.idleUntil(form::isFinishing, 10000);
    }

    /** The popup window the screen showed last. */
    private static PopupWindow popup() throws Exception {
        AtomicReference<PopupWindow> p = new AtomicReference<>();
        Host.idleUntil(() -> {
            p.set(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            return p.get() != null && p.get().isShowing();
        }, 10000);
        return p.get();
    }

    /** The listing the server now holds whose title ends with title (read only to check a result). */
    @SuppressWarnings("unchecked")
    private static JsonObject item(String title) throws Exception {
        Field f = Host.SERVER.getClass().getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(Host.SERVER);
        Field items = store.getClass().getDeclaredField("items");
        items.setAccessible(true);
        synchronized (store) {
            for (JsonObject o : ((Map<String, JsonObject>) items.get(store)).values())
                if (o.get("title_name").getAsString().endsWith(title)) return o;
        }
        throw new AssertionError("no listing " + title);
    }


    /** Taps the region field and picks province and city in CityPickActivity. */
    private static void pickRegion(Activity form, int field, String province, String city) throws Exception {
        click(form.findViewById(field));
        Intent in = started(form);
        CityPickActivity picker = Robolectric.buildActivity(CityPickActivity.class, in).setup().get();
        ListView p = picker.findViewById(R.id.省);
        Host.idleUntil(() -> p.getAdapter() != null, 10000);
        p.performItemClick(null, indexOf(p, province), 0);
        ListView c = picker.findViewById(R.id.市);
        Host.idleUntil(() -> c.getAdapter() != null, 10000);
        c.performItemClick(null, indexOf(c, city), 0);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(in, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Puts a small PNG in the device's Pictures folder, taps the add tile and picks it in the gallery. */
    private static void pickPhoto(Activity form) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File png = new File(dir, "car.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = form.findViewById(R.id.pcimgls);
        layout(form);
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent in = started(form);
        Activity gallery = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
        GridView g = first(gallery.getWindow().getDecorView(), GridView.class);
        g.performItemClick(null, 0, 0);
        click(find(gallery.getWindow().getDecorView(), "完成(1/"));
        shadowOf(form).receiveResult(in, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** Taps a view and lets the main looper run (ButterKnife's debounce re-arms through it). */
    private static void click(View v) throws Exception {
        v.performClick();
        Host.idleUntil(() -> true, 0);
    }


    private static void fill(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a laid-out row of the list shows text. */
    private static boolean shows(Activity a, RecyclerView list, String text) {
        layout(a);
        return texts(list).contains(text);
    }

    private static Intent started(Activity a) throws Exception {
        AtomicReference<Intent> i = new AtomicReference<>();
        Host.idleUntil(() -> {
            i.set(shadowOf(a).getNextStartedActivity());
            return i.get() != null;
        }, 10000);
        return i.get();
    }

    private static Intent started(android.app.Application a) throws Exception {
        AtomicReference<Intent> i = new AtomicReference<>();
        Host.idleUntil(() -> {
            i.set(shadowOf(a).getNextStartedActivity());
            return i.get() != null;
        }, 10000);
        return i.get();
    }

    private static int indexOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(text)) return i;
        }
        throw new AssertionError(text + " not in list");
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row of a list that shows text. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The view under v whose own texts contain text, innermost first. */
    private static View find(View v, String text) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f instanceof TextView && !f.isClickable() && !(v instanceof RecyclerView) ? v : f;
            }
        }
        return v instanceof TextView && ((TextView) v).getText().toString().contains(text) ? v : null;
    }

    private static <T extends View> T first(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }

    private static <T extends View> java.util.List<T> all(View v, Class<T> cls, int id) {
        java.util.List<T> l = new java.util.ArrayList<>();
        if (cls.isInstance(v) && v.getId() == id) l.add(cls.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(all(((ViewGroup) v).getChildAt(i), cls, id));
        return l;
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

}
