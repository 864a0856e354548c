package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
 * External info of widget
 */
public class WidgetExternalInfo implements Serializable {
    public static final int TYPE_WAP = 1;
    public static final int TYPE_PRIVILEGE = 2;

    // type 的取值
    public static final int TYPE_AD = 1;
    public static final int TYPE_APP = 2;

    private static final long serialVersionUID = 807118649517427092L;

    private String icon;                                            // icon of Banner
    private String turnLink;                                        // link of TurnLink
    private String content;                                         // content of Banner
    //1:广告2:应用
    private int type;
    private int receiveType;

    private String partnerId;                               // partnerId
    private String privilegeId;                             // privilegeId
    private String wapUrl;									// 替代方案地址

    public String getIcon() {
        return icon;
    }

    public void setIcon(String mIcon) {
        this.icon = mIcon;
    }

    public String getTurnLink() {
        return turnLink;
    }

    public void setTurnLink(String mTurnLink) {
        this.turnLink = mTurnLink;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String mContent) {
        this.content = mContent;
    }

    public int getType() {
        return type;
    }

    public void setType( int type ) {
        this.type = type;
    }

    public int getReceiveType() {
        return receiveType;
    }


    public void setReceiveType( int receiveType ) {
        this.receiveType = receiveType;
    }


    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId( String partnerId ) {
        this.partnerId = partnerId;
    }

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId( String privilegeId ) {
        this.privilegeId = privilegeId;
    }

    public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}
}
