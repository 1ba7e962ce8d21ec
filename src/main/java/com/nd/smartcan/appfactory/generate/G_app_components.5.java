package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each func_N fills a map passed in by the caller with one component description. The work uses a
 * local stack whose depth never exceeds two: the caller's map at the bottom and the sub-map or
 * list being filled on top. The trailing comments list the top-level keys present after each step,
 * not the nested values.
 */
public class G_app_components implements IJsonListCreator {

    /**
     * Writes component (namespace, name), native-android (class) and type ["library",
     * "native-android"]. map must be non-null and must accept put; otherwise the first put throws
     * NullPointerException or UnsupportedOperationException. Keys with the same names are replaced
     * and all other keys are left as they were.
     */
    private void func_55(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        // The stack holds only Object, so every peek needs a cast. If the wrong kind of value is
        // on top here, the failure is a ClassCastException at this cast, not at the push.
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        // LinkedHashMap keeps insertion order, so namespace is iterated before name. The capacity
        // equals the number of entries put and is only a sizing hint; adding more entries still
        // works.
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        // The child map is linked into the parent before it is filled. Later puts on component
        // still show up under map0 because both names refer to the same object.
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "nd-calender2");
        // This pop has to come before the next peek. Without it, component_0 would be the
        // component map itself, and native-android and type would end up nested inside component
        // instead of beside it in the caller's map.
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        // type sits beside the sub-maps as its own key. Its entries and their order come only from
        // the adds below.
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        stack.pop();
        // The stack again holds only the caller's map, so every push above has been matched by a
        // pop.
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * Adds native-android and native-ios sub-maps, each holding a single class key. type is
     * ["native-android", "native-ios"] in that order.
     */
    private void func_56(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "imchatroom");
        // Returning to the caller's map before the next push keeps native-android at top level,
        // not inside component.
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        // Capacity 1 matches the single class entry.
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.appFactoryComponent.ICRComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "ICRComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        // Capacity 2 matches the two adds below.
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        // After this pop the stack is back to depth one, so the method leaves nothing pushed.
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes component and a local-h5 sub-map (host, npm, build_time, version, preassign), with no
     * native-android or native-ios key. type lists only local-h5.
     */
    private void func_57(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "model-app");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        // Capacity 5 matches the five keys put into local-h5 below.
        stack.push(new LinkedHashMap<String, Object>(5));//{component:{},local-h5:{}}
        component_0.put("local-h5", stack.peek());
        Map<String, Object> component_local_h5 = (Map<String, Object>)stack.peek();
        component_local_h5.put("host", "https://packages.example/v0.1/static/release_package_repository/sampleapp/android/prod-sample/com.nd.sdp.component/model-app/local-h5/1649474732387/test");
        // npm holds a package-and-version pair with its quotes escaped into the string, so the
        // stored text is "@sdp.nd/model-h5":"1.60.57". Its version matches the version key below,
        // so keep the two in step.
        component_local_h5.put("npm", "\"@sdp.nd/model-h5\":\"1.60.57\"");
        // The trailing l makes this a long literal, so the value is boxed as a Long, not stored as
        // a String.
        component_local_h5.put("build_time", 1649474732387l);
        component_local_h5.put("version", "1.60.57");
        // preassign is the String "false", not a Boolean, so Boolean.FALSE.equals(value) is false
        // for it.
        component_local_h5.put("preassign", "false");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(1));//{component:{},local-h5:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("local-h5");
        // The last pop restores the caller's map as the only stack entry.
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},local-h5:{},type:[]}
    }
    /**
     * Same shape as func_56: native-android and native-ios class entries, and type
     * ["native-android", "native-ios"].
     */
    private void func_58(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "permission");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.android.apf.permission.ApfPermissionComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "APFPermissionComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Only native-android is written; type holds the single entry native-android and no native-ios
     * key is added.
     */
    private void func_59(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "monet-glide");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(1));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * native-android and native-ios class entries, with type ["native-android", "native-ios"].
     */
    private void func_60(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "ele-resources-activity");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.android.ele.study.plan.player.EleSppComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "ELEResourcesAcivityComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * The namespace differs from most methods here. Only native-android is written, and type is
     * ["library", "native-android"].
     */
    private void func_61(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.social");
        component.put("name", "cmtirt-sdk");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.android.cmtirt.CmtirtSdkComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * native-android and native-ios sub-maps; type ["native-android", "native-ios"].
     */
    private void func_62(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "messageadetectionplugin");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "messageAnimationComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * native-android and native-ios sub-maps, and type has three entries starting with library.
     */
    private void func_63(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.social");
        component.put("name", "mui-audio");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "MUIAudioView");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        // Capacity 3 matches library, native-android and native-ios added below.
        stack.push(new ArrayList<String>(3));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Same layout as func_63: both platform sub-maps, and type ["library", "native-android",
     * "native-ios"].
     */
    private void func_64(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "userinfo-view-single-app");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "UserViewGroupComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(3));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes native-android, native-ios and local-h5 sub-maps, in that insertion order, followed
     * by type with three entries.
     */
    private void func_65(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "h5-notice");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.notice.NoticeH5Component");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "NoticeH5Component");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(5));//{component:{},native-android:{},native-ios:{},local-h5:{}}
        component_0_0_0.put("local-h5", stack.peek());
        Map<String, Object> component_local_h5 = (Map<String, Object>)stack.peek();
        component_local_h5.put("host", "https://packages.example/v0.1/static/release_package_repository/sampleapp/android/prod-sample/com.nd.sdp.component/h5-notice/local-h5/1641791825069/test");
        // Same layout as in func_57: a quoted package name and version, with the version repeated
        // in the version key.
        component_local_h5.put("npm", "\"@sdp.nd/h5-social-notice\":\"17.3.25\"");
        // build_time is put here as a String of digits, not as a number.
        component_local_h5.put("build_time", "1641791825069");
        component_local_h5.put("version", "17.3.25");
        component_local_h5.put("preassign", "false");
        stack.pop();
        // Depth is back to one after the local-h5 pop, so type lands at top level beside the three
        // sub-maps.
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();
        // The type order (native-android, local-h5, native-ios) differs from the order in which
        // the sub-maps were added. Nothing here ties the two orders together.
        stack.push(new ArrayList<String>(3));//{component:{},native-android:{},native-ios:{},local-h5:{},type:[]}
        component_0_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("local-h5");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},local-h5:{},type:[]}
    }
    /**
     * Both platform sub-maps under a shorter namespace; type ["native-android", "native-ios"].
     */
    private void func_66(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp");
        component.put("name", "common_skin_component");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.android.common.res.CommonResComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "CommonSkinComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Only native-android is written; type ["library", "native-android"].
     */
    private void func_67(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "el-load-lib");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * Only native-android is written; type holds native-android alone.
     */
    private void func_68(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.app.factory.build");
        component.put("name", "js-build-tool-core");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(1));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * Both platform sub-maps; type ["native-android", "native-ios"].
     */
    private void func_69(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.smartcan.appfactory.maincomponent");
        component.put("name", "ext-lightapp-hotupdate");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.smartcan.light.app.component.LightAppComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "APFLightAppComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Both platform sub-maps; type ["native-android", "native-ios"].
     */
    private void func_70(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.appfactory");
        component.put("name", "jssdk");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "APFJavascriptSDKComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Both platform sub-maps; type ["native-android", "native-ios"].
     */
    private void func_71(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.elearning");
        component.put("name", "train");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "elearn_traincertComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Both platform sub-maps; type ["native-android", "native-ios"].
     */
    private void func_72(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "nduc-selector");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.nduc.selector.SelectorComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "UCSelectorComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }

}
