package com.valritix.opc.common.util;

/**
 * The current user's GUID and operation code, per thread (set for each web request).
 */
public final class UserUtils {

    private static final ThreadLocal<String> CURRENT_USER = new ThreadLocal<String>();
    private static final ThreadLocal<String> CURRENT_OPERATION = new ThreadLocal<String>();

    private UserUtils() {
    }

    public static String getCurrentUser() {
        return CURRENT_USER.get();
    }

    public static void setCurrentUser(String userGuid) {
        CURRENT_USER.set(userGuid);
    }

    public static void setCurrentOperation(String operationCode) {
        CURRENT_OPERATION.set(operationCode);
    }
}
