/*
 * Encrypts and decrypts text with DES in CBC mode and PKCS5 padding. The same key string's UTF-8
 * bytes serve both as the DES key and as the IV. Ciphertext travels as hex: encrypt(String)
 * returns uppercase hex, and decrypt parses hex back into bytes. The one-argument overloads use
 * the class's fixed key and return an empty string when anything fails.
 */
package com.tallavia.android.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加解密
 *
 */
public class DesUtils {
	
	/**
	 * Description 根据键值进行解密
	 * @param data 16进制密文
	 * @param key  密钥字符串
	 */
	public static String decrypt(String data, String key) throws Exception {
		// Empty input returns "" before any cipher work.
		if(NullUtils.isEmpty(data)){
			return "";
		}
		byte[] bt=convertHexString(data);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		  // DESKeySpec uses the first 8 key bytes and throws if there are fewer than 8. The 8-byte
		  // IvParameterSpec built from the same bytes must also be exactly 8 bytes for DES.
		  DESKeySpec desKS = new DESKeySpec(key.getBytes("UTF-8"));
	        SecretKeyFactory sKF = SecretKeyFactory.getInstance("DES");
	        SecretKey secretKey = sKF.generateSecret(desKS);
	        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(key.getBytes("UTF-8")));
	        byte[] doFinal = cipher.doFinal(bt);
	        // The plaintext bytes are decoded with the platform default charset.
	        return new String(doFinal);
	}

	/**
	 * Description 根据键值进行加密
	 * 
	 * @param data
	 * @param key
	 *            密钥字符串
	 */
	public static byte[] encrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec desKS = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKeyFactory sKF = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = sKF.generateSecret(desKS);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(key.getBytes("UTF-8")));
		byte[] doFinal = cipher.doFinal(data.getBytes("UTF-8"));
		return doFinal;
	}

	private static final String PASSWORD_CRYPT_KEY = "CHANGEME";

	/**
	 * Description 用默认密钥进行解密
	 * 
	 * @param data
	 */
	public static String decrypt(String data) {
		try {
			// Any failure, whether bad hex, a wrong key or bad padding, becomes an empty string.
			return decrypt(data, PASSWORD_CRYPT_KEY);
		} catch (Exception e) {
			return "";
		}
	}

	public static String encrypt(String data) {
		try {
			// Hex output is uppercased; convertHexString parses either case.
			return toHexString(encrypt(data, PASSWORD_CRYPT_KEY)).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// 将16进制字符串解码成字节数组
	public static byte[] convertHexString(String ss) {
		// Reads two characters per byte; an odd trailing character is ignored. "ff" parses to 255,
		// and the cast stores it as -1. A non-hex pair throws NumberFormatException.
		byte digest[] = new byte[ss.length() / 2];
		for (int i = 0; i < digest.length; i++) {
			String byteString = ss.substring(2 * i, 2 * i + 2);
			int byteValue = Integer.parseInt(byteString, 16);
			digest[i] = (byte) byteValue;
		}
		return digest;
	}
	/**
	 * Description 将字节数组转成16进制字符串
	 */
	public static String toHexString(byte charArr[]) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < charArr.length; i++) {
			// Masking with 0xFF gives 0–255 before formatting. Single-digit results get a leading
			// zero, so byte 0x0A becomes "0a".
			String str = Integer.toHexString(charArr[i] & 0xFF);
			if (str.length() < 2)
				buffer.append('0');
			buffer.append(str);
		}
		return buffer.toString();
	}

	public static void main(String[] args) throws Exception {
		String name = "20170807161448993";
		System.out.println("加密数据:" + name);
		System.out.println("密码为:" + PASSWORD_CRYPT_KEY);
		String encrypt = encrypt(name);
		System.out.println("加密后的数据为:" + encrypt);
		String decrypt = decrypt(encrypt, PASSWORD_CRYPT_KEY);
		System.out.println("解密后的数据为:" + decrypt);
	}

}
