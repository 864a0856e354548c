/*
 * Wraps a TakePhoto instance to take or choose a picture, with compression turned on once in the
 * constructor. When aspectX is non-zero both paths also crop to aspectX:aspectY with the library's
 * own cropper, writing to a new file under /temp on external storage; when aspectX is zero no crop
 * happens. A failure while starting either flow is reported with a short toast.
 */
package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * 选择照片辅助类
 *
 */
public class PhotoPickerHelper {

    TakePhoto takePhoto;
    Context context;
    int aspectX;
    int aspectY;

    public PhotoPickerHelper(Context context, TakePhoto takePhoto, int aspectX, int aspectY) {
        this.takePhoto = takePhoto;
        this.context = context;
        this.aspectX = aspectX;
        this.aspectY = aspectY;

        configureCompression();
    }

    /**
     * Compression is set once here, so every later pick through this takePhoto is compressed; with
     * a null takePhoto nothing is set and the pick methods do nothing either.
     */
    private void configureCompression() {
        if (takePhoto != null) {
            CompressConfig config = new CompressConfig.Builder().setMaxSize(25600).setMaxPixel(800).enableReserveRaw(false).create();
            takePhoto.onEnableCompress(config, true);
        }
    }

    public void pickFromCamera() {
        if (context != null && takePhoto != null) {
            try {
                // The camera needs a target file even without cropping.
                Uri imageUri = createTempImageUri(context);

                if (aspectX != 0) { //拍照并裁剪
                    takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions(aspectX, aspectY));
                } else {
                    takePhoto.onPickFromCapture(imageUri); //拍照
                }
            } catch (Exception e) {
                // ToastUtils shows nothing off the main thread, so this message appears only when
                // the pick was started there.
                ToastUtils.showShort(context, "该设备不支持拍照功能");
            }
        }
    }

    public void pickFromGallery() {
        if (context != null && takePhoto != null) {
            try {
                if (aspectX != 0) {//相册选择并裁剪
                    takePhoto.onPickFromGalleryWithCrop(createTempImageUri(context), buildCropOptions(aspectX, aspectY));
                } else {
                    // Without cropping the gallery pick needs no target file, so none is created.
                    takePhoto.onPickFromGallery();  //相册选择
                }
            } catch (Exception e) {
                ToastUtils.showShort(context, "该设备不支持相册功能");
            }
        }
    }

    private Uri createTempImageUri(Context context) {
        // Only the directory is created here; the file itself is left to the camera or the cropper
        // to write.
        File imagePath = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!imagePath.getParentFile().exists()) {
            imagePath.getParentFile().mkdirs();
        }
        return Uri.fromFile(imagePath);
    }

    private CropOptions buildCropOptions(int aspectX, int aspectY) {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(aspectX).setAspectY(aspectY);
        builder.setWithOwnCrop(true); //使用自带裁剪
        return builder.create();
    }
}
