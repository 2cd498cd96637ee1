package com.calldorado.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Server reply envelope: 16-byte IV followed by AES/CBC ciphertext of the UTF-8 JSON. */
public class Crypto {
    private static final SecretKeySpec KEY = CryptoUtil.key("com.calldorado.reply");

    /** Counterpart of {@link #decrypt(byte[])} for whoever builds the reply (the communication service). */
    public static byte[] encrypt(String plain) {
        try {
            byte[] iv = CryptoUtil.generateIv();
            byte[] body = CryptoUtil.run(Cipher.ENCRYPT_MODE, KEY, plain.getBytes(StandardCharsets.UTF_8), iv);
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static String decrypt(byte[] data) {
        if (data == null || data.length <= 16) return null;
        try {
            byte[] plain = CryptoUtil.run(Cipher.DECRYPT_MODE, KEY, Arrays.copyOfRange(data, 16, data.length), Arrays.copyOf(data, 16));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}
