package com.cn21.flow800.bean.aty;

import java.io.Serializable;

public class FLActivityInfoInnerItem implements Serializable {
}
