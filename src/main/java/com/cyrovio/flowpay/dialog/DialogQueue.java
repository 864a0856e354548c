package com.cyrovio.flowpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.LinkedHashSet;

/**
 * 对话框队列
 */
public class DialogQueue {
	
	private static DialogQueue instance = null;
	
	private Context context = null;
	
	private LinkedHashSet<Object> queue = new LinkedHashSet<Object>();
	
	public static DialogQueue getInstance(Context ctx) {
		Context mContext = ctx.getApplicationContext();
		if ( instance == null ) {
			instance = new DialogQueue(mContext);
		}
		return instance;
	}
	
	public DialogQueue(Context context) {
		this.context = context;
	}
	
	/**
	 * 进入队列
	 * @param dlg
	 */
	public void enqueue(Dialog dlg) {
		
		queue.add(dlg);
		if ( queue.size() == 1 ) {
			dlg.show();
		}
		
	}
	
	/**
	 * 出队列
	 * @param dlg
	 */
	public void dequeue(Dialog dlg) {
		queue.remove(dlg);
		if ( queue.size() > 0 ) {
			Object obj = queue.iterator().next();
			if ( obj instanceof Dialog ) {
				Activity activity = findActivity( ( (Dialog)obj ).getContext() );
				if ( activity != null && !activity.isFinishing() ) {
					( (Dialog)obj ).show();
				}
			}
		}
	}
	
	private static Activity findActivity(Context ctx) {
		while ( ctx instanceof ContextWrapper ) {
			if ( ctx instanceof Activity ) {
				return (Activity)ctx;
			}
			ctx = ( (ContextWrapper)ctx ).getBaseContext();
		}
		return null;
	}
	
}
