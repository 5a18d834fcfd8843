/*
 * Covers managing one's own listings and favourites from the Mine tab. Listings are created
 * directly with post(...) against api/main/1028, then the screens are driven. Taps go through two
 * helpers: menu() picks an entry in the edit dialog and confirm() presses the positive button of
 * the alert that follows. row() waits until the list shows a row with a given state label.
 * Outcomes are checked both on screen and by querying the server with call(...). Each test signs
 * in first, so the listings and favourites it sees belong to that user.
 */
package com.android.carmall;

import static com.android.carmall.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.carmall.json.CarlistDataModle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** M1 manage my listings, M2 my favourites: from the Mine tab's entries, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyListingsJobsTest {

    @BeforeClass
    public static void host() {
        // Touching Host.SERVER loads Host before any test needs the server.
        Host.SERVER.url();
    }

    @Test
    public void manageMyListings() throws Exception {
        Host.login("13650110001");
        String id = post("api/main/1028", "{\"sale_type\":\"1\",\"title_name\":\"雅阁 管理测试\",\"sale_price\":\"8.5\",\"jbxx_spsj\":\"2019.05\",\"jbxx_xslc\":\"3\"}");
        MainActivity main = mineTab();
        // wdfb opens 我的发布; the intent it starts is read back with started(main).
        main.findViewById(R.id.wdfb).performClick();
        My_log_publish pub = Robolectric.buildActivity(My_log_publish.class, started(main)).setup().get();
        // The category tabs are filled from a reply, so the test waits until at least one exists.
        Host.idleUntil(() -> ((TabLayout) pub.findViewById(R.id.tab_category)).getTabCount() > 0, 10000);
        // The single listing has sale type 1, so the first tab counts one.
        assertEquals("事故车(1)", ((TabLayout) pub.findViewById(R.id.tab_category)).getTabAt(0).getText().toString());
        View row = row(pub, "已通过");
        // jbxx_spsj "2019.05" and jbxx_xslc "3" render as the year before the dot and the mileage
        // in 万公里: "2019年/3万公里".
        assertEquals("2019年/3万公里", ((TextView) row.findViewById(R.id.carlist_item_year)).getText().toString());

        // edit: Modifycar gets the sale type as "id" and the record as "cd", and shows it
        row.findViewById(R.id.bj).performClick();
        menu("修改信息");
        // getNextStartedActivity takes the recorded intent that the 修改信息 entry started.
        Intent edit = shadowOf(pub).getNextStartedActivity();
        assertEquals(Modifycar.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("id"));
        assertEquals(id, ((CarlistDataModle) edit.getSerializableExtra("cd")).carId);
        Modifycar modify = Robolectric.buildActivity(Modifycar.class, edit).setup().get();
        assertEquals("雅阁 管理测试", ((TextView) modify.findViewById(R.id.pcselcarmodel)).getText().toString());

        // take down, relist, mark sold: each confirmed, each shown on the row the list reloads
        row.findViewById(R.id.bj).performClick();
        menu("下架");
        confirm();
        row = row(pub, "下架");
        // Once taken down, the row shows its relist button sj.
        assertEquals(View.VISIBLE, row.findViewById(R.id.sj).getVisibility());
        row.findViewById(R.id.sj).performClick();
        confirm();
        row = row(pub, "已通过");
        row.findViewById(R.id.bj).performClick();
        menu("售出");
        confirm();
        row = row(pub, "已售出");
        // A sold row shows its sc marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.sc).getVisibility());
    }

    @Test
    public void takenDownListingLeavesThePublicList() throws Exception {
        Host.login("13650110004");
        String id = post("api/main/1028", "{\"sale_type\":\"1\",\"title_name\":\"帕萨特 下架测试\",\"sale_price\":\"9\"}");
        // The public list query is for sale type 1 and this user's own id.
        String mine = "{\"sale_type\":\"1\",\"user_id\":\"" + app().user.userId + "\"}";
        // The listing is publicly visible before it is taken down.
        assertTrue(call("api/open/1021", mine).contains("\"id\":\"" + id + "\""));
        // My_log_shop: one sale type's list (1002), started with the "type" it reads
        My_log_shop shop = Robolectric.buildActivity(My_log_shop.class, new Intent().putExtra("type", "1")).setup().get();
        row(shop, "已通过").findViewById(R.id.bj).performClick();
        menu("下架");
        confirm();
        row(shop, "下架");
        // After the take-down the same query returns an empty string.
        assertEquals("", call("api/open/1021", mine));
    }

    @Test
    public void bumpIsRefusedWhenNoneAreLeft() throws Exception {
        // This account's profile carries a refresh allowance, so bumps can be counted down to
        // zero.
        Host.login("13900000003");
        MainActivity main = mineTab();
        main.findViewById(R.id.wddp).performClick();
        Intent shopIntent = started(main);
        assertEquals(My_log_shop2.class.getName(), shopIntent.getComponent().getClassName());
        My_log_shop2 shop = Robolectric.buildActivity(My_log_shop2.class, shopIntent).setup().get();
        assertEquals("物流信息", ((TabLayout) shop.findViewById(R.id.tab_category)).getTabAt(0).getText().toString());
        Application app = app();
        // Counts down from the allowance: with refreshNum "2", the toasts read 剩余刷新次数为1次 and then
        // 为0次.
        for (int left = Integer.parseInt(app.user.refreshNum); left > 0; left--) {
            row(shop, "已通过").findViewById(R.id.sx).performClick();
            confirm();
            String expected = "已刷新,剩余刷新次数为" + (left - 1) + "次";
            // String.valueOf turns a missing toast into "null", so the comparison cannot throw
            // before any toast is shown.
            Host.idleUntil(() -> expected.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        }
        // The signed-in user's refreshNum is updated along with the bumps, so it reads "0" at the
        // end.
        assertEquals("0", app.user.refreshNum);
        row(shop, "已通过").findViewById(R.id.sx).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // With none left, the dialog offers only the negative button.
        assertEquals(View.GONE, refused.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, refused.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void deletingRemovesTheListing() throws Exception {
        Host.login("13650110005");
        String id = post("api/main/1028", "{\"sale_type\":\"3\",\"title_name\":\"卡罗拉 删除测试\",\"sale_price\":\"6\"}");
        MainActivity main = mineTab();
        main.findViewById(R.id.wdfb).performClick();
        My_log_publish pub = Robolectric.buildActivity(My_log_publish.class, started(main)).setup().get();
        row(pub, "已通过").findViewById(R.id.bj).performClick();
        menu("删除");
        confirm();
        Host.idleUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()), 10000);
        RecyclerView list = pub.findViewById(R.id.list);
        // Layout makes the RecyclerView's children match its adapter, so the child count reflects
        // the deletion.
        layout(pub);
        assertEquals(0, list.getChildCount());
        // The listing query for this user and sale type 3 returns an empty string once the listing
        // is gone.
        assertEquals("", call("api/main/2004", "{\"sale_type\":\"3\",\"user_id\":\"" + app().user.userId + "\",\"pagenumber\":\"1\"}"));
    }

    @Test
    public void myFavourites() throws Exception {
        Host.login("13650110006");
        String car = post("api/main/1028", "{\"sale_type\":\"2\",\"title_name\":\"途观 收藏测试\",\"sale_price\":\"12\"}");
        // Signing in as a second user makes the collector differ from the owner.
        Host.login("13650110007");
        // collected on its detail screen (1006), opened as the car lists open it
        Car_detail detail = Robolectric.buildActivity(Car_detail.class, new Intent().putExtra("id", car).putExtra("ic", false)).setup().get();
        // detail.cd is set only when the car's data has loaded; collecting before that would have
        // no car to act on.
        Host.idleUntil(() -> detail.cd != null, 10000);
        detail.findViewById(R.id.cd_scimg).performClick();
        Host.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        MainActivity main = mineTab();
        main.findViewById(R.id.my_sc).performClick();
        Intent next = started(main);
        assertEquals(My_log_collect.class.getName(), next.getComponent().getClassName());
        My_log_collect collect = Robolectric.buildActivity(My_log_collect.class, next).setup().get();
        RecyclerView list = collect.findViewById(R.id.list);
        // A RecyclerView adds its children only during layout, so each poll lays out before
        // counting.
        Host.idleUntil(() -> {
            layout(collect);
            return list.getChildCount() == 1;
        }, 10000);
        // The collected car has sale type 2, shown on the first tab as 抵押车 with one entry.
        assertEquals("抵押车(1)", ((TabLayout) collect.findViewById(R.id.tab_category)).getTabAt(0).getText().toString());
        assertEquals("途观 收藏测试", ((TextView) list.getChildAt(0).findViewById(R.id.carlist_item_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(Car_detail.class.getName(), open.getComponent().getClassName());
        // Opening a favourite passes the car's id as "id", the same extra used to open the detail
        // screen above.
        assertEquals(car, open.getStringExtra("id"));
    }

    @Test
    public void favouritesPageThroughEveryCarOnce() throws Exception {
        // more than two pages of one kind (the server pages by 10)
        Host.login("13650110009");
        List<String> cars = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            // %02d gives 翻页收藏01 to 翻页收藏24; 24 cars make pages of 10, 10 and 4.
            cars.add(String.format("翻页收藏%02d", i));
            String id = post("api/main/1028", "{\"sale_type\":\"2\",\"title_name\":\"" + cars.get(i - 1) + "\",\"sale_price\":\"12\"}");
            // Each car is collected directly on the server through 1006, rather than through its
            // detail screen.
            call("api/main/1006", "{\"sale_type\":\"2\",\"collect_id\":\"" + id + "\",\"title_name\":\"" + cars.get(i - 1) + "\"}");
        }
        MainActivity main = mineTab();
        main.findViewById(R.id.my_sc).performClick();
        My_log_collect collect = Robolectric.buildActivity(My_log_collect.class, started(main)).setup().get();
        RecyclerView list = collect.findViewById(R.id.list);
        pagesThrough(list, "api/main/1007", cars);

        // uncollecting the top car (page 1) with later pages loaded leaves every other car listed
        List<String> before = rowTitles(list);
        layout(collect);
        // findViewHolderForAdapterPosition returns null until the list is laid out, hence layout
        // first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect).performClick();
        confirm();
        Host.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 10000);
        List<String> after = rowTitles(list);
        // The cars are deleted before the assertion, so the cleanup runs even if the comparison
        // fails.
        delete(cars);
        // After uncollecting, the list must equal the old one minus its first row, in the same
        // order, with nothing lost or repeated from later pages.
        assertEquals(before.subList(1, before.size()), after);
    }

    @Test
    public void uncollectedItemLeavesTheFavourites() throws Exception {
        Host.login("13650110008");
        Cz_detail detail = Robolectric.buildActivity(Cz_detail.class, new Intent().putExtra("id", "301")).setup().get();
        // The description fills in only after the item loads, and collecting is tried only after
        // that.
        Host.idleUntil(() -> ((TextView) detail.findViewById(R.id.desc)).getText().length() > 0, 10000);
        detail.findViewById(R.id.cd_scimg).performClick();
        Host.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        MainActivity main = mineTab();
        main.findViewById(R.id.my_sc).performClick();
        My_log_collect collect = Robolectric.buildActivity(My_log_collect.class, started(main)).setup().get();
        RecyclerView list = collect.findViewById(R.id.list);
        Host.idleUntil(() -> {
            layout(collect);
            return list.getChildCount() == 1;
        }, 10000);
        list.getChildAt(0).findViewById(R.id.collect).performClick();
        confirm();
        Host.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 10000);
        layout(collect);
        // With no layout pass, the removed row would still count as a child.
        assertEquals(0, list.getChildCount());
        main.findViewById(R.id.my_sc).performClick();
        Host.idleUntil(() -> "亲.您还没有收藏信息哦".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // With nothing collected, the 我的收藏 entry shows a toast and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static Application app() {
        // The cast is to the app's own Application class, which holds the signed-in user.
        return (Application) RuntimeEnvironment.getApplication();
    }

    /** MainActivity on the Mine tab, once MyFragment has loaded the signed-in profile (1001). */
    private static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        Application app = (Application) main.getApplication();
        TextView name = main.findViewById(R.id.my_name);
        // The profile name matching app.user.name shows that the 1001 reply has been applied.
        Host.idleUntil(() -> name.getText().toString().equals(app.user.name), 10000);
        return main;
    }

    /** The titles of every row the list's adapter holds, in order. */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Rows come from boundRows, so the result covers every row the adapter holds, not just
        // those on screen.
        for (View row : boundRows(list)) rows.add(text(row, R.id.carlist_item_title));
        return rows;
    }

    /** The first row of the screen's list whose state label (sh) reads state, laid out. */
    private static View row(Activity a, String state) throws Exception {
        RecyclerView list = a.findViewById(R.id.list);
        AtomicReference<View> found = new AtomicReference<>();
        Host.idleUntil(() -> {
            // Laid out on each poll so that rows arriving from a reply become children.
            layout(a);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView sh = list.getChildAt(i).findViewById(R.id.sh);
                // The first row in child order whose label matches exactly is returned.
                if (sh.getText().toString().equals(state)) {
                    found.set(list.getChildAt(i));
                    return true;
                }
            }
            return false;
        }, 10000);
        return found.get();
    }

    /** Taps the entry of the edit menu (路由.弹出编辑菜单) that shows text. */
    private static void menu(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        // Finds the entry by its exact text; if none matches, find returns null and the click
        // throws.
        View v = find(d.getWindow().getDecorView(), text);
        v.performClick();
        Host.idleUntil(() -> true, 0);
    }

    private static View find(View v, String text) {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // equals the argument, or null if there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Presses the positive button of the confirmation the screen just showed. */
    private static void confirm() throws Exception {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert is the confirmation opened by the tap just made, so pressing its
        // positive button confirms that action.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> true, 0);
    }
}
