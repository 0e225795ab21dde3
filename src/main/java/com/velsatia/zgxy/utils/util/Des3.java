/*
 * Encrypts a UTF-8 string with triple DES and returns it as single-line Base64. Each call builds
 * the key from the fixed key string, makes a CBC cipher with the fixed IV, encrypts and encodes.
 * Any failure on the way is thrown to the caller.
 */
package com.velsatia.zgxy.utils.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加密（DESede/CBC/PKCS5Padding，UTF-8 明文，Base64 密文，不换行）。
 * 服务器用同样的密钥和向量解密。
 */
public class Des3 {
    /**
     * 密钥，24 字节
     */
    private static final String SECRET_KEY = "velsatia-zgxy-elearning!";
    /**
     * 向量，8 字节
     */
    private static final String IV = "zgxy2017";

    private static final String ENCODING = "UTF-8";

    /**
     * 加密
     *
     * @param plainText 明文
     * @return Base64 编码的密文
     */
    public static String encode(String plainText) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of the array as the three DES keys.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
        Key key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV.getBytes(ENCODING)));
        // PKCS5 padding rounds up to the next multiple of 8 bytes, always adding at least one. For
        // example, 5 bytes of plaintext give 8 bytes, and 8 give 16.
        byte[] encryptData = cipher.doFinal(plainText.getBytes(ENCODING));
        // NO_WRAP keeps the output on one line; 16 encrypted bytes become 24 Base64 characters.
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }
}
