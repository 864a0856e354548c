/*
 * Loads the msclib native library when the class is first initialized, and exposes native methods
 * that return or transform byte arrays. The library is loaded before any native method can run.
 */
package com.cn21.msclib;

import android.util.Log;

public final class Helper
{
	static
	{
		// Runs once, when the class is initialized, so the first use of Helper fails with an error
		// if the library cannot be loaded.
		System.loadLibrary("msclib");
	}
	
	/**
	 * Only logs a message, but calling it forces the static block above to load the library.
	 */
	public static void init()
	{
		Log.i("Helper", "init !");
	}
	
	public static native byte[] sa1051();
	public static native byte[] sa1086();
	public static native byte[] sa2ec2();
	public static native byte[] sa55c0();
	public static native byte[] sa7a13();
	public static native byte[] sa87cd();
	public static native byte[] sa8d48();
	public static native byte[] sa9b65();
	public static native byte[] sab18f();
	public static native byte[] sabf74();
	public static native byte[] sadaed();
	public static native byte[] saee16();
	public static native byte[] saef31();
	public static native byte[] dneHandle2(byte[] bytes, byte[] time);
	public static native byte[] dndHandle2(byte[] bytes, byte[] time);
	
	@Deprecated
	public static native byte[] dneHandle(byte[] bytes, byte[] time);
	@Deprecated
	public static native byte[] dndHandle(byte[] bytes, byte[] time);
}
