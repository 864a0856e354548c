package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ExchangeCoin implements Serializable {
}
