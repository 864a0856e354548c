package com.cn21.flow800.bean.aty;

import com.cn21.flow800.bean.FilterItem;

import java.io.Serializable;
import java.util.List;

public class FLHomeFilterItems implements Serializable {

    private List<FilterItem> sort_rule_items;

    public java.util.List<FilterItem> getSort_rule_items() {
        return sort_rule_items;
    }

    public void setSort_rule_items(java.util.List<FilterItem> sort_rule_items) {
        this.sort_rule_items = sort_rule_items;
    }

    public java.util.List<FilterItem> getTop_level_type_items() {
        return top_level_type_items;
    }

    public void setTop_level_type_items(java.util.List<FilterItem> top_level_type_items) {
        this.top_level_type_items = top_level_type_items;
    }

    private List<FilterItem> top_level_type_items; // 用来分类/搜索活动的大类型(顶级类型)
    private List<FilterItem> activity_type_items; // 活动分类
    private List<FilterItem> price_range_items; // 价格区间
    private List<FilterItem> card_type_items; // 卡类型
    private List<FilterItem> phone_brand_items; // 手机品牌
    private List<FilterItem> contract_period_items; // 合约期

    public List<FilterItem> getActivity_type_items() {
        return activity_type_items;
    }

    public void setActivity_type_items(List<FilterItem> activity_type_items) {
        this.activity_type_items = activity_type_items;
    }

    public List<FilterItem> getPrice_range_items() {
        return price_range_items;
    }

    public void setPrice_range_items(List<FilterItem> price_range_items) {
        this.price_range_items = price_range_items;
    }

    public List<FilterItem> getCard_type_items() {
        return card_type_items;
    }

    public void setCard_type_items(List<FilterItem> card_type_items) {
        this.card_type_items = card_type_items;
    }

    public List<FilterItem> getPhone_brand_items() {
        return phone_brand_items;
    }

    public void setPhone_brand_items(List<FilterItem> phone_brand_items) {
        this.phone_brand_items = phone_brand_items;
    }

    public List<FilterItem> getContract_period_items() {
        return contract_period_items;
    }

    public void setContract_period_items(List<FilterItem> contract_period_items) {
        this.contract_period_items = contract_period_items;
    }

}
