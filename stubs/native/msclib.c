/*
 * Stand-in for libmsclib.so, the native half of com.cn21.msclib.Helper: the app's keys and ids.
 * Each sa* returns the bytes of one string:
 *   sabf74  "8138111606"         Tianyi (e189) open-platform app id: CtAuth app id, push app secret,
 *                                client id and vector of requests to e189 hosts
 *   saee16  "8148615701"         FlowPay API client id ("secret" of getParamsSign, authClientId)
 *   sa87cd  "c3d9a1f07b2e4c58"   FlowPay API client secret ("vector" of getParamsSign, authSecret)
 *   sa8d48  "Kf3Q9xL2mN7pR4tV"   ApiCredentials.secretKey
 *   sa2ec2  "5b8e2d1f9c4a7e3060f1d2c3b4a59687"  ApiCredentials.signingKey
 *   sa55c0  RSA-1024 public key, X.509 DER in base64: BaseApi encrypts the device UUID with it
 *           (bestpay RSA.encrypt, RSA/ECB/PKCS1Padding, base64 out)
 *   sab18f  RSA-1024 public key, X.509 DER in base64: PathVerify encrypts its clientKey with it
 *           The matching private keys (PKCS#8, base64) are in stubs/server/stubs/keys/Keys.java.
 *   sa9b65  "fp10023"            ad SDK app id;  sa7a13 "9d2c6e1a4b7f3058" ad SDK app secret
 *   sadaed  "fp_splash_001"      ad publisher id of the splash screen
 * dneHandle2(data, time) / dndHandle2(data, time): RC4 with the key sa8d48 bytes followed by the time
 *   bytes; the same stream both ways. The deprecated dneHandle/dndHandle: RC4 keyed by the time bytes alone.
 */
#include <jni.h>
#include <string.h>

#define KEY(n, v) JNIEXPORT jbyteArray JNICALL Java_com_cn21_msclib_Helper_##n(JNIEnv *e, jclass c) { return bytes(e, v, strlen(v)); }

static const char *SECRET = "Kf3Q9xL2mN7pR4tV";

static jbyteArray bytes(JNIEnv *e, const void *p, jsize n) {
    jbyteArray a = (*e)->NewByteArray(e, n);
    (*e)->SetByteArrayRegion(e, a, 0, n, (const jbyte *) p);
    return a;
}

KEY(sabf74, "8138111606")
KEY(saee16, "8148615701")
KEY(sa87cd, "c3d9a1f07b2e4c58")
KEY(sa8d48, SECRET)
KEY(sa2ec2, "5b8e2d1f9c4a7e3060f1d2c3b4a59687")
KEY(sa55c0, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvHQrTvdNLrOdu16xcIjmxFlMDx2nRGEBpsNcb0k8YlEBCsLZVVYCzmO8c2cSoOGo03alRTu4ZHbqPwdzlMiL54lkungHrh2Ml5lxrtcnRVhZKx/IQx6SLVi6B4zcaqa7GOQ9100k8oo6yBme9VLyKp2wBm+1ILgw8YJTHlP72fQIDAQAB")
KEY(sab18f, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDfqWBcjGeFD/uNOo7U6XFONdAHatZhmt0FuwHJ9CXYMpd30w9+Sw4SYEZoXN0foolkXPpn2NRU7AjQu1Ic/1Zlhrm1w7hGW5E9/oPP5STRSGPonlhacPejEJ0EzPf85fYU+93QqqmbK7nUn2l8hDhaAIT6uTMjZcp71gDkgiBhtwIDAQAB")
KEY(sa9b65, "fp10023")
KEY(sa7a13, "9d2c6e1a4b7f3058")
KEY(sadaed, "fp_splash_001")

static jbyteArray rc4(JNIEnv *e, jbyteArray data, jbyteArray time, int secret) {
    unsigned char s[256], k[512], t;
    int kn = secret ? strlen(SECRET) : 0, tn = (*e)->GetArrayLength(e, time), n = (*e)->GetArrayLength(e, data), i, j = 0;
    if (tn > 512 - kn) tn = 512 - kn;
    memcpy(k, SECRET, kn);
    (*e)->GetByteArrayRegion(e, time, 0, tn, (jbyte *) k + kn);
    if (!(kn += tn)) k[kn++] = 0;
    jbyte *d = (*e)->GetByteArrayElements(e, data, NULL);
    for (i = 0; i < 256; i++) s[i] = i;
    for (i = 0; i < 256; i++) { j = (j + s[i] + k[i % kn]) & 255; t = s[i]; s[i] = s[j]; s[j] = t; }
    for (int x = 0, a = 0, b = 0; x < n; x++) {
        a = (a + 1) & 255; b = (b + s[a]) & 255; t = s[a]; s[a] = s[b]; s[b] = t;
        d[x] ^= s[(s[a] + s[b]) & 255];
    }
    jbyteArray r = bytes(e, d, n);
    (*e)->ReleaseByteArrayElements(e, data, d, JNI_ABORT);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_cn21_msclib_Helper_dneHandle2(JNIEnv *e, jclass c, jbyteArray d, jbyteArray t) { return rc4(e, d, t, 1); }
JNIEXPORT jbyteArray JNICALL Java_com_cn21_msclib_Helper_dndHandle2(JNIEnv *e, jclass c, jbyteArray d, jbyteArray t) { return rc4(e, d, t, 1); }
JNIEXPORT jbyteArray JNICALL Java_com_cn21_msclib_Helper_dneHandle(JNIEnv *e, jclass c, jbyteArray d, jbyteArray t) { return rc4(e, d, t, 0); }
JNIEXPORT jbyteArray JNICALL Java_com_cn21_msclib_Helper_dndHandle(JNIEnv *e, jclass c, jbyteArray d, jbyteArray t) { return rc4(e, d, t, 0); }
