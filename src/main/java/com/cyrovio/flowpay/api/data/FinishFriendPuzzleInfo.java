/*
 * Response carrying bonus points for a friend puzzle, plus the title, message and link used to
 * share it.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class FinishFriendPuzzleInfo extends BaseResponse {
    private String coin;        // 赠送积分 （赠送积分为空的时候该拼图不再显示分享赠送积分文案）
    private String shareTitle;  // 朋友圈分享标题
    private String shareMsg;    // 微信分享文案
    private String shareUrl;    // 分享链接

    /**
     * Returns the value as stored, so callers must handle both null and empty before deciding
     * whether to show the share-for-points text.
     */
    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
