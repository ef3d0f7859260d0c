package com.torridex.stubserver;

/**
 * A refused call: the code and errorMessage the answer carries. Codes the app reacts to:
 * 004 bad token, 103 phone not registered, 104 wrong password, 129 phone already registered,
 * 001 not found, 128 upgrade needed.
 */
final class ApiError extends RuntimeException {

    static final String NOT_FOUND = "001";
    static final String PARAM = "002";
    static final String SIGN = "003";
    static final String TOKEN = "004";
    static final String NO_RIGHT = "005";
    static final String PHONE_UNKNOWN = "103";
    static final String PASSWORD = "104";
    static final String SMS_CODE = "105";
    static final String ACCOUNT_CLOSED = "106";
    static final String UPGRADE = "128";
    static final String PHONE_REGISTERED = "129";
    static final String STOCK = "130";
    static final String STATUS = "131";
    static final String AMOUNT = "132";

    final String code;

    ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
