package com.calldorado.util;

public class Country {
    private final String code;
    private final String prefix;

    public Country(String code, String prefix) {
        this.code = code;
        this.prefix = prefix;
    }

    public String getCode() {
        return code;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public String toString() {
        return code + " (+" + prefix + ")";
    }
}
