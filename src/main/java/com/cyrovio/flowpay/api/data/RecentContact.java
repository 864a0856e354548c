package com.cyrovio.flowpay.api.data;

public class RecentContact extends Contact {
}
