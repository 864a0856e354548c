/*
 * Stand-in for the QQ open SDK (not served): the request and result codes of its screens.
 */
package com.tencent.connect.common;

public class Constants {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int ACTIVITY_OK = -1;
}
