package com.cn21.ued.apm.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量信息
 *
 */
public final class TrafficInfo {
    /**
     * 包名
     */
    private String packageName;
    /**
     * 应用名称
     */
    private String appName;
    /**
     * 发送流量
     */
    private long tx;
    /**
     * 接受流量
     */
    private long rx;

    private long tx2;
    private long rx2;

    private long tx3;
    private long rx3;

    private long tx4;
    private long rx4;

    /**
     * 发送流量(wifi)
     */
    private long txWlan;
    /**
     * 接受流量(wifi)
     */
    private long rxWlan;

    private long tx0;
    private long rx0;

    private int uid;

    private List<Double> txSpeeds = new ArrayList<Double>();
    private List<Double> rxSpeeds = new ArrayList<Double>();

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(final String packageName_) {
        this.packageName = packageName_;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(final String appName_) {
        this.appName = appName_;
    }

    public final long getTx() {
        return tx;
    }

    public final void setTx(final long tx_) {
        this.tx = tx_;
    }

    public final long getRx() {
        return rx;
    }

    public final void setRx(final long rx_) {
        this.rx = rx_;
    }

    public final long getTx2() {
        return tx2;
    }

    public final void setTx2(final long tx2_) {
        this.tx2 = tx2_;
    }

    public final long getRx2() {
        return rx2;
    }

    public final void setRx2(final long rx2_) {
        this.rx2 = rx2_;
    }

    public final long getTx3() {
        return tx3;
    }

    public final void setTx3(final long tx3_) {
        this.tx3 = tx3_;
    }

    public final long getRx3() {
        return rx3;
    }

    public final void setRx3(final long rx3_) {
        this.rx3 = rx3_;
    }

    public final long getTx4() {
        return tx4;
    }

    public final void setTx4(final long tx4_) {
        this.tx4 = tx4_;
    }

    public final long getRx4() {
        return rx4;
    }

    public final void setRx4(final long rx4_) {
        this.rx4 = rx4_;
    }

    public final long getTxWlan() {
        return txWlan;
    }

    public final void setTxWlan(final long txWlan_) {
        this.txWlan = txWlan_;
    }

    public final long getRxWlan() {
        return rxWlan;
    }

    public final void setRxWlan(final long rxWlan_) {
        this.rxWlan = rxWlan_;
    }

    public final int getUid() {
        return uid;
    }

    public final void setUid(final int uid_) {
        this.uid = uid_;
    }

    public final void setTx0(final long tx0_) {
        this.tx0 = tx0_;
    }

    public final void setRx0(final long rx0_) {
        this.rx0 = rx0_;
    }

    /**
     * 重置各项数相关数据
     */
    public final void reset() {
        this.tx2 = 0;
        this.rx2 = 0;
        this.tx3 = 0;
        this.rx3 = 0;
        this.tx4 = 0;
        this.rx4 = 0;
        this.txWlan = 0;
        this.rxWlan = 0;

        if (txSpeeds != null && txSpeeds.size() > 0) {
            txSpeeds.clear();
        }
        if (rxSpeeds != null && rxSpeeds.size() > 0) {
            rxSpeeds.clear();
        }
    }

    @Override
    public final String toString() {
        return "TrafficInfo{" + "tx0=" + tx0 + ", rx0=" + rx0 + ", tx2=" + tx2
                + ", rx2=" + rx2 + ", tx3=" + tx3 + ", rx3=" + rx3 + ", tx4=" + tx4
                + ", rx4=" + rx4 + ", tx_wlan=" + txWlan + ", rx_wlan=" + rxWlan + ", uid="
                + uid + ", packname='" + packageName + '\'' + ", appname='" + appName + '\''
                + ", tx=" + tx + ", rx=" + rx + ", icon=" + null + '}';
    }

    public final List<Double> getTxSpeeds() {
        return txSpeeds;
    }

    public final List<Double> getRxSpeeds() {
        return rxSpeeds;
    }

}
