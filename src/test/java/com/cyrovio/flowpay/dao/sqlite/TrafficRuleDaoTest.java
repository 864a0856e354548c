package com.cyrovio.flowpay.dao.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrovio.flowpay.data.TrafficRuleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrafficRuleDaoTest {

    private TrafficRuleBean rule(String total, String used, int endOfDay) {
        TrafficRuleBean bean = new TrafficRuleBean();
        bean.setPhoneNumber("18900000001");
        bean.setTotalTraffic(total);
        bean.setUsedTraffic(used);
        bean.setEndOfDay(endOfDay);
        bean.setOpeartorName("电信");
        bean.setProvinceName("广东");
        bean.setBalance20(true);
        return bean;
    }

    @Test
    public void ruleRoundTripsAndAnUpdateResetsTheDialogFlags() {
        TrafficRuleDao dao = new TrafficRuleDao(RuntimeEnvironment.getApplication());
        assertTrue(dao.insertRule(rule("1024", "100", 31)));

        TrafficRuleBean read = dao.findRule("18900000001");
        assertEquals("1024", read.getTotalTraffic());
        assertEquals("广东", read.getProvinceName());
        assertTrue(read.isBalance20());
        assertFalse(read.isDay5());
        assertEquals(11111, read.getNewShowDialog());

        assertTrue(dao.updateRule(rule("2048", "100", 31)));
        assertEquals("2048", dao.findRule("18900000001").getTotalTraffic());
        assertEquals(11111, dao.findRule("18900000001").getNewShowDialog());
        assertFalse(dao.updateRule(new TrafficRuleBean()));
    }
}
