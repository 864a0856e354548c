package com.cyrovio.flowpay.redpkg.api;

import com.cyrovio.flowpay.api.ApiClient;

/**
 * The red packet screens' calls: which contacts are FlowPay users (getContacts), and the red packet calls of ApiClient.
 */
public class ContactsApi extends ApiClient {
}
