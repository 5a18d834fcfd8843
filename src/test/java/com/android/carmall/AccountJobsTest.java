/*
 * Drives the account screens end to end under Robolectric against Host's server. Each test builds
 * activities, fills their views and clicks as a user would. It then waits with Host.idleUntil for
 * replies and checks UI text, toasts, started intents and the records Host holds (users,
 * companies, feedback). Helpers reach other screens the same way. pick, pickBrand and pickRegion
 * build the launched picker from the recorded startActivityForResult intent, operate it and feed
 * its result back. choose, find and waitFor locate views by their visible text.
 */
package com.android.carmall;

import static com.android.carmall.Host.company;
import static com.android.carmall.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.carmall.json.QQuser;
import com.android.carmall.json.User;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Jobs A1-A6: account and "Mine". */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Touches Host.SERVER once before any test of the class and discards the result, so its first
     * use comes before any activity is built.
     */
    @BeforeClass
    public static void host() {
        Host.SERVER.url();
    }

    /** ButterKnife's bound clicks start on in each test (see Views.clicksOn). */
    @Before
    public void clicksOn() throws Exception {
        Views.clicksOn();
    }

    /**
     * Casts Robolectric's application to the app's Application class so tests can read its user
     * field and call setUser.
     */
    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /** MainActivity on its 我的 tab. */
    private static ActivityController<MainActivity> mineTab() throws Exception {
        // setup() takes the activity through create, start and resume, so the tab bar exists;
        // index 3 is the 我的 tab in this layout.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.main_tabs)).getTabAt(3).select();
        Host.idleUntil(() -> true, 0);
        return c;
    }

    private static JsonObject serverUser(String phone) throws Exception {
        // Scans every user record Host holds under "users" and matches on its phone property. It
        // returns null when none matches, which tests use to prove an account was never created or
        // was deleted.
        for (Object u : ((Map<?, ?>) Host.held("users")).values()) {
            if (phone.equals(((JsonObject) u).get("phone").getAsString())) {
                return (JsonObject) u;
            }
        }
        return null;
    }

    private static String toast() {
        // Gives null until any toast has been shown; otherwise the latest toast's text as a
        // String.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    // ---- A1 log in / register --------------------------------------------------------------

    @Test
    public void a1LogInBySmsCodeFromTheMineTab() throws Exception {
        ActivityController<MainActivity> main = mineTab();
        main.get().findViewById(R.id.to_login).performClick();
        // The to_login click on the signed-out header opens LoginActivity.
        LoginActivity login = started(main.get(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("13750000101");
        login.findViewById(R.id.fsyzm).performClick();
        // The code reaches the server asynchronously, so the test waits until the server has
        // recorded one for this phone and then types that same code.
        Host.idleUntil(() -> Host.SERVER.lastCode("13750000101") != null, 10000);
        ((EditText) login.findViewById(R.id.code)).setText(Host.SERVER.lastCode("13750000101"));
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        // Success means both a signed-in user on the Application and the login screen finishing;
        // waiting for both keeps the phone check from running before the login completes.
        Host.idleUntil(() -> app().user != null && login.isFinishing(), 10000);
        assertEquals("13750000101", app().user.phone);

        // The test relies on pausing and resuming to refresh the 我的 header; the name leaves the
        // signed-out 点击登录 text only once the profile reply arrives.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.my_name);
        Host.idleUntil(() -> !"点击登录".equals(name.getText().toString()), 10000);
        assertEquals("车友0101", name.getText().toString());

        // The rows the signed-out tab pointed at login open their own screens on the same tab.
        main.get().findViewById(R.id.wdqg).performClick();
        // getNextStartedActivity takes launches oldest first, so each assertion below reads the
        // intent started by the click just before it.
        Intent need = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(My_log_need.class.getName(), need.getComponent().getClassName());
        // The wdqg row passes type "14" as a string extra, not an int.
        assertEquals("14", need.getStringExtra("type"));
        main.get().findViewById(R.id.wlgl).performClick();
        assertEquals(Mylogistics.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.get().findViewById(R.id.my_wdrz).performClick();
        assertEquals(My_set_certify.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a1WrongSmsCodeOrInvalidPhoneIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phone);
        // This number fails the app's phone check on click, so the toast is read at once with no
        // idleUntil.
        phone.setText("12345678901");
        login.findViewById(R.id.fsyzm).performClick();
        assertEquals("请输入正确的手机号", toast());

        phone.setText("13750000102");
        login.findViewById(R.id.fsyzm).performClick();
        Host.idleUntil(() -> Host.SERVER.lastCode("13750000102") != null, 10000);
        String right = Host.SERVER.lastCode("13750000102");
        ((EditText) login.findViewById(R.id.code)).setText(right.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        Host.idleUntil(() -> "登录失败,请核对验证码是否正确".equals(toast()), 10000);
        // A refused code leaves no user and keeps the login screen open for another try.
        assertNull(app().user);
        assertFalse(login.isFinishing());
    }

    @Test
    public void a1ThirdPartySignInFailsAndBindingAPhoneSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After tapping QQ and then WeChat, the test expects no user, no finish and no started
        // activity.
        login.findViewById(R.id.qqlogin).performClick();
        login.findViewById(R.id.wxlogin).performClick();
        Host.idleUntil(() -> true, 0);
        assertNull(app().user);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // LoginActivity2, as LoginActivity.注册用户 starts it for an unknown QQ account, on a phone
        // already registered: 1093 answers 109303, so it signs in with the SMS code and binds (1016).
        Host.login("13750000103");
        // QQuser is built from JSON and passed as the "user" extra with type "2"; that pair is
        // what makes LoginActivity2 show the bind-phone title checked below.
        QQuser qq = QQuser.objectFromData("{\"unionid\":\"qq-union-103\",\"nickname\":\"QQ友\",\"icon\":\"\"}");
        LoginActivity2 bind = Robolectric.buildActivity(LoginActivity2.class,
                new Intent().putExtra("type", "2").putExtra("user", qq)).setup().get();
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.Login_title)).getText().toString());
        ((EditText) bind.findViewById(R.id.phone)).setText("13750000103");
        bind.findViewById(R.id.fsyzm).performClick();
        Host.idleUntil(() -> Host.SERVER.lastCode("13750000103") != null, 10000);
        ((EditText) bind.findViewById(R.id.code)).setText(Host.SERVER.lastCode("13750000103"));
        // Clearing toasts first keeps the 登录成功 wait from matching a toast left by an earlier step.
        ShadowToast.reset();
        bind.findViewById(R.id.login).performClick();
        Host.idleUntil(() -> "登录成功".equals(toast()), 10000);
        assertEquals("13750000103", app().user.phone);
        // The server record for this phone now carries the unionid from the QQ extra, which shows
        // the bind call ran.
        assertEquals("qq-union-103", serverUser("13750000103").get("qq_unionid").getAsString());

        // A phone not yet registered is registered (1093) only with its own SMS code.
        LoginActivity2 reg = Robolectric.buildActivity(LoginActivity2.class,
                new Intent().putExtra("type", "2").putExtra("user", qq)).setup().get();
        ((EditText) reg.findViewById(R.id.phone)).setText("13750000105");
        reg.findViewById(R.id.fsyzm).performClick();
        Host.idleUntil(() -> Host.SERVER.lastCode("13750000105") != null, 10000);
        String right = Host.SERVER.lastCode("13750000105");
        ((EditText) reg.findViewById(R.id.code)).setText(right.equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.login).performClick();
        Host.idleUntil(() -> "登录失败".equals(toast()), 10000);
        // A wrong code creates no server record for the new phone, and the same screen can retry
        // with the right code.
        assertNull(serverUser("13750000105"));
        ((EditText) reg.findViewById(R.id.code)).setText(right);
        reg.findViewById(R.id.login).performClick();
        Host.idleUntil(() -> "13750000105".equals(app().user.phone), 10000);

        // BindPhoneActivity is only checked for its back button closing the screen.
        BindPhoneActivity bp = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        bp.findViewById(R.id.bar_back).performClick();
        assertTrue(bp.isFinishing());
    }

    @Test
    public void a1ACallWithoutAValidTokenOpensLogin() throws Exception {
        // Keeps the signed-in User so its session can be put back after the server has ended it by
        // logout.
        User old = Host.login("13750000104");
        My_set set = Robolectric.buildActivity(My_set.class).setup().get();
        set.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The logout dialog's confirm ends the session and closes settings; the wait covers the
        // server round trip.
        Host.idleUntil(set::isFinishing, 10000);

        // The app starts again with the saved session the server has ended (Application.onCreate
        // restores it with setUser); the 我的 tab's profile refresh (api/main/1001) is refused.
        app().setUser(old);
        // Clears earlier launches so the next started activity read below is the one the refused
        // profile refresh causes.
        shadowOf(app()).clearNextStartedActivities();
        mineTab();
        Host.idleUntil(() -> "请重新登录".equals(toast()), 10000);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- A2 the 我的 tab and settings --------------------------------------------------------

    /** Signs in, opens the 我的 tab and waits for its profile refresh (1001). */
    private static ActivityController<MainActivity> mineTabAs(String phone) throws Exception {
        // Signs in through Host before the tab is built, so the tab starts signed in.
        Host.login(phone);
        ActivityController<MainActivity> main = mineTab();
        TextView name = main.get().findViewById(R.id.my_name);
        // A name starting with 车友 marks that the 1001 reply has filled the header; callers read
        // balance and other fields only after this.
        Host.idleUntil(() -> name.getText().toString().startsWith("车友"), 10000);
        return main;
    }

    @Test
    public void a2MineTabEntriesAndSettings() throws Exception {
        ActivityController<MainActivity> mainC = mineTabAs("13750000201");
        MainActivity main = mainC.get();
        // A new account starts with 0 favourites.
        assertEquals("0", ((TextView) main.findViewById(R.id.my_sc_sl)).getText().toString());
        // Raising cot_num on the server record and then pausing and resuming makes the tab fetch
        // the profile again.
        serverUser("13750000201").addProperty("cot_num", "8.00");
        mainC.pause().resume();
        // The signed-in balance reads 账户余额:8.00 with no space after the colon; the signed-out text
        // checked at the end has a space.
        Host.idleUntil(() -> "账户余额:8.00".equals(text(main, R.id.my_balance)), 10000);
        main.findViewById(R.id.wdfb).performClick();
        // With nothing published or saved, these rows answer with a toast instead of a list.
        Host.idleUntil(() -> "亲.您还没有发布信息哦".equals(toast()), 10000);
        main.findViewById(R.id.my_sc).performClick();
        Host.idleUntil(() -> "亲.您还没有收藏信息哦".equals(toast()), 10000);

        main.findViewById(R.id.to_login).performClick();
        // Once signed in, the header opens the profile screen, which shows the account's phone.
        My_set_info info = started(main, My_set_info.class);
        assertEquals("13750000201", ((TextView) info.findViewById(R.id.phone)).getText().toString());
        main.findViewById(R.id.my_subscribe).performClick();
        My_subscribe_add sub = started(main, My_subscribe_add.class);
        assertEquals("已订阅0条", ((TextView) sub.findViewById(R.id.disc)).getText().toString());

        main.findViewById(R.id.set).performClick();
        My_set set = started(main, My_set.class);
        set.findViewById(R.id.yhxy).performClick();
        // The user-agreement row opens a page whose url extra is Settings.HOST followed by
        // /agreement.
        assertEquals(Settings.HOST + "/agreement", shadowOf(set).getNextStartedActivity().getStringExtra("url"));
        set.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Host.idleUntil(set::isFinishing, 10000);
        assertNull(app().user);
        // Logout also starts LoginActivity from the settings screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // back on the same 我的 tab, signed out: the last user's balance is gone
        mainC.pause().resume();
        // Signed out, the same view falls back to 账户余额: 0.00, with a space after the colon, so the
        // last user's 8.00 must not remain.
        assertEquals("账户余额: 0.00", text(main, R.id.my_balance));
    }

    @Test
    public void a2RepliesAfterTheMineTabHasGoneAreDropped() throws Exception {
        ActivityController<MainActivity> main = mineTabAs("13750000203");
        // Sends api/main/1006 with this user's id, sale_type 8 and collect_id 201 before the
        // favourites row is tapped.
        call("api/main/1006", "{\"user_id\":\"" + app().user.userId + "\",\"sale_type\":\"8\",\"collect_id\":\"201\"}");
        // The count of znetz log lines before the action is passed to each replied check below.
        int logs = ShadowLog.getLogsForTag("znetz").size();
        // the profile (1001) and the favourites check (1073) come back to a fragment with no activity
        assertNull(Host.repliesAfter(() -> {
            main.pause().resume();
            main.get().findViewById(R.id.my_sc).performClick();
            main.pause().stop().destroy();
        }, () -> replied(logs, "13750000203") && replied(logs, "dataname")));
    }

    @Test
    public void a2DeleteAccount() throws Exception {
        MainActivity main = mineTabAs("13750000202").get();
        main.findViewById(R.id.set).performClick();
        My_set set = started(main, My_set.class);
        // Deleting the account removes the server record as well as the local session, so
        // serverUser gives null afterwards.
        set.findViewById(R.id.deathAcount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Host.idleUntil(set::isFinishing, 10000);
        assertNull(app().user);
        assertNull(serverUser("13750000202"));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a2SignedOutRowsOpenLogin() throws Exception {
        MainActivity main = mineTab().get();
        // Each of these four rows, tapped while signed out, queues a LoginActivity launch; they
        // are read back in click order.
        for (int row : new int[]{R.id.my_wallet, R.id.my_tjsy, R.id.my_tjsy2, R.id.yhjc}) {
            main.findViewById(row).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.set).performClick();
        My_set set = started(main, My_set.class);
        // The settings screen is reachable signed out and shows the version text V1.0.
        assertEquals("V1.0", ((TextView) set.findViewById(R.id.app_version)).getText().toString());
        set.findViewById(R.id.deathAcount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Deleting while signed out only shows the 当前未登录账号 toast.
        assertEquals("当前未登录账号", toast());
    }

    // ---- A3 real-name verification -----------------------------------------------------------

    /** A small PNG in the device's Pictures folder, where the gallery stand-in looks. */
    private static File photo(String name) throws Exception {
        // mkdirs creates the public Pictures folder if it is missing; each name gives a separate
        // file there.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        // Writes the Base64-decoded bytes as the whole file; callers create these before opening
        // the gallery so it lists them.
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        return f;
    }

    /**
     * Picks the first n pictures in the gallery the activity opened last, as a person does (tap
     * each, then 完成), and hands the gallery's result back to it.
     */
    private static void pick(Activity from, int n) {
        // Reads the startActivityForResult the activity just made and builds the gallery from that
        // very intent, so it gets the caller's options and request.
        ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, req.intent).setup().get();
        ViewGroup root = (ViewGroup) gallery.findViewById(android.R.id.content);
        ViewGroup page = (ViewGroup) root.getChildAt(0);
        // Depends on the gallery's layout: the content root's first child is the page, whose child
        // 1 is the grid and whose child 0 is the title bar holding the done button at index 2.
        GridView grid = (GridView) page.getChildAt(1);
        for (int i = 0; i < n; i++) {
            // Selects item i by position and id alike; no item view is passed.
            grid.performItemClick(null, i, i);
        }
        // When picking has already finished the gallery, the done button is not tapped.
        if (!gallery.isFinishing()) {
            ((ViewGroup) page.getChildAt(0)).getChildAt(2).performClick();
        }
        // Delivers the gallery's result code and intent to the caller as onActivityResult would
        // receive them, matched to the request by its intent.
        shadowOf(from).receiveResult(req.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void a3RealNameVerification() throws Exception {
        // The photo must exist before the gallery opens, since pick selects the first items it
        // lists.
        photo("idcard.png");
        MainActivity main = mineTabAs("13750000301").get();
        main.findViewById(R.id.my_wdrz).performClick();
        My_set_certify certify = started(main, My_set_certify.class);
        certify.findViewById(R.id.my_set_qrz).performClick();
        My_set_certify_idcard form = started(certify, My_set_certify_idcard.class);
        ((EditText) form.findViewById(R.id.ipxm)).setText("张三");
        ((EditText) form.findViewById(R.id.ipsfz)).setText("130102198001010010");
        form.findViewById(R.id.idz).performClick();
        pick(form, 1);
        form.findViewById(R.id.idf).performClick();
        pick(form, 1);
        // The form puts face_card and rear_card into its maps after the two picks; the test waits
        // for both before submitting.
        Host.idleUntil(() -> form.maps.containsKey("face_card") && form.maps.containsKey("rear_card"), 10000);
        ((CheckBox) form.findViewById(R.id.fbgf)).setChecked(true);
        click(form.findViewById(R.id.ljsq));
        Host.idleUntil(form::isFinishing, 10000);
        assertEquals("提交完成,请耐心等待后台审核", toast());
        JsonObject u = serverUser("13750000301");
        assertEquals("张三", u.get("truename").getAsString());
        // The server keeps the same face_card value the form held, under the user's _certify
        // record.
        assertEquals(form.maps.get("face_card"), u.getAsJsonObject("_certify").get("face_card").getAsString());

        main.findViewById(R.id.my_wdrz).performClick();
        certify = started(main, My_set_certify.class);
        // While under review, the certify screen opens the state screen by itself, which shows the
        // waiting text.
        My_set_certify_state state = started(certify, My_set_certify_state.class);
        assertEquals("实名认证审核中\n请您耐心等待", ((TextView) state.findViewById(R.id.disc)).getText().toString());
    }

    @Test
    public void a3InvalidIdNumberIsRefused() throws Exception {
        Host.login("13750000302");
        My_set_certify_idcard form = Robolectric.buildActivity(My_set_certify_idcard.class).setup().get();
        ((EditText) form.findViewById(R.id.ipxm)).setText("张三");
        ((EditText) form.findViewById(R.id.ipsfz)).setText("130102198001010011");
        ((CheckBox) form.findViewById(R.id.fbgf)).setChecked(true);
        // This ID number differs from the one accepted in a3RealNameVerification only in its last
        // digit (1 instead of 0).
        click(form.findViewById(R.id.ljsq));
        // The check refuses on click: the toast is read without waiting, the form stays open and
        // the server state stays 0.
        assertEquals("身份证号不正确:身份证无效，不是合法的身份证号码。", toast());
        assertFalse(form.isFinishing());
        assertEquals("0", serverUser("13750000302").get("state").getAsString());
    }

    // ---- A4 merchant -------------------------------------------------------------------------

    /** Taps the list row showing this text, as a person does. */
    private static void choose(View root, String text) {
        // Climbs from the matching TextView up to the item that is a direct child of a
        // RecyclerView or AdapterView. The text must be on screen, since find returns null
        // otherwise.
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // AdapterView rows with no click listener of their own are tapped through performItemClick
        // with their position and id, which reaches the list's OnItemClickListener; other rows get
        // performClick.
        if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int p = list.getPositionForView(row);
            list.performItemClick(row, p, list.getItemIdAtPosition(p));
        } else {
            row.performClick();
        }
    }

    private static View find(View v, String text) {
        // Depth-first search for the first shown TextView whose trimmed text equals text. isShown
        // skips hidden views with the same label. Returns null when nothing matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View waitFor(Activity a, String text) throws Exception {
        // Waits until the text appears anywhere in the window, then searches once more to return
        // the view.
        Host.idleUntil(() -> find(a.getWindow().getDecorView(), text) != null, 10000);
        return find(a.getWindow().getDecorView(), text);
    }

    /** Brand and series in BrandPickerActivity2 (kind 筛选), then 确定, back to the form. */
    private static void pickBrand(Activity form, String brand, String series) throws Exception {
        // Builds BrandPickerActivity2 from the form's pending request, so the picker gets the
        // form's extras.
        ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        BrandPickerActivity2 picker = Robolectric.buildActivity(BrandPickerActivity2.class, req.intent).setup().get();
        choose(waitFor(picker, brand), brand);
        choose(waitFor(picker, series), series);
        // qd confirms the choice; the picker's result is then handed back to the form.
        picker.findViewById(R.id.qd).performClick();
        shadowOf(form).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Province and city in CityPickActivity, back to the form. */
    private static void pickRegion(Activity form, String province, String city) throws Exception {
        ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        // Picking the city is enough here; the result is taken as the picker leaves it, with no
        // confirm button.
        CityPickActivity picker = Robolectric.buildActivity(CityPickActivity.class, req.intent).setup().get();
        choose(waitFor(picker, province), province);
        choose(waitFor(picker, city), city);
        shadowOf(form).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void touch(View v) {
        // Sends a down and an up at (0,0) so views that react to raw touches rather than to a
        // click listener see a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void a4BecomeAMerchant() throws Exception {
        photo("shop1.png");
        photo("shop2.png");
        MainActivity main = mineTabAs("13750000401").get();
        main.findViewById(R.id.cwsj).performClick();
        Mybebusiness form = started(main, Mybebusiness.class);
        // Touching this option selects the merchant type, which the server later stores as type 4.
        touch(waitFor(form, "原厂新配件商家"));
        form.findViewById(R.id.yjsj).performClick();
        ((EditText) form.findViewById(R.id.gsmc)).setText("新新汽配");
        ((EditText) form.findViewById(R.id.lxr)).setText("刘经理");
        // dhlb holds one row per phone. tjdh on a row adds a row, so two taps give three rows, the
        // last left empty.
        ViewGroup phones = form.findViewById(R.id.dhlb);
        ((EditText) phones.getChildAt(0).findViewById(R.id.phone)).setText("13750000401");
        // a second number, and a third row added but left empty
        phones.getChildAt(0).findViewById(R.id.tjdh).performClick();
        ((EditText) phones.getChildAt(1).findViewById(R.id.phone)).setText("13750000411");
        phones.getChildAt(1).findViewById(R.id.tjdh).performClick();
        assertEquals(3, phones.getChildCount());
        ((EditText) form.findViewById(R.id.xxdz)).setText("汽配城B区8号");
        ((EditText) form.findViewById(R.id.pcckms)).setText("原厂配件批发");
        click(form.findViewById(R.id.jypp));
        pickBrand(form, "奥迪", "奥迪A4L");
        // The brand field shows brand, colon, series, then a slash: 奥迪:奥迪A4L/.
        assertEquals("奥迪:奥迪A4L/", ((TextView) form.findViewById(R.id.jypp)).getText().toString());
        click(form.findViewById(R.id.xzdq));
        pickRegion(form, "河北省", "石家庄市");
        RecyclerView photos = form.findViewById(R.id.pcimgls);
        // The photo list's tiles appear only after layout, so the test waits before tapping the
        // first one, which opens the gallery for two photos.
        Host.idleUntil(() -> photos.getChildCount() > 0, 10000);
        photos.getChildAt(0).performClick();
        pick(form, 2);
        click(form.findViewById(R.id.scsjtx));
        pick(form, 1);
        // The merchant photo is ready once the form holds a "photo" entry; the test waits before
        // publishing.
        Host.idleUntil(() -> form.maps.containsKey("photo"), 10000);
        click(form.findViewById(R.id.publish));
        Host.idleUntil(form::isFinishing, 10000);
        assertEquals("发布完成,请耐心等待后台审核", toast());

        // The company record is looked up by the user id of the signed-in merchant.
        JsonObject c = company(app().user.userId);
        assertEquals("4", c.get("type").getAsString());
        assertEquals("新新汽配", c.get("company_name").getAsString());
        assertEquals("河北省石家庄市", c.get("area").getAsString());
        assertEquals("奥迪A4L", c.getAsJsonArray("car_brands").get(0).getAsJsonObject().getAsJsonArray("values").get(0).getAsJsonObject().get("series_name").getAsString());
        assertEquals(2, c.getAsJsonArray("company_img").size());
        assertEquals(form.maps.get("photo"), c.get("photo").getAsString());
        // Only the two filled numbers are sent, joined by a comma; the empty third row is dropped.
        assertEquals("13750000401,13750000411", c.get("contacts_phone").getAsString());
    }

    @Test
    public void a4EditMerchantInfo() throws Exception {
        photo("front1.png");
        photo("front2.png");
        ActivityController<MainActivity> mainC = mineTabAs("13750000402");
        MainActivity main = mainC.get();
        main.findViewById(R.id.cwsj).performClick();
        Mybebusiness apply = started(main, Mybebusiness.class);
        // Picks 汽车商家, then the 二手车 type and the 免费过户 service, which show up only after that
        // choice.
        touch(waitFor(apply, "汽车商家"));
        waitFor(apply, "二手车").performClick();
        waitFor(apply, "免费过户").performClick();
        ((EditText) apply.findViewById(R.id.gsmc)).setText("安心二手车");
        ((EditText) apply.findViewById(R.id.frxm)).setText("周强");
        ((EditText) apply.findViewById(R.id.frsfzh)).setText("130102198001010010");
        ((EditText) apply.findViewById(R.id.xxdz)).setText("长安区1号");
        RecyclerView photos = apply.findViewById(R.id.pcimgls);
        Host.idleUntil(() -> photos.getChildCount() > 0, 10000);
        photos.getChildAt(0).performClick();
        pick(apply, 1);
        click(apply.findViewById(R.id.publish));
        Host.idleUntil(apply::isFinishing, 10000);
        assertEquals("二手车", company(app().user.userId).getAsJsonArray("company_type").get(0).getAsJsonObject().get("text").getAsString());
        assertEquals("免费过户", company(app().user.userId).getAsJsonArray("service_item").get(0).getAsJsonObject().get("text").getAsString());

        // Approved (1001 says merchants_state 1): the same entry now opens the merchant's record.
        mainC.pause().resume();
        // The resume fetches the profile again (1001). Once merchantsState is 1, cwsj opens
        // Myimbusiness instead of the application form.
        Host.idleUntil(() -> "1".equals(app().user.merchantsState), 10000);
        main.findViewById(R.id.cwsj).performClick();
        Myimbusiness info = started(main, Myimbusiness.class);
        EditText name = info.findViewById(R.id.gsmc);
        Host.idleUntil(() -> "安心二手车".equals(name.getText().toString()), 10000);
        assertEquals("二手车", ((TextView) info.findViewById(R.id.jsmc)).getText().toString());
        EditText address = info.findViewById(R.id.xxdz);
        // Fields start disabled; edit unlocks them.
        assertFalse(address.isEnabled());
        click(info.findViewById(R.id.edit));
        address.setText("长安区2号");
        RecyclerView shown = info.findViewById(R.id.pcimgls);
        // Two tiles for one saved photo: the photo and one more tile. Tapping index 1 adds a
        // second photo through the gallery.
        Host.idleUntil(() -> shown.getChildCount() == 2, 10000);
        shown.getChildAt(1).performClick();
        pick(info, 1);
        click(info.findViewById(R.id.publish));
        Host.idleUntil(info::isFinishing, 10000);
        JsonObject c = company(app().user.userId);
        assertEquals("长安区2号", c.get("address").getAsString());
        assertEquals(2, c.getAsJsonArray("company_img").size());

        // Opened again: deleting the first of the two photos keeps only the second.
        String kept = c.getAsJsonArray("company_img").get(1).getAsJsonObject().get("url").getAsString();
        main.findViewById(R.id.cwsj).performClick();
        Myimbusiness again = started(main, Myimbusiness.class);
        RecyclerView tiles = again.findViewById(R.id.pcimgls);
        // Three tiles now: the two saved photos and the extra tile. After edit, tapping tile 0 and
        // then its pcimgx removes that photo, leaving two tiles.
        Host.idleUntil(() -> tiles.getChildCount() == 3, 10000);
        click(again.findViewById(R.id.edit));
        tiles.getChildAt(0).performClick();
        tiles.getChildAt(0).findViewById(R.id.pcimgx).performClick();
        Host.idleUntil(() -> tiles.getChildCount() == 2, 10000);
        click(again.findViewById(R.id.publish));
        Host.idleUntil(again::isFinishing, 10000);
        // The exact JSON shows only the second url survives.
        assertEquals("[{\"url\":\"" + kept + "\"}]", company(app().user.userId).getAsJsonArray("company_img").toString());

        // logged out, back on the same 我的 tab: 我的店铺 asks to log in
        main.findViewById(R.id.set).performClick();
        My_set set = started(main, My_set.class);
        set.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Host.idleUntil(set::isFinishing, 10000);
        // Clears the logout's LoginActivity launch so the next read belongs to the wddp tap.
        shadowOf(main).clearNextStartedActivities();
        mainC.pause().resume();
        main.findViewById(R.id.wddp).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Under review again (merchants_state 0) and signed in from the header of that tab:
        // 我的店铺 starts nothing.
        serverUser("13750000402").addProperty("merchants_state", "0");
        main.findViewById(R.id.to_login).performClick();
        // The login screen that to_login opens is taken from the queue but not used; Host.login
        // signs in instead.
        started(main, LoginActivity.class);
        Host.login("13750000402");
        mainC.pause().resume();
        TextView shopName = main.findViewById(R.id.my_name);
        Host.idleUntil(() -> !"点击登录".equals(shopName.getText().toString()), 10000);
        main.findViewById(R.id.wddp).performClick();
        // Under review, wddp starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void a4LogisticsAndPartsMerchantsEditWithoutAnIdNumber() throws Exception {
        // Each row holds a merchant's phone, the user id its company is stored under and a new
        // address; ids 3 and 2 are the two merchants that need no ID number.
        for (String[] m : new String[][]{{"13900000003", "3", "济南市历下区经十路101号"}, {"13900000002", "2", "石家庄市桥西区汽配城A区13号"}}) {
            Host.login(m[0]);
            Myimbusiness info = Robolectric.buildActivity(Myimbusiness.class).setup().get();
            // Waits until the company name has loaded, so edit is not pressed on an empty form.
            Host.idleUntil(() -> !((EditText) info.findViewById(R.id.gsmc)).getText().toString().isEmpty(), 10000);
            click(info.findViewById(R.id.edit));
            ((EditText) info.findViewById(R.id.xxdz)).setText(m[2]);
            click(info.findViewById(R.id.publish));
            Host.idleUntil(info::isFinishing, 10000);
            JsonObject c = company(m[1]);
            assertEquals(m[2], c.get("address").getAsString());
            // Only merchant 3 has a main business; the edit must keep it on screen and send it
            // unchanged.
            if ("3".equals(m[1])) {
                assertEquals("道路救援、拖车、轿运车长途托运", ((EditText) info.findViewById(R.id.zyyw)).getText().toString());
                assertEquals("道路救援、拖车、轿运车长途托运", c.get("main_business").getAsString());
            }
        }
    }

    @Test
    public void a4MerchantStatusScreens() throws Exception {
        Host.login("13750000403");
        My_bebusiness page = Robolectric.buildActivity(My_bebusiness.class).setup().get();
        assertEquals("成为商家", ((TextView) page.findViewById(R.id.title)).getText().toString());

        // A rejected application (merchants_state 9, which only the backend's review sets).
        app().user.merchantsState = "9";
        My_business_state state = Robolectric.buildActivity(My_business_state.class).setup().get();
        assertEquals("商家认证审核失败,重新审核", ((TextView) state.findViewById(R.id.disc)).getText().toString());
        state.findViewById(R.id.btn).performClick();
        assertEquals(Mybebusiness.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- A5 plate-code lookup ----------------------------------------------------------------

    @Test
    public void a5PlateCodeLookup() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.车牌查询).performClick();
        PlateQueryActivity plates = started(main, PlateQueryActivity.class);
        choose(waitFor(plates, "河北省"), "河北省");
        // Choosing a province lists its cities with their plate prefix, two spaces apart: 唐山市  冀B.
        assertTrue(waitFor(plates, "唐山市  冀B").isShown());
    }

    // ---- A6 error report -----------------------------------------------------------------------

    private static JsonObject lastFeedback() throws Exception {
        // Host keeps feedback in order received, so the last element is the report this test sent.
        List<?> l = (List<?>) Host.held("feedback");
        return (JsonObject) l.get(l.size() - 1);
    }

    @Test
    public void a6ReportAnError() throws Exception {
        photo("bug1.png");
        photo("bug2.png");
        MainActivity main = mineTabAs("13750000601").get();
        main.findViewById(R.id.yhjc).performClick();
        Publishbug report = started(main, Publishbug.class);
        // This option is the one the server then stores as type 3.
        report.findViewById(R.id.功能类型).performClick();
        ((EditText) report.findViewById(R.id.pcckms)).setText("收藏按钮点了没反应");
        ((EditText) report.findViewById(R.id.pdh)).setText("13750000601");
        RecyclerView photos = report.findViewById(R.id.pcimgls);
        Host.idleUntil(() -> photos.getChildCount() > 0, 10000);
        // The first tile opens the gallery; two photos are picked and both reach the server as
        // feedback_pic.
        photos.getChildAt(0).performClick();
        pick(report, 2);
        click(report.findViewById(R.id.publish));
        Host.idleUntil(report::isFinishing, 10000);
        JsonObject f = lastFeedback();
        assertEquals("3", f.get("type").getAsString());
        assertEquals("收藏按钮点了没反应", f.get("describe").getAsString());
        assertEquals("13750000601", f.get("phone").getAsString());
        assertEquals(2, f.getAsJsonArray("feedback_pic").size());
    }
}
