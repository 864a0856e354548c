package com.cn21.push.utils;

import android.util.Base64;

/**
 * XXTEA加解密，密文为Base64
 */
public class XXTea {
    private static final int DELTA = 0x9E3779B9;

    public static String encrypt(String data, String key) {
        try {
            int[] v = toInts(data.getBytes("UTF-8"), true);
            return Base64.encodeToString(toBytes(code(v, key(key), true), false), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String data, String key) {
        try {
            int[] v = toInts(Base64.decode(data, Base64.NO_WRAP), false);
            return new String(toBytes(code(v, key(key), false), true), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static int[] key(String key) throws Exception {
        byte[] k = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        System.arraycopy(b, 0, k, 0, Math.min(16, b.length));
        return toInts(k, false);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] code(int[] v, int[] k, boolean enc) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int q = 6 + 52 / (n + 1), y, z, p, e;
        if (enc) {
            int sum = 0;
            z = v[n];
            while (q-- > 0) {
                sum += DELTA;
                e = (sum >>> 2) & 3;
                for (p = 0; p < n; p++) {
                    y = v[p + 1];
                    z = v[p] += mx(sum, y, z, p, e, k);
                }
                y = v[0];
                z = v[n] += mx(sum, y, z, p, e, k);
            }
        } else {
            int sum = q * DELTA;
            y = v[0];
            while (sum != 0) {
                e = (sum >>> 2) & 3;
                for (p = n; p > 0; p--) {
                    z = v[p - 1];
                    y = v[p] -= mx(sum, y, z, p, e, k);
                }
                z = v[n];
                y = v[0] -= mx(sum, y, z, p, e, k);
                sum -= DELTA;
            }
        }
        return v;
    }

    private static int[] toInts(byte[] b, boolean withLength) {
        int n = (b.length + 3) >>> 2;
        int[] r = new int[withLength ? n + 1 : n];
        if (withLength) {
            r[n] = b.length;
        }
        for (int i = 0; i < b.length; i++) {
            r[i >>> 2] |= (b[i] & 0xff) << ((i & 3) << 3);
        }
        return r;
    }

    private static byte[] toBytes(int[] v, boolean withLength) {
        int n = v.length << 2;
        if (withLength) {
            n = v[v.length - 1];
        }
        byte[] r = new byte[n];
        for (int i = 0; i < n; i++) {
            r[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }
        return r;
    }
}
