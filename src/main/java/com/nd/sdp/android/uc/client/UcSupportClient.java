/*
 * UcLogClient variant that also sets an HTTP log level, ONLY_ERROR by default. Its no-argument
 * form writes each log JSON to the smartcan Logger under the tag ele-http-log.
 */
package com.nd.sdp.android.uc.client;

import com.nd.sdp.android.uc.client.log.HttpLogLevel;
import com.nd.smartcan.commons.util.logger.Logger;

public class UcSupportClient extends UcLogClient {

    public UcSupportClient() {
        super(new HttpLogListener() {
            @Override
            public void onHttpLog(String json) {
                Logger.write(5, "ele-http-log", json);
            }
        });
        setHttpLogLevel(HttpLogLevel.ONLY_ERROR);
    }

    /**
     * Constructors without a level fix it at ONLY_ERROR, so a caller wanting setExporterror(true)
     * must pass HttpLogLevel.ALL to an overload.
     */
    public UcSupportClient(HttpLogListener httpLogListener) {
        super(httpLogListener);
        setHttpLogLevel(HttpLogLevel.ONLY_ERROR);
    }

    public UcSupportClient(HttpLogListener httpLogListener, UcRequestInterceptor requestInterceptor) {
        super(httpLogListener, requestInterceptor);
        setHttpLogLevel(HttpLogLevel.ONLY_ERROR);
    }

    public UcSupportClient(
           HttpLogListener httpLogListener,
           UcRequestInterceptor requestInterceptor,
           UcResponseErrorInterceptor errorInterceptor) {
        super(httpLogListener, requestInterceptor, errorInterceptor);
        setHttpLogLevel(HttpLogLevel.ONLY_ERROR);
    }

    /**
     * Overloads that take an HttpLogLevel apply it in place of the ONLY_ERROR default.
     */
    public UcSupportClient(HttpLogListener httpLogListener, HttpLogLevel httpLogLevel) {
        super(httpLogListener);
        setHttpLogLevel(httpLogLevel);
    }

    public UcSupportClient(
            HttpLogListener httpLogListener,
            UcRequestInterceptor requestInterceptor,
            HttpLogLevel httpLogLevel) {
        super(httpLogListener, requestInterceptor);
        setHttpLogLevel(httpLogLevel);
    }

    public UcSupportClient(
            HttpLogListener httpLogListener,
            UcRequestInterceptor requestInterceptor,
            UcResponseErrorInterceptor errorInterceptor,
            HttpLogLevel httpLogLevel) {
        super(httpLogListener, requestInterceptor, errorInterceptor);
        setHttpLogLevel(httpLogLevel);
    }

    /**
     * ALL maps to setExporterror(true) and ONLY_ERROR to false; any other level leaves the flag
     * unchanged, and a null level throws NullPointerException at the switch.
     */
    private void setHttpLogLevel(HttpLogLevel httpLogLevel) {
        switch (httpLogLevel) {
            case ALL:
                this.setExporterror(true);
                break;
            case ONLY_ERROR:
                this.setExporterror(false);
                break;
            default:
                break;

        }
    }
}
