package com.nd.smartcan.commons.util.helper;

import android.content.Context;
import android.util.Xml;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.CloseUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * 读取 assets 中的 xml
 */
public final class AssetXmlParserUtils {

    private static final String TAG = "AssetXmlParserUtils";

    private AssetXmlParserUtils() {
    }

    /**
     * 返回定位在文档开头的解析器(UTF-8); 文件不存在或打不开时返回 null
     */
    public static XmlPullParser getAssetsXml(Context context, String xmlName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(xmlName);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(IOUtils.toByteArray(in)), "UTF-8");
            return parser;
        } catch (Exception e) {
            Logger.w(TAG, "getAssetsXml " + xmlName + " : " + e.getMessage());
            return null;
        } finally {
            CloseUtils.closeIO(in);
        }
    }
}
