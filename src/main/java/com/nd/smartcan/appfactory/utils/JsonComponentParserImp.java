/*
 * Reads two JSON arrays from assets, the announce file and the build file, and turns each
 * component in the build file into a ComponentEntry kept in an in-memory list. init must run
 * first. It stores the context and file names, then parses the announce file into a map from
 * component id to its "android" class name. It then walks the build file and looks up each
 * component's class in that map. Each build entry also supplies its properties map, its event
 * registrations and its "create" timestamp. JSON errors are logged rather than thrown, so a bad
 * file leaves the list empty or only partly filled.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析需要展示的组件数据,数据来源 build 文件和 announce 文件
 */
public class JsonComponentParserImp implements IComponentParser {
    private static final String TAG = "JsonComponentParserImp";
    /**
     * Only the starting capacity of the entry list; the list grows past it as needed.
     */
    private static final int DEFAULT_SIZE = 20;
    private static final String KEY_NATIVE = "native";
    /*组件对象集合 */
    private List<ComponentEntry> componentEntries = new ArrayList<>(DEFAULT_SIZE);
    /*context */
    private Context context;
    /* build.json 文件路径*/
    private String buildFileName;
    /* announce 文件路径*/
    private String anounceFileName;

    @Override
    public List<ComponentEntry> getComponentEntries() {
        // Returns the same list the parser fills, not a copy. It is empty until init has run, and
        // a second init appends to it rather than replacing it.
        return componentEntries;
    }

    @Override
    public void init(Context context, String buildFileName, String anounceFileName) {
        this.context = context;
        this.buildFileName = buildFileName;
        this.anounceFileName = anounceFileName;

        // The announce map must be built before the build file is walked, because each build entry
        // looks up its class name in it.
        Map<String, String> map = parserAnounceJson();
        parserBuidJson(map);
    }

    /**
     * 解析 build.json 文件
     * @param map 记录 comid 对应 android 组件类
     */
    public void parserBuidJson(Map<String, String> map) {
        try {
            // A missing asset comes back as "", which makes the JSONArray constructor throw. The
            // catch below logs that and leaves the list unchanged.
            String json = JsonFileUtils.getJosnFromFile(context, buildFileName);
            JSONArray jsonArray = new JSONArray(json);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject json2 = jsonArray.getJSONObject(i);
                JSONObject jcomponent = json2.optJSONObject("component");
                // optString gives "" when "properties" is absent. parseProMap then yields null
                // props instead of failing.
                String properties = json2.optString("properties");
                JSONObject event = json2.optJSONObject("event");

                // When "create" is missing or not a whole number, parseLong throws and the
                // timestamp stays 0.
                long time = 0;
                try{
                     time = Long.parseLong(json2.optString("create"));
                } catch (NumberFormatException ex) {
                    Log.w(TAG, ex.getMessage());
                }

                // Entries without a "component" object are skipped entirely, so they produce no
                // ComponentEntry.
                if (jcomponent != null) {
                    String namespace = jcomponent.optString("namespace");
                    String name = jcomponent.optString("name");
                    String comid = ProtocolUtils.getComId(namespace, name);

                    Map<String, Object> pProps = parseProMap(properties,namespace,name);
                    List<HandlerEventInfo> eventList = parseEvent(event);
                    // The class name is null when the announce file had no entry for this comid.
                    ComponentEntry componentEntry = new ComponentEntry(namespace, name,
                            map.get(comid), eventList, null,
                            pProps, time);
                    componentEntries.add(componentEntry);
                }
            }
        } catch (JSONException ex) {
            // A JSON error stops the walk at the failing element; entries added before it stay in
            // the list.
            LogHandler.w(TAG,"解析文件" + buildFileName +" 出现异常，请检查" + ex.getMessage());
        }
    }

    /**
     * 解析单个组件的事件
     * @param event json对象
     * @return 事件对象列表
     */
    public List<HandlerEventInfo> parseEvent(JSONObject event){
        // Stays null when event is absent or empty. A non-empty event whose arrays are all empty
        // or unusable yields an empty list instead.
        List<HandlerEventInfo> handlerEventList = null;

        if(event != null && event.length()>0){
            handlerEventList = new ArrayList<HandlerEventInfo>();
            Iterator iterator = event.keys();
            while(iterator.hasNext()){
                String key = iterator.next().toString();
                JSONArray jsonArray_eventItem = event.optJSONArray(key);  // 事件注册的函数列表
                if(jsonArray_eventItem == null || jsonArray_eventItem.length() == 0){
                    continue;
                }

                // Only the first handler object of each event's array is used; any later ones are
                // ignored.
                JSONObject itemJson = jsonArray_eventItem.optJSONObject(0);
                if(itemJson != null && itemJson.length()>0){
                    HandlerEventInfo handlerEventInfo = new HandlerEventInfo();
                    handlerEventInfo.setmWantReristerEventName(key);
                    // A missing "sync" key registers as sync; otherwise this is true only when
                    // "sync" is "1".
                    handlerEventInfo.setIsSyncRegister(!itemJson.has("sync") || "1".equals(itemJson.optString("sync")));
                    handlerEventInfo.setHandlerEventDealWithMethod(itemJson.optString("handler"));
                    handlerEventInfo.setClassPath(itemJson.optString("anClass"));
                    JSONObject targetJSonJObject = itemJson.optJSONObject("component");
                    if(targetJSonJObject != null){
                       // The target id is set only when the handler names a "component" object;
                       // otherwise it is left unset.
                       handlerEventInfo.setWantReristerId( ProtocolUtils.getComId(
                               targetJSonJObject.optString("namespace"), targetJSonJObject.optString("name")));
                    }
                    handlerEventList.add(handlerEventInfo);
                }
            }
        }

        return handlerEventList;
    }

    /**
     * 解析staticProprtties
     */
    private Map<String, Object> parseProMap(String properties, String namespace, String name) {
        // The comid is computed only to label the log message if the properties are empty or fail
        // to parse.
        return JsonFileUtils.parseProMap(properties, "文件[build.json] id 是 " + ProtocolUtils.getComId(namespace, name));
    }
    
	/**
     * 解析 announce 文件
     * @return comid 对应 android 组件类的映射
     */
    @Deprecated
    public Map<String, String> parserAnounceJson() {
        // Duplicate comids overwrite, so the last entry in the file wins. A missing "android"
        // field maps to "".
        Map<String, String> anounce = new HashMap<String, String>();
        try {
            String json = JsonFileUtils.getJosnFromFile(context, anounceFileName);
            JSONArray jsonArray = new JSONArray(json);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject json2 = jsonArray.getJSONObject(i);
                JSONObject jcomponent = json2.optJSONObject("component");
                if (jcomponent != null) {
                    String namespace = jcomponent.optString("namespace");
                    String name = jcomponent.optString("name");
                    String comid = ProtocolUtils.getComId(namespace, name);
                    String fullClassName = json2.optString("android");
                    anounce.put(comid, fullClassName);
                }
            }
        } catch (JSONException ex) {
            // On a JSON error, the pairs collected before the bad element are still returned.
            LogHandler.w(TAG, "解析文件" + anounceFileName +" 出现异常，请检查" + ex.getMessage());
        }

        return anounce;
    }

}
