/*
 * Turns any exception from a request into a StarCmdException with a user-facing message. parse
 * reads the Status and ExtraErrorInfo from the exception by reflection through getValue. It looks
 * for a message registered for the error code, then for the HTTP code, and finally falls back to
 * the server's message or a default string resource. Messages are Integer string resource ids or
 * plain strings, resolved by getString through the application Context. Both lookup maps are
 * concurrent, so registering and parsing may happen on different threads.
 */
package com.nd.sdp.star.starmodule.exception;

import android.content.Context;

import com.nd.sdp.star.starmodule.R;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StarExceptionParser {
    private static StarExceptionParser ourInstance = new StarExceptionParser();

    public static StarExceptionParser getInstance() {
        return ourInstance;
    }

    /**
     * Values are Integer resource ids or Strings. A null String is stored as an empty one, which
     * parse treats as no message.
     */
    private final Map<String, Object> codeMap = new ConcurrentHashMap<>();
    private final Map<Integer, Object> httpStatusMap = new ConcurrentHashMap<>();
    private int defaultMessage = R.string.starapp_common_http_error;

    public StarExceptionParser() {
        codeMap.put("APP/NO_NETWORK", R.string.starapp_common_http_no_network);
        httpStatusMap.put(Status.CLIENT_ERROR_UNPROCESSABLE_ENTITY.getCode(), R.string.starapp_common_http_parse_error);
        httpStatusMap.put(408, R.string.starapp_common_http_timeout);
        httpStatusMap.put(1001, R.string.starapp_common_http_no_network);
    }

    public void registerErrorCode(String code, String message) {
        codeMap.put(code, message == null ? "" : message);
    }

    public void registerErrorCode(String code, int messageId) {
        codeMap.put(code, messageId);
    }

    public void registerHttpStatus(int code, String message) {
        httpStatusMap.put(code, message == null ? "" : message);
    }

    public void registerHttpStatus(int code, int messageId) {
        httpStatusMap.put(code, messageId);
    }

    public void setDefaultMessage(int defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public StarCmdException parse(Exception e) {
        // Exceptions that are already converted pass through untouched, so parsing twice keeps the
        // first result.
        if (e instanceof StarCmdException) {
            return (StarCmdException) e;
        }

        String[] getStatusNames = new String[] {
                "getStatus"
        };
        Status status = getValue(e, Status.class, getStatusNames);
        // Without a Status the code is 0, which matches only if status 0 has been registered.
        int httpCode = status == null ? 0 : status.getCode();

        ExtraErrorInfo info;
        String[] getExtraNames = new String[] {
                "getErrorInfo",
                "getExtraErrorInfo"
        };
        info = getValue(e, ExtraErrorInfo.class, getExtraNames);
        String code = info == null ? null : info.getCode();

        // The error-code mapping wins over the HTTP-status mapping. For example, APP/NO_NETWORK
        // arriving with a registered status still yields the no-network text.
        Object message = code == null || !codeMap.containsKey(code) ? null : codeMap.get(code);
        if (message == null && httpStatusMap.containsKey(httpCode)) {
            message = httpStatusMap.get(httpCode);
        }
        if (message != null) {
            String msgText = getString(message);
            // An empty string, or a resource id that can't be resolved because there is no
            // Context, falls through to the fallback below instead of giving a blank message.
            if (msgText != null && msgText.length() > 0) {
                return new StarCmdException(msgText, status, info, e);
            }
        }

        String json = info == null ? null : info.getJson();
        String msg = info == null ? null : info.getMessage();
        // The server's own message is used only when the raw body looks like a JSON object and the
        // message is shorter than 100 characters. A 150-character message or a non-JSON body gives
        // the default message.
        if (json == null || !json.startsWith("{") || !json.endsWith("}") || msg == null || msg.length() >= 100) {
            return new StarCmdException(getString(defaultMessage), status, info, e);
        } else {
            return new StarCmdException(msg, status, info, e);
        }
    }

    /**
     * Integer values are string resource ids resolved through the app Context; they yield null
     * when no Context exists. Other values use toString.
     */
    private static String getString(Object message) {
        if (message instanceof Integer) {
            Context c = AppContextUtils.getContext();
            return c == null ? null : c.getString((Integer) message);
        }
        return message == null ? null : message.toString();
    }

    /**
     * Tries the given method names in order, taking the first public no-argument method found.
     * Otherwise it takes the first public no-argument getter whose return type is exactly cls, and
     * returns that method's result. Any failure, including a null obj or a getter that throws,
     * yields null.
     */
    public static <T> T getValue(Object obj, Class<T> cls, String... methodNames) {
        try {
            Method method = null;
            if (methodNames != null && methodNames.length > 0) {
                for (String name : methodNames) {
                    try {
                        method = obj.getClass().getMethod(name);
                        break;
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
            if (method == null) {
                Method[] methods = obj.getClass().getMethods();
                for (Method m : methods) {
                    if (m.getName().startsWith("get")) {
                        if (m.getParameterTypes().length == 0) {
                            // The match is on the exact type, so a getter that returns a subclass
                            // of cls is not picked.
                            if (cls.equals(m.getReturnType())) {
                                method = m;
                                break;
                            }
                        }
                    }
                }
            }
            if (method != null) {
                Object val = method.invoke(obj);
                return (T) val;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
