package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class MsgInfo implements Serializable {
}
