/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * the base of every server answer, {result, msg}. result 0 is success, below 0 an error.
 */
package com.cn21.android;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public int result;
    public String msg;
}
