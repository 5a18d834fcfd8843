/*
 * Drives the wallet and referral-points screens of the app under Robolectric against Host.SERVER,
 * clicking views and building each next activity from the Intent the previous one started. Results
 * are checked three ways: on screen text and toasts, in the server's store through Host.lastOrder,
 * user and count, and in the server's logged replies, which a handler installed once for the class
 * copies into REPLIES. A test that waits on a reply clears REPLIES first, then polls reply(path)
 * until it appears. One shadow stands in for MediaStore's insertImage from a file path, so the
 * share screen can save its image.
 */
package com.android.carmall;

import static com.android.carmall.Host.lastOrder;
import static com.android.carmall.Host.user;
import static com.android.carmall.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.carmall.huodong.ShareActivity;
import com.android.carmall.huodong.TuijianCashActivity;
import com.android.carmall.huodong.TuijianHomeActivity;
import com.android.carmall.huodong.TuijinaNamelistActivity;
import com.android.carmall.huodong.pay_record.PayRecordActivity;
import com.android.carmall.huodong.rule.RuleActivity;
import com.android.carmall.json.User;
import com.android.carmall.wallet.CashOutActivity;
import com.android.carmall.wallet.MyWalletActivity;
import com.android.carmall.wallet.RechargeActivity;
import com.android.carmall.wallet.TrainsListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** The wallet (W1) and referral points (W2), reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletPointsJobsTest {

    /** The stand-in server's replies, from its log ("-> path reply"). */
    private static final List<String> REPLIES = new CopyOnWriteArrayList<>();

    /**
     * Runs once for the class, before any test sends a request, so every reply the server logs
     * afterwards reaches REPLIES; Host.SERVER.url() is called first and its result is not used.
     */
    @BeforeClass
    public static void host() {
        Host.SERVER.url();
        Logger.getLogger("carmall.server").addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                // Only messages that start with "-> " are kept, with that prefix cut off, so "->
                // api/main/2031 …" is stored as "api/main/2031 …", the form reply() matches as
                // path plus a space.
                if (r.getMessage().startsWith("-> ")) REPLIES.add(r.getMessage().substring(3));
            }

            // flush and close have nothing to do, since each message goes straight into the list.
            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /** W1: Mine → 我的钱包 (2031) → 充值 2000 (2028 type 4, 2029 WeChat) → 消费记录 (2030) lists the recharge, unpaid. */
    @Test
    public void wallet() throws Exception {
        // Each test logs in with its own phone number, so the orders, balance and points it checks
        // belong to that user alone.
        User me = Host.login("13733330001");
        MainActivity main = mineTab();
        main.findViewById(R.id.my_wallet).performClick();
        // Built from started(main), the Intent the my_wallet click produced, so the wallet screen
        // receives whatever extras the app put on it.
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class, started(main)).setup().get();
        // loaded is called for "balance" before the balance text is read, so the assertion sees
        // the value the screen fetched.
        loaded(w, "balance");
        assertEquals("0.00", text(w, R.id.wallet_balance));

        w.findViewById(R.id.wallet_recharge).performClick();
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class, started(w)).setup().get();
        // recharge_2 is the option the test expects to give 2000, checked as "2000.00" in the
        // records list below.
        r.findViewById(R.id.recharge_2).performClick();
        r.findViewById(R.id.recharge_btn).performClick();
        // The wait ends only when this user's latest order carries payaway "1", not as soon as
        // some order exists.
        Host.idleUntil(() -> lastOrder(me.userId) != null && "1".equals(lastOrder(me.userId).get("payaway").getAsString()), 10000);
        // Type "4" is the recharge type and state "0" means unpaid; nothing in this test pays.
        assertEquals("4", lastOrder(me.userId).get("type").getAsString());
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());

        w.findViewById(R.id.title_right_text).performClick();
        TrainsListActivity t = Robolectric.buildActivity(TrainsListActivity.class, started(w)).setup().get();
        RecyclerView rows = t.findViewById(R.id.trainsList);
        // The adapter count is polled because the list fills only after the server replies; one
        // row is expected since this user has made just the one recharge.
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        // RecyclerView creates child views only on layout, so without this getChildAt(0) would
        // return null.
        layout(t);
        assertEquals("钱包充值", text(rows.getChildAt(0), R.id.tains_title));
        assertEquals("2000.00", text(rows.getChildAt(0), R.id.tains_money));
        assertEquals("待支付", text(rows.getChildAt(0), R.id.tains_state));
    }

    /** W1 rule: a recharge stays unpaid; a successful pay result closes the screen and the balance stays as it was. */
    @Test
    public void aRechargeStaysUnpaid() throws Exception {
        User me = Host.login("13733330002");
        MainActivity main = mineTab();
        main.findViewById(R.id.my_wallet).performClick();
        // The controller is kept so the wallet can be paused and resumed further down.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, started(main)).setup();
        MyWalletActivity w = wallet.get();
        w.findViewById(R.id.wallet_recharge).performClick();
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class, started(w)).setup().get();
        r.findViewById(R.id.recharge_1).performClick();
        r.findViewById(R.id.recharge_btn).performClick();
        Host.idleUntil(() -> lastOrder(me.userId) != null && "1".equals(lastOrder(me.userId).get("payaway").getAsString()), 10000);
        // Before any pay result arrives, the recharge screen must stay open.
        assertFalse(r.isFinishing());

        // The pay result as the WeChat callback (WXPayEntryActivity) posts it.
        EventBus.getDefault().post(Settings.PAYSUCCESSCODE);
        // Finishing is checked straight after the post, with no idling in between.
        assertTrue(r.isFinishing());
        // Cleared so the 2031 reply awaited below comes from the resume, not from the wallet's
        // first load.
        REPLIES.clear();
        // Pausing and resuming the wallet, as when coming back from the recharge screen, makes it
        // fetch the balance again.
        wallet.pause().resume();
        Host.idleUntil(() -> reply("api/main/2031") != null, 10000);
        // Once the reply is seen, 300 ms more are idled so the screen can apply it; the 2000 ms
        // limit on that wait is well above the 300 ms.
        long settle = System.currentTimeMillis() + 300;
        Host.idleUntil(() -> System.currentTimeMillis() > settle, 2000);
        // Screen, order and stored balance are all checked: the pay event alone credits nothing
        // and leaves the order unpaid.
        assertEquals("0.00", text(w, R.id.wallet_balance));
        assertEquals("0", lastOrder(me.userId).get("state").getAsString());
        assertEquals("0.00", user(me.userId).get("_money").getAsString());
    }

    /** W1 rule: cash out over the balance is refused, on the screen (TuijianCash type 7) and by the server (CashOutActivity). */
    @Test
    public void cashOutOverTheBalanceIsRefused() throws Exception {
        User me = Host.login("13733330003");
        MainActivity main = mineTab();
        main.findViewById(R.id.my_wallet).performClick();
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class, started(main)).setup().get();
        loaded(w, "balance");
        assertEquals("0.00", text(w, R.id.wallet_balance));
        w.findViewById(R.id.wallet_cashOut).performClick();
        // The Intent's "type" extra "7" is what puts TuijianCashActivity into cash-out mode.
        Intent cashOut = started(w);
        assertEquals("7", cashOut.getStringExtra("type"));
        TuijianCashActivity c = Robolectric.buildActivity(TuijianCashActivity.class, cashOut).setup().get();
        ((EditText) c.findViewById(R.id.tj_Cash_edit)).setText("10");
        // The toast is read at once with no idling, so the screen refuses 10 against a 0.00
        // balance on its own.
        c.findViewById(R.id.tjCash_commitBtn).performClick();
        assertEquals("余额不足，请重新输入", ShadowToast.getTextOfLatestToast());

        // CashOutActivity (nothing in the app starts it) trusts the balance it is given; the server refuses.
        CashOutActivity o = Robolectric.buildActivity(CashOutActivity.class, new Intent().putExtra("balance", "100")).setup().get();
        // The screen shows the "100" balance extra as given, not a balance it fetched.
        assertEquals("账户余额：￥100", text(o, R.id.cashOut_balance));
        ((EditText) o.findViewById(R.id.cashOut_money)).setText("50");
        o.findViewById(R.id.cashOut_btn).performClick();
        // Here the refusal comes from the server, so the test waits for its toast.
        Host.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Neither screen finished, no order was made and the stored balance is still 0.00.
        assertFalse(o.isFinishing());
        assertFalse(c.isFinishing());
        assertNull(lastOrder(me.userId));
        assertEquals("0.00", user(me.userId).get("_money").getAsString());
    }

    /** W2: friend code image (ShareActivity) → a friend signs up with it → 推荐有奖: friends, points, 推荐名单 (9002), 积分办理会员 (9003), 积分明细 (9002), rules (9004). */
    @Test
    @Config(shadows = WalletPointsJobsTest.MediaStoreOfAFile.class)
    public void referralPoints() throws Exception {
        User me = Host.login("13733330004");
        MainActivity main = mineTab();
        TextView name = main.findViewById(R.id.my_name);
        // The friend code arrives with the profile, so the test waits until my_name no longer
        // shows the logged-out text.
        Host.idleUntil(() -> !"点击登录".equals(name.getText().toString()), 10000); // the friend code comes with the profile (1001)
        main.findViewById(R.id.my_tjyj).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started(main)).setup().get();
        String code = text(share, R.id.code);
        // The code is the user id zero-padded to six digits: id "42" gives "000042".
        assertEquals(String.format("%06d", Integer.parseInt(me.userId)), code);
        // The permission callback is called directly with request code 140 and a grant, which
        // makes the screen write its image to external storage.
        share.onRequestPermissionsResult(140, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only the saved image's width and height are compared with the friendcode drawable.
        File image = new File(Environment.getExternalStorageDirectory(), "CARSHARE/friendCode.jpg");
        Bitmap drawn = BitmapFactory.decodeFile(image.getPath());
        Bitmap template = BitmapFactory.decodeResource(share.getResources(), R.drawable.friendcode);
        assertEquals(template.getWidth(), drawn.getWidth());
        assertEquals(template.getHeight(), drawn.getHeight());
        // share opens a sheet dialog; clicking pyq is expected to close it.
        share.findViewById(R.id.share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pyq).performClick();
        assertFalse(sheet.isShowing());

        // A second user signs up with this code, which is what earns the first user a friend and
        // points.
        signUp("13733330005", code);
        // Logs in again as the first user and opens a fresh Mine tab.
        Host.login("13733330004");
        main = mineTab();
        main.findViewById(R.id.my_tjsy).performClick();
        TuijianHomeActivity home = Robolectric.buildActivity(TuijianHomeActivity.class, started(main)).setup().get();
        assertEquals("1", text(home, R.id.tj_friendNum));
        assertEquals("100", text(home, R.id.tj_balance));

        home.findViewById(R.id.tj_zd).performClick();
        TuijinaNamelistActivity names = Robolectric.buildActivity(TuijinaNamelistActivity.class, started(home)).setup().get();
        RecyclerView friends = names.findViewById(R.id.tjNameList_list);
        // The adapter is null until the list is set up, so it is checked before the count.
        Host.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1, 10000);
        layout(names);
        assertEquals("用户13733330005", text(friends.getChildAt(0), R.id.tuijianlist_name));
        assertEquals("积分：+100", text(friends.getChildAt(0), R.id.tuijianlist_money));

        home.findViewById(R.id.tj_hy).performClick();
        TuijianCashActivity member = Robolectric.buildActivity(TuijianCashActivity.class, started(home)).setup().get();
        // The member screen shows 110 points held before spending.
        assertEquals("（已有积分110）", text(member, R.id.havedMoney));
        ((EditText) member.findViewById(R.id.tj_Cash_edit)).setText("100");
        member.findViewById(R.id.tjCash_commitBtn).performClick();
        Host.idleUntil(member::isFinishing, 10000);
        assertEquals("提交成功,客服将在24小时内联系您", ShadowToast.getTextOfLatestToast());
        // Spending 100 of the 110 points leaves cot_num at 110 − 100 = 10.
        assertEquals("10", user(me.userId).get("cot_num").getAsString());

        home.findViewById(R.id.my_tjsy2).performClick();
        PayRecordActivity records = Robolectric.buildActivity(PayRecordActivity.class, started(home)).setup().get();
        RecyclerView rows = records.findViewById(R.id.payRecordList_list);
        // Three point records are expected in the list.
        Host.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 10000);
        layout(records);
        // Only the end of the first row's text is compared.
        assertTrue(text(rows.getChildAt(0), R.id.payRecordList_text).endsWith(".办理会员消费100积分"));

        // The rules screen is opened from the Mine tab, not from the referral home.
        main.findViewById(R.id.my_yjwf).performClick();
        RuleActivity rules = Robolectric.buildActivity(RuleActivity.class, started(main)).setup().get();
        RecyclerView config = rules.findViewById(R.id.rule_recycler1);
        Host.idleUntil(() -> config.getAdapter() != null && config.getAdapter().getItemCount() == 3, 10000);
        layout(rules);
        assertEquals("推荐1位好友注册得100积分", text(config.getChildAt(0), R.id.rulelist_text));
        // The second list is checked without a wait, once the first has filled.
        assertEquals(3, ((RecyclerView) rules.findViewById(R.id.rule_recycler2)).getAdapter().getItemCount());
    }

    /** W2 rule: points are spent only when there are enough: the screen refuses over the points held, the server below its minimum. */
    @Test
    public void pointsAreSpentOnlyWhenEnough() throws Exception {
        User me = Host.login("13733330006");
        MainActivity main = mineTab();
        main.findViewById(R.id.my_tjsy).performClick();
        TuijianHomeActivity home = Robolectric.buildActivity(TuijianHomeActivity.class, started(main)).setup().get();
        // tj_db opens the points screen for a spend of 50, more than this new user holds.
        home.findViewById(R.id.tj_db).performClick();
        TuijianCashActivity free = Robolectric.buildActivity(TuijianCashActivity.class, started(home)).setup().get();
        ((EditText) free.findViewById(R.id.tj_Cash_edit)).setText("50");
        free.findViewById(R.id.tjCash_commitBtn).performClick();
        // The toast is read at once, so this refusal happens on the screen.
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast());

        // tj_tx opens the screen for a cash-out of 10 points, which the screen lets through, so
        // the refusal must come from the server.
        home.findViewById(R.id.tj_tx).performClick();
        TuijianCashActivity cash = Robolectric.buildActivity(TuijianCashActivity.class, started(home)).setup().get();
        ((EditText) cash.findViewById(R.id.tj_Cash_edit)).setText("10");
        REPLIES.clear();
        cash.findViewById(R.id.tjCash_commitBtn).performClick();
        Host.idleUntil(() -> reply("api/main/9003") != null, 10000);
        // The 9003 reply carries the server's minimum message.
        assertTrue(reply("api/main/9003").contains("满1000积分可提现"));
        long settle = System.currentTimeMillis() + 300;
        Host.idleUntil(() -> System.currentTimeMillis() > settle, 2000);
        assertFalse(cash.isFinishing());
        assertFalse(free.isFinishing());
        // Points stay at 10 and the user still has exactly one point record, so neither refused
        // request changed the store.
        assertEquals("10", user(me.userId).get("cot_num").getAsString());
        assertEquals(1, pointRecords(me.userId));
    }

    /**
     * The host's part of MediaStore.Images.Media.insertImage(resolver, path, …): Robolectric's legacy graphics cannot run
     * the ImageDecoder that SDK 35 reads the file with (and no native graphics runtime exists for Linux on Arm), so the
     * file is read with BitmapFactory and handed to the framework's own insertImage(resolver, bitmap, …).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreOfAFile {
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) throws FileNotFoundException {
            Bitmap b = BitmapFactory.decodeFile(imagePath);
            // A file that cannot be decoded gives a FileNotFoundException, the exception this
            // method declares.
            if (b == null) throw new FileNotFoundException(imagePath);
            // The bitmap form of insertImage is not shadowed here, so it runs the framework code.
            return MediaStore.Images.Media.insertImage(cr, b, name, description);
        }
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Signs up through LoginActivity as Host.login does, with a friend's referral code. */
    private static void signUp(String phone, String friendCode) throws Exception {
        // A fresh LoginActivity, separate from the one Host.login uses.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.tj_code)).setText(friendCode);
        // fsyzm asks the server for a code; the wait below ends when the server holds one for this
        // phone.
        login.findViewById(R.id.fsyzm).performClick();
        Host.idleUntil(() -> Host.SERVER.lastCode(phone) != null, 10000);
        ((EditText) login.findViewById(R.id.code)).setText(Host.SERVER.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        // Login needs the agree box checked; finishing the screen marks the sign-up as done.
        login.findViewById(R.id.login).performClick();
        Host.idleUntil(login::isFinishing, 10000);
    }

    /** The server's last reply to path, or null. */
    private static String reply(String path) {
        // Each reply is scanned and the last match kept, so the newest reply wins; matching path
        // plus a space keeps "api/main/203" from matching "api/main/2031". Returns null when none
        // match.
        String last = null;
        for (String r : REPLIES) if (r.startsWith(path + " ")) last = r;
        return last;
    }

    // ---- the stand-in server's store, read only to check results --------------------------------

    private static int pointRecords(String uid) {
        // Counts the entries stored under "pointRecords" for this user id.
        return Host.count("pointRecords", uid);
    }
}
