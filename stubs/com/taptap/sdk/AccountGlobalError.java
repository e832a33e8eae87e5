package com.taptap.sdk;

/**
 * Plain stand-in of the TapTap sign-in SDK's error: a code and a message.
 */
public class AccountGlobalError {
    private final int code;
    private final String message;

    public AccountGlobalError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
