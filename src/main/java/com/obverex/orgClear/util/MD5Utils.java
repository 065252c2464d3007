/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 hex characters in
 * either case.
 */
package com.obverex.orgClear.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：MD5 返回大写十六进制，md5 返回小写十六进制（UTF-8 编码）。
 */
public class MD5Utils {

	/** 32 位大写十六进制 MD5 */
	public static String MD5(String s) {
		return md5(s).toUpperCase();
	}

	/** 32 位小写十六进制 MD5 */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// The 0xf masks undo sign extension: for byte -1, b >> 4 is -1, which masks to 15,
				// so both digits are f.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
