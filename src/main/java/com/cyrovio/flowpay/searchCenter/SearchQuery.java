package com.cyrovio.flowpay.searchCenter;

public class SearchQuery {
    /** 点击的标签位置，输入框搜索时为 -1 */
    public int position = -1;
    public String keyword;
}
