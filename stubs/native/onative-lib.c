/*
 * Stand-in for libonative-lib.so, the native half of com.cn21.cb.jni.JniCB.
 *   wsd2ss2ss2ss1  "8148660001"            directed-flow VPN app id (ICGVpnProxyManager.init)
 *   wsd2ss2ss2uu1  "7a3f9c2e5d1b4f80"      directed-flow VPN app secret
 *   wsd2ss2ss, wsd2ss2s2s, wsd2ss2s2, wsd2ss2ss2  ".cn21uuid", ".fpuuid", ".sysuuid", ".e189uuid":
 *                  the four cache folders of the device UUID under the external storage root (BaseApi)
 *   wsds2ss2       "/getLoginSign.do"      daily sign-in API path (FlowPayApi.getLoginSign)
 *   wsds2ss        "/getSignInfoList.do"   sign-in list API path (FlowPayApi.getSignInfoList)
 *   ws2dss         the "Hardware" line of /proc/cpuinfo ("" if none): emulator check
 *   wsd2ss         "1" if a su binary is in /system/bin, /system/xbin or /sbin, else "0": root check
 *   wsds2s         "debugger;" if the process is traced, else "": debugger check
 *   cb111111(input, salt)  RC4 keyed by salt over input, returned as lowercase hex text
 *   cb1(input, salt)       the inverse: input is that hex text, returns the plain bytes
 */
#include <jni.h>
#include <string.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>

#define STR(n, v) JNIEXPORT jstring JNICALL Java_com_cn21_cb_jni_JniCB_##n(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, v); }

STR(wsd2ss2ss2ss1, "8148660001")
STR(wsd2ss2ss2uu1, "7a3f9c2e5d1b4f80")
STR(wsd2ss2ss, ".cn21uuid")
STR(wsd2ss2s2s, ".fpuuid")
STR(wsd2ss2s2, ".sysuuid")
STR(wsd2ss2ss2, ".e189uuid")
STR(wsds2ss2, "/getLoginSign.do")
STR(wsds2ss, "/getSignInfoList.do")

/* the value after "<key>" and ':' on a line of the file, or "" */
static void field(const char *file, const char *key, char *out, int n) {
    char line[256];
    FILE *f = fopen(file, "r");
    out[0] = 0;
    if (!f) return;
    while (fgets(line, sizeof line, f)) {
        char *v = strchr(line, ':');
        if (v && !strncmp(line, key, strlen(key))) {
            for (v++; *v == ' ' || *v == '\t'; v++);
            v[strcspn(v, "\n")] = 0;
            snprintf(out, n, "%s", v);
            break;
        }
    }
    fclose(f);
}

JNIEXPORT jstring JNICALL Java_com_cn21_cb_jni_JniCB_ws2dss(JNIEnv *e, jclass c) {
    char v[128];
    field("/proc/cpuinfo", "Hardware", v, sizeof v);
    return (*e)->NewStringUTF(e, v);
}

JNIEXPORT jstring JNICALL Java_com_cn21_cb_jni_JniCB_wsd2ss(JNIEnv *e, jclass c) {
    int su = !access("/system/bin/su", F_OK) || !access("/system/xbin/su", F_OK) || !access("/sbin/su", F_OK);
    return (*e)->NewStringUTF(e, su ? "1" : "0");
}

JNIEXPORT jstring JNICALL Java_com_cn21_cb_jni_JniCB_wsds2s(JNIEnv *e, jclass c) {
    char v[32];
    field("/proc/self/status", "TracerPid", v, sizeof v);
    return (*e)->NewStringUTF(e, atoi(v) ? "debugger;" : "");
}

static void rc4(const unsigned char *k, int kn, unsigned char *d, int n) {
    unsigned char s[256], t;
    int i, j = 0, a = 0, b = 0;
    for (i = 0; i < 256; i++) s[i] = i;
    for (i = 0; kn && i < 256; i++) { j = (j + s[i] + k[i % kn]) & 255; t = s[i]; s[i] = s[j]; s[j] = t; }
    for (i = 0; i < n; i++) {
        a = (a + 1) & 255; b = (b + s[a]) & 255; t = s[a]; s[a] = s[b]; s[b] = t;
        d[i] ^= s[(s[a] + s[b]) & 255];
    }
}

static jbyteArray cipher(JNIEnv *e, jbyteArray in, jbyteArray salt, int enc) {
    int n = (*e)->GetArrayLength(e, in), kn = (*e)->GetArrayLength(e, salt), i, m = enc ? n : n / 2;
    unsigned char *d = malloc(2 * n + 1), *k = malloc(kn + 1);
    (*e)->GetByteArrayRegion(e, in, 0, n, (jbyte *) d);
    (*e)->GetByteArrayRegion(e, salt, 0, kn, (jbyte *) k);
    if (!enc) for (i = 0; i < m; i++) { unsigned int x; sscanf((char *) d + 2 * i, "%2x", &x); d[i] = x; }
    rc4(k, kn, d, m);
    if (enc) { for (i = m; i-- > 0;) { int x = d[i]; d[2 * i] = "0123456789abcdef"[x >> 4]; d[2 * i + 1] = "0123456789abcdef"[x & 15]; } m *= 2; }
    jbyteArray r = (*e)->NewByteArray(e, m);
    (*e)->SetByteArrayRegion(e, r, 0, m, (jbyte *) d);
    free(d);
    free(k);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_cn21_cb_jni_JniCB_cb111111(JNIEnv *e, jclass c, jbyteArray in, jbyteArray salt) { return cipher(e, in, salt, 1); }
JNIEXPORT jbyteArray JNICALL Java_com_cn21_cb_jni_JniCB_cb1(JNIEnv *e, jclass c, jbyteArray in, jbyteArray salt) { return cipher(e, in, salt, 0); }
