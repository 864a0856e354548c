package com.cn21.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void accountIsSavedLoadedAndDeletedThroughPrefsManager() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(Account.getAccount(PrefsManager.getInstance(context)));
        Account account = new Account(context);
        account.userId = "1001";
        account.accessToken = "at";
        account.flpToken = "ft";
        account.loginTime = 5;
        account.save(PrefsManager.getInstance(context));

        Account loaded = Account.getAccount(PrefsManager.getInstance(context));
        assertEquals("1001", loaded.userId);
        assertEquals(5, loaded.loginTime);
        assertTrue(loaded.isAccountEffective() && loaded.isFlowPayTokenVaid());
        loaded.delete(PrefsManager.getInstance(context));
        assertNull(Account.getAccount(PrefsManager.getInstance(context)));
    }
}
