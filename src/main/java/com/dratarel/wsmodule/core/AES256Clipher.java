package com.dratarel.wsmodule.core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with the key given as bytes: 32 bytes make AES-256. An IV shorter than
 * the block is padded with zero bytes, so the empty IV the callers pass means a zero IV.
 */
class AES256Clipher {

	static byte[] encryp(byte[] iv, byte[] data, byte[] key) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		return cipher(Cipher.ENCRYPT_MODE, iv, key).doFinal(data);
	}

	static byte[] decryp(byte[] iv, byte[] data, byte[] key) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		return cipher(Cipher.DECRYPT_MODE, iv, key).doFinal(data);
	}

	/**
	 * The MD5 of the text's UTF-8 bytes as 32 lower-case hex digits.
	 */
	static String md5(String text) {
		try {
			return SecurityUtil.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
		} catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Cipher cipher(int mode, byte[] iv, byte[] key) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(iv, 16)));
		return cipher;
	}
}
