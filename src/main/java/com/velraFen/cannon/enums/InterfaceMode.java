/*
 * Lists interface modes with lowercase names, resolves a name to its constant through a map built
 * at class load, and checks whether a string is one of the modes that contains accepts.
 */
package com.velraFen.cannon.enums;

import java.util.Hashtable;
import java.util.Map;

public enum InterfaceMode {
    ACCESS("access"),
    TRUNK("trunk"),
    BOND("bond"),
    NVID1("nvid1"),
    NVID2("nvid2");

    private String name;
    private static Map<String, InterfaceMode> nameRelMap = new Hashtable<String, InterfaceMode>();

    static {
        for (InterfaceMode interfaceMode : InterfaceMode.values()) {
            nameRelMap.put(interfaceMode.getName(), interfaceMode);
        }
    }

    private InterfaceMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static InterfaceMode getByName(String name) {
        return nameRelMap.get(name);
    }

    /**
     * Accepts only access, trunk and bond. nvid1 and nvid2 give false here even though getByName
     * finds them, and a null or mixed-case code gives false because equals is called on the
     * constant's name.
     */
    public static boolean contains(String code) {
        if (ACCESS.getName().equals(code)) {
            return true;
        }else if (TRUNK.getName().equals(code)) {
            return true;
        }else if (BOND.getName().equals(code)) {
            return true;
        } else {
            return false;
        }
    }

}
