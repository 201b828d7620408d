package com.solbeto.wanjia.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MD5Test {
    /** Passwords travel as MD5 with the app's own digit table; the server stores them in that form. */
    @Test
    public void passwordDigestUsesTheAppsDigitTable() {
        assertEquals("e10a7c3b4b9a5ba99e56e05df20f883e", MD5.getMD5("123456"));
    }
}
