/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back. The encoder packs
 * each 3-byte group into a 24-bit int and emits four 6-bit alphabet lookups, adding a space after
 * every 15 groups (60 characters). The decoder skips whitespace and control characters, so it
 * accepts that spaced output. The stream overload reads the whole stream into memory before
 * encoding.
 */
package cn.com.chinatelecom.account.lib.mulutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Encoder {

	private static final char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	public static String encode(byte socket[]) {
		return encode(socket, socket.length);
	}

	public static String encode(byte socket[], int len) {
		StringBuffer sb = new StringBuffer(len * 3 / 2);
		// end is the last index where a full 3-byte group can start; e.g. len 7 handles groups at
		// 0 and 3, leaving i = 6 with one byte for the tail.
		int end = len - 3;
		int i = 0;
		int num = 0;
		for (; i <= end;) {
			// E.g. bytes 0x4D, 0x61, 0x6E give d = 0x4D616E, which splits into indexes 19, 22, 5
			// and 46, i.e. "TWFu".
			int d = (socket[i + 0] & 0xff) << 16 | (socket[i + 1] & 0xff) << 8
					| socket[i + 2] & 0xff;
			sb.append(ALPHABET[d >> 18 & 0x3f]);
			sb.append(ALPHABET[d >> 12 & 0x3f]);
			sb.append(ALPHABET[d >> 6 & 0x3f]);
			sb.append(ALPHABET[d & 0x3f]);
			i += 3;
			// a space after every 15 groups
			if (num++ >= 14) {
				sb.append(" ");
				num = 0;
			}
		}

		// Two leftover bytes give three characters plus "="; one leftover byte gives two
		// characters plus "=="; no leftover adds nothing.
		if (i == 0 + len - 2) {
			int d = (socket[i + 0] & 0xff) << 16
					| (socket[i + 1] & 0xff) << 8;
			sb.append(ALPHABET[d >> 18 & 0x3f]);
			sb.append(ALPHABET[d >> 12 & 0x3f]);
			sb.append(ALPHABET[d >> 6 & 0x3f]);
			sb.append("=");
		} else if (i == 0 + len - 1) {
			int d = (socket[i + 0] & 0xff) << 16;
			sb.append(ALPHABET[d >> 18 & 0x3f]);
			sb.append(ALPHABET[d >> 12 & 0x3f]);
			sb.append("==");
		}
		return sb.toString();
	}

	public static String encode(InputStream is) throws IOException {
		int len = 4096;
		byte[] buffer = new byte[len];
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		for (;;) {
			int count = is.read(buffer);
			if (count <= 0) {
				break;
			}
			result.write(buffer, 0, count);
		}
		return encode(result.toByteArray());
	}

	/**
	 * Inverts ALPHABET: 'A'-'Z' map to 0-25, 'a'-'z' to 26-51 and '0'-'9' to 52-61. '=' counts as
	 * 0 so padded groups still combine, and any other character throws.
	 */
	private static int decodeChar(char c) {
		int i = 0;
		if (c >= 'A' && c <= 'Z') {
			i = c - 65;
		} else if (c >= 'a' && c <= 'z') {
			i = c - 97 + 26;
		} else if (c >= '0' && c <= '9') {
			i = c - 48 + 26 + 26;
		} else {
			switch (c) {
			case '+':
				i = 62;
				break;

			case '/':
				i = 63;
				break;

			case '=':
				i = 0;
				break;

			default:
				throw new RuntimeException("unexpected code: " + c);
			}
		}
		return i;
	}

	public static byte[] decode(String s) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeToStream(s, bos);
		} catch (IOException e) {
			throw new RuntimeException();
		}
		byte decodedBytes[] = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decodedBytes;
	}

	private static void decodeToStream(String s, OutputStream os)
			throws IOException {
		int i = 0;
		int len = s.length();
		do {
			// Characters at or below ' ' are skipped one at a time, which absorbs the encoder's
			// spaces and any line breaks.
			if (i < len && s.charAt(i) <= ' ') {
				i++;
			} else {
				if (i == len) {
					break;
				}
				// Input must consist of whole four-character groups; a shorter trailing group
				// makes charAt throw.
				int tri = (decodeChar(s.charAt(i)) << 18)
						+ (decodeChar(s.charAt(i + 1)) << 12)
						+ (decodeChar(s.charAt(i + 2)) << 6)
						+ decodeChar(s.charAt(i + 3));
				os.write(tri >> 16 & 0xff);
				// '=' in the third slot means the group held one byte, and in the fourth slot two
				// bytes; decoding stops at the first padded group.
				if (s.charAt(i + 2) == '=') {
					break;
				}
				os.write(tri >> 8 & 0xff);
				if (s.charAt(i + 3) == '=') {
					break;
				}
				os.write(tri & 0xff);
				i += 4;
			}
		} while (true);
	}

}
