package com.norvenor.live.wallpapers.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.norvenor.live.wallpapers.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import security.mobo.security.SecurityMgr;

@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    @Test
    public void signIgnoresParameterOrderButNotValues() {
        Map<String, String> first = new LinkedHashMap<>();
        first.put("page", "1");
        first.put("tm", "5");
        first.put("categoryId", "3");
        Map<String, String> second = new LinkedHashMap<>();
        second.put("categoryId", "3");
        second.put("tm", "5");
        second.put("page", "1");
        assertEquals(SecurityMgr.mdEncryption(MyApp.appContext, first), SecurityMgr.mdEncryption(MyApp.appContext, second));
        second.put("page", "2");
        assertNotEquals(SecurityMgr.mdEncryption(MyApp.appContext, first), SecurityMgr.mdEncryption(MyApp.appContext, second));
    }
}
