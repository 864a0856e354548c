package com.cn21.pathverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import com.cn21.pathverify.view.PathVerifyView;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PathVerifyTest {

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /** The server side of the algorithm that SecurityHelper documents. */
    private static Cipher aes(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"),
                new IvParameterSpec(new byte[] { 0, 1, 3, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }));
        return cipher;
    }

    @Test
    public void paramsDecryptOnTheServerAndTheServersPictureIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        PathVerify.init(app, "fp-ua", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        Map<String, String> query = new HashMap<>();
        query.put("userUUID", "u1");
        Map<String, String> params = PathVerify.getInstance(app).getParam(query);

        Base64.Decoder mime = Base64.getMimeDecoder();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        String clientKey = new String(rsa.doFinal(mime.decode(params.get("paras0"))), "UTF-8");
        String plain = new String(aes(Cipher.DECRYPT_MODE, clientKey).doFinal(mime.decode(params.get("paras1"))), "UTF-8");
        assertTrue(plain.contains("&userUUID=u1"));
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(("fp-uaAndroidlocusSdk_v1.0" + params.get("paras0") + params.get("paras1")).getBytes("UTF-8"))) {
            sign.append(String.format("%02X", b));
        }
        assertEquals(sign.toString(), params.get("sign"));

        String encryptKey = plain.replaceAll(".*encryptKey=([^&]*).*", "$1");
        String picture = new JSONObject().put("imageId", "img1").put("encryptKey", "server1").put("picStr", PNG).put("picSize", "3x3").toString();
        String reply = Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, encryptKey).doFinal(picture.getBytes("UTF-8")));
        PathVerifyView view = new PathVerifyView(app);
        final Map<String, String> gesture = new HashMap<>();
        view.setOnGestureEventListener(new PathVerifyView.OnGestureEventListener() {
            @Override
            public void onGestureStart() {
            }

            @Override
            public void onGestureEnd(Map<String, String> map) {
                gesture.putAll(map);
            }
        });
        PathVerify.getInstance(app).showVerifyPic(view, reply);
        view.layout(0, 0, 300, 300);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 250, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 250, 0));
        assertEquals("0,7", gesture.get("path"));
        assertTrue(PathVerify.getInstance(app).verifyPath(new HashMap<String, String>()).get("paras2").equals("img1"));
    }
}
