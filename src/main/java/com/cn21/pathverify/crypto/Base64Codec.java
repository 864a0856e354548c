/*
 * Standard-alphabet Base64 codec. encode packs each 3 input bytes into 4 characters, pads the tail
 * with '=', and inserts a space after every 60 output characters. decode skips that whitespace,
 * reads 4-character groups and stops at padding. The InputStream overload buffers the whole
 * stream, then encodes it as a byte array.
 */
package com.cn21.pathverify.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64 utility
 */
public class Base64Codec {
    private final static char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();


    /**
     * Inverse of ALPHABET. Padding '=' maps to 0 so it adds no bits, and any other character
     * outside the alphabet throws a RuntimeException naming it.
     */
    private static int decodeChar(char ch) {
        switch (ch) {
            case 'A':
                return 0;
            case 'B':
                return 1;
            case 'C':
                return 2;
            case 'D':
                return 3;
            case 'E':
                return 4;
            case 'F':
                return 5;
            case 'G':
                return 6;
            case 'H':
                return 7;
            case 'I':
                return 8;
            case 'J':
                return 9;
            case 'K':
                return 10;
            case 'L':
                return 11;
            case 'M':
                return 12;
            case 'N':
                return 13;
            case 'O':
                return 14;
            case 'P':
                return 15;
            case 'Q':
                return 16;
            case 'R':
                return 17;
            case 'S':
                return 18;
            case 'T':
                return 19;
            case 'U':
                return 20;
            case 'V':
                return 21;
            case 'W':
                return 22;
            case 'X':
                return 23;
            case 'Y':
                return 24;
            case 'Z':
                return 25;
            case 'a':
                return 26;
            case 'b':
                return 27;
            case 'c':
                return 28;
            case 'd':
                return 29;
            case 'e':
                return 30;
            case 'f':
                return 31;
            case 'g':
                return 32;
            case 'h':
                return 33;
            case 'i':
                return 34;
            case 'j':
                return 35;
            case 'k':
                return 36;
            case 'l':
                return 37;
            case 'm':
                return 38;
            case 'n':
                return 39;
            case 'o':
                return 40;
            case 'p':
                return 41;
            case 'q':
                return 42;
            case 'r':
                return 43;
            case 's':
                return 44;
            case 't':
                return 45;
            case 'u':
                return 46;
            case 'v':
                return 47;
            case 'w':
                return 48;
            case 'x':
                return 49;
            case 'y':
                return 50;
            case 'z':
                return 51;
            case '0':
                return 52;
            case '1':
                return 53;
            case '2':
                return 54;
            case '3':
                return 55;
            case '4':
                return 56;
            case '5':
                return 57;
            case '6':
                return 58;
            case '7':
                return 59;
            case '8':
                return 60;
            case '9':
                return 61;
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + ch);

        }
    }

    /**
     * Reads until read returns 0 or -1, holding everything in memory; the stream is not closed
     * here, so the caller still owns it.
     */
    public static String encode(InputStream in) throws IOException {
        byte[] buf = new byte[4096];
        StringBuffer sb = new StringBuffer();
        int len;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        while ((len = in.read(buf)) > 0) {
            bo.write(buf, 0, len);
        }
        sb.append(encode(bo.toByteArray()));
        return sb.toString();
    }

    public static String encode(byte[] buf) {
        return encode(buf, buf.length);
    }

    public static String encode(byte[] buf, int len) {
        // This is only the initial capacity; the buffer grows as needed.
        StringBuffer out = new StringBuffer(len * 3 / 2);
        // The loop handles full 3-byte groups while at least 3 bytes remain; the tail is left for
        // the branches below.
        int lineEnd = len - 3;
        int lineLen = 0;
        int i = 0;
        for (; i <= lineEnd; i += 3) {
            // Three bytes form one 24-bit value split into four 6-bit indexes: 0x4D 0x61 0x6E
            // gives 0x4D616E, that is 19, 22, 5, 46, which encodes as "TWFu".
            int d = ((buf[i] & 0xff) << 16) | ((buf[i + 1] & 0xff) << 8) | (buf[i + 2] & 0xff);
            out.append(ALPHABET[(d >> 18) & 0x3f]);
            out.append(ALPHABET[(d >> 12) & 0x3f]);
            out.append(ALPHABET[(d >> 6) & 0x3f]);
            out.append(ALPHABET[d & 0x3f]);
            // The counter reaches 14 on the 15th group, so a space follows every 60 characters and
            // the counter restarts.
            if (lineLen++ >= 14) {
                out.append(" ");
                lineLen = 0;
            }
        }

        // After the loop i is a multiple of 3 between len-2 and len. For len=5 the loop stops at
        // i=3, which equals lineEnd+1, so two bytes remain and get three characters plus "=".
        if (i == lineEnd + 1) {

            int d = ((buf[i] & 0xff) << 16) | ((buf[i + 1] & 0xff) << 8);
            out.append(ALPHABET[(d >> 18) & 0x3f]);
            out.append(ALPHABET[(d >> 12) & 0x3f]);
            out.append(ALPHABET[(d >> 6) & 0x3f]);
            out.append("=");

        } else if (i == lineEnd + 2) {
            int d = ((buf[i] & 0xff) << 16);

            out.append(ALPHABET[(d >> 18) & 0x3f]);
            out.append(ALPHABET[(d >> 12) & 0x3f]);
            out.append("==");
        }

        // An empty array matches neither branch and yields "".
        return out.toString();
    }

    private static void decode(String s, OutputStream o) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            // Skips spaces and control characters (those at or below ' '), including the spaces
            // encode inserts; whitespace is only skipped between 4-character groups.
            while (i < len && s.charAt(i) <= ' ') {
                i++;
            }
            if (i == len) {
                break;
            }
            // Reads four characters at once, so a trailing group shorter than four throws
            // StringIndexOutOfBoundsException.
            int tri = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12)
                    + (decodeChar(s.charAt(i + 2)) << 6) + (decodeChar(s.charAt(i + 3)));
            o.write((tri >> 16) & 255);
            // Padding stops the output early: for "QQ==" the value is 0x410000, so only the byte
            // 0x41 is written before this break.
            if (s.charAt(i + 2) == '=') {
                break;
            }

            o.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=') {
                break;
            }

            o.write(tri & 255);
            i += 4;
        }
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            decode(s, o);
        } catch (IOException e) {
            // The IOException is rethrown as a RuntimeException with no message and no cause.
            throw new RuntimeException();
        }
        byte[] ret = o.toByteArray();
        try {
            o.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return ret;
    }

}
