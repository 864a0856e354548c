package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FilterResponse implements Serializable {
}
