package com.cyrovio.flowpay.utils;

import com.cyrovio.flowpay.api.data.InviteContent;

/**
 * 邀请好友的内容，取自 InviteContentTask 缓存的 InviteContent
 */
public class InviteUtil {

    public static InviteContent getCachedInviteContent() {
        try {
            return (InviteContent) PrefsHelper.loadObjectWithSuffix(InviteContent.class, "invite");
        } catch (Exception e) {
            return null;
        }
    }

    private static InviteContent content() {
        InviteContent content = getCachedInviteContent();
        return content == null ? new InviteContent() : content;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public static String getShareTitle() {
        return text(content().getWebTitle());
    }

    public static String getShareDescription() {
        return text(content().getWebContent());
    }

    public static String getInviteLink() {
        return text(content().getDownUrl());
    }

    public static String getInviteCode() {
        return text(content().getInviteCode());
    }

    public static String getInviteText() {
        return text(content().getInviteContent());
    }
}
