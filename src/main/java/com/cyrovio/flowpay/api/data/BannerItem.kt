package com.cyrovio.flowpay.api.data

/**
 * 轮播条项
 */
class BannerItem {
    var id: Int = 0
    var linkUrl: String
    var bannerUrl: String
    var icon: String
    var title: String
    var shareUrl: String
    var shareMsg: String
    var taskId: String
    var concernText: String
    var fontColor: String
    var picurl: String
    var relateId: String
    var completeStatus: Int = 0

    constructor(
        id: Int,
        linkUrl: String,
        bannerUrl: String,
        icon: String,
        title: String,
        shareUrl: String,
        shareMsg: String,
        taskId: String,
        concernText: String,
        fontColor: String,
        picurl: String,
        relateId: String,
        completeStatus: Int
    ) {
        this.id = id
        this.linkUrl = linkUrl
        this.bannerUrl = bannerUrl
        this.icon = icon
        this.title = title
        this.shareUrl = shareUrl
        this.shareMsg = shareMsg
        this.taskId = taskId
        this.concernText = concernText
        this.fontColor = fontColor
        this.picurl = picurl
        this.relateId = relateId
        this.completeStatus = completeStatus
    }
}
