/*
 * Wraps one RSA cipher that uses OAEP padding with SHA-1 and MGF1. Its public key comes from
 * X.509-encoded bytes and its private key from PKCS#8-encoded bytes, each read fully from an
 * InputStream during construction. encryptText turns a string's UTF-8 bytes into Base64 ciphertext
 * with the public key, and decryptText reverses this with the private key. The single Cipher is
 * re-initialised in the needed mode on every call, so calls on one instance must not overlap.
 */
package com.elnezo.cuebiqsdk.encryption;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class AsymmetricCryptography {

  private Cipher cipher;
  private PublicKey publicKey;
  private PrivateKey privateKey;

  /**
   * If Cipher.getInstance throws, neither key is loaded. Both init methods catch their own
   * exceptions, so a bad key stream leaves only that key null.
   */
  public AsymmetricCryptography(InputStream publicKey, InputStream privateKey) {

    try {
      cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
      initPublic(publicKey);
      initPrivate(privateKey);
    } catch (Exception e) {
      // NOOP
    }
  }

  private void initPrivate(InputStream keyFile) {
    // A null stream leaves privateKey null.
    if (keyFile == null) {
      return;
    }

    try {
      // Reads the stream to its end in 8 KB chunks. For example, a 1,218-byte key file fits in one
      // buffer, and the next read returns -1 to end the loop.
      byte[] buffer = new byte[8192];
      int nBytes;
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

      while ((nBytes = keyFile.read(buffer)) != -1) {
        byteArrayOutputStream.write(buffer, 0, nBytes);
      }
      byte[] keyBytes = byteArrayOutputStream.toByteArray();

      keyFile.close();
      PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      privateKey = keyFactory.generatePrivate(keySpec);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initPublic(InputStream keyFile) {
    try {
      byte[] buffer = new byte[8192];
      int nBytes;
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

      while ((nBytes = keyFile.read(buffer)) != -1) {
        byteArrayOutputStream.write(buffer, 0, nBytes);
      }
      byte[] keyBytes = byteArrayOutputStream.toByteArray();
      keyFile.close();
      // Expects DER bytes of an X.509 public key; text such as PEM with header lines will not
      // parse, which leaves publicKey null.
      X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
    } catch (Exception ignored) {
      // NOOP
    }
  }

  public String decryptText(String msg) {
    if (msg == null) {
      return null;
    }

    try {
      cipher.init(Cipher.DECRYPT_MODE, privateKey);
      // The Base64 text must have no line breaks; it is decoded to raw ciphertext, decrypted, and
      // read back as UTF-8.
      return new String(cipher.doFinal(Base64.decode(msg.getBytes(), Base64.NO_WRAP)), "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return msg;
    }

  }

  public String encryptText(String msg) {
    if (msg == null) {
      return null;
    }
    try {
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      // OAEP with SHA-1 limits one block to the key size in bytes minus 42. For example, a
      // 2048-bit key takes at most 256 - 42 = 214 bytes of UTF-8 input, and longer input makes
      // doFinal throw.
      return Base64.encodeToString(cipher.doFinal(msg.getBytes("UTF-8")), Base64.NO_WRAP);
    } catch (Exception e) {
      return msg;
    }
  }

}
