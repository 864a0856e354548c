package com.cn21.flow800.bean;

import java.io.Serializable;

public class FilterItem implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
