package com.solsabex.framework.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The result of one API call. The server answers with a JSON envelope {"code", "message", "data"}:
 * code 0 (or no code at all) is a success, any other code is the error code. Subclasses override
 * parse to read their fields from "data". ApiRequester reads the envelope itself before it calls
 * parse, so success does not depend on a subclass calling super.parse.
 */
public class ApiResult implements Serializable {

    private boolean success;
    private String errorCode;
    private String rawResult;

    public ApiResult() {
        super();
    }

    public void parse(JSONObject json) {
        readEnvelope(json);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isAvailable() {
        return success;
    }

    /**
     * The server's error code, or null when the call succeeded or no answer came.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * The response body as received, or null when no answer came.
     */
    public String getRawResult() {
        return rawResult;
    }

    final void setResponse(String body) throws JSONException {
        rawResult = body;
        JSONObject json = new JSONObject(body);
        readEnvelope(json);
        parse(json);
    }

    final void setFailed(String code) {
        success = false;
        errorCode = code;
    }

    final void setSucceeded() {
        success = true;
        errorCode = null;
    }

    private void readEnvelope(JSONObject json) {
        Object code = json.opt("code");
        success = code == null || "0".equals(code.toString());
        errorCode = success ? null : code.toString();
    }
}
