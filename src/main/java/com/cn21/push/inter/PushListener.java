package com.cn21.push.inter;

/**
 * 推送数据回调接口
 */
public interface PushListener {
    void onPushResponse(long pubId, String data);
}
