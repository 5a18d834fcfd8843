/* Stand-in for TakePhoto 4.x (org.devio.takephoto), which no registry serves: picks a photo from the
   gallery or the camera through the system's intents and reports it to a TakeResultListener. */
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Starts the camera, which writes the photo to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Starts the system's gallery picker for one image. */
    void onPickFromGallery();

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
