package com.nd.sdp.android.common.ui.bottomsheet.menu;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import org.xmlpull.v1.XmlPullParser;

/**
 * 把菜单资源中的 &lt;item&gt;（id、title、icon、orderInCategory、visible、enabled）加入菜单；忽略子菜单
 */
public class BottomSheetSupportMenuInflater {

    private static final String TAG = "BSMenuInflater";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Context mContext;

    public BottomSheetSupportMenuInflater(Context context) {
        mContext = context;
    }

    public void inflate(int menuRes, Menu menu) {
        XmlResourceParser parser = null;
        try {
            parser = mContext.getResources().getLayout(menuRes);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    int id = parser.getAttributeResourceValue(ANDROID_NS, "id", Menu.NONE);
                    int order = parser.getAttributeIntValue(ANDROID_NS, "orderInCategory", Menu.NONE);
                    CharSequence title = readText(parser, "title");
                    MenuItem item = menu.add(Menu.NONE, id, order, title == null ? "" : title);
                    int icon = parser.getAttributeResourceValue(ANDROID_NS, "icon", 0);
                    if (icon != 0) {
                        item.setIcon(icon);
                    }
                    item.setVisible(parser.getAttributeBooleanValue(ANDROID_NS, "visible", true));
                    item.setEnabled(parser.getAttributeBooleanValue(ANDROID_NS, "enabled", true));
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "inflate menu failed", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    private CharSequence readText(XmlResourceParser parser, String name) {
        int res = parser.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (res != 0) {
            return mContext.getResources().getText(res);
        }
        return parser.getAttributeValue(ANDROID_NS, name);
    }
}
