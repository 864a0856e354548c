/*
 * Runnable, posted to the main thread by PathVerify, that shows a short toast asking the user to
 * initialize again.
 */
package com.cn21.pathverify;

import android.content.Context;
import android.widget.Toast;

final class InitErrorToast implements Runnable
{

	final Context context;
	
	InitErrorToast(Context context)
	{
		this.context = context;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(context, "初始化有误,请重新初始化！", Toast.LENGTH_SHORT).show();
	}

}
