package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class RedLog implements Serializable {
}
