/*
 * Hashes a string to fixed-width hex text.
 */
package com.cyvatix.mergeSdk.merge.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * The MD5 of the UTF-8 bytes of str, as 32 lower-case hex digits.
     */
    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns a signed byte into 0 to 255 (for example -1 into 255, printed as
                // ff), and %02x pads 10 to 0a, so 16 bytes give 32 digits.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
