/*
 * Computes an HMAC with SHA-1 over the platform-default bytes of a string message and key, using a
 * hand-written SHA-1. hmacSha1 builds the 64-byte key block and calls digest twice, inner then
 * outer. digest runs doFinal, which resets state, pads the input with padMessage, loads each
 * 64-byte chunk into block through readInt and lets process fold it into state. digest then writes
 * state out with writeInt as 20 bytes. state and block are instance fields reused by every digest
 * call, so one instance must not run two digests at once.
 */
package com.cn21.utils;

public class HmacSha1 {

    /**
     * Standard SHA-1 starting values for the five 32-bit state words; doFinal copies them into
     * state before every digest so an instance can be reused.
     */
    private final int[] initialState = {
            0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0
    };

    // 当前的哈希状态
    private int[] state = new int[5];

    // 工作块
    private int[] block = new int[80];

    /**
     * 处理填充完的消息，每次处理512bit
     */
    private int doFinal(byte[] in) {
        // Resetting here is what lets hmacSha1 call digest twice on the same instance; without it
        // the outer hash would continue from the inner result.
        System.arraycopy(initialState, 0, state, 0, initialState.length);
        // 填充消息
        byte[] buffer = padMessage(in);

        // 对每个512bit的块进行哈希
        for (int i = 0; i < buffer.length / 64; i++) {

            // Loads the 16 big-endian words of chunk i; process expands the other 64.
            for (int j = 0; j < 16; j++) {
                block[j] = readInt(buffer, 64 * i + j * 4);
            }
            // 处理此块
            process();
        }
        return 20;
    }

    /**
     * 添加padding，使消息的长度能够被512整除
     */
    private byte[] padMessage(byte[] message) {
        int end, paddingLength;
        int len = message.length;

        // The padded size must leave room for the 0x80 byte and the 8-byte length, so a remainder
        // of 56 or more spills into an extra 64-byte chunk: 3 bytes give end 64 and 52 zeros
        // (3+1+52+8=64), 56 bytes give end 128 and 63 zeros (56+1+63+8=128), 60 bytes give end 128
        // and 59 zeros.
        if (len % 64 < 56) {
            end = len - (len % 64) + 64;
            paddingLength = 55 - len % 64;
        } else if (len % 64 == 56) {

            end = len - (len % 64) + 128;
            paddingLength = 63;
        } else {
            end = len - (len % 64) + 128;
            paddingLength = 63 - len % 64 + 56;
        }
        int offset = 0;
        // 分配填充后的缓冲区
        byte[] buffer = new byte[end];

        System.arraycopy(message, offset, buffer, 0, len);
        offset += len;

        // 填块
        buffer[offset++] = (byte) (0x80);
        for (int j = 0; j < paddingLength; j++) {
            buffer[offset++] = 0;
        }

        // 取长度（原始输入字节长为主，按64位的）
        long bits = len * 8L;

        // Message length in bits, big-endian over the last 8 bytes; a 3-byte message stores 24, so
        // only the final byte is non-zero.
        buffer[offset++] = (byte) (bits >> 56);
        buffer[offset++] = (byte) (bits >> 48 & 0xff);
        buffer[offset++] = (byte) (bits >> 40 & 0xff);
        buffer[offset++] = (byte) (bits >> 32 & 0xff);
        buffer[offset++] = (byte) (bits >> 24 & 0xff);
        buffer[offset++] = (byte) (bits >> 16 & 0xff);
        buffer[offset++] = (byte) (bits >> 8 & 0xff);
        buffer[offset] = (byte) (bits & 0xff);
        return buffer;
    }

    /**
     * Choose: takes bits of c where b is set and bits of d elsewhere; used in steps 0 to 19.
     */
    private int ch(int b, int c, int d) {
        return (b & c) | (~b & d);
    }

    /**
     * Used in steps 20 to 39 and 60 to 79.
     */
    private int parity(int b, int c, int d) {
        return b ^ c ^ d;
    }

    /**
     * Majority of the three inputs per bit; used in steps 40 to 59.
     */
    private int maj(int b, int c, int d) {
        return (b & c) | (b & d) | (c & d);
    }

    /**
     * Valid for n from 1 to 31, which covers the 1, 5 and 30 used here.
     */
    private int rotLeft(int x, int n) {
        return (x << n) | (x >>> (32 - n));
    }

    // 处理单个512bit的数据块
    private void process() {

        // 扩展16到79
        for (int j = 16; j <= 79; ++j) {
            // Words 16 to 79 are built from earlier words, so block[0..15] must already hold the
            // chunk when process is called.
            block[j] = rotLeft(
                    (block[j - 3] ^ block[j - 8] ^ block[j - 14] ^ block[j - 16]),
                    1);
        }

        // 主处理块
        int[] h = new int[5];
        for (int j = 0; j < h.length; j++) {
            h[j] = state[j];
        }

        // 四轮，每轮20步
        for (int k = 0; k <= 19; k++) {
            // h[0..4] hold the working values; each step shifts them down one place and puts the
            // new value in h[0].
            int temp1 = rotLeft(h[0], 5)
                    + ch(h[1], h[2], h[3])
                    + h[4] + block[k] + 0x5a827999;
            h[4] = h[3];
            h[3] = h[2];
            h[2] = rotLeft(h[1], 30);
            h[1] = h[0];
            h[0] = temp1;
        }

        for (int k = 20; k <= 39; k++) {
            int temp1 = rotLeft(h[0], 5)
                    + parity(h[1], h[2], h[3])
                    + h[4] + block[k] + 0x6ed9eba1;
            h[4] = h[3];
            h[3] = h[2];
            h[2] = rotLeft(h[1], 30);
            h[1] = h[0];
            h[0] = temp1;
        }

        for (int k = 40; k <= 59; k++) {
            int temp1 = rotLeft(h[0], 5)
                    + maj(h[1], h[2], h[3])
                    + h[4] + block[k] + 0x8f1bbcdc;
            h[4] = h[3];
            h[3] = h[2];
            h[2] = rotLeft(h[1], 30);
            h[1] = h[0];
            h[0] = temp1;
        }

        for (int k = 60; k <= 79; k++) {
            int temp1 = rotLeft(h[0], 5)
                    + parity(h[1], h[2], h[3])
                    + h[4] + block[k] - 0x359d3e2a;
            h[4] = h[3];
            h[3] = h[2];
            h[2] = rotLeft(h[1], 30);
            h[1] = h[0];
            h[0] = temp1;
        }

        //根据处理的块更新哈希状态
        for (int j = 0; j < h.length; j++) {
            // The feed-forward addition wraps mod 2^32 and chains this chunk into the running
            // hash.
            this.state[j] += h[j];
        }

        for (int j = 0; j < block.length; j++) {
            block[j] = 0;
        }
    }

    // 取4个byte的值为32位（int）
    private int readInt(byte[] in, int inOff) {
        // Big-endian: in[inOff] becomes the top byte, and & 0xff stops negative bytes from
        // sign-extending into the higher bits.
        return ((in[inOff] & 0xff) << 24)
                | ((in[inOff + 1] & 0xff) << 16)
                | ((in[inOff + 2] & 0xff) << 8) | (in[inOff + 3] & 0xff);
    }

    // 将一个32位的int写入4个byte的byte字节组。
    private void writeInt(int in, byte[] out, int outOff) {
        out[outOff] = (byte) (in >>> 24);
        out[outOff + 1] = (byte) (in >>> 16);
        out[outOff + 2] = (byte) (in >>> 8);
        out[outOff + 3] = (byte) in;
    }

    /**
     * Hashes the whole input in one call and returns its 20-byte SHA-1, each state word written
     * big-endian.
     */
    private byte[] digest(byte[] in) {

        doFinal(in);

        byte[] out = new byte[20];

        // 将哈希状态写入输出
        for (int i = 0; i < this.state.length; i++) {
            writeInt(this.state[i], out, i * 4);
        }

        return out;
    }

    /**
     * Keys longer than 64 characters are first replaced by their SHA-1. The key is then
     * zero-padded to 64 bytes and XORed with 0x36 and 0x5c to make the two pads. The result is
     * SHA-1(outer pad + SHA-1(inner pad + value)), 20 bytes.
     */
    public static byte[] hmacSha1(String value, String key) {

        byte[] blockSha1 = new byte[64];

        // 密钥长度
        int keyLen = key.length();

        // 生成SHA-1值
        HmacSha1 ctx = new HmacSha1();

        byte[] keyValue = new byte[blockSha1.length];

        // 密钥长度超过64时先取其SHA-1
        if (key.length() > 64) {

            byte[] newKey = ctx.digest(key.getBytes());
            keyLen = newKey.length;
            int current = 0;
            while(current < keyLen){
            	keyValue[current] = newKey[current];
            	current++;
            }
        } else {
        	byte[] bytes = key.getBytes();
            int current = 0;
            while(current < bytes.length){
            	keyValue[current] = bytes[current];
            	current++;
            }
        }

        //扩展key值为指定块。
        int index = keyLen;
        while (index < 64) {
            keyValue[index] = 0;
            index++;
        }

        int position = 0;
        
        // One pass builds both pads: blockSha1 receives key^0x36, while keyValue is overwritten in
        // place with key^0x5c and so holds the outer pad afterwards.
        while (position < blockSha1.length) {
            //异或key
            blockSha1[position] = (byte) (keyValue[position] ^ 0x36);
            keyValue[position] = (byte) (keyValue[position] ^ 0x5c);
            position++;
        }
        //内层哈希
        byte[] t1 = ctx.digest(concat(blockSha1, value.getBytes()));

        //外层哈希
        byte[] t2 = ctx.digest(concat(keyValue, t1));

        return t2;
    }

    /**
     * 拼接两个数组.
     */
    private static byte[] concat(byte[] first, byte[] second) {
    	// The result is first followed by second; either may be empty.
    	int index = 0;
        byte[] result = new byte[first.length + second.length];
        int offset = 0;
        while(offset < first.length){
        	result[offset] = first[offset];
        	offset++;
        }
        while(index < second.length){
        	result[first.length + index] = second[index];
        	index++;
        }
        return result;
    }

    /**
     * Upper-case hex with two characters per byte, so a 20-byte HMAC gives 40 characters.
     */
    public static String toHex(byte[] bytes) {
        String toHex = Md5Util.toHex(bytes);
        return toHex.toUpperCase();
    }
}
