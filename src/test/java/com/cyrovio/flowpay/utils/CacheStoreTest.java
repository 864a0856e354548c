package com.cyrovio.flowpay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrovio.flowpay.api.data.CoinInfo;
import com.cyrovio.flowpay.api.data.CoinList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Test
    public void keepsStringsAndObjectsUnderTheirKeys() {
        CacheStore cache = CacheStore.getInstance(RuntimeEnvironment.getApplication());
        List<CoinInfo> coins = new ArrayList<CoinInfo>();
        coins.add(new CoinInfo());
        CoinList list = new CoinList();
        list.setCoinList(coins);
        cache.putObject("42_1", list);
        cache.put("widgetShowTag", "1");

        assertEquals(1, ((CoinList) cache.getObject("42_1")).getCoinList().size());
        assertEquals("1", cache.get("widgetShowTag"));
        assertNull(cache.get("42_1"));
        assertNull(cache.getObject("widgetId"));
    }
}
