/*
 * Drives the app's home area end to end under Robolectric: each test builds real activities, taps
 * their views and waits on the main looper while the app talks over the network to the server that
 * Host starts. Started activities are not launched by themselves; next pops each intent from the
 * application's queue of started activities and checks its class, and the test then builds the
 * target from that intent, so the calls must follow the app's order of launches. Results are
 * handed back by hand through receiveResult. Signing in goes through LoginActivity, and the
 * helpers lay views out at a fixed size and find rows by their visible text.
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
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Jobs H1-H7: home tab, search, home city, region pickers, messages, web pages, points exchange. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs once before any test so the server exists before an activity makes its first request.
     */
    @BeforeClass
    public static void host() {
        // Reading the url loads Host, whose static initializer starts the server and sets the
        // carmall.host property; this has to happen before the app's classes load, or they would
        // read the host too early.
        Host.SERVER.url();
    }

    /** Each test starts as a fresh install: no session token left in the app's static header map by an earlier test. */
    @Before
    public void freshInstall() {
        // Tests that expect a signed-out app, such as the login prompt on a category tab, depend
        // on this clear, because the map is static and outlives each activity.
        Application.headerMAP.clear();
    }

    /**
     * Checks that the home tab fills every section, then taps an icon, a hot-sale entry, a car
     * card and a shop card, and checks each intent's target and extras.
     */
    @Test
    public void H1_homeTabShowsItsSectionsAndOpensWhatItsTapsName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cars = main.findViewById(R.id.tjlb);
        RecyclerView shops = main.findViewById(R.id.tjdp);
        android.widget.GridView icons = main.findViewById(R.id.home_gridview);
        TextView quota = main.findViewById(R.id.goods_num);
        ViewGroup marquee = main.findViewById(R.id.simpleMarqueeView);
        // The sections load on separate requests, so this waits until all five are filled: grid
        // adapter, both lists, the quota text and the marquee.
        Host.idleUntil(() -> icons.getAdapter() != null && cars.getAdapter().getItemCount() > 0 && shops.getAdapter().getItemCount() > 0
                && quota.getText().toString().startsWith("剩余") && marquee.getChildCount() > 0, 20000);
        assertEquals("平台新上线事故车专区，车源每日更新", ((TextView) marquee.getChildAt(0)).getText().toString());

        icons.getAdapter().getView(0, null, icons).performClick();
        assertEquals("1", next(NewCarList.class).getStringExtra("dataid"));
        // The logistics icon is found by its dataid and not by position; if no icon has dataid
        // "15", the index stays -1 and getView fails.
        int logistics = -1;
        for (int i = 0; i < icons.getAdapter().getCount(); i++) {
            if ("15".equals(((com.android.carmall.json.Icons) icons.getAdapter().getItem(i)).dataid)) logistics = i;
        }
        icons.getAdapter().getView(logistics, null, icons).performClick();
        // Menu is built from the intent the icon click queued, so it sees the same extras the app
        // sent.
        Menu menu = Robolectric.buildActivity(Menu.class, next(Menu.class)).setup().get();
        RecyclerView posts = menu.findViewById(R.id.car_list);
        Host.idleUntil(() -> posts.getAdapter().getItemCount() > 0, 10000);
        assertEquals("物流信息", ((TextView) menu.findViewById(R.id.title)).getText().toString());

        main.findViewById(R.id.高端车热卖).performClick();
        Intent hot = next(NewCarList.class);
        assertEquals("3", hot.getStringExtra("dataid"));
        assertEquals("1", ((HashMap<?, ?>) hot.getSerializableExtra("参数")).get("ishot"));

        // Without layOut the RecyclerView has no children yet, and getChildAt(0) would return
        // null.
        layOut(cars).getChildAt(0).performClick();
        assertNotNull(next(Car_detail.class).getStringExtra("id"));
        // The regex matches a lowercase letter followed by an uppercase letter or underscore, as
        // in "carId" or "user_id"; (?s) lets the dots span line breaks in the card's joined text.
        assertFalse(texts(layOut(shops).getChildAt(0)).matches("(?s).*[a-z][A-Z_].*")); // no developer ids on the shop card
        layOut(shops).getChildAt(0).findViewById(R.id.jinrudianpu).performClick();
        assertNotNull(next(com.android.carmall.ui.shopinfo.ShopInfoActivity.class).getStringExtra("user_id"));
    }

    /**
     * Loads pages until the app reports that none are left, then checks that the last, empty page
     * added nothing and that no car appears twice.
     */
    @Test
    public void H1_carPagingEndsOnAnEmptyPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cars = main.findViewById(R.id.tjlb);
        Host.idleUntil(() -> cars.getAdapter().getItemCount() > 0, 20000);
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = main.findViewById(R.id.refreshLayout);
        int n;
        do {
            int before = n = cars.getAdapter().getItemCount();
            more.autoLoadMore();
            // The wait ends on either outcome: rows were added, or the toast saying everything is
            // loaded was shown.
            Host.idleUntil(() -> cars.getAdapter().getItemCount() > before || "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()), 10000);
            // Advancing the paused looper's clock by one second lets delayed work from the
            // finished load run before the next autoLoadMore.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        } while (!"已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(n, cars.getAdapter().getItemCount());
        // each car once: the tab asks for page 1 once when it opens
        assertEquals(n, ((HomeFragment) main.fragments[0]).dList.stream().map(c -> c.carId).distinct().count());
    }

    /**
     * Covers the four search screens: the history screen, the keyword hit list, the search that
     * returns a result, and the tabbed search that needs a signed-in user.
     */
    @Test
    public void H2_keywordSearchInTheFourSearchScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bigsearch).performClick();
        Bigsearch2 search = Robolectric.buildActivity(Bigsearch2.class, next(Bigsearch2.class)).setup().get();
        EditText box = search.findViewById(R.id.search);
        box.setText("雅阁");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword is stored as a JSON array under "slog" in the "user" preferences, and the
        // history list shows that one entry.
        assertEquals("[\"雅阁\"]", search.getSharedPreferences("user", 0).getString("slog", ""));
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.car_list)).getAdapter().getItemCount());

        Intent hitsIntent = next(Bigsearch3.class);
        assertEquals("雅阁", hitsIntent.getStringExtra("key"));
        Bigsearch3 hits = Robolectric.buildActivity(Bigsearch3.class, hitsIntent).setup().get();
        ListView rows = hits.findViewById(R.id.car_list);
        Host.idleUntil(() -> rows.getAdapter() != null, 10000);
        int accident = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if ("事故车".equals(((TextView) row.findViewById(R.id.keyword)).getText().toString())) {
                accident = i;
                // Accepts "约" followed by a positive count without a leading zero and then "条", so
                // a zero count fails.
                assertTrue(((TextView) row.findViewById(R.id.num)).getText().toString().matches("约[1-9][0-9]*条"));
            }
        }
        // The item click passes the row's index as both position and id.
        rows.performItemClick(rows.getAdapter().getView(accident, null, rows), accident, accident);
        Intent list = next(Carlist.class);
        assertEquals("1", list.getStringExtra("dataid"));
        assertEquals("雅阁", list.getStringExtra("title"));

        // Bigsearch4 is built from an explicit intent, so it runs on its own and not as the result
        // of a launch.
        ActivityController<Bigsearch4> c = Robolectric.buildActivity(Bigsearch4.class, new Intent(RuntimeEnvironment.getApplication(), Bigsearch4.class)).setup();
        EditText key = c.get().findViewById(R.id.search);
        key.setText("帕萨特");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A non-empty key finishes the screen with result code 1 and the key as an extra.
        assertTrue(c.get().isFinishing());
        assertEquals(1, shadowOf(c.get()).getResultCode());
        assertEquals("帕萨特", shadowOf(c.get()).getResultIntent().getStringExtra("key"));

        // The tabbed search needs a session, so sign-in comes first.
        Host.login("13604040021");
        Bigserach all = Robolectric.buildActivity(Bigserach.class, new Intent(RuntimeEnvironment.getApplication(), Bigserach.class)).setup().get();
        android.support.design.widget.TabLayout tabs = all.findViewById(R.id.tab_category);
        RecyclerView found = all.findViewById(R.id.car_list);
        EditText field = all.findViewById(R.id.search);
        field.setText("雅阁");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idleUntil(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() > 0, 10000);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        android.support.design.widget.TabLayout.Tab salvage = null;
        for (int i = 1; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getText().toString().startsWith("残值回收(")) salvage = tabs.getTabAt(i);
        }
        // The count is read from the tab label by removing every non-digit, so "残值回收(23)" gives
        // 23.
        int salvaged = Integer.parseInt(salvage.getText().toString().replaceAll("\\D", ""));
        salvage.select();
        // Selecting the tab swaps in CzAdapter with the first page, at most ten rows: 23 hits give
        // 10 rows, 4 hits give 4.
        Host.idleUntil(() -> found.getAdapter() instanceof com.android.carmall.ui.CzAdapter && found.getAdapter().getItemCount() == Math.min(salvaged, 10), 10000);
    }

    /**
     * With an empty box, neither screen starts anything or stores history, and Bigsearch4 stays
     * open.
     */
    @Test
    public void H2_emptyKeyStartsNoSearch() throws Exception {
        Bigsearch2 search = Robolectric.buildActivity(Bigsearch2.class).setup().get();
        EditText box = search.findViewById(R.id.search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
        // The default "[]" lets the check pass whether "slog" is absent or holds an empty list.
        assertEquals("[]", search.getSharedPreferences("user", 0).getString("slog", "[]"));
        Bigsearch4 forResult = Robolectric.buildActivity(Bigsearch4.class).setup().get();
        ((EditText) forResult.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(forResult.isFinishing());
    }

    /**
     * freshInstall has left no session token, so the tab's request is refused, the toast appears
     * and LoginActivity is started.
     */
    @Test
    public void H2_categoryTabBehindLoginAsksToLogIn() throws Exception {
        Bigserach search = Robolectric.buildActivity(Bigserach.class).setup().get();
        android.support.design.widget.TabLayout tabs = search.findViewById(R.id.tab_category);
        EditText box = search.findViewById(R.id.search);
        box.setText("雅阁");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idleUntil(() -> tabs.getTabCount() > 1, 10000);
        tabs.getTabAt(1).select();
        Host.idleUntil(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNotNull(next(LoginActivity.class));
    }

    /**
     * Picks a city, hands the picker's result back to MainActivity and checks that it reaches the
     * Application, the label and the recent-city list, then checks how that list moves.
     */
    @Test
    public void H3_pickedHomeCityReachesTheAppAndTheHomeTab() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        Application app = (Application) main.getApplication();
        TextView label = main.findViewById(R.id.city);
        label.performClick();
        Intent pick = next(CityPickerActivity2.class);
        // Pausing and stopping MainActivity before the picker runs follows the lifecycle order of
        // a real launch, and restart, start and resume later bring it back.
        c.pause().stop();
        // The picker reads its cities from Realm, so the region data must be loaded first.
        waitForRegions();
        CityPickerActivity2 picker = Robolectric.buildActivity(CityPickerActivity2.class, pick).setup().get();
        RecyclerView cities = ((me.yokeyword.indexablerv.IndexableLayout) picker.findViewById(R.id.indexableLayout)).getRecyclerView();
        Host.idleUntil(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 0, 10000);
        row(cities, "石家庄市").performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results between activities, so the picker's result code and
        // intent are passed to MainActivity's onActivityResult here.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        c.restart().start().resume();
        assertEquals("130100", app.citycode);
        assertEquals("石家庄市", label.getText().toString());
        assertEquals("[\"石家庄市\"]", main.getSharedPreferences("user", 0).getString("zjfw", ""));

        // Nine recent cities, 石家庄市 the oldest: picked again it becomes the newest, and the next pick keeps it.
        main.getSharedPreferences("user", 0).edit()
                .putString("zjfw", "[\"石家庄市\",\"上海市\",\"天津市\",\"唐山市\",\"保定市\",\"济南市\",\"青岛市\",\"广州市\",\"深圳市\"]")
                .putString("zjfwcd", "[\"130100\",\"310100\",\"120100\",\"130200\",\"130600\",\"370100\",\"370200\",\"440100\",\"440300\"]").commit();
        // Worked trace of the expected lists: picking 石家庄市 takes it from the front and appends it,
        // keeping nine entries; adding 成都市 makes ten and drops the oldest, 上海市, giving the list
        // asserted below, with the codes moving in step (510100 added, 310100 dropped).
        for (String city : new String[]{"石家庄市", "成都市"}) {
            label.performClick();
            CityPickerActivity2 again = Robolectric.buildActivity(CityPickerActivity2.class, next(CityPickerActivity2.class)).setup().get();
            RecyclerView list = ((me.yokeyword.indexablerv.IndexableLayout) again.findViewById(R.id.indexableLayout)).getRecyclerView();
            Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
            // The loop keeps the last matching child, and the index rows come after the recent
            // grid.
            View cityRow = null;
            for (int i = 0; i < layOut(list).getChildCount(); i++) if (shows(list.getChildAt(i), city)) cityRow = list.getChildAt(i); // the index row, not the recent grid above it
            cityRow.performClick();
            assertTrue(again.isFinishing());
        }
        assertEquals("[\"天津市\",\"唐山市\",\"保定市\",\"济南市\",\"青岛市\",\"广州市\",\"深圳市\",\"石家庄市\",\"成都市\"]",
                main.getSharedPreferences("user", 0).getString("zjfw", ""));
        assertEquals("[\"120100\",\"130200\",\"130600\",\"370100\",\"370200\",\"440100\",\"440300\",\"130100\",\"510100\"]",
                main.getSharedPreferences("user", 0).getString("zjfwcd", ""));
    }

    /**
     * Checks both region pickers: the two-list one answers directly, and the indexed one answers
     * only after its area picker returns.
     */
    @Test
    public void H4_regionPickersAnswerProvinceCityAndArea() throws Exception {
        waitForRegions();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CityPickActivity.class).putExtra("kind", "事故车");
        CityPickActivity pick = Robolectric.buildActivity(CityPickActivity.class, i).setup().get();
        ListView provinces = pick.findViewById(R.id.省);
        ListView cities = pick.findViewById(R.id.市);
        Host.idleUntil(() -> provinces.getAdapter() != null, 10000);
        // click builds each row from the adapter and taps the first one whose text matches, so the
        // city list appears only after the province click.
        click(provinces, "河北省");
        Host.idleUntil(() -> cities.getAdapter() != null, 10000);
        click(cities, "石家庄市");
        // In this answer the "city" extra holds the province and "area" holds the city, as the
        // three asserts show.
        assertEquals(20, shadowOf(pick).getResultCode());
        assertEquals("河北省", shadowOf(pick).getResultIntent().getStringExtra("city"));
        assertEquals("石家庄市", shadowOf(pick).getResultIntent().getStringExtra("area"));
        assertEquals("130100", shadowOf(pick).getResultIntent().getStringExtra("ccode"));

        Intent j = new Intent(RuntimeEnvironment.getApplication(), CityPickerActivity.class).putExtra("kind", "事故车");
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, j).setup().get();
        RecyclerView list = ((me.yokeyword.indexablerv.IndexableLayout) picker.findViewById(R.id.indexableLayout)).getRecyclerView();
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        row(list, "石家庄市").performClick();
        Intent areasIntent = next(Areapicker.class);
        Areapicker areas = Robolectric.buildActivity(Areapicker.class, areasIntent).setup().get();
        click(areas.findViewById(R.id.list), "长安区");
        // The area picker's answer is forwarded to the city picker by hand, and the city picker
        // then sets its own result code 20.
        shadowOf(picker).receiveResult(areasIntent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals(20, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals("石家庄市长安区", answer.getStringExtra("city") + answer.getStringExtra("area"));
    }

    /**
     * Signs in, opens the message centre and checks its first message, then opens the system
     * message list and the first message's detail.
     */
    @Test
    public void H5_messagesListAndDetail() throws Exception {
        Host.login("13604040051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.消息).performClick();
        Activity centre = Robolectric.buildActivity(com.android.carmall.message.MessageActivity.class,
                next(com.android.carmall.message.MessageActivity.class)).setup().get();
        RecyclerView mine = centre.findViewById(R.id.message_recylerview);
        Host.idleUntil(() -> mine.getAdapter().getItemCount() > 0, 10000);
        assertEquals("欢迎加入", ((TextView) layOut(mine).getChildAt(0).findViewById(R.id.messageList_title)).getText().toString());

        MessageActivity2 system = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        ListView rows = system.findViewById(R.id.消息列表);
        Host.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 10000);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("2024.05.01", ((TextView) first.findViewById(R.id.时间)).getText().toString());
        rows.performItemClick(first, 0, 0);
        Activity detail = Robolectric.buildActivity(com.android.carmall.json.MessageDetailActivity.class,
                next(com.android.carmall.json.MessageDetailActivity.class)).setup().get();
        assertEquals("平台公告", ((TextView) detail.findViewById(R.id.标题)).getText().toString());
        assertEquals("车商城新版上线，欢迎体验。", ((TextView) detail.findViewById(R.id.内容)).getText().toString());
    }

    /**
     * Checks that the guide page and a banner's web page each load their address in a WebView.
     */
    @Test
    public void H6_guideAndWebPagesLoadTheirAddress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_gong).performClick();
        Activity guide = Robolectric.buildActivity(com.android.carmall.home.GongLueActivity.class,
                next(com.android.carmall.home.GongLueActivity.class)).setup().get();
        assertEquals("安途攻略", ((TextView) guide.findViewById(R.id.title)).getText().toString());
        assertEquals("http://usedcar.example/user/instructions", shadowOf((android.webkit.WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());

        com.youth.banner.Banner banner = main.findViewById(R.id.banner);
        // first comes from Views; the banner's own ViewPager holds the pages to tap.
        android.support.v4.view.ViewPager pager = first(banner, android.support.v4.view.ViewPager.class);
        Host.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 10000);
        // Switching without animation and then laying out makes the pager's children exist at
        // once, so child 1 can be tapped.
        pager.setCurrentItem(1, false);
        layOut(pager);
        pager.getChildAt(1).performClick();
        Intent web = next(WebActivity.class);
        assertEquals(Host.SERVER.url() + "/agreement", web.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(Host.SERVER.url() + "/agreement", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Five sign-ups with the referrer's id as referral code bring the referrer to 510 points;
     * exchanging one item leaves 10, so the price asserted here is 500.
     */
    @Test
    public void H7_pointsExchangeOnceThePointsReachThePrice() throws Exception {
        // login returns the signed-in user, whose userId is used as the referral code.
        String referrer = Host.login("13604040070").userId;
        for (int i = 1; i <= 5; i++) {
            register("1360404007" + i, referrer);
        }
        // Each register call signs in the new user, so the referrer signs in again before opening
        // the points page.
        Host.login("13604040070");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_huodong).performClick();
        Activity points = Robolectric.buildActivity(com.android.carmall.huodong.home.HomeHuodongActivity.class,
                next(com.android.carmall.huodong.home.HomeHuodongActivity.class)).setup().get();
        TextView button = points.findViewById(R.id.exchangeBtn);
        TextView held = points.findViewById(R.id.jifen_num);
        // The button reads "兑换" only once the points are loaded and cover the price.
        Host.idleUntil(() -> "兑换".equals(button.getText().toString()) && "510".equals(held.getText().toString()), 10000);
        button.performClick();
        Host.idleUntil(() -> "已兑换".equals(button.getText().toString()), 10000);
        RecyclerView records = points.findViewById(R.id.hudong_recordList);
        Host.idleUntil(() -> records.getAdapter().getItemCount() == 1 && "10".equals(held.getText().toString()), 10000);
    }

    /**
     * With too few points the button shows "积分不足" and has no click listener, so tapping it does
     * nothing.
     */
    @Test
    public void H7_tooFewPointsOfferNoExchange() throws Exception {
        Host.login("13604040079");
        Activity points = Robolectric.buildActivity(com.android.carmall.huodong.home.HomeHuodongActivity.class).setup().get();
        TextView button = points.findViewById(R.id.exchangeBtn);
        Host.idleUntil(() -> "积分不足".equals(button.getText().toString()), 10000);
        assertFalse(button.hasOnClickListeners());
    }

    // ---- helpers ----

    /** The next activity the app started, which must be of class c. */
    private static Intent next(Class<?> c) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one launch,
        // oldest first.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + c.getSimpleName(), i);
        // The target is compared by class name, so the test fails on the first launch that goes to
        // another screen.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Waits until the app has marked region data loaded ("isd" in the "user" preferences) and
     * Realm holds at least one Citys row; Host.idleUntil allows up to three times the 20000 ms.
     */
    private static void waitForRegions() throws Exception {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        Host.idleUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getBoolean("isd", false)
                && realm.where(com.android.carmall.realm.Citys.class).findAll().size() > 0, 20000);
    }

    /** Signs a new user up through LoginActivity with a referrer's code, as Host.login does. */
    private static void register(String phone, String referrer) throws Exception {
        // Same steps as Host.login, with the referral field filled in as well.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.fsyzm).performClick();
        // The server records the code it sent for each phone, so the test can read it back instead
        // of waiting for an SMS.
        Host.idleUntil(() -> Host.SERVER.lastCode(phone) != null, 10000);
        ((EditText) login.findViewById(R.id.code)).setText(Host.SERVER.lastCode(phone));
        ((EditText) login.findViewById(R.id.tj_code)).setText(referrer);
        ((android.widget.CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        Application app = (Application) login.getApplication();
        // app.user may still hold the user signed in before, so the wait also compares the phone
        // to be sure the new user replaced it.
        Host.idleUntil(() -> app.user != null && phone.equals(app.user.phone) && login.isFinishing(), 10000);
    }

    /**
     * Measures and lays the view out at exactly 720 by 5000 pixels, so a RecyclerView or pager
     * creates its visible children; rows below 5000 pixels are not created.
     */
    private static <V extends View> V layOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 5000);
        return v;
    }

    /** The laid-out row of a list that shows text. */
    private static View row(RecyclerView list, String text) {
        // Only rows within the laid-out height are searched; a row further down throws the
        // AssertionError below.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void click(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so no row is recycled
            // between checks.
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Searches depth first: a TextView, including subclasses such as Button and EditText, matches
     * on exactly equal trimmed text, a ViewGroup matches when any child matches, and any other
     * view never matches.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim().equals(text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
