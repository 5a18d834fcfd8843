/*
 * onCreate reads the target path and wires the three buttons. onClick opens the system camera or
 * gallery through start, and onActivityResult writes whatever comes back to that path and decides
 * the result. A saved flag joins both sources into one outcome: only a completed write closes the
 * screen, and any other outcome keeps it open for another try.
 */
package com.android.carmall.ocr.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.carmall.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/相册取图. Started for a result with the extra "outputFilePath" (where the photo is written);
 * the callers also pass "contentType" (e.g. "bankCard"), which changes nothing here. The photo
 * comes from the system camera or from the album; once it is written to outputFilePath the screen
 * returns RESULT_OK. Cancelling returns RESULT_CANCELED.
 */
public class CameraActivity extends Activity implements View.OnClickListener {
    /**
     * The request codes tell onActivityResult which source answered, because both answers arrive
     * in the same callback.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_PICK_IMAGE = 2;

    /**
     * Read once in onCreate. Each save in onActivityResult overwrites this one file, and the
     * caller then reads the photo from the path it passed in.
     */
    private String outputFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        outputFilePath = getIntent().getStringExtra("outputFilePath");
        TextView title = findViewById(R.id.camera_title);
        title.setText("请拍摄或选择证件照片");
        findViewById(R.id.camera_take).setOnClickListener(this);
        findViewById(R.id.camera_album).setOnClickListener(this);
        findViewById(R.id.camera_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_take:
                start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
                break;
            case R.id.camera_album:
                start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_PICK_IMAGE);
                break;
            case R.id.camera_cancel:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Wraps startActivityForResult so that a device with no camera or gallery app shows a toast
     * and keeps this screen open, instead of failing with ActivityNotFoundException.
     */
    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相机或相册", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer returns quietly, with no toast, and leaves the screen open
        // so the user can choose again.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        boolean saved = false;
        try {
            if (requestCode == REQUEST_CODE_CAMERA && data.getExtras() != null) {
                // Without EXTRA_OUTPUT the camera hands the photo back as a bitmap in "data".
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    OutputStream out = new FileOutputStream(outputFilePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    saved = true;
                }
            } else if (requestCode == REQUEST_CODE_PICK_IMAGE && data.getData() != null) {
                // The picked image is copied byte for byte from its content URI in 8 KB chunks, so
                // its original format is kept and not re-encoded.
                InputStream in = getContentResolver().openInputStream(data.getData());
                if (in != null) {
                    try {
                        OutputStream out = new FileOutputStream(outputFilePath);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            // The nested finally blocks close the output and then the input, even
                            // when a read or write throws.
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    saved = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Anything short of a full write leaves the screen open with a toast, including an
        // IOException or a camera answer that carries no bitmap.
        if (saved) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "照片保存失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
