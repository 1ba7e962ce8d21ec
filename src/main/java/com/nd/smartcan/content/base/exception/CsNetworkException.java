/*
 * Holds a network error as an integer code and a message, and converts it to and from a JSON
 * object with the keys code and msg. fromException builds one from a failed HTTP response, and
 * fromString parses the JSON form back. Both return null instead of throwing when there is no
 * usable input.
 */
package com.nd.smartcan.content.base.exception;

import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class CsNetworkException extends Exception
{

    private int errCode;
    private String errMsg;

    public CsNetworkException(int code, String msg)
    {
        this.errCode = code;
        this.errMsg = msg;
    }

    public CsNetworkException()
    {
        // Used when no status is known: code -1 with a generic network-failure message.
        this(-1, "网络请求异常");
    }

    public String getMsg()
    {
        return this.errMsg;
    }

    public int getCode()
    {
        return this.errCode;
    }

    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("code", this.errCode);
            json.put("msg", this.errMsg);
        } catch (JSONException e) {
            // A failed put gives null rather than an exception, so callers must check the result.
            return null;
        }
        return json;
    }

    /**
     * Only the exception itself and its direct cause are checked. A NetworkException nested two
     * levels deep gives null.
     */
    public static CsNetworkException fromException(Exception exception) {
        HttpResponse response = null;
        if (exception instanceof NetworkException) {
            NetworkException npe = (NetworkException)exception;
            response = npe.getResponse();
        } else {
            Throwable throwable = exception.getCause();
            if (throwable instanceof NetworkException) {
                NetworkException npe = (NetworkException)throwable;
                response = npe.getResponse();
            }
        }
        if (response != null) {
            // The HTTP status becomes the code, and the response body read as text becomes the
            // message.
            return new CsNetworkException(response.getStatusLine().getStatusCode(), ClientResourceUtils.readFromInputStream(response));
        } else {
            return null;
        }
    }

    public static CsNetworkException fromString(String string) {
        // Null, empty or non-JSON text, and JSON that lacks either key, all give null.
        if (string != null && !string.isEmpty()) {
            try {
                JSONObject json = new JSONObject(string);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                return new CsNetworkException(code, msg);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
