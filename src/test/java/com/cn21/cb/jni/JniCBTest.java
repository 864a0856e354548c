package com.cn21.cb.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JniCBTest {

    @Test
    public void cb111111GivesHexThatCb1OpensWithTheSameSalt() throws Exception {
        byte[] salt = "a1a2cipherIv".getBytes();
        byte[] hex = JniCB.cb111111("签到 ok".getBytes("UTF-8"), salt);
        assertTrue(new String(hex).matches("[0-9a-f]{18}"));
        assertEquals("签到 ok", new String(JniCB.cb1(hex, salt), "UTF-8"));
    }
}
