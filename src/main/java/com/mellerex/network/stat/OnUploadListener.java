package com.mellerex.network.stat;

/**
 * 上报结果监听
 */
public interface OnUploadListener {
}
