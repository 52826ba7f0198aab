/*
 * Robolectric tests for three helpers, each run with the test application as its Context.
 * AesDecryptor.decrypt must undo AES/ECB/PKCS5Padding encryption made with the same key and give
 * an empty string for bad input. ViewUtils.tintMenuIcon must tint a menu item's icon and pass over
 * an item with no icon. ViewUtils.getBooleanPreference must read a flag from the "androidhive"
 * preferences file that the test writes to.
 */
package com.tornezo.toplyrics.offlinelyrics.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decryptReadsTextEncryptedWithTheKeyAndGivesEmptyForGarbage() throws Exception {
        // A 16-byte key, so the cipher below uses AES-128.
        String key = "0123456789abcdef";
        // The test makes its own cipher text with the same transformation, so the round trip needs
        // no stored fixture.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        // NO_WRAP keeps the Base64 text on one line, with no line breaks for decrypt to handle.
        String encrypted = Base64.encodeToString(cipher.doFinal("placement".getBytes()), Base64.NO_WRAP);
        assertEquals("placement", AesDecryptor.decrypt(encrypted, key));
        // Input that is not cipher text from this key, and an empty key, must each give "" rather
        // than an exception.
        assertEquals("", AesDecryptor.decrypt("garbage", key));
        assertEquals("", AesDecryptor.decrypt(encrypted, ""));
    }

    @Test
    public void tintMenuIconTintsAnIconAndSkipsAMissingOne() {
        RoboMenuItem item = new RoboMenuItem(context);
        // The first call runs while the item has no icon yet and must not throw.
        ViewUtils.tintMenuIcon(context, item, android.R.color.black);
        item.setIcon(new ColorDrawable());
        ViewUtils.tintMenuIcon(context, item, android.R.color.black);
        // The expected filter is the black color looked up through the context, combined with
        // SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(context.getColor(android.R.color.black), PorterDuff.Mode.SRC_ATOP),
                item.getIcon().getColorFilter());
    }

    @Test
    public void booleanPreferenceIsReadFromTheAppsPreferences() {
        // No value has been written yet, so the missing key must read as false.
        assertFalse(ViewUtils.getBooleanPreference(context, "first_start"));
        // commit() writes synchronously, so the next read sees true; mode 0 is MODE_PRIVATE.
        context.getSharedPreferences("androidhive", 0).edit().putBoolean("first_start", true).commit();
        assertTrue(ViewUtils.getBooleanPreference(context, "first_start"));
    }
}
