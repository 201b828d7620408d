package com.solbeto.wanjia.utils;

public class MD5 {
	public static String getMD5(String string) {
		char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6','d', '8','b', 'a', '9', 'c', '7', 'e', 'f'};
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			md.update(string.getBytes());
			byte[] bytes = md.digest();
			int j = bytes.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = bytes[i];
				str[k++] = hexDigits[byte0 >> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}
	public final static String getMessageDigest(byte[] buffer) {
		char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			java.security.MessageDigest mdTemp = java.security.MessageDigest.getInstance("MD5");
			mdTemp.update(buffer);

			byte[] md = mdTemp.digest();
			int j = md.length;

			char str[] = new char[j * 2];
			int k = 0;

			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}
}
