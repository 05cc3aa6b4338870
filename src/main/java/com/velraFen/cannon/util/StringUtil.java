package com.velraFen.cannon.util;

/**
 * String checks used by the validators and the shell commands: blank values, IPv4 addresses,
 * netmasks and ports.
 */
public class StringUtil {

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isBlank(Object obj) {
        return obj == null || isBlank(obj.toString());
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Null or empty; unlike isBlank, spaces count as a value.
     */
    public static boolean isNull(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * Four dotted decimal numbers from 0 to 255, without leading zeros.
     */
    public static boolean isIpv4(String ip) {
        if (ip == null) {
            return false;
        }
        return ip.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    /**
     * An IPv4 netmask: ones followed by zeros, from 0.0.0.0 to 255.255.255.255.
     */
    public static boolean isNetMask(String netmask) {
        if (!isIpv4(netmask)) {
            return false;
        }
        long hostBits = ~ipToLong(netmask) & 0xFFFFFFFFL;
        return (hostBits & (hostBits + 1)) == 0;
    }

    /**
     * Whether the address can be a host of its subnet: neither the subnet's own address nor its
     * broadcast address, except in /31 and /32 subnets, which have neither.
     */
    public static boolean checkIp(String ip, String netmask) {
        if (!isIpv4(ip) || !isNetMask(netmask)) {
            return false;
        }
        long mask = ipToLong(netmask);
        long hostBits = ~mask & 0xFFFFFFFFL;
        if (hostBits <= 1) {
            return true;
        }
        long host = ipToLong(ip) & hostBits;
        return host != 0 && host != hostBits;
    }

    public static boolean isPort(int port) {
        return port >= 1 && port <= 65535;
    }

    /**
     * A port given as text, such as a part of a port mapping ID; text that is not one to five
     * digits is refused before it is parsed.
     */
    public static boolean isPort(String port) {
        return port.matches("\\d{1,5}") && isPort(Integer.parseInt(port));
    }

    private static long ipToLong(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) {
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }
}
