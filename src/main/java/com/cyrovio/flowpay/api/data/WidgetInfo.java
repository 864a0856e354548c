/*
 * Holds widget data delivered as a BaseResponse: a banner, a link to open, a mobile number, the
 * imsiToken, a privilege order state and a list of per-privilege states. Apart from imsiToken,
 * each field is reached through a plain getter and setter. getDefault builds an otherwise empty
 * instance whose link is derived from the configured server URL and the app channel.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConstants;

import java.util.List;

/**
 * Widget info
 */
public class WidgetInfo extends BaseResponse {
	public static final int STATE_NOT_ORDER = 0;			// 未订购流量特权
	public static final int STATE_ORDER_TO = 1;				// 即将生效
	public static final int STATE_ORDERED = 2;				// 已订购
	public static final int STATE_EXPIRED = 3;				// 已失效
	public static final int STATE_CANCELLED = 4;				// 已退订

    private static final long serialVersionUID = 6911045896103586702L;

    private String banner;
    private String turnLink;
    private String mobile;

    public String imsiToken;
	private int lltqState;                                                              // 流量特权订购状态
	private List<WidgetPrivilegeInfo> privilegeStateList;

    /**
     * Every field other than turnLink keeps its Java default: null strings and list, and an
     * lltqState of 0, which equals STATE_NOT_ORDER.
     */
    public static WidgetInfo getDefault() {
        WidgetInfo widgetInfo = new WidgetInfo();
        widgetInfo.setTurnLink(getDefaultTurnLink());

        return widgetInfo;
    }

    /**
     * Reads the server base URL from app resources, so AppApplication.instance must already be
     * set. The path is appended with no separator, so the base URL needs its own trailing slash.
     */
    public static String getDefaultTurnLink() {
        String wps_url = AppApplication.instance.getResources().getString(R.string.ali_server_url);
        String channel = AppConstants.channel;

        // Only an exact match with this channel literal gets the first page. Any other channel,
        // including null, gets the second, because equals is called on the literal.
        if ("tencentTv".equals(channel)){
            wps_url += "webapp/zt/liuliangphonev2/wap.html";
        } else {
            wps_url += "webapp/zt/taobaophone/wap.html";
        }
        return wps_url;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String mBanner) {
        this.banner = mBanner;
    }

    public String getTurnLink() {
        return turnLink;
    }

    public void setTurnLink(String mTurnLink) {
        this.turnLink = mTurnLink;
    }

    public void setMobile( String mobile ) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

	public int getLltqState() {
		return lltqState;
	}

	public void setLltqState(int lltqState) {
		this.lltqState = lltqState;
	}

	public void setPrivilegeStateList(List<WidgetPrivilegeInfo> privilegeStateList) {
		this.privilegeStateList = privilegeStateList;
	}

	public List<WidgetPrivilegeInfo> getPrivilegeStateList() {
		return privilegeStateList;
	}
}
