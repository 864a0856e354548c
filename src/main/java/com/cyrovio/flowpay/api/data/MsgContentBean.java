package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
 * Used for the model of NoticeMsg
 *
 */
public class MsgContentBean implements Serializable {
    private static final long serialVersionUID = 5904238016097567884L;
    public String msgContent, coin, exp, icon, id, taskId, taskName, taskTypeGroup, msgType;
    public String relateId, linkUrl, serialNo, extendContent, businessType, name, status, msg,
			sendTime;
	public String userId, fromUserId, fromMobile, toMobile;

}
