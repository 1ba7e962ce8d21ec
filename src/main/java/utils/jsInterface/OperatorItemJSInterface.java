/*
 * Exposes a small key-value store to WebView JavaScript through three @JavascriptInterface methods
 * that save, read and remove string items. The items are backed by CommonSharedPreferenceUtil over
 * the "appbox_sp" preferences. Each method first makes sure the helper exists, creating it from
 * the stored context on the first call.
 */
package utils.jsInterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import utils.CommonSharedPreferenceUtil;

public class OperatorItemJSInterface {

    public static final String SP_NAME = "appbox_sp";

    private Context mContext;
    private CommonSharedPreferenceUtil mSpUtil;

    public OperatorItemJSInterface(Context context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        checkSharePreference();
        mSpUtil.saveItem(key, value);
    }

    @JavascriptInterface
    public String getItem(String key) {
        checkSharePreference();
        return mSpUtil.getItem(key);
    }

    @JavascriptInterface
    public void removeItem(String key) {
        checkSharePreference();
        mSpUtil.removeItem(key);
    }

    /**
     * Every bridge method calls this first, so mSpUtil is non-null when it is used.
     */
    private void checkSharePreference() {
        if (mSpUtil == null) {
            mSpUtil = new CommonSharedPreferenceUtil(this.mContext, SP_NAME);
        }
    }
}
