package com.cn21.msclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.bestpay.encrypt.RSA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import stubs.keys.Keys;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    private static String decrypt(String cipherText, String privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), "UTF-8");
    }

    @Test
    public void theServersPrivateKeysOpenWhatTheNativeKeysEncryptAndTheHandlesRoundTrip() throws Exception {
        String uuid = "3com.cyrovio.flowpay" + "5f1c2a";
        assertEquals(uuid, decrypt(RSA.encrypt(uuid, new String(Helper.sa55c0()), "UTF-8"), Keys.UUID));
        assertEquals("clientKey", decrypt(RSA.encrypt("clientKey", new String(Helper.sab18f()), "UTF-8"), Keys.PATH_VERIFY));

        byte[] time = "1700000000000".getBytes();
        byte[] sealed = Helper.dneHandle2("流量宝".getBytes("UTF-8"), time);
        assertNotEquals("流量宝", new String(sealed, "UTF-8"));
        assertEquals("流量宝", new String(Helper.dndHandle2(sealed, time), "UTF-8"));
    }
}
