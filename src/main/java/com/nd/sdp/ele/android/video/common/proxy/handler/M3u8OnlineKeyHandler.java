/*
 * Fetches a decryption key from the server for one resource. The resource id is the URL text
 * before the first underscore. A sign holding a nonce is requested for that id, and a request key
 * is derived from the nonce and the id. The server's encrypted key is then AES-decrypted with that
 * request key. The whole chain blocks the calling thread, and the result is Base64-decoded and
 * returned as the response body; any failure is logged and yields null.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import android.util.Base64;

import com.nd.hy.android.commons.util.code.MD5;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.model.ResourceKeyVo;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.SignVo;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.service.BaseManager;
import com.nd.sdp.ele.android.video.common.util.AESUtil;

import java.io.ByteArrayInputStream;

import rx.Observable;
import rx.functions.Func1;

/**
 * 提供M3u8 AES解密的Key Handler
 */
public class M3u8OnlineKeyHandler implements IProxyHandler {
    private static final String TAG = "M3u8OnlineKeyHandler";

    @Override
    public ResponseWrapper handle(final IHTTPSession session) {
        String url = GetUrlUtil.get(session);
        final String resourceId;
        String key;
        try {
            // If the URL holds no underscore, indexOf returns -1 and substring throws, which the
            // catch turns into a null response.
            resourceId = url.substring(0, url.indexOf("_"));
            key = BaseManager.getClientApi()
                    .getSignInfo(resourceId)
                    .flatMap(new Func1<SignVo, Observable<String>>() {
                        @Override
                        public Observable<String> call(SignVo sign) {
                            String encode = MD5.toMd5(sign.getNonce() + resourceId);
                            // The first 16 characters of the digest string serve both as a
                            // parameter of the getKey request and as the AES key for the value it
                            // returns.
                            String decryptKey = encode.substring(0, 16); // 解密key

                            ResourceKeyVo resourceKeyVo = BaseManager.getClientApi().getKey(resourceId, sign.getNonce(), decryptKey)
                                    .toBlocking()
                                    .lastOrDefault(null);

                            String encodeKey;
                            try {
                                encodeKey = AESUtil.decrypt(resourceKeyVo.getKey(), decryptKey);
                                return Observable.just(encodeKey);
                            } catch (Exception e) {
                                throw new RuntimeException(e.getMessage());
                            }
                        }
                    })
                    .toBlocking()
                    .lastOrDefault("");

            key = key.trim();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            return null;
        }

        byte[] enCodeFormat = Base64.decode(key.getBytes(), Base64.DEFAULT);

        return new ResponseWrapper(Status.OK, "video/mpeg", new ByteArrayInputStream(enCodeFormat));
    }
}
