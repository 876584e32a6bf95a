/*
 * Holds an area-code list as public Serializable fields. Each Data entry is either a section key
 * or a country with its name, code and countryCode, told apart by isKey, which the adapter uses to
 * pick a row layout.
 */
package com.dallevex.domi.module.login.entity;

import java.io.Serializable;
import java.util.List;

public class AreaCode implements Serializable {

    private static final long serialVersionUID = 8857819672103307639L;

    public List<AreaCode.Data> data;

    public static class Data implements Serializable {
        private static final long serialVersionUID = 8897819672103307639L;
        public String name;
        public String code;
        public String countryCode;
        public boolean isKey;

        public Data(String name, String code, String countryCode, boolean isKey) {
            this.name = name;
            this.code = code;
            this.countryCode = countryCode;
            this.isKey = isKey;
        }
    }
}
