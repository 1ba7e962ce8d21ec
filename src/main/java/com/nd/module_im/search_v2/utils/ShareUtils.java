/*
 * Turns extras from a share intent into IM content. Text becomes a link message when a "url" extra
 * is present and a text message otherwise. Stream extras are read either as a list of Uris or as a
 * single Uri. Each method returns null when the bundle gives nothing usable.
 */
package com.nd.module_im.search_v2.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

public class ShareUtils {

    /* 处理其它应用传过来的字符串信息 */
    public static ISDPMessage handleSendExtraText(Bundle bundle) {
        // The text may be null when the sender supplied none.
        String charSequence = bundle.getString(Intent.EXTRA_TEXT);
        ISDPMessage message = null;
        try {
            // The "url" value is passed as both the first and the second argument. The subject,
            // when present, goes in the fourth position, and the shared text is the fifth.
            if (bundle.containsKey("url")) {
                if (bundle.containsKey(Intent.EXTRA_SUBJECT)) {

                    message = MessageFactory.createLinkMessage(
                            bundle.getString("url"), bundle.getString("url"), null,
                            bundle.getString(Intent.EXTRA_SUBJECT), charSequence, null)
                            .create();
                } else {
                    message = MessageFactory.createLinkMessage(
                            bundle.getString("url"), bundle.getString("url"), null, null,
                            charSequence, null).create();
                }

            } else {
                message = MessageFactory.createTextMessage(charSequence).create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 处理其它应用传过来的多个流信息
     */
    public static List<Uri> handleMultiSendExtraStream(Bundle bundle) {

        ArrayList<Uri> streamUris = bundle
                .getParcelableArrayList(Intent.EXTRA_STREAM);
        // An absent or empty list returns null rather than an empty list, so callers must check
        // for null.
        if (streamUris == null || streamUris.isEmpty()) {
            return null;
        }
        return streamUris;
    }

    /**
     * 处理其它应用传过来的单个流信息
     */
    public static Uri handleSendExtraStream(Bundle bundle) {

        Uri streamUri = null;
        try {
            // Accepts the stream as a Uri or as a String, which is parsed into a Uri. Any other
            // type, or no stream at all, gives null.
            if (bundle.get(Intent.EXTRA_STREAM) instanceof Uri) {
                streamUri = (Uri) bundle
                        .get(Intent.EXTRA_STREAM);
            } else if (bundle.get(Intent.EXTRA_STREAM) instanceof String) {
                streamUri = Uri.parse(bundle
                        .getString(Intent.EXTRA_STREAM));
            }
        } catch (Exception e) {
            e.printStackTrace();
            streamUri = null;
        }
        return streamUri;
    }
}
