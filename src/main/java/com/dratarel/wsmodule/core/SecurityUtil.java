/*
 * Derives short numeric codes from MD5 hashes and AES decryption. md5FormByte feeds the other
 * helpers, and toHex renders its digests as hex. get4CharTokenFromPinTanAndLongToken hashes the
 * counter and PIN into an AES key, decrypts the token with decrypt, and reads a two-byte window
 * chosen by the counter as a decimal PIN.
 */
package com.dratarel.wsmodule.core;

import c.a.a.a_2;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class SecurityUtil {

    /**
     * Offsets run from 0 to 14, so the decrypted output must hold at least 16 bytes.
     */
    public static final int MODULO_FOR_VPNOWID = 15;

    private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    final static String STATIC_PAYMENT_HASH = "YOUR_STATIC_PAYMENT_HASH";

    /**
     * Converts an array of bytes to a String with hexadecimal representation.
     *
     * @param bytes
     *            The bytes to represent in a hex string.
     * @return A String containing the hexadecimal value.
     */
    static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0, i = 0; j < bytes.length; j++) {
            // The mask drops the sign bits a negative byte gains on promotion; byte 0xA7 gives 'a'
            // then '7'.
            hexChars[i++] = HEX_CHARS[bytes[j] >>> 4 & 0x0f];
            hexChars[i++] = HEX_CHARS[bytes[j] & 0x0f];
        }
        return new String(hexChars);
    }

    static String vpEan13HashDebug(String barcode, String nowId, String staticPaymentHashDebug) {
        int[] hashDigitPosition = { 3, 7, 9, 10, 11, 17, 18, 22, 24, 27, 28 };

        String hashSource = barcode + ":" + nowId + ":" + md5sum(staticPaymentHashDebug);
        hashSource = md5sum(hashSource);
        String hashDigits = "";
        // Positions are 1-based indexes into the 32-character hex digest. Each hex digit is taken
        // mod 10, so 'c' (12) gives 2, and the result has eleven digits.
        for (int i = 0; i < hashDigitPosition.length; i++) {
            hashDigits += Integer.parseInt(hashSource.substring(
                    hashDigitPosition[i] - 1, hashDigitPosition[i]), 16) % 10;
        }
        return BarcodeUtil.computeEan13(hashDigits, "2");
    }

    static String md5sum(String data) {
        // getBytes uses the platform default charset, unlike the UTF-8 used for the PIN.
        return toHex(md5FormByte(data.getBytes()));
    }

    static byte[] md5FormByte(byte[] data) {
        MessageDigest digest = null;
        try {
            digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(data);

            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    static String get4CharTokenFromPinTanAndLongToken(String pinTan, String counter, String longToken) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] estk = a_2.a(longToken);

        byte[] nowtoken = counter.getBytes("UTF-8");

        byte[] pintanbytes = md5FormByte(pinTan.getBytes("UTF-8"));

        // The counter's UTF-8 bytes are followed by the 16-byte PIN digest; the MD5 of the whole
        // gives a 16-byte AES key.
        byte[] totalpage = new byte[nowtoken.length + pintanbytes.length];
        System.arraycopy(nowtoken, 0, totalpage, 0, nowtoken.length);
        System.arraycopy(pintanbytes, 0, totalpage, nowtoken.length, pintanbytes.length);

        byte[] hashed = md5FormByte(totalpage);

        byte[] decrypted = SecurityUtil.decrypt(estk, hashed);

        // vpnowid percent 15 as offset
        int bookmarkOffset = (Integer.parseInt(counter) % MODULO_FOR_VPNOWID);
        // The counter must be a non-negative decimal int. For example, "47" gives offset 2; bytes
        // 0x01,0x2C become "012c", which is 300 and is returned as "0300".
        byte[] pinbyte = new byte[2];
        pinbyte[0] = decrypted[bookmarkOffset];
        pinbyte[1] = decrypted[bookmarkOffset + 1];

        String pin = toHex(pinbyte);

        // Two bytes reach at most 65535, so a five-digit result stays unpadded.
        String bufferpin = Integer.toString(Integer.parseInt(pin, 16));
        while (bufferpin.length() < 4) {
            bufferpin = "0" + bufferpin;
        }

        return bufferpin;
    }

    static byte[] decrypt(byte[] enc, byte[] bookmark) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // NoPadding needs enc to be a whole number of 16-byte blocks, or else doFinal throws
        // IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        byte[] iv = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        IvParameterSpec ivp = new IvParameterSpec(iv);
        SecretKeySpec securityKeySpecificationFromDecrypt = new SecretKeySpec(bookmark, "AES");
        cipher.init(Cipher.DECRYPT_MODE, securityKeySpecificationFromDecrypt, ivp);
        return cipher.doFinal(enc);
    }
}
