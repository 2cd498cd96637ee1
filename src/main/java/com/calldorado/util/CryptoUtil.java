package com.calldorado.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC with a per-message IV; protects the phone number inside the SEARCH broadcast. */
public class CryptoUtil {
    private static final SecretKeySpec KEY = key("com.calldorado.search");

    static SecretKeySpec key(String seed) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(hash, 0, 16, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] run(int mode, SecretKeySpec key, byte[] data, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    public static byte[] generateIv() {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public static byte[] encrypt(byte[] plain, byte[] iv) {
        try {
            return run(Cipher.ENCRYPT_MODE, KEY, plain, iv);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static String decrypt(byte[] cipherText, byte[] iv) {
        try {
            return new String(run(Cipher.DECRYPT_MODE, KEY, cipherText, iv), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}
