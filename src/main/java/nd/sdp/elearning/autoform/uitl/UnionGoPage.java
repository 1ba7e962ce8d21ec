/*
 * Thin static wrappers that pass page-navigation requests, by key and optionally with a data
 * string, on to the EleAppFactory singleton.
 */
package nd.sdp.elearning.autoform.uitl;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

/**
 * 跳转
 */
public class UnionGoPage {

    public static void goPage(Context context, String key) {
        // The key is passed through unchanged. It is EleAppFactory, not this class, that decides
        // which page opens.
        EleAppFactory.getInstance().goPage(context, key);
    }

    public static void goPage(Context context, String key, String data) {
        // Same as the two-argument overload, but the data string is also handed on to the target
        // page.
        EleAppFactory.getInstance().goPage(context, key, data);
    }
}
