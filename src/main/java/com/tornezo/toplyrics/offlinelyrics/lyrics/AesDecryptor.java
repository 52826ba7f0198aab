/*
 * Decrypts Base64 text with AES/ECB/PKCS5Padding. The key is the raw bytes of the key string, and
 * any failure yields an empty string instead of an exception.
 */
package com.tornezo.toplyrics.offlinelyrics.lyrics;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static String decrypt(String input, String key) {
        byte[] output = null;
        try {
            // AES needs a 16, 24 or 32 byte key. Otherwise init throws, the error is printed and
            // output stays null.
            SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skey);
            output = cipher.doFinal(Base64.decode(input, Base64.NO_WRAP));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        try {
            // If decryption failed, output is null and this throws, which the catch turns into "".
            return new String(output);
        }catch (Exception e){
            return  "";
        }

    }
}
