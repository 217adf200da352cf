/*
 * Hashes text with the platform MD5 digest and writes each of the 16 digest bytes as two
 * upper-case hex digits.
 */
package com.renleria.foodfluency.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5Utils {

    /**
     * The 32-character upper-case hex MD5 of the UTF-8 text.
     */
    public static String md532Upper(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 prints as FF
                // rather than as a sign-extended value.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected; it becomes an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
