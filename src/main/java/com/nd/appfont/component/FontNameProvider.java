/*
 * Supplies the names of the font size levels from a string array resource. It reads them through
 * the application context, so no caller context is needed.
 */
package com.nd.appfont.component;

import android.content.Context;
import android.content.res.Resources;

import com.nd.sdp.android.appfont.R;
import com.nd.sdp.android.common.res.IFontSizeNameService;
import com.nd.smartcan.appfactory.AppFactory;

public class FontNameProvider implements IFontSizeNameService {
    @Override
    public String[] getNameArr() {
        //获取应用上下文
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        //获取该上下文中的资源集合
        Resources resources = context.getResources();
        //获取对应的资源
        String[] fontSizeStr = resources
                .getStringArray(R.array.font_size_arr);
        // Each name pairs by index with a font style on the settings screen.
        return fontSizeStr;
    }
}
