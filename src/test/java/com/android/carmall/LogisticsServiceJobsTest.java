/*
 * Drives the logistics, rescue, paperwork-agent and compulsory-insurance screens end to end:
 * publishing forms, lists with their filters, detail screens and edits from 我的发布, checking
 * outcomes against server records read with Host.item. Each test signs in with Host.login, builds
 * MainActivity, and reaches screens through the Views helpers (publishForm, homeIcon, fill, click,
 * shows, row). Robolectric only records the intent a tap starts, so the next screen is built from
 * started(...). Asynchronous replies are awaited with Host.idleUntil conditions rather than fixed
 * sleeps.
 */
package com.android.carmall;

import static com.android.carmall.Host.item;
import static com.android.carmall.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** L1 logistics and rescue, L2 paperwork-agent and compulsory-insurance services. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsServiceJobsTest {

    @BeforeClass
    public static void host() {
        // Touching Host.SERVER once before any test loads Host, so the server exists before a
        // screen asks it for data.
        Host.SERVER.url();
    }

    @After
    public void settle() {
        // Runs tasks still queued on the main looper after each test, so none of them carry over
        // into the next test.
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
        // the first page (its reply adds one to pagenumber) comes before the query.
        Host.idleUntil(() -> list.pagenumber == 2, 10000);
        // Sets the departure (zdj) and destination (zgj) fields; qd then runs the route query.
        fill(list, R.id.zdj, "石家庄", R.id.zgj, "广州");
        click(list.findViewById(R.id.qd));
        // Waiting for the seeded post to disappear as well as the new one to appear shows that the
        // query result has replaced the unfiltered page.
        Host.idleUntil(() -> shows(list, rows, "石家庄到广州L1") && !shows(list, rows, "轿运车回程"), 10000);
        View post = row(rows, "石家庄到广州L1");
        // wlyx marks a post still within its validity; the expired seeded post in a later test
        // shows wlsx instead.
        assertEquals(R.drawable.wlyx, shadowOf(((ImageView) post.findViewById(R.id.sx)).getDrawable()).getCreatedFromResId());
        // 3天 is the validity that publishPost picks.
        assertTrue(texts(post).contains("有效期3天"));
        click(post);
        Logisticsdetail detail = Robolectric.buildActivity(Logisticsdetail.class, started(list)).setup().get();
        Host.idleUntil(() -> text(detail, R.id.titlename).equals("石家庄到广州L1"), 10000);
        // The departure text joins the picked province and city; the waystation is the ppkc field
        // filled with 郑州.
        assertEquals("河北省石家庄市", text(detail, R.id.departure));
        assertEquals("郑州", text(detail, R.id.waystation));
        click(detail.findViewById(R.id.car_call));
        // The dial intent is recorded on the application, not on the list or detail activity.
        assertEquals("tel:13733330101", started(RuntimeEnvironment.getApplication()).getDataString());

        // a rescue company, collected, with its posts
        ((TabLayout) list.findViewById(R.id.tbl)).getTabAt(1).select();
        Host.idleUntil(() -> shows(list, rows, "安捷物流救援"), 10000);
        click(row(rows, "安捷物流救援"));
        Help_detail help = Robolectric.buildActivity(Help_detail.class, started(list)).setup().get();
        RecyclerView posts = help.findViewById(R.id.list);
        Host.idleUntil(() -> shows(help, posts, "轿运车回程"), 10000);
        click(help.findViewById(R.id.cd_sctxt));
        // The label changes only after the server replies, so it is polled rather than read right
        // after the click.
        Host.idleUntil(() -> "已收藏".equals(text(help, R.id.cd_sctxt)), 10000);
        click(help.findViewById(R.id.cdcall));
        // This number comes from the company record shown, not from the signed-in user.
        assertEquals("tel:13900000003", started(RuntimeEnvironment.getApplication()).getDataString());

        // 物流管理: the post is under 供, not under 需
        Mylogistics mine = Robolectric.buildActivity(Mylogistics.class).setup().get();
        RecyclerView my = mine.findViewById(R.id.car_list);
        // the first page of 供 (its reply adds one to pagenumber) comes before 需 is asked for.
        Host.idleUntil(() -> shows(mine, my, "石家庄到广州L1") && mine.pagenumber == 2, 10000);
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
        // Home icon keys select the form: "11" is the paperwork-agent form, "12" insurance and
        // "15" a logistics post.
        Activity tddb = publishForm(main, "11");
        fill(tddb, R.id.pppjmc, "保定提档代办L2", R.id.fwqy, "保定市", R.id.ppkc, "竞秀区东风路1号", R.id.plxr, "钱先生", R.id.pdh, "13733330201");
        pickRegion(tddb, R.id.pppjoeh, "河北省", "保定市");
        ViewGroup kinds = tddb.findViewById(R.id.pcpzld);
        // The kind checkboxes are built only after an asynchronous load, so the test waits for at
        // least one before ticking 过户.
        Host.idleUntil(() -> kinds.getChildCount() > 0, 10000);
        ((android.widget.CheckBox) find(kinds, "过户")).setChecked(true);
        pickPhoto(tddb);
        click(tddb.findViewById(R.id.publish));
        Host.idleUntil(tddb::isFinishing, 10000);

        // 提档代办: by kind, then by region
        Servicelist agents = (Servicelist) homeIcon(main, "11");
        RecyclerView rows = agents.findViewById(R.id.car_list);
        // Both the new agent and a seeded one are listed before any filter is applied.
        Host.idleUntil(() -> shows(agents, rows, "保定提档代办L2") && shows(agents, rows, "石家庄车辆提档过户代办"), 10000);
        click(agents.findViewById(R.id.sxjg));
        ListView kindList = popup().getContentView().findViewById(R.id.prise_list);
        // The new agent ticked only 过户, so filtering by 提档 drops it while the seeded agent stays.
        kindList.performItemClick(null, indexOf(kindList, "提档"), 0);
        Host.idleUntil(() -> !shows(agents, rows, "保定提档代办L2") && shows(agents, rows, "石家庄车辆提档过户代办"), 10000);
        // After tapping edit, both agents must be listed again before the region filter is tried.
        click(agents.findViewById(R.id.edit));
        Host.idleUntil(() -> shows(agents, rows, "保定提档代办L2") && shows(agents, rows, "石家庄车辆提档过户代办"), 10000);
        click(agents.findViewById(R.id.sxdq));
        View regions = popup().getContentView();
        ListView provinces = regions.findViewById(R.id.root_listview);
        // The province must be picked first; the city list (sub_listview) is read only after it.
        provinces.performItemClick(null, indexOf(provinces, "河北省"), 0);
        ListView cities = regions.findViewById(R.id.sub_listview);
        cities.performItemClick(null, indexOf(cities, "保定市"), 0);
        Host.idleUntil(() -> shows(agents, rows, "保定提档代办L2") && !shows(agents, rows, "石家庄车辆提档过户代办"), 10000);
        click(row(rows, "保定提档代办L2"));
        service_detail detail = Robolectric.buildActivity(service_detail.class, started(agents)).setup().get();
        Host.idleUntil(() -> text(detail, R.id.sjdz).equals("河北省保定市竞秀区东风路1号"), 10000);
        // The kind is rendered with a leading space, so the expected text keeps it.
        assertEquals(" 过户", text(detail, R.id.fwlx));
        click(detail.findViewById(R.id.cdcall));
        assertEquals("tel:13733330201", started(RuntimeEnvironment.getApplication()).getDataString());

        // 全国交强险, listed by the city picked
        Activity insurance = publishForm(main, "12");
        // On this form pppjoeh holds the street address, while the region is picked on ppfdjlx.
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
        // The post is renamed, so later lookups use the new title 保定提档过户L2.
        fill(edit, R.id.pppjmc, "保定提档过户L2");
        click(edit.findViewById(R.id.publish));
        Host.idleUntil(edit::isFinishing, 10000);
        // saved with no service kind, it still opens for editing, with no kind ticked
        item("保定提档过户L2").add("type", new JsonArray());
        ViewGroup noKinds = editMine("提档代办", "保定提档过户L2").findViewById(R.id.pcpzld);
        Host.idleUntil(() -> noKinds.getChildCount() > 0, 10000);
        // Every checkbox, not just 过户, must be unticked.
        for (int i = 0; i < noKinds.getChildCount(); i++) assertFalse(((android.widget.CheckBox) noKinds.getChildAt(i)).isChecked());
        Activity edit2 = editMine("全国交强险", "交强险L2");
        fill(edit2, R.id.pdh, "13733330202");
        click(edit2.findViewById(R.id.publish));
        Host.idleUntil(edit2::isFinishing, 10000);
        JsonObject saved = item("交强险L2");
        assertEquals("13733330202", saved.get("contacts_phone").getAsString());
        // Only the phone was edited, so the service area must still read 全国.
        assertEquals("全国", saved.get("service_area").getAsString());
    }

    @Test
    public void formsRefuseWhatIsMissing() throws Exception {
        Host.login("13733330301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity post = publishForm(main, "15");
        click(post.findViewById(R.id.publish));
        // On the logistics form the photo is checked before the title.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(post);
        click(post.findViewById(R.id.publish));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        Activity agent = publishForm(main, "11");
        click(agent.findViewById(R.id.publish));
        // The agent form asks for the service area first, before noticing that no photo was
        // picked.
        assertEquals("请输入服务区域", ShadowToast.getTextOfLatestToast());
        fill(agent, R.id.fwqy, "保定市");
        pickPhoto(agent);
        click(agent.findViewById(R.id.publish));
        // With the area and a photo given, the next refusal is for the detailed address.
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        Activity insurance = publishForm(main, "12");
        fill(insurance, R.id.pppjmc, "交强险");
        click(insurance.findViewById(R.id.publish));
        // With only a title filled, the insurance form refuses on the contact before any photo
        // check.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        // A refused form stays open; it finishes only on a successful publish.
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
        // wlsx is the expired marker, in contrast to wlyx on a post still valid.
        assertEquals(R.drawable.wlsx, shadowOf(((ImageView) post.findViewById(R.id.sx)).getDrawable()).getCreatedFromResId());
        click(post);
        Logisticsdetail detail = Robolectric.buildActivity(Logisticsdetail.class, started(list)).setup().get();
        Host.idleUntil(() -> text(detail, R.id.titlename).length() > 0, 10000);
        // On an expired post the call button is removed from layout (GONE), not just disabled.
        assertEquals(View.GONE, detail.findViewById(R.id.car_call).getVisibility());
    }

    @Test
    public void supplyDemandFilter() throws Exception {
        // the seeded post 501 offers transport (供)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logistics list = (Logistics) homeIcon(main, "10");
        RecyclerView rows = list.findViewById(R.id.car_list);
        // Waiting for pagenumber 2 means the first page has replied, so a late reply cannot refill
        // the list after the filter is applied.
        Host.idleUntil(() -> shows(list, rows, "轿运车回程") && list.pagenumber == 2, 10000);
        click(list.findViewById(R.id.sxznpx));
        click(popup().getContentView().findViewById(R.id.znpx3));
        Host.idleUntil(() -> !shows(list, rows, "轿运车回程"), 10000);
        click(list.findViewById(R.id.sxznpx));
        click(popup().getContentView().findViewById(R.id.znpx2));
        Host.idleUntil(() -> shows(list, rows, "轿运车回程"), 10000);
    }

    @Test
    public void listsPageThroughEveryPostOnce() throws Exception {
        // more than two pages of each (the server pages by 10), newer than the rest
        Host.login("13733330501");
        // 25 copies at 10 a page make three pages of 10, 10 and 5, enough to show that paging
        // neither skips nor repeats.
        List<String> posts = copies("api/main/1025", "轿运车回程", "翻页物流", 25);
        List<String> insurers = copies("api/main/1026", "外地车可办", "翻页交强险", 25);
        List<String> agents = copies("api/main/1027", "石家庄车辆提档过户代办", "翻页提档", 25);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pagesThrough(homeIcon(main, "10").findViewById(R.id.car_list), "api/open/1063", posts);
        // 物流管理 lists the same posts through its own endpoint, so the same titles are checked.
        pagesThrough(Robolectric.buildActivity(Mylogistics.class).setup().get().findViewById(R.id.car_list), "api/main/1033", posts);
        pagesThrough(homeIcon(main, "12").findViewById(R.id.car_list), "api/open/1061", insurers);
        pagesThrough(homeIcon(main, "11").findViewById(R.id.car_list), "api/open/1062", agents);
        delete(posts);
        delete(insurers);
        delete(agents);
    }

    // ---- helpers --------------------------------------------------------------------------------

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
        // The form finishes only after the server accepts the post, so waiting on isFinishing
        // waits for that reply.
        Host.idleUntil(form::isFinishing, 10000);
    }

    /** The popup window the screen showed last. */
    private static PopupWindow popup() throws Exception {
        // The lambda cannot assign a local, so the popup found is carried out through this holder.
        AtomicReference<PopupWindow> p = new AtomicReference<>();
        Host.idleUntil(() -> {
            // The popup is read again on every poll because the one that is wanted may open only
            // after the tap's work runs.
            p.set(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            // A popup that has been dismissed does not count; the wait goes on until one is
            // showing.
            return p.get() != null && p.get().isShowing();
        }, 10000);
        return p.get();
    }
}
