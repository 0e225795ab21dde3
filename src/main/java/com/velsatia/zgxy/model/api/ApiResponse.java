/*
 * Base reply type holding the result code and its text. Subclasses add payload fields, and screens
 * check getCode() before reading them.
 */
package com.velsatia.zgxy.model.api;

import java.io.Serializable;

/**
 * Common part of every server reply: a result code (0 success, -2 log in again, anything else a
 * failure) and the server's text for it. Every *ApiResponse extends it.
 */
public class ApiResponse implements Serializable {

    private int code;
    private String codeDesc;

    public int getCode() {
        return code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }
}
