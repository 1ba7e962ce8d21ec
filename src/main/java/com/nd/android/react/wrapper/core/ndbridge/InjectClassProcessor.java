/*
 * Collects classes that JS can instantiate, each under a name. process() turns the pending batch
 * into a name-to-class map for the invoker and a JSON table that lists each class's @JsMethod
 * methods as sync or async. Names accepted in an earlier batch are logged and dropped. The pending
 * map is cleared after each run, so every batch is processed once.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.annotation.JsClass;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注入类对象的处理器
 *
 */
public class InjectClassProcessor extends Processor {

    /**
     * Holds every name accepted so far across all process runs and is used to reject later
     * duplicates.
     */
    private HashMap<String,Class<? extends IJsInstance>> mJsClassMap = new HashMap<>();
    /**
     * Keyed by name, so a second registration under the same name before process replaces the
     * first.
     */
    private Map<String, Class<? extends IJsInstance>> mPendingJsClass = new HashMap<>();//待处理.

    @Override
    public ProcessResult process() {
        if (mPendingJsClass == null) {
            return null;
        }

        ProcessResult result = new ProcessResult();
        // Deduplication runs before the table is built, so rejected names never appear in the
        // JSON.
        result.jsClassMap = deduplicateEntryName(mPendingJsClass);
        try {
            // If building the JSON throws, moduleTable stays null while jsClassMap is still set.
            result.moduleTable = getModuleTable(result.jsClassMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPendingJsClass.clear();
        return result;
    }

    /**
     * 根据名称登记待处理的JsClass
     *
     * @param name     注册好的类对象的名称
     * @param jsClass  继承自IJsInstance的类对象的Class, 不是Object
     */
    public void addPendingJsClass(String name, Class<? extends IJsInstance> jsClass) {
        mPendingJsClass.put(name, jsClass);
    }

    /**
     * 根据jsClass的注解注册类对象
     * @param jsClass
     */
    public void addPendingJsClass(Class<? extends IJsInstance> jsClass) {
        JsClass jsClassAnnotation = jsClass.getAnnotation(JsClass.class);
        // Classes without @JsClass are ignored.
        if (jsClassAnnotation != null && jsClassAnnotation.name() != null) {
            mPendingJsClass.put(jsClassAnnotation.name(), jsClass);
        }
    }

    /**
     * 如果有名字相同的类对象已经注册过, 在此剔除掉.
     */
    private Map<String, Class<? extends IJsInstance>> deduplicateEntryName(Map<String, Class<? extends IJsInstance>> pendingJsClass) {
        Map<String, Class<? extends IJsInstance>> dedupMap = new HashMap<>();
        if (pendingJsClass == null) {
            return new HashMap<>();
        }

        for (Map.Entry<String, Class<? extends IJsInstance>> entry : pendingJsClass.entrySet()) {
            // One registered key may expand to several entry names, and each one is checked on its
            // own.
            List<String> entryNames = super.parseEntryName(entry.getKey());
            for (String entryName : entryNames) {
                // Names are checked against earlier batches only. A rejected name is skipped,
                // while the same class's other names can still be accepted.
                if (mJsClassMap.containsKey(entryName)) {
                    String current = mJsClassMap.get(entryName).getName();
                    String duplicate = entry.getValue().getName();
                    Logger.e(Processor.class, "注入类对象的名字： " + entryName +" 重复了, 分别来自" + current + "和" +duplicate);
                    continue;
                }
                else {
                    dedupMap.put(entryName, entry.getValue());
                }
            }
        }

        // Accepted names are recorded before returning, so the next batch is checked against them.
        mJsClassMap.putAll(dedupMap);
        return dedupMap;
    }

    private JSONObject getModuleTable(Map<String, Class<? extends IJsInstance>> jsClassMap) throws JSONException {
        Iterator<Map.Entry<String, Class<? extends IJsInstance>>> iterator = jsClassMap.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, Class<? extends IJsInstance>> next = iterator.next();

            Method[] methods = next.getValue().getMethods();
            Annotation annotation = null;
            JSONObject jsonMethods = new JSONObject();
            for (Method method : methods) {
                annotation = method.getAnnotation(JsMethod.class);
                if (annotation != null) {
                    JSONObject aMethod = new JSONObject();
                    // Each method becomes {"type":"sync"} or {"type":"async"} from its annotation,
                    // keyed by method name. For example, a class "Foo" with a sync get and an
                    // async load gives {"Foo":{"get":{"type":"sync"},"load":{"type":"async"}}}.
                    aMethod.put("type", ((JsMethod)annotation).sync() ? "sync": "async");
                    jsonMethods.put(method.getName(), aMethod);
                }
            }
            jsonObject.put(next.getKey(), jsonMethods);
        }
        return jsonObject;
    }

    /**
     * 处理结果
     */
    public static class ProcessResult {
        Map<String, Class<? extends IJsInstance>> jsClassMap;
        JSONObject moduleTable;

        public JSONObject getModuleTable() {
            return moduleTable;
        }

        public Map<String, Class<? extends IJsInstance>> getJsClassMap() {
            return jsClassMap;
        }
    }
}
