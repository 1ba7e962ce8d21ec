/*
 * Bridges a WebView file input to a system file picker: it builds ACTION_GET_CONTENT intents and
 * later hands the picked result back through whichever pending WebView callback was stored. The
 * host must store a callback through a setter before the result arrives. The array callback takes
 * priority over the single-Uri one, and each is cleared after handling, so it is answered at most
 * once.
 */
package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.webinterface.IFileInputResult;

/**
 * 微件文件上传标记
 */
public class DefFileInputResult implements IFileInputResult {

    private static final String TAG = DefFileInputResult.class.getSimpleName();

    private ValueCallback<Uri> valueCallback;
    private ValueCallback<Uri[]> valueCallbackAboveL;

    @Override
    public void setValueCallback(ValueCallback<Uri> valueCallback) {
        this.valueCallback = valueCallback;
    }

    @Override
    public void setValueCallbackAboveL(ValueCallback<Uri[]> valueCallbackAboveL) {
        this.valueCallbackAboveL = valueCallbackAboveL;
    }

    @Override
    public Intent openFileActivity(String[] acceptTypes) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        if (acceptTypes != null && acceptTypes.length > 0) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        }
        return i;
    }

    @Override
    public Intent openFileActivity(String acceptType) {
        if (TextUtils.isEmpty(acceptType)) {
            Logger.w(TAG, "acceptType should not be null，so instead with */*");
            acceptType = "*/*";
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType);
        return Intent.createChooser(i, "File Browser");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (this.valueCallback == null && valueCallbackAboveL == null) {
            return;
        }
        // A cancelled or data-less result gives null, which the single-Uri callback receives as no
        // file chosen.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();

        if (valueCallbackAboveL != null) {
            // The array callback is cleared even when the request code is not 10000 and it was
            // never invoked.
            onActivityResultAboveL(requestCode, resultCode, intent);
            valueCallbackAboveL = null;
        } else if (valueCallback != null) {
            valueCallback.onReceiveValue(result);
            valueCallback = null;
        }
    }

    /**
     * Answers only request code 10000, with null results on cancel. From Lollipop on,
     * WebChromeClient parses the intent; from Jelly Bean up to Lollipop, a data URI gives one
     * result, otherwise each ClipData item is collected; below Jelly Bean, only the data URI is
     * used.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode == 10000 && valueCallbackAboveL != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String dataString = intent.getDataString();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else {
                            ClipData clipData = intent.getClipData();
                            if (clipData != null) {
                                int itemCount = clipData.getItemCount();
                                // An empty ClipData leaves results null rather than an empty
                                // array; picking 3 files gives an array of 3.
                                if (itemCount > 0) {
                                    results = new Uri[itemCount];
                                    for (int i = 0; i < itemCount; i++) {
                                        results[i] = clipData.getItemAt(i).getUri();
                                    }
                                }
                            }
                        }
                    } else {
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                valueCallbackAboveL.onReceiveValue(results);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
