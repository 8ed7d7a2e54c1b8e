package com.solsabex.framework.error;

/**
 * Gives the text for a server error code through the provider the app sets.
 */
public class ErrorManager {

    private static ErrorManager instance;

    private ErrorMessageProvider handler;

    private ErrorManager() {
    }

    public static synchronized ErrorManager getInstance() {
        if (instance == null) {
            instance = new ErrorManager();
        }
        return instance;
    }

    public void setHandler(ErrorMessageProvider handler) {
        this.handler = handler;
    }

    /**
     * Without a provider the server's description is returned as it is.
     */
    public String getErrorMessage(String errorCode, String errorDesc) {
        if (handler == null) {
            return errorDesc;
        }
        return handler.getErrorMessage(errorCode, errorDesc);
    }
}
