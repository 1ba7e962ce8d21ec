package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each private method here writes one component description into the map it is given: a
 * "component" map with namespace and name, one map per platform key holding a "class" string, and
 * a "type" list. The methods differ only in these literal values.
 */
public class G_app_components implements IJsonListCreator {
    /**
     * Writes "exception-uploader": an Android platform map whose class is an empty string, and a
     * type list of just "native-android".
     */
    private void func_73(Map<String, Object> rootMap) {
        // The stack mirrors the nesting depth, and its top is always the container being filled.
        // Each call builds its own stack, so nothing carries over between calls.
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        // rootMap must be non-null and must accept put, because the first write lands on it
        // directly.
        Map resultMap = (Map) stack.peek();
        // The child map is attached to the parent before it is filled. The parent holds the same
        // reference, so entries added later still show up under "component". Capacity 2 matches
        // the two keys put into it.
        stack.push(new LinkedHashMap<String, Object>(2));
        // Map.put replaces earlier values. If two of these methods write into the same rootMap,
        // the later one's "component" and "type" win. A platform key the later method does not
        // write keeps the earlier value.
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        // LinkedHashMap keeps insertion order, so iteration always yields namespace before name.
        resultMap.put("namespace", "com.nd.sdp.component.im");
        resultMap.put("name", "exception-uploader");
        // After the pop, the top must be read again before the next put. Without the reassignment,
        // the next key would go into the child map instead of rootMap.
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        // The key is written even though the class is empty, so readers find a "native-android"
        // entry with a blank class rather than no entry.
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        // Capacity equals the number of type strings added below. The cast two lines down holds
        // only because this list is on top at that point.
        stack.push(new ArrayList<String>(1));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        // After this pop only rootMap is left, so every push has been matched by a pop.
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "elearning-feedback-comp": Android and iOS maps with class names. The type list names
     * both platforms in the order the maps were written.
     */
    private void func_74(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "elearning-feedback-comp");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "nd.sdp.elearning.feedback.TheComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        // Same pattern as the Android map: push, attach under "native-ios", fill, then pop back to
        // rootMap.
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "elearning_feedback_ios");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "timepicker": "library" is listed in type with no "library" key in rootMap. Only
     * "native-android" gets a platform map, and its class is empty.
     */
    private void func_75(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "timepicker");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        // "library" comes first. The list keeps the order written here.
        list.add("library");
        list.add("native-android");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "groupshareplug-in": both platform classes are set, and type lists both platforms.
     */
    private void func_76(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "groupshareplug-in");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "GroupShareComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "qcapplanuchsdkbiz": the Android class is empty while the iOS class is set, yet type
     * still lists both platforms.
     */
    private void func_77(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "qcapplanuchsdkbiz");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "QCAppLanuchSDKComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "catalogservice" with the same shape as func_77: an empty Android class, a named iOS
     * class, and both platforms in type.
     */
    private void func_78(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "catalogservice");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "CACCatalogComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "demo-rn": both platform classes are set, and type lists both platforms.
     */
    private void func_79(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "demo-rn");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.sdp.android.rncommon.demo.RNCommonComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "RNCommonComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "socialShare" under namespace "com.nd.social", with both platform classes set.
     */
    private void func_80(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.social");
        resultMap.put("name", "socialShare");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.android.socialshare.config.ShareComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "SocialShareComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "ui-emotion-panel" with the same shape as func_75: "library" plus an Android map with
     * an empty class, and no iOS map.
     */
    private void func_81(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "ui-emotion-panel");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("library");
        list.add("native-android");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "e101-exam" with no platform maps. "type" is still written, as an empty list, so
     * readers get an empty list rather than a missing key.
     */
    private void func_82(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "e101-exam");
        stack.pop();
        resultMap = (Map) stack.peek();
        // Capacity 0 matches the nothing added. The list is attached and popped unfilled.
        stack.push(new ArrayList<String>(0));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "aggregationsearchcomponent": three type entries with "library" first, and both
     * platform classes set.
     */
    private void func_83(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "aggregationsearchcomponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "AggregateSearchComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        // Capacity 3 for the three strings added below.
        stack.push(new ArrayList<String>(3));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("library");
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "pblcomponent" under "com.nd.pbl", with both platform classes set.
     */
    private void func_84(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.pbl");
        resultMap.put("name", "pblcomponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.pbl.pblcomponent.base.LifeComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "pbl_component");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "tag-sdk": an empty Android class, a named iOS class, and both platforms in type.
     */
    private void func_85(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "tag-sdk");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "TagsManager");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "nd-avatarloader" under "com.nd.sdp.component.common": "library" plus both platforms,
     * with the Android class empty.
     */
    private void func_86(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component.common");
        resultMap.put("name", "nd-avatarloader");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "MUIAvatar");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(3));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("library");
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "cscom" under "com.nd.sdp.library", with both platform classes set.
     */
    private void func_87(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.library");
        resultMap.put("name", "cscom");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.sdp.cs.CsComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "CSComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "elearning-appraise-pro", with both platform classes set.
     */
    private void func_88(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "elearning-appraise-pro");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.sdp.android.appraise.AppraiseComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "EleAppraiseComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "edu-studycontent", with both platform classes set.
     */
    private void func_89(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "edu-studycontent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.hy.android.content.lib.player.ContentLibPlayerComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "edu_contentlib_component");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "apm-suite" with the same shape as func_82: only "component" and an empty type list.
     */
    private void func_90(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "apm-suite");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(0));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "e101-player" with the same shape as func_82: only "component" and an empty type
     * list.
     */
    private void func_91(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "e101-player");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(0));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes "appsetting" under "com.nd.social", with both platform classes set.
     */
    private void func_92(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.social");
        resultMap.put("name", "appsetting");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.setting.guide.SettingComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "AppSettingComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }

}
