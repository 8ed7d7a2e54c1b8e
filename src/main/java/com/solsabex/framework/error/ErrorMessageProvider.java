package com.solsabex.framework.error;

/**
 * Turns a server error code and the server's description into the text shown to the user.
 */
public interface ErrorMessageProvider {

    String getErrorMessage(String errorCode, String errorDesc);

}
