/*
 * Defines the single- and multiple-item modes used by the swipe layout code.
 */
package com.cyrovio.flowpay.view.SwipeLayout.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
