/*
 * Hashes text with SHA-256 and returns the digest as lower-case hex through ByteUtil.
 */
package com.belnovel.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoHelper {
    private CryptoHelper() {
    }

    /**
     * The lower-case hex SHA-256 of the text's UTF-8 bytes (64 characters).
     */
    public static String generateHashString(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return ByteUtil.bytesToHexString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to offer SHA-256, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
