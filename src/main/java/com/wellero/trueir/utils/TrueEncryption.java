/*
 * encode is the only entry point: it draws a fresh IV, encrypts the UTF-8 text, puts the IV in
 * front of the cipher text and Base64-encodes the whole. Because the IV is random, the same text
 * gives a different token on every call.
 */
package com.wellero.trueir.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the request token ("appVer|udid|msisdn|serverTimeMs") sent as the tk parameter:
 * AES-128/CBC with a random IV, IV followed by the cipher text, in URL-safe Base64 without
 * padding or line breaks, so it can be appended to a query string unescaped.
 */
public class TrueEncryption {

    private static final byte[] KEY = "wIr-tk-2018-AES!".getBytes(Charset.forName("UTF-8"));

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encode(String text) {
        try {
            // 16 bytes, the AES block size, which CBC needs for its IV.
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            // PKCS5 padding always adds at least one byte up to a whole block: a 20-byte text
            // gives 32 bytes, and a 16-byte text gives 32 as well.
            byte[] encrypted = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));

            // IV then cipher text, e.g. 16 + 32 = 48 bytes, which encode to 64 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so callers need no try block; Java requires every platform to
            // support AES/CBC/PKCS5Padding.
            throw new IllegalStateException(e);
        }
    }
}
