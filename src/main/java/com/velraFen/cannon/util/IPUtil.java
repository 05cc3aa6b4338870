package com.velraFen.cannon.util;

/**
 * IPv4 prefix conversions for the routes the box lists in CIDR form.
 */
public class IPUtil {

    /**
     * Turns a prefix length such as "24" into its dotted netmask, "255.255.255.0".
     */
    public static String prefixToStr(String prefix) {
        int length = Integer.parseInt(prefix.trim());
        long mask = length == 0 ? 0 : (0xFFFFFFFFL << (32 - length)) & 0xFFFFFFFFL;
        return ((mask >> 24) & 0xFF) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
    }
}
