/*
 * Parses a component description XML into ComponentEntry objects and into a flat key-to-text map
 * of global settings, using a pull parser and a set of fields that track which element the parser
 * is inside. handleStartTag collects a component's namespace, name, href, properties, Android
 * class and event handlers into those fields. handleEndTag turns them into an entry when the
 * component closes, then resets them for the next component. Assets, resources or a ready parser
 * can be the source, and each goes through the same event loop.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.commons.util.helper.AssetXmlParserUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 已废弃
 */
@Deprecated
public final class MainXmlParser implements IComponentParser{

    private static final String TAG = "MainXmlParser";
    /**
     * Initial capacity only; the list grows past it.
     */
    private static final int DEFAULT_SIZE = 20;

    private List<ComponentEntry> componentEntries = new ArrayList<ComponentEntry>(DEFAULT_SIZE);
    private HashMap<String, String> mglobalConfig = new HashMap<String, String>();

    /**
     * Set between a component's start and end tags; properties, platform blocks, classes and
     * handlers are read only while it is set.
     */
    boolean insideFeature = false;

    //支持机器类型
    boolean insideAndroid = false;
    boolean insideIOS = false;

    String namespace = "";
    String name = "";
    String href = "";
    String paramName = "";
    String paramValue = "";
    String pluginClass = "";

    //json配置对象
    JSONObject mJSONObject = null;

    boolean insideConfig = false;

    //handler订阅事件解析状态
    boolean insideEvent = false;
    /**
     * Handlers of the current component, created lazily and handed to its entry; it is reset to
     * null after each component, so entries never share a list.
     */
    List <HandlerEventInfo> mHandlerEventInfo;
    String mEventName = null;
    String async = null;

    public HashMap<String, String> getGlobalConfig(){
        return mglobalConfig;
    }

    @Override
    public List<ComponentEntry> getComponentEntries() {
        return componentEntries;
    }
    
    @Override
    public void init(Context context, String assetPath, String pluginBundle1) {
        parseAssetsXml(context, assetPath);
    }

    public int getXmlFileId(Context context, String fileName) {
        // The resource is looked up first under the package of the context's class and then under
        // the application's package name; getIdentifier returns 0 when nothing matches, and that
        // ends as -1.
        String packageName = context.getClass().getPackage().getName();
        int id = context.getResources().getIdentifier(fileName, "xml", packageName);
        if (id == 0) {
            id = context.getResources().getIdentifier(fileName, "xml", context.getPackageName());
            if (id == 0) {
                Logger.e(TAG, "res/xml/" + fileName + ".xml is missing!" );
                return -1;
            }
        }
        return id;
    }
    
    public void parseAssetsXml(Context context, String xmlName) {
        parse(AssetXmlParserUtils.getAssetsXml(context, xmlName));
    }
    
    public void parse(Context context, int id) {
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            parse(xml);
        } finally {
            // The resource parser is closed even when parsing throws.
            xml.close();
        }
    }

    public void parse(XmlPullParser xml) {
        // -1 matches no event type, so the first pass only moves the parser to its first event.
        int eventType = -1;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                handleStartTag(xml);
            } else if (eventType == XmlPullParser.END_TAG) {
                handleEndTag(xml);
            }
            
            // A read error ends the loop and keeps the entries and settings collected so far.
            try {
                eventType = xml.next();
            } catch (XmlPullParserException e) {
                LogHandler.e(TAG, "读取xml 失败 xml.next() " + e.getMessage());
                break;
            } catch (IOException e) {
                LogHandler.e(TAG, "读取xml IO失败  " + e.getMessage());
                break;
            }
        }
    }

    public void handleStartTag(XmlPullParser xml) {
        String strNode = xml.getName();
        // Only one branch of this chain runs per tag; the handler check below is a separate if.
        if (strNode.equals("config")) {
            insideConfig = true;
        } else if (strNode.equals("event")) {
            insideEvent = true;
            // The event name and async flag apply to every handler until the matching event end
            // tag clears them.
            mEventName = xml.getAttributeValue(null, "name");
            async = xml.getAttributeValue(null,"async");
        } else if (strNode.equals("component")) {
            insideFeature = true;
            namespace = xml.getAttributeValue(null, "namespace");
            name = xml.getAttributeValue(null, "name");
            href = xml.getAttributeValue(null, "href");
        } else if (insideFeature && strNode.equals("property")) {
            if (mJSONObject == null) {
                mJSONObject = new JSONObject();
            }
            paramName = xml.getAttributeValue(null, "name");
            paramValue = xml.getAttributeValue(null, "value");
            try {
                mJSONObject.put(paramName, paramValue);
            } catch (JSONException e) {
                Logger.e(TAG, "设置组件属性错误 组件是 " + name + " 属性是 " + paramName + " 值是 " + paramValue);
            }
        } else if (insideFeature && strNode.equals("android")) {
        	insideAndroid = true;
        } else if (insideFeature && strNode.equals("ios")) {
          	insideIOS = true;
        } else if (insideFeature && insideAndroid && strNode.equals("class") && (!insideIOS)) {
            try {
                pluginClass = xml.nextText();
            } catch (XmlPullParserException e) {
                LogHandler.e(TAG, "读取xml 失败 xml.next() pluginClass " + e.getMessage());
            } catch (IOException e) {
                LogHandler.e(TAG, "解析节点 android 获取内容失败" + e.getMessage());
            }
        } else if (insideConfig && strNode.equals("param")) {
            String key = xml.getAttributeValue(null, "key");
            String content = "";
            try {
                // A param inside config stores its element text under its key attribute; on a read
                // error the empty string is stored instead.
                content = xml.nextText();
            } catch (XmlPullParserException e) {
                LogHandler.e(TAG, "读取xml 失败 xml.next() param " + e.getMessage());
            } catch (IOException e) {
                LogHandler.e(TAG, "解析节点 param 获取内容失败" + e.getMessage());
            }
            mglobalConfig.put(key, content);
        }
        // 解析订阅的事件
        if (insideFeature && insideEvent && strNode.equals("handler")) {
            if (mHandlerEventInfo == null)
                mHandlerEventInfo = new ArrayList <HandlerEventInfo>();
            String handlerEvent = xml.getAttributeValue(null, "name");
            // Handler names that ConfigUtils does not accept for Android are dropped, though the
            // list has already been created by this point.
            if (!ConfigUtils.isSupportAndroidHandlerEvent(handlerEvent)) {
                return;
            }
            HandlerEventInfo handlerEventInfo = new HandlerEventInfo();
            handlerEventInfo.setmWantReristerEventName(mEventName);
            // Only async="1" makes registration asynchronous; a missing or any other value means
            // synchronous.
            handlerEventInfo.setIsSyncRegister(!"1".equals(async));
            String wantReristerId = xml.getAttributeValue(null, "component");
            handlerEventInfo.setHandlerEventDealWithMethod(handlerEvent);
            handlerEventInfo.setWantReristerId(wantReristerId);
            mHandlerEventInfo.add(handlerEventInfo);
        }
    }

    public void handleEndTag(XmlPullParser xml) {
        String strNode = xml.getName();
        if (strNode.equals("component")) {
        	// A component without an Android class is logged and skipped, but its state is still
        	// reset below.
        	if (TextUtils.isEmpty(pluginClass)) {
        		LogHandler.e(TAG, "发现组件类名是空，将来在注册的时候不能成功注册,请检查格式是否正确，namespace=" + namespace + " name=" + name);
        	} else {
	            String configStr =  null;
	            if (mJSONObject != null) {
	                configStr = mJSONObject.toString();
	            }
	            // Namespace, name and class are trimmed, while href is passed exactly as read.
	            ComponentEntry servieName = new ComponentEntry(eliminateSpaces(namespace), eliminateSpaces(name),
                        eliminateSpaces(pluginClass), href, configStr, mHandlerEventInfo,null);
	            componentEntries.add(servieName);
        	}
        	namespace = "";
        	name = "";
            href = "";
            paramName = "";
            paramValue = "";
            pluginClass = "";
            mJSONObject = null;
            insideFeature = false;
            insideAndroid = false;
            insideEvent = false;
            insideIOS = false;
            mEventName = null;
            async = null;
            mHandlerEventInfo = null;
        }
        if (strNode.equals("config")) {
            insideConfig = false;
        }

        if (strNode.equals("event")) {
            insideEvent = false;
            mEventName = null;
            async = null;
        }
        
        if (strNode.equals("android")) {
            insideAndroid = false;
        }

        if (strNode.equals("ios")) {
            insideIOS = false;
        }
    }

    private String eliminateSpaces(String str) {
    	return str != null ? str.trim() : str;
    }

}
