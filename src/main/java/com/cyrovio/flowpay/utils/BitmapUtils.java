package com.cyrovio.flowpay.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.cn21.utils.Md5Util;
import com.cyrovio.flowpay.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片工具：运营商图标和颜色、网络图片的本地缓存、截图、联系人头像
 */
public class BitmapUtils {

    /** 运营商：1 电信，2 移动，3 联通，其它（如 4 已过期）为灰色 */
    public static int getProviderIcon(int provider) {
        switch (provider) {
            case 1:
                return R.drawable.ticket_provider_icon_ct;
            case 2:
                return R.drawable.ticket_provider_icon_cm;
            case 3:
                return R.drawable.ticket_provider_icon_cu;
            default:
                return R.drawable.ticket_provider_icon_over;
        }
    }

    public static int getProviderColor(Context context, int provider) {
        int color;
        switch (provider) {
            case 1:
                color = R.color.ticket_provider_ct;
                break;
            case 2:
                color = R.color.ticket_provider_cm;
                break;
            case 3:
                color = R.color.ticket_provider_cu;
                break;
            default:
                color = R.color.ticket_provider_over;
        }
        return ContextCompat.getColor(context, color);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    private static File getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "com.cyrovio.flowpay/.image");
        dir.mkdirs();
        return dir;
    }

    /** 网络图片在本地缓存中的路径（文件可能还不存在） */
    public static String getCachePath(String url) {
        return new File(getImageDir(), Md5Util.md5Hex(String.valueOf(url))).getAbsolutePath();
    }

    public static Bitmap loadCachedBitmap(String url) {
        return decodeLocalBitmap(getCachePath(url));
    }

    public static Bitmap decodeLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeResource(Resources res, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** 把 view 画成图片，backgroundColor 为 0 时不填底色 */
    public static Bitmap captureView(Context context, View view, int backgroundColor) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        view.draw(canvas);
        return bitmap;
    }

    /** 存为 png，返回路径，失败返回 "" */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(getImageDir(), "share_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** 以 radius 为半径裁成圆形 */
    public static Bitmap toCircle(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(bitmap, radius * 2, radius * 2, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        return output;
    }

    /** 通讯录联系人头像，没有时返回 null */
    public static Bitmap loadContactPhoto(Context context, String contactId) {
        try {
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
