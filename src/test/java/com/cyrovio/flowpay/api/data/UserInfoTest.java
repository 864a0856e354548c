package com.cyrovio.flowpay.api.data;

import static org.junit.Assert.assertEquals;

import com.cn21.android.PrefsManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void aSavedProfileIsReadBackPerUserAndAnUnknownUserHasNoGender() {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        new Gson().fromJson("{\"userId\":\"7\",\"gender\":1}", UserInfo.class).save(prefs);
        assertEquals(1, new UserInfo(prefs, "7").getGender());
        assertEquals(-1, new UserInfo(prefs, "8").getGender());
    }
}
