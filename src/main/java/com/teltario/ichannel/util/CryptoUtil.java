/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV both
 * cut from the SHA-512 hex digest of one fixed string. encrypt and decrypt rebuild that key
 * material on every call through hashString, hashToHex, digest and toHex. They then pass raw bytes
 * to encryptAes or decryptAes and convert to or from Base64 without line wraps. Both string
 * methods swallow every exception and return an empty string, so a caller cannot tell a failure
 * from an empty result. initSecurity is separate and only forwards the context to three signature
 * checks in a fixed order.
 */
package com.teltario.ichannel.util;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String decrypt(String text) {
        try {
            if (text == null) {
                text = "";
            }

            // The digest is 64 bytes, rendered as 128 hex characters with a space after each pair,
            // so removing the spaces leaves 128 characters to slice from.
            String keyHashStr = hashString("KEY_PLACEHOLDER");
            keyHashStr = keyHashStr.replace(" ", "");


            // Characters 32 to 47 become the 16-byte IV and characters 0 to 31 the 32-byte key,
            // since each hex character is one byte in UTF-8. That gives a 256-bit key and an IV
            // matching the AES block size, and encrypt must slice identically or decryption fails.
            String IV = keyHashStr.substring(32, 48);
            String SecretKey = keyHashStr.substring(0, 32);

            byte[] A = IV.getBytes("UTF-8");
            byte[] B = SecretKey.getBytes("UTF-8");
            // The input must be Base64 without line breaks, matching what encrypt produces.
            byte[] C = Base64.decode(text.getBytes("UTF-8"), Base64.NO_WRAP);
            byte[] decrypted = decryptAes(A, B, C);
            // decryptAes returns null when the cipher throws, and building a String from null
            // throws, so a wrong key or corrupt input lands in the catch below and yields an empty
            // string.
            String decypt = new String(decrypted, "UTF-8");
            return decypt;
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
            return "";
        }
    }

    public static String encrypt(String text) {
        try {
            if (text == null) {
                text = "";
            }

            String keyHashStr = hashString("KEY_PLACEHOLDER");
            keyHashStr = keyHashStr.replace(" ", "");


            String IV = keyHashStr.substring(32, 48);
            String SecretKey = keyHashStr.substring(0, 32);

            byte[] A = IV.getBytes("UTF-8");
            byte[] B = SecretKey.getBytes("UTF-8");
            // Plain text is encoded as UTF-8 and decrypt decodes with UTF-8, so non-ASCII text
            // round-trips.
            byte[] C = text.getBytes("UTF-8");
            byte[] encrypted = encryptAes(A, B, C);
            // NO_WRAP keeps the output on one line, which is the same flag decrypt expects.
            String encrypt = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            return encrypt;
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
            return "";
        }
    }

    public static void initSecurity(Context context) {
        SignatureChecker.checkNoop(context);
        SignatureChecker.verifyPackageSignature(context);
        SignatureChecker.verifySignature(context);
    }


    private static byte[] digest(byte[] a) {
        return insecureSha512Digest(a);
    }

    private static String hashToHex(byte[] data) {
        return toHex(digest(data));
    }

    private static String hashString(String data) {
        // getBytes() here uses the platform default charset, unlike the explicit UTF-8 used
        // elsewhere; for ASCII input the bytes are the same.
        return hashToHex(data.getBytes());
    }

    private static byte[] insecureSha512Digest(byte[] password) {
        // Returns null for null or empty input, and also when the digest algorithm cannot be
        // obtained.
        if (password == null || password.length <= 0) {
            return null;
        }

        try {
            MessageDigest sha512 = MessageDigest.getInstance("SHA512");
            sha512.update(password);

            return sha512.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String toHex(byte[] bytes) {
        // Each byte yields two lowercase hex digits plus a space. For example, 0x0A gives "a",
        // which is padded to "0a ", and the byte -1 masks to 255, giving "ff ".
        StringBuffer buff = new StringBuffer(bytes.length * 2);
        String hex;

        for (int i = 0; i < bytes.length; i++) {

            hex = Long.toString(bytes[i] & 0xff, 16);

            if (hex.length() == 1) {
                buff.append("0");
            }
            buff.append(Long.toString(bytes[i] & 0xff, 16));
            buff.append(" ");
        }

        return buff.toString();
    }

    /**
     * Returns null instead of throwing when any cipher step fails, for example a key that is not
     * 16, 24 or 32 bytes, an IV that is not 16 bytes, or bad padding caused by a wrong key.
     */
    public static byte[] decryptAes(byte[] IV, byte[] keyBytes, byte[] text) {
        byte[] decrypted = null;
        try {
            IvParameterSpec IVSpec = new IvParameterSpec(IV);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, keySpec, IVSpec);

            decrypted = cipher.doFinal(text);
        } catch (Exception e) {
            e.toString();
        }
        return decrypted;
    }

    /**
     * Returns null instead of throwing when the key or IV length is rejected or the cipher cannot
     * be created.
     */
    public static byte[] encryptAes(byte[] IV, byte[] keyBytes, byte[] text) {
        byte[] encrypted = null;
        try {
            IvParameterSpec IVSpec = new IvParameterSpec(IV);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IVSpec);

            encrypted = cipher.doFinal(text);
        } catch (Exception e) {
            e.toString();
        }
        return encrypted;
    }

}
