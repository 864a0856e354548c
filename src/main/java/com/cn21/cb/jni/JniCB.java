package com.cn21.cb.jni;

public class JniCB {

    static {
        System.loadLibrary("onative-lib");
    }

    public static native String ws2ds(String str);
    public static native String ws2dss();
    public static native String wsd2ss();
    public static native String wsd2ss2s2();
    public static native String wsd2ss2s2s();
    public static native String  wsd2ss2ss();
    public static native String  wsd2ss2ss2();
    public static native String  wsd2ss2ss2ss1();
    public static native String  wsd2ss2ss2uu();
    public static native String  wsd2ss2ss2uu1();
    public static native String  wsd2ss2ss2ss();
    public static native String  wsds2s();
    public static native String  wsds2ss();
    public static native String  wsds2ss2();
    private static native byte[]  wsd2ss2s();
    public static native byte[]  wsd2s2s();

    public static native String cb1111111(String input);

    public static native byte[] cb1(byte[] input, byte[] salt);

    public static native byte[] cb111111(byte[] input, byte[] salt);

    public static native byte[] cb111111111(byte[] text, byte[] salt);

    public static native String cb11111111(String input);

    public static native String cb1212(String input);

    public static native String cb121(String input);

    public static native String cb1111111111(String input);

    public static native byte[] cb1111111111(byte[] text, byte[] salt);

    public static native String cb11111111111(String input);

    public static native String cb111111111111(String input);

    public static native String cb111111111211(String input);

    public static native String cb12112(String input);


    public static  String getWSD(){
        String wsd  = new String( wsd2ss2s()).trim();
        wsd = wsd.replaceAll("-","");
        return wsd;
    }

}
