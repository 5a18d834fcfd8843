/*
 * Fills Publishcar's hooks for editing. 填表 copies the record into text fields and radio groups. 勾选
 * ticks each accident checkbox whose code appears in jbxxPzld. 接口 names the endpoint. 发布 opens a
 * loading dialog and, when 填好 passes, walks imgls from index 0 through upData. Each entry there is
 * either re-sent as a stored URL or handed to Publishcar's upload, and 下一张 continues with the
 * rest. Failures and success are reported on that same dialog.
 */
package com.android.carmall;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.OnClick;

import com.android.carmall.json.Accident;
import com.android.carmall.json.CarlistDataModle;
import com.blankj.utilcode.util.StringUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.List;

/**
 * Edits one of the user's cars (extras "id" = sale type, "cd" = the CarlistDataModle): the
 * Publishcar form without the model picker, prefilled from the record, keeping the photos already
 * on the server, then one submit with the record id to api/main/1042.
 */
public class Modifycar extends Publishcar {
    CarlistDataModle carlistDataModle;

    LoadingDialog loadingDialog;

    @Override
    void 填表() {
        // Without a "cd" extra, no field is filled and no id is put, but the adapter below still
        // gets imgls.
        carlistDataModle = (CarlistDataModle) getIntent().getSerializableExtra("cd");
        if (carlistDataModle != null) {
            settext(R.id.pcselcarmodel, carlistDataModle.titleName);
            settext(R.id.pcselcartype, 第一项(carlistDataModle.accidentType));
            // The unit suffix is added only to a non-empty value, e.g. salePrice "12.5" shows as
            // "12.5万元".
            if (!StringUtils.isEmpty(carlistDataModle.salePrice))
                settext(R.id.inputprise, carlistDataModle.salePrice + "万元");
            if (!StringUtils.isEmpty(carlistDataModle.jbxxXslc))
                settext(R.id.pcxsgl, carlistDataModle.jbxxXslc + "万公里");
            if (!StringUtils.isEmpty(carlistDataModle.originalPrice))
                settext(R.id.pctcfp, carlistDataModle.originalPrice + "万元");
            settext(R.id.pcseldate, carlistDataModle.jbxxSpsj);
            settext(R.id.pcselqxdq, carlistDataModle.jbxxJqxdq);
            settext(R.id.pcselnjdq, carlistDataModle.jbxxNjdq);
            settext(R.id.pcselccrq, carlistDataModle.productionDate);
            settext(R.id.pcselarea, carlistDataModle.jbxxPzdz);
            settext(R.id.pcselarea2, carlistDataModle.jbxxZcdz);
            settext(R.id.selcolor, 第一项(carlistDataModle.externalColor));
            settext(R.id.pccartype, 第一项(carlistDataModle.jbcsLevel));
            settext(R.id.pcselrylx, 第一项(carlistDataModle.jbcsNylx));
            settext(R.id.pcselbsx, 第一项(carlistDataModle.gearbox));
            settext(R.id.pcselgb, 第一项(carlistDataModle.jbcsGb));
            settext(R.id.pcselclxz, 第一项(carlistDataModle.properties));
            settext(R.id.seltimes, carlistDataModle.jbxxGhcs);
            排量.setText(carlistDataModle.fdjPl);
            联系人.setText(carlistDataModle.contactsName);
            联系电话.setText(carlistDataModle.contactsPhone);
            看车地点.setText(carlistDataModle.jbxxKcdd);
            车况描述.setText(carlistDataModle.jbxxCkms);
            商家自荐.setText(carlistDataModle.jbxxSjzj);
            setcheck(sfjs, carlistDataModle.isurgentsale);
            setcheck(sfdy, carlistDataModle.ismortgage);
            setcheck(ecsg, carlistDataModle.isaccident);
            setcheck(cxjl, carlistDataModle.isinsurance);
            setcheck(wctd, carlistDataModle.isfiling);
            // Stored images get the HOST prefix, which upData uses to tell them from new files.
            if (carlistDataModle.picUrl != null) {
                for (int i = 0; i < carlistDataModle.picUrl.size(); i++) {
                    imgls.add(Settings.HOST + carlistDataModle.picUrl.get(i).url);
                }
            }
            maps.put("sale_price", carlistDataModle.salePrice);
            // The record id makes the request apply to this listing.
            maps.put("id", carlistDataModle.carId);
        }
        // This runs whether or not a record was passed, so the image grid always reflects imgls.
        pa.setList(imgls);
        pa.notifyDataSetChanged();

        title.setText("修改信息");
    }

    String 第一项(List<CarlistDataModle.JbxxPzldBean> ls) {
        // A null or empty list gives null; otherwise it is the first bean's text.
        return ls == null || ls.isEmpty() ? null : ls.get(0).text;
    }

    /**
     * "1" checks the first button, "0" the second; an empty value leaves the group unanswered.
     */
    void setcheck(RadioGroup group, String v) {
        if (!StringUtils.isEmpty(v)) {
            ((RadioButton) group.getChildAt("1".equals(v) ? 0 : 1)).setChecked(true);
        }
    }

    @Override
    void 勾选(CheckBox cb, Accident a) {
        // This only ever checks boxes; a box whose code is absent is left as it was.
        if (carlistDataModle != null && carlistDataModle.jbxxPzld != null) {
            for (CarlistDataModle.JbxxPzldBean p : carlistDataModle.jbxxPzld) {
                if (a.itemcode.equals(p.code)) {
                    cb.setChecked(true);
                }
            }
        }
    }

    @Override
    boolean 选车型() {
        return false;
    }

    /**
     * Images already on the server (HOST-prefixed) are re-sent as {"url":...} without uploading;
     * the new ones go through Publishcar's upload.
     */
    @Override
    public void upData(List<String> strings, int i) {
        // Newly picked local paths lack the HOST prefix, so they take Publishcar's upload path
        // instead.
        if (!strings.get(i).contains(Settings.HOST)) {
            super.upData(strings, i);
            return;
        }
        // urllist is cleared only when the walk starts at index 0, so a second submit does not
        // keep the URLs of the first.
        if (i == 0) {
            urllist.clear();
        }
        // Stripping the prefix gives back the stored URL, e.g. HOST + "/p/1.jpg" becomes
        // "/p/1.jpg".
        String url = strings.get(i).substring(Settings.HOST.length());
        if (i == 0) {
            // The cover is set here only when the first image is already stored; a new first image
            // is handled by super.
            maps.put("cover_url", url);
        }
        urllist.add("{\"url\":\"" + url + "\"}");
        下一张(strings, i);
    }

    @Override
    void 发布失败(String err) {
        // This relies on the dialog that 发布 created.
        loadingDialog.setFailedText(err);
        loadingDialog.loadFailed();
    }

    @OnClick(R.id.publish)
    @Override
    public void 发布() {
        // A new dialog is created on each tap of the publish button.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("发布中...")
                .setSuccessText("发布成功")
                .setFailedText("发布失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
        loadingDialog.show();

        // When 填好 returns false, no image is uploaded and nothing is submitted from here.
        if (填好()) {
            upData(imgls, 0);
        }
    }

    @Override
    String 接口() {
        return "api/main/1042";
    }

    @Override
    void 发布完成() {
        ToastUtils.showToast("发布完成,请耐心等待后台审核");
        loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");
        loadingDialog.loadSuccess();
    }
}
