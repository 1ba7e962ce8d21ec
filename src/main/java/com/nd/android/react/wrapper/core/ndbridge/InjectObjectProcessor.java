/*
 * Turns queued singleton JS modules into per-name method tables and a JSON description of them.
 * process() walks every module queued so far and resolves each module's entry names against a map
 * of names already claimed. It then reflects the @JsMethod methods of the modules that survive and
 * derives the JSON from that table. The pending list is not cleared, so each call rebuilds from
 * every module ever added.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注入单例模式对象
 *
 */
public class InjectObjectProcessor extends Processor {

    private List<IJsModule> mPendingJsModuleList = new ArrayList<>();  //注入js的对象
    /**
     * Kept across process calls. The first module to claim a name keeps it.
     */
    private Map<String, IJsModule> injectedModuleNameMap = new HashMap<>();//global map

    /**
     * 注册注入Js对象
     *
     * @param jsObject  继承IJsObject的对象
     */
    public void addPendingJsModule(IJsModule jsObject) {
        mPendingJsModuleList.add(jsObject);
    }

    @Override
    public ProcessResult process() {

        ProcessResult result = new ProcessResult();
        result.proxyMethodTable = getProxyMethodTable(mPendingJsModuleList);
        try {
            result.moduleTable = getModuleTable(result.proxyMethodTable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    private Map<String,Map<String, JsProxyMethod>> getProxyMethodTable(List<IJsModule> jsModuleList) {
        Map<String, Map<String, JsProxyMethod>> moduleMap = new HashMap<>();
        if (mPendingJsModuleList == null) {
            return moduleMap;
        }

        for (IJsModule module : jsModuleList) {

            List<String> entryNameList = parseEntryName(module.getEntryName());
            //防止重复注入
            Iterator<String> iterator = entryNameList.iterator();
            while(iterator.hasNext()){
                String entryName = iterator.next();
                // A name held by a different module instance is dropped from this module's list
                // and logged. The same instance keeps its names, so processing a module again
                // never rejects it. For example, if M claimed "a", a later N with names "a" and
                // "b" keeps only "b".
                if (injectedModuleNameMap.containsKey(entryName) && injectedModuleNameMap.get(entryName) != module) {
                    iterator.remove();
                    String current = injectedModuleNameMap.get(entryName).getClass().getName();
                    String duplicate = module.getClass().getName();
                    Logger.e(Processor.class, "注入对象的名字： " + entryName +" 重复了, 分别来自" + current + "和" +duplicate);
                } else {
                    // A name that was kept maps to the module that claimed it.
                    injectedModuleNameMap.put(entryName,module);
                }
            }
            // A module left with no names is not reflected at all.
            if( entryNameList.size() == 0)
                continue;
            //通过反射获取module里面特定的方法,加入到moduleMap中,以便于后续反射的时候,直接从moduleMap获取Method.
            Map<String, JsProxyMethod> methods = BridgeUtil.toJsProxyMethod(module);
            if (methods != null) {
                for(String entryName : entryNameList) {
                    // All of a module's names share one method map instance.
                    moduleMap.put(entryName, methods);
                }
            }
        }
        return moduleMap;
    }

    //将本地的proxyMethodTable转化为结果result.moduleTable
    private JSONObject getModuleTable(Map<String, Map<String, JsProxyMethod>> proxyMethodTable) throws JSONException {
        JSONObject jsonModule = new JSONObject();
        for (String key : proxyMethodTable.keySet()) {
            JSONObject methods = new JSONObject();
            Map<String, JsProxyMethod> proxyMethodMap = proxyMethodTable.get(key);
            for (String methodKey : proxyMethodMap.keySet()) {
                JSONObject aMethod = new JSONObject();
                // Each method becomes {"type":"sync"} or {"type":"async"} from its proxy's sync
                // flag.
                aMethod.put("type", proxyMethodMap.get(methodKey).isSync() ? "sync" : "async" );
                methods.put(methodKey, aMethod);
            }
            jsonModule.put(key, methods);
        }
        return jsonModule;
    }

    /**
     * 处理结果
     */
    public static class ProcessResult {
        Map<String, Map<String, JsProxyMethod>> proxyMethodTable;
        JSONObject moduleTable;

        public JSONObject getModuleTable() {
            return moduleTable;
        }

        public Map<String, Map<String, JsProxyMethod>> getProxyMethodTable() {
            return proxyMethodTable;
        }
    }
}
