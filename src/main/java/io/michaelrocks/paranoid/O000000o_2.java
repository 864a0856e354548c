package io.michaelrocks.paranoid;

/**
 * The string table of the classes marked {@link Obfuscate}: index to string.
 */
public final class O000000o_2 {

    private O000000o_2() {
    }

    public static String O000000o(int id) {
        switch (id) {
            case 936: return "com.cyrovio.flowpay:pushservice";
            case 937: return "com.cyrovio.flowpay:pushdaemon";
            case 938: return "com.cyrovio.flowpay";
            default:
                throw new IllegalArgumentException("no string " + id);
        }
    }
}
