/*
 * Hashes a string or byte array with MD5 and writes each of the 16 digest bytes as two characters,
 * high nibble first, giving 32 characters, or null if anything throws. getMD5 maps nibbles through
 * a different digit table from getMessageDigest, so the two can return different strings for the
 * same bytes.
 */
package com.solbeto.wanjia.utils;

public class MD5 {
	public static String getMD5(String string) {
		char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6','d', '8','b', 'a', '9', 'c', '7', 'e', 'f'};
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			// Uses the platform default charset; a null string throws inside the try, so the
			// method returns null.
			md.update(string.getBytes());
			byte[] bytes = md.digest();
			int j = bytes.length;
			char hex[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte b = bytes[i];
				// The >> sign-extends, but the mask keeps only the high nibble: byte 0xF0 (-16)
				// shifts to -1, and -1 & 0xf is 15, the same result that >>> gives below.
				hex[k++] = hexDigits[b >> 4 & 0xf];
				hex[k++] = hexDigits[b & 0xf];
			}
			return new String(hex);
		} catch (Exception e) {
			return null;
		}
	}
	public final static String getMessageDigest(byte[] buffer) {
		char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			md.update(buffer);

			byte[] bytes = md.digest();
			int j = bytes.length;

			char hex[] = new char[j * 2];
			int k = 0;

			for (int i = 0; i < j; i++) {
				byte b = bytes[i];
				hex[k++] = hexDigits[b >>> 4 & 0xf];
				hex[k++] = hexDigits[b & 0xf];
			}
			return new String(hex);
		} catch (Exception e) {
			return null;
		}
	}
}
