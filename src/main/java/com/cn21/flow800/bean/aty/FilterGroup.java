package com.cn21.flow800.bean.aty;

import com.cn21.flow800.bean.FilterItem;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选面板的一组选项，可带一组子选项
 */
public class FilterGroup implements Serializable {

    private final String name;
    private final List<FilterItem> items;
    private final String subName;
    private final List<FilterItem> subItems;

    public FilterGroup(String name, List<FilterItem> items, String subName, List<FilterItem> subItems) {
        this.name = name;
        this.items = items;
        this.subName = subName;
        this.subItems = subItems;
    }

    public String getName() {
        return name;
    }

    public List<FilterItem> getItems() {
        return items;
    }

    public String getSubName() {
        return subName;
    }

    public List<FilterItem> getSubItems() {
        return subItems;
    }
}
