/*
 * Builds a friend-code image and offers it for sharing to QQ, WeChat friends or WeChat Moments.
 * onCreate reads the code from the intent and calls canvas, which shows a loading popup, decodes
 * the base drawable to fix width and height, and then calls checkPermission. Once the storage
 * write permission is held, either now or in the permission callback, createDrawable paints the
 * code onto a copy of the base image and saveImageToGallery writes it as a JPEG and adds it to the
 * media store. The share button opens a bottom dialog that is built once, and each of its entries
 * passes a platform name to showShare1. showShare1 shares the saved file by its path, so sharing
 * depends on the save having already run.
 */
package com.android.carmall.huodong;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.carmall.R;
import com.android.carmall.ToastUtils;
import com.android.carmall.utils.LoadingView;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout bar_back;
    private ImageView share_img,share;
    /**
     * imgMarker holds the decoded base picture and imgTemp the composed result; width and height
     * copy the base's size so the output matches it pixel for pixel.
     */
    private Bitmap imgTemp, imgMarker;
    private int width, height;
    private Dialog mShareDialog;
    /**
     * The empty default is replaced in onCreate by the intent extra, which is null when the extra
     * is absent.
     */
    private String friendCode = "";
    private TextView code;
    private LoadingPopupView loadingPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent intent = getIntent();
        // The code is read before canvas() runs, because the drawing step uses it.
        friendCode = intent.getStringExtra("friendcode");
        share_img = findViewById(R.id.share_img);
        share = findViewById(R.id.share);
        code = findViewById(R.id.code);
        code.setText(friendCode);
        bar_back = findViewById(R.id.bar_back);
        bar_back.setOnClickListener(this);
        share.setOnClickListener(this);
        // Generation starts as soon as the screen opens, so that the file is already written by
        // the time the user taps share, provided the permission is granted.
        canvas();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.share:
                showDialog1();
                break;
        }
    }
    /**
     * 加载底图并生成好友码图片
     */
    private void canvas() {
        if(loadingPopupView==null){
            // The loading popup is created only once, and it is dismissed at the end of
            // saveImageToGallery or when saving fails or is refused.
            loadingPopupView = LoadingView.loading(this, "正在生成");
        }

        // width and height come from this decode and must be set before checkPermission, because
        // createDrawable may run straight from inside it.
        imgMarker = BitmapFactory.decodeResource(getResources(), R.drawable.friendcode);

        width = imgMarker.getWidth();
        height = imgMarker.getHeight();

        checkPermission();
    }
    /**
     * 在底图上绘制好友码
     *
     */
    private Bitmap createDrawable(String value) {

        // Each call makes a fresh ARGB_8888 bitmap of the base size and replaces imgTemp.
        imgTemp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(imgTemp);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // Identical source and destination rectangles copy the base at 1:1 with no scaling.
        Rect mMarkerSrc = new Rect(0, 0, width, height);
        Rect mMarkerDes = new Rect(0, 0, width, height);
        canvas.drawBitmap(imgMarker, mMarkerSrc, mMarkerDes, paint);

        Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.DEV_KERN_TEXT_FLAG);
        mPaintText.setTextSize(130);
        mPaintText.setTypeface(Typeface.DEFAULT_BOLD);
        mPaintText.setColor(Color.parseColor("#FB7539"));
        mPaintText.setTextAlign(Paint.Align.CENTER);
        // The text is centred horizontally and its baseline sits a twentieth of the height above
        // the middle; for a 1080x1920 base, x is 540 and y is 960 - 96 = 864. A null code reaches
        // String.valueOf(Object) and is drawn as the text null.
        canvas.drawText(String.valueOf(value),
                (width / 2), (height / 2) - (height / 20),
                mPaintText);

        canvas.save();
        canvas.restore();

        return imgTemp;
    }
    public void saveImageToGallery(Context context, Bitmap bitmap) throws IOException {
        // Every run writes the same directory and file name, so the previous friendCode.jpg is
        // overwritten.
        File appDir = new File(Environment.getExternalStorageDirectory().getPath()+"/CARSHARE");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = "friendCode.jpg";
        File file = new File(appDir, fileName);
        // createNewFile returns false when the file already exists, and the output stream then
        // truncates it.
        file.createNewFile();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Write errors are only printed, and the method still goes on to the media-store
            // insert.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Adds the saved JPEG to the system image store with the file name as its title; a
            // missing file is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +"CARSHARE")));
        // This is the success path's dismissal of the popup opened in canvas.
        if(loadingPopupView!=null){
            loadingPopupView.dismiss();
        }

    }
    /**
     * 显示分享弹框
     */
    private void showDialog1() {
        // The dialog is built on the first tap only and is reused afterwards.
        if (mShareDialog == null) {
            initShareDialog1();
        }
        mShareDialog.show();
    }
    /**
     * 初始化分享弹框
     */
    private void initShareDialog1() {

        mShareDialog = new Dialog(this, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.my_share, null);
        TextView qq = (TextView) view.findViewById(R.id.qq);
        TextView wx = (TextView) view.findViewById(R.id.wx);
        TextView pyq = (TextView) view.findViewById(R.id.pyq);
        Drawable yjj=getResources().getDrawable(R.drawable.qq);
        Drawable hyb=getResources().getDrawable(R.drawable.wx);
        Drawable pyq2=getResources().getDrawable(R.drawable.pyq);
        // setCompoundDrawables draws only drawables that have bounds, so each icon is given a
        // 150x150 pixel box first.
        yjj.setBounds(0,0,150,150);
        hyb.setBounds(0,0,150,150);
        pyq2.setBounds(0,0,150,150);
        qq.setCompoundDrawables(null,yjj,null,null);
        wx.setCompoundDrawables(null,hyb,null,null);
        pyq.setCompoundDrawables(null,pyq2,null,null);
        // Each entry starts the share for its platform and then closes the dialog.
        qq.setOnClickListener((View v)->{
            //分享qq
            showShare1(QQ.NAME);
            mShareDialog.dismiss();
        });
        wx.setOnClickListener((View v)->{
            //分享微信好友
            showShare1(Wechat.NAME);
            mShareDialog.dismiss();
        });
        pyq.setOnClickListener((View v)->{
            //分享朋友圈
            showShare1(WechatMoments.NAME);
            mShareDialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
        window.setContentView(view);
        // The dialog spans the full width and wraps its content's height at the bottom of the
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * 分享
     */
    private void showShare1(String platform) {
        // This path must match the directory and file name written by saveImageToGallery.
        String Path = Environment.getExternalStorageDirectory().getPath()+"/CARSHARE/friendCode.jpg";
        final OnekeyShare oks = new OnekeyShare();
        // All three callers pass a platform name, so the platform is set on every call made here.
        if (platform != null) {
            oks.setPlatform(platform);

        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Only the image path carries content; the title, text, URL and site fields are all null.
        oks.setTitle(null);
        oks.setTitleUrl(null);
        oks.setText(null);
        // imagePath是图片的本地路径
        oks.setImagePath(Path);
        oks.setUrl(null);
        oks.setComment(null);
        oks.setSite(null);
        oks.setSiteUrl(null);
        // 启动分享
        oks.show(this);
    }
    /**
     * 检测权限
     */
    private void checkPermission() {
        //检查权限
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            //有该权限
            try {
                // With the permission already held, the image is generated and saved right away on
                // the calling thread; the request code passed on refusal must match the case in
                // onRequestPermissionsResult.
                saveImageToGallery(this, createDrawable(friendCode));
            }catch (IOException e){
                e.printStackTrace();
                // On an IOException the popup is closed here, because saveImageToGallery never
                // reaches its own dismissal.
                if(loadingPopupView!=null){
                    loadingPopupView.dismiss();
                }
            }
        }else {
            //没有该权限,去申请
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},140);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 140:
                // Only one permission is requested, so only the first result is checked; an empty
                // result array counts as a refusal.
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    try {
                        saveImageToGallery(this, createDrawable(friendCode));
                    }catch (IOException e){
                        e.printStackTrace();
                        if(loadingPopupView!=null){
                            loadingPopupView.dismiss();
                        }
                    }
                }else{
                    // On refusal no image is generated, and a later share points at whatever file
                    // already exists at the path.
                    if(loadingPopupView!=null){
                        loadingPopupView.dismiss();
                    }
                    ToastUtils.showShortToast("权限未授予,分享已取消！");
                }
                break;
        }
    }
}
