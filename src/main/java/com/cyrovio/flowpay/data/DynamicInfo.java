package com.cyrovio.flowpay.data;

import java.io.Serializable;

public class DynamicInfo implements Serializable {
}
