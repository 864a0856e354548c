package com.cyrovio.flowpay.config;

public class Globals {

	public static int inviteVisible;
}
