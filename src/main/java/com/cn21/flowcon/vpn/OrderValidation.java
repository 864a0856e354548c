package com.cn21.flowcon.vpn;

import org.json.JSONObject;

/**
 * 订单查询结果校验：result为0时成功，-3时用户令牌过期
 */
public class OrderValidation {

    private JSONObject data;
    // 是否全量刷新订单
    private boolean autoRefresh;
    // 刷新后订单或绑定应用是否有变化
    private boolean changed;

    public OrderValidation(String orderJson) {
        try {
            data = new JSONObject(orderJson);
        } catch (Exception e) {
            data = null;
        }
    }

    public boolean isSuccess() {
        return data != null && data.optInt("result", -1) == 0;
    }

    public boolean isTokenExpired() {
        return data != null && data.optInt("result") == -3;
    }

    public JSONObject getData() {
        return data;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean isFullRefresh() {
        return autoRefresh;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
