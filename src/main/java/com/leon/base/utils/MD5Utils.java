/*
 * Hashes a string to a fixed-width hex key, as used for cache file names.
 */
package com.leon.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /**
     * 返回字符串 UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String stringToMD5(String text) {
        try {
            // A null text throws NullPointerException here, before hashing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte into 0 to 255: byte -1 becomes 255 and prints ff,
                // while 10 prints 0a because of %02x.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }
}
