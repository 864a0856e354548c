/*
 * Stand-in for VasDolly's channel reader (com.leon.channel:helper; not
 * served): the channel written into the installed APK, from the APK Signing Block (id 0x881155ff)
 * or else from the ZIP comment of a v1 channel ([channel][length:2]"ltlovezh"); null if none.
 */
package com.leon.channel.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        try {
            RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r");
            try {
                byte[] tail = new byte[(int) Math.min(file.length(), 65557)];
                file.seek(file.length() - tail.length);
                file.readFully(tail);
                ByteBuffer t = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
                int eocd = tail.length - 22;
                while (eocd >= 0 && t.getInt(eocd) != 0x06054b50) {
                    eocd--;
                }
                if (eocd < 0) {
                    return null;
                }
                long cd = t.getInt(eocd + 16) & 0xffffffffL;
                byte[] footer = new byte[24];
                file.seek(cd - 24);
                file.readFully(footer);
                if ("APK Sig Block 42".equals(new String(footer, 8, 16, "US-ASCII"))) {
                    long size = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN).getLong(0);
                    byte[] pairs = new byte[(int) size - 24];
                    file.seek(cd - size);
                    file.readFully(pairs);
                    ByteBuffer b = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
                    while (b.remaining() >= 12) {
                        int length = (int) b.getLong() - 4;
                        if (b.getInt() == 0x881155ff) {
                            return new String(pairs, b.position(), length, "UTF-8");
                        }
                        b.position(b.position() + length);
                    }
                }
                int n = tail.length;
                if (n >= 10 && "ltlovezh".equals(new String(tail, n - 8, 8, "US-ASCII"))) {
                    int length = t.getShort(n - 10);
                    return new String(tail, n - 10 - length, length, "UTF-8");
                }
                return null;
            } finally {
                file.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
