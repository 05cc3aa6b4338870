/*
 * Lists the connection types, each with a lowercase name, and resolves a name to its constant
 * through a map filled once when the class loads.
 */
package com.velraFen.cannon.enums;

import java.util.Hashtable;
import java.util.Map;

/**
 * 连接类型
 */
public enum BootProto {
    PPPOE("pppoe"),
    STATIC("static"),
    DHCP("dhcp"),
    NOT_FOUND("not_found")
    ;

    private String name;
    private static Map<String, BootProto> nameRelMap = new Hashtable<String, BootProto>();

    static {
        for (BootProto bootProto : BootProto.values()) {
            nameRelMap.put(bootProto.getName(), bootProto);
        }
    }

    private BootProto(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An unknown name such as "PPPOE" gives null here, not NOT_FOUND, and a null name makes
     * Hashtable.get throw.
     */
    public static BootProto getByName(String name) {
        return nameRelMap.get(name);
    }

}
