/*
 * XXTEA encryption of strings with a hex key, producing and consuming lowercase hex. encrypt turns
 * the text into little-endian 32-bit words plus a trailing length word, runs xxteaCore, and
 * hex-encodes every byte of the result. decrypt hex-decodes, runs xxteaDecrypt with the key cut or
 * zero-padded to 16 bytes, and uses the length word to strip the padding. Both directions index
 * only key words 0 to 3, and both depend on toIntArray and toByteArray using the same byte order.
 */
package com.cn21.utils;

public class XxteaCipher {

    private byte[] encryptBytes(byte[] data, byte[] key){
        byte[] result = null;
        // Null or empty data, or a null key, returns null.
        if(data != null && data.length != 0 && key != null){
            int[] intData = toIntArray(data, true);
            int[] intKey = toIntArray(key, false);
            intData = xxteaCore(intData, intKey);
            result = toByteArray(intData, false);
        }
        return result;
    }

    public String encrypt(String data, String charset, String key) throws Exception{
        String result = null;
        if(data != null && charset != null && key != null){
            byte[] bytes = encryptBytes(data.getBytes(charset), Md5Util.hexToBytes(key));
            result = Md5Util.toHex(bytes);
        }
        return result;
    }

    public String decrypt(String data, String charset, String key) throws Exception{
        String result = null;
        if(data != null && charset != null && key != null){
            int[] intData = toIntArray(Md5Util.hexToBytes(data), false);
            int[] intKey = toIntArray(java.util.Arrays.copyOf(Md5Util.hexToBytes(key), 16), false);
            byte[] bytes = toByteArray(xxteaDecrypt(intData, intKey), true);
            result = bytes == null ? null : new String(bytes, charset);
        }
        return result;
    }

    private int[] xxteaDecrypt(int[] data, int[] key) {
        int n = data.length - 1;
        int z, y = data[0], delta = 0x9E3779B9, e, p;
        // The starting sum is the round count times delta, with int wrap-around; subtracting delta
        // once per round brings it back to 0 exactly when every round has been undone.
        int sum = (52 / (n + 1) + 6) * delta;
        while (sum != 0) {
            e = (sum >>> 2) & 3;
            // Undoes the words in reverse order, n down to 1, then word 0 with p left at 0,
            // mirroring the encryption order.
            for (p = n; p > 0; p--) {
                z = data[p - 1];
                y = data[p] -= ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ ((sum ^ y) + (key[p & 3 ^ e] ^ z));
            }
            z = data[n];
            y = data[0] -= ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ ((sum ^ y) + (key[p & 3 ^ e] ^ z));
            sum -= delta;
        }
        return data;
    }

    private int[] xxteaCore(int[] data, int[] key) {
        int n = data.length - 1;
        if (n < 1)
            return data;
        // Shorter keys are zero-padded to four words; p & 3 ^ e always lies in 0..3, so only
        // key[0..3] are ever read.
        if (key.length < 4) {
            int[] key_ = new int[4];
            System.arraycopy(key, 0, key_, 0, key.length);
            key = key_;
        }

        int z = data[n], y = data[0], delta = 0x9E3779B9, sum = 0, e;
        // A 3-byte string gives one data word plus the length word, so n=1 and the round count is
        // 52/2+6 = 32.
        int DDelta = 52 / (n + 1) + 6;
        while (DDelta-- > 0) {
            sum += delta;
            e = (sum >>> 2) & 3;

            int p;
            for (p = 0; p < n; p++) {
                y = data[p + 1];
                int mx = ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
                z = data[p] += mx ^ ((sum ^ y) + (key[p & 3 ^ e] ^ z));
            }

            y = data[0];
            int mx = ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
            z = data[n] += mx ^ ((sum ^ y) + (key[p & 3 ^ e] ^ z));
        }

        return data;
    }

    private int[] toIntArray(byte[] data, boolean includeLength) {
        // The word count rounds up, so 5 bytes give 2 words. Byte i goes into word i/4 at bit
        // (i%4)*8, little-endian. With includeLength, an extra last word holds the byte count.
        int n = (((data.length & 3) == 0) ? (data.length >>> 2) : ((data.length >>> 2) + 1));

        int[] result;
        if (includeLength) {
            result = new int[n + 1];
            result[n] = data.length;
        } else {
            result = new int[n];
        }
        n = data.length;
        for (int i = 0; i < n; ++i) {
            result[i >>> 2] |= (0x000000FF & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private byte[] toByteArray(int[] data, boolean includeLength) {
        int n = (data.length << 2);

        if (includeLength) {
            int m = data[data.length - 1];
            // The stored length must be positive and no larger than the bytes in all words;
            // otherwise null is returned, and decrypt then returns null.
            if ((m > n) || (m <= 0)) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];

        for (int i = 0; i < n; ++i) {
            result[i] = (byte) (0x000000FF & (data[i >>> 2] >>> ((i & 3) << 3)));
        }
        return result;
    }
}
