/*
 * Stand-in for the Bestpay (翼支付) SDK's RSA helper (not served): RSA/ECB/PKCS1Padding with a
 * base64 X.509 public key; the cipher text comes back in base64.
 */
package com.bestpay.encrypt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSA {

    public static String encrypt(String content, String publicKey, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
        return Base64.encodeToString(cipher.doFinal(content.getBytes(charset)), Base64.NO_WRAP);
    }
}
