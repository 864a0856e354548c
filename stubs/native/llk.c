/*
 * Stand-in for libllk.so, the tun2socks engine of com.cn21.flowcon.vpn.ICGVpnLibHelper.
 * runVpn takes the tun descriptor and holds it until stopVpn is called, then closes it and returns 0.
 * No packet is forwarded.
 */
#include <jni.h>
#include <pthread.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t stopped = PTHREAD_COND_INITIALIZER;
static int running;

JNIEXPORT jint JNICALL Java_com_cn21_flowcon_vpn_ICGVpnLibHelper_runVpn(JNIEnv *e, jclass c, jint fd, jint mtu,
        jstring ip, jstring mask, jstring socks, jstring udpgw, jint dns) {
    pthread_mutex_lock(&lock);
    for (running = 1; running;) pthread_cond_wait(&stopped, &lock);
    pthread_mutex_unlock(&lock);
    close(fd);
    return 0;
}

JNIEXPORT void JNICALL Java_com_cn21_flowcon_vpn_ICGVpnLibHelper_stopVpn(JNIEnv *e, jclass c) {
    pthread_mutex_lock(&lock);
    running = 0;
    pthread_cond_broadcast(&stopped);
    pthread_mutex_unlock(&lock);
}
