/*
 * Immutable pair of a reply code and its text; both are set once in the constructor and only read
 * afterward.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * Posted by TypeCallback for every reply that is not a plain success: -2 asks the user to log in
 * again, -100 is a reply that could not be read or a network error, any other code is the server's.
 */
public class ApiMsgEvent {
    private int code;
    private String codeDesc;

    public ApiMsgEvent(int code, String codeDesc) {
        this.code = code;
        this.codeDesc = codeDesc;
    }

    public int getCode() {
        return code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }
}
