/*
 * Derives a key from the password, encrypts UTF-8 text with it, and returns the cipher's IV
 * followed by the ciphertext as hex. The salt from initSalt must be passed back unchanged, since
 * it is decoded from hex into the cipher parameters.
 */
package com.obverex.orgClear.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 基于口令的加密（PBEWithHmacSHA256AndAES_256，即 PBKDF2 派生 AES-256 密钥，CBC 模式）：盐为 16 字节随机数，
 * 每次加密另取随机 IV；盐与密文（IV 在前）均以小写十六进制字符串表示。
 */
public class PBECryptUtil {

	private static final String ALGORITHM = "PBEWithHmacSHA256AndAES_256";

	/** 迭代次数 */
	private static final int ITERATION_COUNT = 100000;

	/** 生成 16 字节随机盐（32 位十六进制） */
	public static String initSalt() {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return toHex(salt);
	}

	/** 用口令和盐加密 data（UTF-8），返回十六进制的 IV 与密文 */
	public static String encrypt(String data, String password, String salt) throws Exception {
		// The key spec carries only the password; the salt and iteration count reach the cipher
		// through PBEParameterSpec at init.
		SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password.toCharArray()));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(fromHex(salt), ITERATION_COUNT));
		byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
		// No IV is supplied, so the cipher generates one at init; its 16 bytes become the first 32
		// hex characters of the result.
		return toHex(cipher.getIV()) + toHex(encrypted);
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String hex) {
		// An odd-length string loses its last character, and a non-hex pair throws
		// NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
