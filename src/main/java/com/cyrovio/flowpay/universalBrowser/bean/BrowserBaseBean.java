package com.cyrovio.flowpay.universalBrowser.bean;

import java.io.Serializable;

public class BrowserBaseBean implements Serializable{
    public String linkUrl;
    public String name;
}
