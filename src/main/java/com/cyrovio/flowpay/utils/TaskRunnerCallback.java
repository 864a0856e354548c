package com.cyrovio.flowpay.utils;

/**
 * TaskRunner 的回调：后台取数据，取到后在界面线程处理
 */
public interface TaskRunnerCallback<T> {

    T getData() throws Exception;

    void afterGetData(T data);
}
