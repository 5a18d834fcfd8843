package com.android.carmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.ui.QGridView;
import com.android.carmall.ui.wheelview.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.ResponseBody;

/** What the tests do on screens as a person would, and what they read off them. */
final class Views {

    private Views() {
    }

    /**
     * ButterKnife's bound clicks share one static switch that a click turns off until a runnable
     * it posts runs; a test that ends right after such a click leaves it off for the next test
     * (its looper is reset), so a test turns it on again first.
     */
    static void clicksOn() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Taps a view and lets the main looper run (ButterKnife's debounce re-arms through it). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void fill(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Whether a laid-out row of the list shows text. */
    static boolean shows(Activity a, RecyclerView list, String text) {
        layout(a);
        return texts(list).contains(text);
    }

    static Intent started(Activity a) throws Exception {
        // Robolectric keeps one queue of started activities for the whole app.
        return started(a.getApplication());
    }

    /** Taps the search box on a, searches key in the Bigsearch4 it starts, and hands the result back to a. */
    static void search(Activity a, View box, String key) throws Exception {
        click(box);
        Intent asked = started(a);
        Bigsearch4 search = Robolectric.buildActivity(Bigsearch4.class, asked).setup().get();
        EditText field = search.findViewById(R.id.search);
        field.setText(key);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(a).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    static Intent started(android.app.Application a) throws Exception {
        AtomicReference<Intent> i = new AtomicReference<>();
        Host.idleUntil(() -> {
            i.set(shadowOf(a).getNextStartedActivity());
            return i.get() != null;
        }, 10000);
        return i.get();
    }

    /** Builds the activity the given one started last, which must be of class cls, with the intent it started it with. */
    static <A extends Activity> A started(Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** MainActivity on its 我的 tab. */
    static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        Host.idleUntil(() -> true, 0);
        return main;
    }

    /** Waits until a screen holds what it loads on opening but does not show (a field neither null nor empty). */
    static void loaded(Activity a, String field) throws Exception {
        Field f = a.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Host.idleUntil(() -> {
            try {
                Object v = f.get(a);
                return v != null && !"".equals(v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 10000);
    }

    static int indexOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(text)) return i;
        }
        throw new AssertionError(text + " not in list");
    }

    static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row of a list that shows text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The view under v whose own texts contain text, innermost first. */
    static View find(View v, String text) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f instanceof TextView && !f.isClickable() && !(v instanceof RecyclerView) ? v : f;
            }
        }
        return v instanceof TextView && ((TextView) v).getText().toString().contains(text) ? v : null;
    }

    static <T extends View> T first(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }

    static <T extends View> List<T> all(View v, Class<T> cls, int id) {
        List<T> l = new ArrayList<>();
        if (cls.isInstance(v) && v.getId() == id) l.add(cls.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(all(((ViewGroup) v).getChildAt(i), cls, id));
        return l;
    }

    /** The texts of a view and its children, joined. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Waits for the list's first page and pulls it up at its end twice, as a person does: the app
     * must ask path for pages 1, 2 and 3, once each, and show each of titles in one row.
     */
    static void pagesThrough(RecyclerView list, String path, List<String> titles) throws Exception {
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10, 10000);
        List<String> asked = new ArrayList<>(Arrays.asList("1"));
        assertEquals(asked, pagesAsked(path));
        View refresh = list;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        for (String page : new String[]{"2", "3"}) {
            int before = list.getAdapter().getItemCount();
            assertTrue(((SmartRefreshLayout) refresh).autoLoadMore());
            asked.add(page);
            assertEquals(asked, pagesAsked(path));
            Host.idleUntil(() -> list.getAdapter().getItemCount() > before, 10000);
            // the footer closes 500 ms after the pull; only then does the next pull start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        List<String> rows = new ArrayList<>();
        for (View row : boundRows(list)) rows.add(texts(row));
        for (String t : titles) assertEquals(t, 1, rows.stream().filter(r -> r.contains(t)).count());
    }

    /** Every row the list's adapter holds, each bound into a fresh holder, in order. */
    @SuppressWarnings("unchecked")
    static List<View> boundRows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            rows.add(h.itemView);
        }
        return rows;
    }

    /** The page numbers the app asked path for so far, in order, as its network log shows them (Http.post logs each request it sends). */
    static List<String> pagesAsked(String path) {
        List<String> l = new ArrayList<>();
        Pattern page = Pattern.compile("\"pagenumber\":\"(\\d+)\"");
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("znetz")) {
            Matcher m = page.matcher(i.msg);
            if (i.msg.startsWith("onPost: " + path + "{") && m.find()) l.add(m.group(1));
        }
        return l;
    }

    /** Whether a reply holding text has come back since the app's network log had logs entries (Os logs each reply it hands on). */
    static boolean replied(int logs, String text) {
        return ShadowLog.getLogsForTag("znetz").stream().skip(logs).anyMatch(l -> l.msg.startsWith("onR:") && l.msg.contains(text));
    }

    // ---- publishing -----------------------------------------------------------------------------

    /** The data of a request made through the app's Http as the signed-in user ("" where the server answers nothing). */
    static String call(String path, String json) throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        AtomicReference<String> r = new AtomicReference<>();
        Http.getInstance().post(path, Application.getMap(json), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                r.set(s);
            }
        });
        Host.idleUntil(() -> r.get() != null, 10000);
        return app.checkret(r.get()) ? app.getdata(r.get()) : "";
    }

    /** Publishes through the app's own Http as the publish forms do, as the signed-in user; returns the new id. */
    static String post(String path, String json) throws Exception {
        String data = call(path, json.replaceFirst("\\{", "{\"user_id\":\"" + ((Application) RuntimeEnvironment.getApplication()).user.userId + "\","));
        return new JsonParser().parse(data).getAsJsonObject().get("id").getAsString();
    }

    /** Publishes n copies of the listing the server holds under title through path, named prefix01, prefix02, …; returns the names. */
    static List<String> copies(String path, String title, String prefix, int n) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            JsonObject o = Host.item(title).deepCopy();
            o.remove("id");
            o.remove("user_id");
            o.addProperty("title_name", String.format("%s%02d", prefix, i));
            post(path, o.toString());
            names.add(o.get("title_name").getAsString());
        }
        return names;
    }

    /** Deletes the signed-in user's listings of these titles as 我的发布's 删除 does, so that other tests' lists open as before. */
    static void delete(List<String> titles) throws Exception {
        for (String t : titles) call("api/main/2003", "{\"id\":\"" + Host.item(t).get("id").getAsString() + "\"}");
    }

    /** The home tab's category icon of this sale type, tapped: the list it opens. */
    static Activity homeIcon(MainActivity main, String saleType) throws Exception {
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
    static Activity editMine(String kind, String title) throws Exception {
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
    static Activity publishForm(MainActivity main, String saleType) throws Exception {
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

    static String categoryName(String saleType) {
        switch (saleType) {
            case "11": return "提档代办";
            case "12": return "全国交强险";
            case "13": return "残值回收";
            case "14": return "求购";
            case "15": return "物流信息";
            default: return saleType;
        }
    }

    /** Taps a picker field, turns the wheel of the sheet it shows to text and confirms. */
    static void pickWheel(Activity form, int field, String text) throws Exception {
        Host.idleUntil(() -> {
            try {
                form.findViewById(field).performClick();
            } catch (NullPointerException e) {
                return false; // the sheet's items come with a dictionary reply still on its way
            }
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }, 10000);
        Dialog d = ShadowDialog.getLatestDialog();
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

    /** Taps the region field and picks province and city in CityPickActivity. */
    static void pickRegion(Activity form, int field, String province, String city) throws Exception {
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
    static void pickPhoto(Activity form) throws Exception {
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
}
