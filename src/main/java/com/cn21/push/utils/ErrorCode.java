package com.cn21.push.utils;

public class ErrorCode {
    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "成功";
            case 15002:
                return "已订阅";
            case 15003:
                return "未订阅";
            case 51200001:
                return "未注册appId和appSecret";
            case 51200002:
                return "订阅或取消订阅正在进行中，请稍后再试";
            case 79700001:
                return "距上次绑定失败不足30分钟";
            case 79700002:
                return "未绑定账号";
            case 79700003:
                return "已绑定账号";
            case 79700004:
                return "已登录账号不能以未登录状态绑定";
            default:
                return "未知错误";
        }
    }
}
