package com.cyrovio.flowpay.api.data;

public class Contact extends RecentContact {
}
