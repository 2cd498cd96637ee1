package com.calldorado.data;

import java.io.Serializable;

public class Email implements Serializable {
    private String email, type;

    public void setEmail(String email) { this.email = email; }
    public void setType(String type) { this.type = type; }
    public String getEmail() { return email; }
    public String getType() { return type; }
}
