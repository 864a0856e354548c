package com.cn21.android.dualsim;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public interface ITelephony {

	boolean isMultiSimEnabled();

	int getSimState(int simId);

	int getPhoneType(int simId);

	String getSimOperator(int simId);

	String getSubscriberId(int simId);

	void call(Context context, String phoneNumber, int simId);

	void endCall(int simId);

	void sendTextMessage(String destinationAddress, String scAddress, String text,
			PendingIntent sentIntent, PendingIntent deliveryIntent, int simId);

	void sendMultipartTextMessage(String destinationAddress, String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents, int simId);

	void sendDataMessage(String destinationAddress, String scAddress, short destinationPort, byte[] data,
			PendingIntent sentIntent, PendingIntent deliveryIntent, int simId);
}
