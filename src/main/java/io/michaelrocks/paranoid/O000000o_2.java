package io.michaelrocks.paranoid;

/**
 * The string table of the classes marked {@link Obfuscate}: index to string.
 */
public final class O000000o_2 {

    private O000000o_2() {
    }

    public static String O000000o(int id) {
        switch (id) {
            case 115: return "10|11|14|15|16";
            case 116: return "EarnFlowMain_Msg_Broadcast";
            case 117: return "com.cn21.flowcon.vpn.state.action";
            case 118: return "com.cn21.flowcon.vpn.authorize.action";
            case 119: return "com.cn21.flowcon.vpn.exception.action";
            case 120: return "com.cn21.flowcon.vpn.order.action";
            case 121: return "com.cn21.flowcon.vpn.flow.action";
            case 122: return "coin_internet_authorize_ok";
            case 123: return "coin_internet_authorize_denied";
            case 124: return "10|11|14|15|16";
            case 125: return "10|11|14|15|16";
            case 126: return "-";
            case 127: return "-";
            case 128: return "-";
            case 129: return "-";
            case 130: return "";
            case 131: return "-";
            case 132: return "";
            case 133: return "10|11|14|15|16";
            case 134: return "牛币是什么？";
            case 135: return "1";
            case 136: return "EarnFlowMain_Msg_Broadcast";
            case 137: return "android.permission.CAMERA";
            case 138: return "android.permission.CAMERA";
            case 139: return "android.permission.WRITE_EXTERNAL_STORAGE";
            case 140: return "android.permission.WRITE_EXTERNAL_STORAGE";
            case 141: return "main_msg_center";
            case 142: return "android.permission.CAMERA";
            case 143: return "android.permission.WRITE_EXTERNAL_STORAGE";
            case 144: return "99+";
            case 145: return "flow_giftbackage_guide";
            case 146: return "flow_earn_center_guide";
            case 147: return "flow_internet_guide";
            case 148: return "0";
            case 149: return "0";
            case 150: return "EarnFlowMain_Msg_Broadcast";
            case 151: return "search_text";
            case 152: return "http://api.flowpay.example:18080/h5/find.html";
            case 153: return "UniversalBrowserController";
            case 154: return "发现";
            case 155: return "controllerName";
            case 156: return "1";
            case 157: return "";
            case 158: return "isAutoPlay=true";
            case 159: return "M356";
            case 160: return "ERROR";
            case 161: return "Uncaught ReferenceError";
            case 162: return "is not defined";
            case 163: return "Accept";
            case 164: return "Accept";
            case 165: return "text/html";
            case 166: return "about:blank";
            case 167: return "key_one";
            case 168: return "key_two";
            case 169: return "key_three";
            case 170: return "兑换记录";
            case 171: return "2";
            case 172: return "1";
            case 174: return "exchange_guide";
            case 175: return "WalletMainFragment";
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
            case 2306: return "-";
            case 2307: return "-";
            case 2308: return "-";
            case 2309: return "nickName";
            case 2310: return "null";
            case 2311: return "牛友";
            case 2313: return "visible";
            case 2315: return "mine_guide";
            case 2316: return "com.cyrovio.flowpay.MainPageFragment.refresh";
            default:
                throw new IllegalArgumentException("no string " + id);
        }
    }
}
