package com.cn21.flow800.bean.detail;

import java.io.Serializable;

public class ActivityEvaluation implements Serializable {
}
