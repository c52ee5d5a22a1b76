/*
 * Computes a file's MD5 digest as lowercase hex and compares it with an expected hex string.
 * checkMD5 relies on calculateMD5 and treats any read or algorithm failure, reported as null, as a
 * mismatch.
 */
package com.wellero.trueir.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * True when the file's digest equals md5 (hex, any case). An empty md5 or an unreadable file
     * never matches.
     */
    public static boolean checkMD5(String md5, File file) {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        String calculated = calculateMD5(file);
        // Surrounding whitespace of the expected value is trimmed, so a value that ends in a
        // newline still matches.
        return calculated != null && calculated.equalsIgnoreCase(md5.trim());
    }

    /**
     * Lowercase hex digest of the file, or null if it cannot be read.
     */
    public static String calculateMD5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is hashed in 8 KB chunks, so it is never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            // The loop ends when read returns -1 at the end of the file.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking gives 0 to 255 and %02x pads to two digits, so every byte becomes
                // exactly two characters and the result is always 32 long.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in stays null when the file could not be opened, so only an opened stream is closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
