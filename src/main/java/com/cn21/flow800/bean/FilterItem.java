package com.cn21.flow800.bean;

import java.io.Serializable;

public class FilterItem implements Serializable {
}
