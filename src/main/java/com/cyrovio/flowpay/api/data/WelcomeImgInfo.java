package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class WelcomeImgInfo implements Serializable {
}
