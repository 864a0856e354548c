package com.cyrovio.flowpay.api.data

import java.io.Serializable

/**
 * 我的代币TAB数据结构
 */
class CoinTabItemInfo(var id: Int, var itemName: String, var linkUrl: String, var sortNum: Int, var obtainClientInfoType: Int, var remark: String) : Serializable
