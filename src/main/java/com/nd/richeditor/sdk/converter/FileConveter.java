package com.nd.richeditor.sdk.converter;

import android.text.TextUtils;

import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;
import com.nd.richeditor.sdk.http.RichEditorClientResourceFactory;
import com.nd.richeditor.sdk.http.RichEditorHttpConfig;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Asks the rich editor server to convert an uploaded audio dentry to MP3.
 */
public final class FileConveter {

    private static final String CONVERT_PATH = "/v0.1/audios/actions/convert";

    private FileConveter() {
    }

    /**
     * Emits the dentry id of the converted file on an io thread. Fails when no CsObjectConfig is
     * registered for sourceId or no server host is configured.
     */
    public static Observable<String> convertMp3(final String sourceId, final String dentryId) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                CsObjectConfig config = RichEditorConfig.INSTANCE().getCsObjectConfig(sourceId);
                if (config == null) {
                    throw new IllegalStateException("no cs config for " + sourceId);
                }
                String host = RichEditorHttpConfig.INSTANCE.getServerHost();
                if (TextUtils.isEmpty(host)) {
                    throw new IllegalStateException("no server host");
                }
                JSONObject body = new JSONObject();
                body.put("service_name", config.getServiceName());
                body.put("dentry_id", dentryId);
                body.put("target_format", "mp3");
                String result = RichEditorClientResourceFactory.build(host + CONVERT_PATH).post(body.toString());
                return new JSONObject(result).optString("dentry_id");
            }
        }).subscribeOn(Schedulers.io());
    }
}
