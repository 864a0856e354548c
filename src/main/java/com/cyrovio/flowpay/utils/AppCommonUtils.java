package com.cyrovio.flowpay.utils;

public class AppCommonUtils {
}
