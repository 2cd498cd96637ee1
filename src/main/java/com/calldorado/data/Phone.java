package com.calldorado.data;

import java.io.Serializable;

public class Phone implements Serializable {
    private String number, type;

    public void setNumber(String number) { this.number = number; }
    public void setType(String type) { this.type = type; }
    public String getNumber() { return number; }
    public String getType() { return type; }
}
