/*
 * Example tables for StringUtil's IPv4, netmask, host-address, port and blank checks and for
 * IPUtil.prefixToStr, each case giving an input and the expected answer.
 */
package com.velraFen.cannon.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringUtilTest {

    @Test
    void ipv4NeedsFourOctetsUpTo255() {
        assertTrue(StringUtil.isIpv4("192.168.1.254"));
        assertTrue(StringUtil.isIpv4("0.0.0.0"));
        assertFalse(StringUtil.isIpv4("256.1.1.1"));
        assertFalse(StringUtil.isIpv4("10.0.0"));
        // A trailing space is rejected, so the input is not trimmed.
        assertFalse(StringUtil.isIpv4("10.0.0.1 "));
        assertFalse(StringUtil.isIpv4(null));
    }

    @Test
    void netmaskIsOnesThenZeros() {
        assertTrue(StringUtil.isNetMask("255.255.255.0"));
        assertTrue(StringUtil.isNetMask("255.255.255.255"));
        assertTrue(StringUtil.isNetMask("0.0.0.0"));
        // A zero byte between one bytes makes the mask bits non-contiguous.
        assertFalse(StringUtil.isNetMask("255.0.255.0"));
        // The low bit is set after the zeros have begun.
        assertFalse(StringUtil.isNetMask("255.255.255.1"));
    }

    @Test
    void checkIpRefusesTheSubnetAndBroadcastAddress() {
        assertTrue(StringUtil.checkIp("192.168.1.1", "255.255.255.0"));
        assertFalse(StringUtil.checkIp("192.168.1.0", "255.255.255.0"));
        assertFalse(StringUtil.checkIp("192.168.1.255", "255.255.255.0"));
        assertTrue(StringUtil.checkIp("192.168.0.255", "255.255.254.0"));
        assertTrue(StringUtil.checkIp("10.0.0.0", "255.255.255.254"));
        // An invalid mask rejects the address even when the address itself is fine.
        assertFalse(StringUtil.checkIp("192.168.1.1", "255.0.255.0"));
    }

    @Test
    void portIsFrom1To65535() {
        assertTrue(StringUtil.isPort(1));
        assertTrue(StringUtil.isPort(65535));
        assertFalse(StringUtil.isPort(0));
        assertFalse(StringUtil.isPort(65536));
    }

    @Test
    void blankAndNullDiffer() {
        assertTrue(StringUtil.isBlank(" "));
        // A space alone is blank, but only the empty string counts as null.
        assertFalse(StringUtil.isNull(" "));
        assertTrue(StringUtil.isNull(""));
        assertTrue(StringUtil.isBlank((Object) null));
    }

    @Test
    void prefixBecomesNetmask() {
        assertEquals("255.255.255.0", IPUtil.prefixToStr("24"));
        // A prefix of 20 gives twenty one bits: 255, 255, then 11110000 = 240, then 0.
        assertEquals("255.255.240.0", IPUtil.prefixToStr("20"));
        assertEquals("255.255.255.255", IPUtil.prefixToStr("32"));
        assertEquals("0.0.0.0", IPUtil.prefixToStr("0"));
    }
}
