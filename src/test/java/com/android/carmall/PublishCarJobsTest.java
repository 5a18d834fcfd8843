/*
 * Robolectric tests for publishing a car from the Publish tab, editing that car listing, and the
 * car forms' input checks, all run against Host.SERVER. A test logs in, opens the form from a
 * MainActivity tile, fills it through the photo gallery, the brand picker and the EditDialog
 * fields, and publishes it. The published listing is then found again in a car list, a car detail
 * page or the user's own listings. Every picker returns to the form by feeding its result code and
 * Intent into receiveResult. All view searches lay out the window first, because lists only create
 * row views on layout.
 */
package com.android.carmall;

import static com.android.carmall.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.carmall.ui.EditDialog;
import com.luck.picture.lib.PictureSelectorActivity;

import me.yokeyword.indexablerv.IndexableLayout;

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

/** C5 publish a car from the Publish tab, C6 modify my car listing, and the checks the car form makes. */
@RunWith(RobolectricTestRunner.class)
public class PublishCarJobsTest {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    /**
     * Runs once before the first test and only calls Host.SERVER.url(), so whatever that call sets
     * up exists before any activity is built.
     */
    @BeforeClass
    public static void host() {
        Host.SERVER.url();
    }

    /**
     * The title returned by fillAndPublish is the model text of the form, and the new car is
     * looked up by it in the Carlist opened with dataid "1" and title 卡罗拉.
     */
    @Test
    public void publishCarFromThePublishTab() throws Exception {
        Host.login("13700000501");
        Publishcar form = openCarForm("事故车");
        assertEquals("发布事故车", text(form, R.id.title));
        String title = fillAndPublish(form, "6.8");

        Carlist list = Robolectric.buildActivity(Carlist.class, new Intent(RuntimeEnvironment.getApplication(), Carlist.class)
                .putExtra("dataid", "1").putExtra("title", "卡罗拉")).setup().get();
        RecyclerView rows = list.findViewById(R.id.car_list);
        Host.idleUntil(() -> find(rows, title) != null, 10000);
        click(find(rows, title));
        // The detail page is built from the Intent the row tap started, so it gets the id the list
        // passed.
        Car_detail car = Robolectric.buildActivity(Car_detail.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Host.idleUntil(() -> text(car, R.id.cardt_title).equals(title), 10000);
        assertEquals("6.8", text(car, R.id.cardt_prise));
    }

    @Test
    public void modifyMyCarListing() throws Exception {
        Host.login("13700000502");
        String title = fillAndPublish(openCarForm("二手车"), "6.8");

        Modifycar form = openEditForm(title);
        // The editor shows the stored price with the 万元 unit appended, e.g. 6.8 becomes 6.8万元.
        assertEquals("6.8万元", text(form, R.id.inputprise));
        enter(form, R.id.inputprise, "5.5");
        tap(form, R.id.publish);
        // The editor finishes only after the server accepts the change, so the detail page is
        // opened only then.
        Host.idleUntil(form::isFinishing, 10000);

        Car_detail car = Robolectric.buildActivity(Car_detail.class, new Intent(RuntimeEnvironment.getApplication(), Car_detail.class)
                .putExtra("id", form.carlistDataModle.carId)).setup().get();
        Host.idleUntil(() -> text(car, R.id.cardt_title).equals(title), 10000);
        assertEquals("5.5", text(car, R.id.cardt_prise));
    }

    @Test
    public void carFormRefusesNoPhotoNoModelNoPriceAndEmoji() throws Exception {
        Host.login("13700000503");
        Publishcar form = openCarForm("抵押车");
        tap(form, R.id.publish);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(form);
        tap(form, R.id.publish);
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
        pickModel(form, "丰田", "卡罗拉");
        tap(form, R.id.publish);
        assertEquals("请先输入价格", ShadowToast.getTextOfLatestToast());
        enter(form, R.id.inputprise, "6.8");
        ((EditText) form.findViewById(R.id.pciplxr)).setText("赵先生");
        ((EditText) form.findViewById(R.id.pcipdh)).setText("13700000503");
        ((EditText) form.findViewById(R.id.pcckms)).setText("车况很好\uD83D\uDE00");
        tap(form, R.id.publish);
        // The emoji check answers later than the other checks, so this one is awaited rather than
        // read at once.
        Host.idleUntil(() -> "信息内包含emoji表情或其他非法字符".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(form.isFinishing());
    }

    @Test
    public void editFormRefusesNoPhotoAndEmoji() throws Exception {
        // The editor reports through its LoadingDialog, not a toast, so loadingText is read
        // instead of ShadowToast.
        Host.login("13700000504");
        String title = fillAndPublish(openCarForm("违章车"), "6.8");
        Modifycar form = openEditForm(title);
        ((EditText) form.findViewById(R.id.pcckms)).setText("\uD83D\uDE97");
        tap(form, R.id.publish);
        Host.idleUntil(() -> "信息内包含emoji表情或其他非法字符".equals(loadingText()), 10000);
        RecyclerView photos = form.findViewById(R.id.pcimgls);
        layout(photos);
        // The first click selects the first photo tile and shows its remove button; the second
        // removes the only photo.
        photos.getChildAt(0).performClick();
        photos.getChildAt(0).findViewById(R.id.pcimgx).performClick();
        tap(form, R.id.publish);
        // With the description still holding the emoji, the missing photo is reported, so the
        // photo check is expected to run before the emoji check.
        assertEquals("请上传照片", loadingText());
        assertFalse(form.isFinishing());
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** Photo, model (丰田 卡罗拉), price, contact; then 发布; returns the title the form shows. */
    private static String fillAndPublish(Publishcar form, String price) throws Exception {
        // Photo, then model, then price: the same order the form checks them in, so publish is
        // tapped only once everything is filled.
        pickPhoto(form);
        pickModel(form, "丰田", "卡罗拉");
        enter(form, R.id.inputprise, price);
        ((EditText) form.findViewById(R.id.pciplxr)).setText("赵先生");
        ((EditText) form.findViewById(R.id.pcipdh)).setText("13700000500");
        tap(form, R.id.publish);
        Host.idleUntil(form::isFinishing, 10000);
        // Read after the form finished; pcselcarmodel then shows the picked model, which the tests
        // use as the listing title.
        return text(form, R.id.pcselcarmodel);
    }

    /** 我的发布 as MyFragment opens it, the row titled title, 编辑, 修改信息: the form it opens. */
    private static Modifycar openEditForm(String title) throws Exception {
        My_log_publish mine = Robolectric.buildActivity(My_log_publish.class,
                new Intent(RuntimeEnvironment.getApplication(), My_log_publish.class)).setup().get();
        RecyclerView rows = mine.findViewById(R.id.list);
        Host.idleUntil(() -> find(rows, title) != null, 10000);
        View row = find(rows, title);
        // find returns the TextView inside a row; the loop climbs until the direct child of rows
        // so that the row's bj button can be found.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.bj).performClick();
        // The edit dialog lists actions as texts; click climbs from the matching text to the view
        // that handles clicks.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改信息"));
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(Modifycar.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(Modifycar.class, edit).setup().get();
    }

    /** The Publish tab of MainActivity, its category tile named name, and the form it opens. */
    private static Publishcar openCarForm(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        RecyclerView grid = main.findViewById(R.id.publist);
        // The category tiles come from a request, so the wait ends only once the tile text is
        // shown.
        Host.idleUntil(() -> find(grid, name) != null, 10000);
        click(find(grid, name));
        // The tile starts the form through the application context, so the started Intent is read
        // from the application shadow.
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Publishcar.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(Publishcar.class, form).setup().get();
    }

    /** A PNG in the Pictures folder, picked in the gallery that the form's add tile opens. */
    private static void pickPhoto(Activity form) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file is rewritten on every call, so each test finds a picture there regardless of
        // test order.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "car.png"))) {
            out.write(PNG);
        }
        RecyclerView photos = form.findViewById(R.id.pcimgls);
        layout(photos);
        // The add tile is the last child of the photo list, after any picked photos.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup().get();
        GridView grid = first(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        // The button text includes the gallery's limit from the maxSelectNum extra; if the extra
        // is missing, 0 is used.
        click(find(picker.getWindow().getDecorView(), "完成(1/" + gallery.getIntExtra("maxSelectNum", 0) + ")"));
        shadowOf(form).receiveResult(gallery, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The model picked in BrandPickerActivity as the form opens it: brand, series, first model. */
    private static void pickModel(Activity form, String brand, String series) throws Exception {
        tap(form, R.id.pcselcarmodel);
        Intent open = shadowOf(form).getNextStartedActivity();
        BrandPickerActivity picker = Robolectric.buildActivity(BrandPickerActivity.class, open).setup().get();
        IndexableLayout brands = picker.findViewById(R.id.indexableLayout);
        Host.idleUntil(() -> find(brands, brand) != null, 10000);
        click(find(brands, brand));
        // slist and mlist are the picker's series and model lists; each is awaited because it
        // fills only after the click before it.
        Host.idleUntil(() -> picker.slist != null && picker.slist.getCount() > 0, 10000);
        for (int i = 0; i < picker.seriesList.size(); i++) {
            if (picker.seriesList.get(i).seriesName.equals(series)) {
                // Series at index i of seriesList is clicked at list position i + 1, e.g. the
                // first series is at position 1.
                picker.slist.performItemClick(null, i + 1, i + 1);
            }
        }
        Host.idleUntil(() -> picker.mlist != null && picker.mlist.getCount() > 0, 10000);
        picker.mlist.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the field and enters value in the EditDialog it opens. */
    private static void enter(Activity form, int field, String value) {
        tap(form, field);
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails at once if the field opened some other dialog, instead of failing later on a
        // missing et_content.
        assertTrue(d instanceof EditDialog);
        ((EditText) d.findViewById(R.id.et_content)).setText(value);
        d.findViewById(R.id.tv_ok).performClick();
    }

    /** Clicks the view after the main looper has run (ButterKnife's click handlers ignore a click
     * until the looper has run since the last one). */
    private static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The text of the LoadingDialog on screen (Modifycar reports there). */
    private static String loadingText() {
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first TextView of the dialog is taken as its message, so the result depends on the
        // dialog's view order.
        return first(box, TextView.class).getText().toString();
    }

    /** Lays out the window of v as a 1080x1920 screen (lists make their rows then). */
    private static void layout(View v) {
        View root = v.getRootView();
        // Exact 1080 by 1920 specs, so every list gets a fixed size and creates rows for its
        // visible positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The view showing exactly text under root, laying out root's window first. */
    private static View find(View root, String text) {
        layout(root);
        return findIn(root, text);
    }

    private static View findIn(View v, String text) {
        // Matches only a shown TextView whose text equals text exactly, unlike a prefix match; the
        // first such view in depth-first order is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findIn(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks v or the nearest ancestor that listens for clicks. */
    private static void click(View v) {
        // Climbs parents until one has a click listener; a cast error would follow if the root
        // were reached without one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
