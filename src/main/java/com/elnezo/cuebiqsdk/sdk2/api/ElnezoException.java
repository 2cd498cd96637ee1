/*
 * Exception carrying a numeric code and its own message, which getMessage returns in place of the
 * superclass message.
 */
package com.elnezo.cuebiqsdk.sdk2.api;

public class ElnezoException extends Exception {

    private int code;

    private final String elnezoMessage;

    public ElnezoException(int code, String elnezoMessage) {
        this.code = code;
        this.elnezoMessage = elnezoMessage;
    }

    /**
     * Leaves code at its default of 0.
     */
    public ElnezoException(String elnezoMessage) {
        this.elnezoMessage = elnezoMessage;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return elnezoMessage;
    }
}
