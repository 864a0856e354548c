package io.michaelrocks.paranoid;

/**
 * The string table of the classes marked {@link Obfuscate}: index to string.
 */
public final class O000000o_2 {

    private O000000o_2() {
    }

    public static String O000000o(int id) {
        switch (id) {
            case 2282: return "";
            case 2283: return "年";
            case 2284: return "月";
            case 2285: return "日";
            case 2286: return "-";
            case 2287: return "";
            case 2288: return "****";
            case 2289: return " ";
            case 2290: return " ";
            case 2291: return "[0-9]*";
            case 2292: return "****";
            default:
                throw new IllegalArgumentException("no string " + id);
        }
    }
}
