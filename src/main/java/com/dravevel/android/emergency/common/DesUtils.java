/*
 * Encrypts strings with DES in ECB mode with PKCS5 padding, using the fixed KEY, and returns the
 * cipher bytes as unwrapped Base64. encryptTwiceStr feeds the Base64 output of one pass back in as
 * the input of the next.
 */
package com.dravevel.android.emergency.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 说明 : DES 加密（密码提交前加密两次，服务端用同一 KEY 解密两次）
 */
public class DesUtils {

    public static final String KEY = "Dz7Em2Ra";

    /**
     * DES/ECB/PKCS5Padding 加密后 Base64（不换行）
     */
    public String encrypt(String s) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DES takes exactly an 8-byte key, which the eight ASCII characters of KEY supply.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "DES"));
        return Base64.encodeToString(cipher.doFinal(s.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String encryptTwiceStr(String s) throws Exception {
        return encrypt(encrypt(s));
    }
}
