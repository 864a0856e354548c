package com.cyrovio.flowpay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cyrovio.flowpay.commonlib.util.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void phoneNumbersAreSpacedAndMasked() {
        assertEquals("138 0013 8000", StringUtils.formatPhone("13800138000"));
        assertEquals("138****8000", StringUtils.maskPhone("13800138000"));
        assertEquals("", StringUtils.maskPhone(" "));
        assertEquals("abc", StringUtils.maskPhoneSafe("abc"));
    }

    @Test
    public void datesAndNumbersFromTheServerAreShownAndParsed() {
        assertEquals("2017年05月20日", StringUtils.formatSegments("2017-05-20"));
        assertEquals(12, StringUtils.parseIntOrDefault("12", 0));
        assertEquals(-10, StringUtils.parseIntOrDefault("1a", -10));
        assertEquals("", StringUtils.defaultIfBlank(null, ""));
    }

    @Test
    public void amountsAndFlowAreRoundedWithoutBinaryErrors() {
        assertEquals("0.3", FlowFormatUtil.DecimalMath.multiplyToString(0.1, 3, 2));
        assertEquals("0.1", FlowFormatUtil.DecimalMath.subtractToString(0.3, 0.2, 2));
        assertEquals("2.35", FlowFormatUtil.DecimalMath.roundToString(2.345, 2));
        assertEquals("0", FlowFormatUtil.DecimalMath.divideToString(0, 1024, 1));
        assertEquals(1.5, FlowFormatUtil.DecimalMath.scaleByKilo(1536), 0);
        assertEquals(512.5, FlowFormatUtil.DecimalMath.scaleByKilo(512.50), 0);
    }

    @Test
    public void contactNamesSortByPinyinAndInitials() {
        assertEquals("zhangsanabc", PinyinHelper.getPinyin("张三abc"));
        assertEquals("zhsa1", PinyinHelper.getPinyinInitials("张三abc 1"));
    }

    @Test
    public void encryptedTextDecryptsBackAndRepeatsDiffer() throws Exception {
        Encryption encryption = new Encryption();
        String sealed = encryption.encrypt("13800138000");
        assertEquals("13800138000", encryption.decrypt(sealed));
        assertNotEquals(sealed, encryption.encrypt("13800138000"));
    }
}
