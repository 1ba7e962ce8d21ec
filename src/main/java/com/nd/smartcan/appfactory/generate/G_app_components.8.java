package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Each func_ method writes one component entry into the map it is given. The entry has a
 * "component" map with namespace and name, then one map per platform key holding either a class or
 * an npm and build_time pair, and last a "type" list. Keys are written in that order. Each method
 * writes the same keys, so the caller must supply a separate map for each one it calls.
 */
public class G_app_components implements IJsonListCreator {
    //包名：com.nd.sdp.component class：com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent
    private void func_112(Map<String, Object> dependencies) {
        // The stack tracks which container is being written. Every put and add goes to whatever is
        // on top, so each push must be matched by a pop before the next sibling key is written. On
        // return only the caller's map is left, and the stack is discarded.
        Stack<Object> stack = new Stack<>();
        // The caller's map must be non-null and accept put. Writing a key replaces any earlier
        // value, so running this method twice on one map leaves one set of entries, not two.
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        // The map pushed here is the same object just stored under "component", so the following
        // puts fill that stored entry directly. LinkedHashMap keeps insertion order, so namespace
        // is walked before name. The 2 is only an initial capacity, not a limit.
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "el-rescard");

        // This pop must come before the next put. Without it "native-android" would be nested
        // inside "component" instead of sitting beside it.
        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        // The Android class is a fully qualified Java class name, while the iOS class written next
        // is a bare name with no package.
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "el_rescard_ios_Component");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        // The list keeps the order of the adds below. Its capacity equals the number of adds, and
        // each entry here matches a platform key written above.
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        // After this pop the stack holds only the caller's map again.
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.sdp.android.ele.smartlink.SmartLinkComponent
    private void func_113(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "el-smartlink");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.android.ele.smartlink.SmartLinkComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "ELSmartLComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.sdp.android.rnnews.common.RNNewsComponent
    private void func_114(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "rnnews");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.android.rnnews.common.RNNewsComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "RNNewsComponent");
        stack.pop();
        ((Map) stack.peek()).put("react-android", new LinkedHashMap<String, Object>(2));
        // The react maps have no class key; they hold npm and build_time instead.
        stack.push(((Map) stack.peek()).get("react-android"));

        ((Map) stack.peek()).put("npm", "\"@sdp.nd/rn-news\":\"1.1.1\"");
        ((Map) stack.peek()).put("build_time", (long) 1649474732387L);
        // The npm value is a single string that contains its own double quotes, in the form
        // "name":"version". It is not split into separate keys, and a JSON writer will escape
        // those quotes again. The (long) cast stores build_time as a boxed Long, so readers should
        // take it as a Long or Number, not an Integer.
        stack.pop();
        ((Map) stack.peek()).put("react-ios", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("react-ios"));

        ((Map) stack.peek()).put("npm", "\"@sdp.nd/rn-news\":\"1.1.1\"");
        ((Map) stack.peek()).put("build_time", (long) 1649474732387L);
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(4));
        // Four entries, one for each platform map above. React and native are interleaved per
        // platform, and the order written here is kept as is, not sorted.
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("react-android");
        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("react-ios");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.ele.android.barrier.main.launch.EleBarrierComponent
    private void func_115(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "elearning-barrier");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.ele.android.barrier.main.launch.EleBarrierComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "ELBR_Component");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.social class：com.nd.qrcode.module.QRCodeComponent
    private void func_116(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.social");
        ((Map) stack.peek()).put("name", "qr-code");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.qrcode.module.QRCodeComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "QRCodeComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.courseware class：com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent
    private void func_117(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.courseware");
        ((Map) stack.peek()).put("name", "courseware-exercise-weaver");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "ExerciseWeaverComponent");
        // "library" is listed first but has no map under that key. Only the two native entries
        // match maps written above.
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(3));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：（空）
    private void func_118(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "nd-gallery-pagerplugin");

        // Only an Android map is written here, and its class key is present but holds an empty
        // string. There is no native-ios key, and the type list has no iOS entry.
        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "");
        // As in func_117, "library" comes first with no matching map, followed by the one platform
        // that has one.
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        ((List) stack.peek()).add("native-android");
        stack.pop();
    }

    //包名：com.nd.sdp.maf class：（空）
    private void func_119(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.maf");
        ((Map) stack.peek()).put("name", "callphone-permission");

        // No platform maps are written for this entry. "type" is still stored as an empty list, so
        // the key exists with nothing in it. The push and pop below only keep the same shape as
        // the other methods.
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(0));
        stack.push(((Map) stack.peek()).get("type"));

        stack.pop();
    }

    //包名：com.nd.hy class：com.nd.hy.android.ele.exam.ExamComponent
    private void func_120(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.hy");
        ((Map) stack.peek()).put("name", "e-exam");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.hy.android.ele.exam.ExamComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "elearn_examComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：VideoLiveCommonSDK
    private void func_121(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "livecommonsdk");

        // iOS only. No native-android key is written, and the type list holds a single entry.
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "VideoLiveCommonSDK");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(1));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.social class：（空）
    private void func_122(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.social");
        ((Map) stack.peek()).put("name", "mui-segmentedviewcontroller");

        // Only "component" and "type" are written. The single "library" entry has no platform map
        // beside it.
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(1));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        stack.pop();
    }

    //包名：com.nd.edu.component class：com.nd.edu.router.sdk.EleRouterComponent
    private void func_123(Map<String, Object> dependencies) {
        // Apart from the namespace, this entry has the same shape as the other two-platform
        // methods: both native maps, then a type list naming them in Android-then-iOS order.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.edu.component");
        ((Map) stack.peek()).put("name", "el-router");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.edu.router.sdk.EleRouterComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "ELERouterComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.sdp.android.centralsdk.ConfigCentralComponent
    private void func_124(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "configure");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.android.centralsdk.ConfigCentralComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "CCCConfigurationCentralComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.hy.android.elearning.mystudy.EleMyStudyComponent
    private void func_125(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "ele-my-study");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "Elearn_my_studyComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.courseware class：com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent
    private void func_126(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.courseware");
        ((Map) stack.peek()).put("name", "courseware-exercise-master");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "CoursewareExerciseMasterComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(3));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.appfont.component.FontSizeComponent
    private void func_127(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "appfontcomponent");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.appfont.component.FontSizeComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "MUPAppFontComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.social3 class：com.nd.social3.org.internal.OrgComponent
    private void func_128(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.social3");
        ((Map) stack.peek()).put("name", "orgs");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.social3.org.internal.OrgComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "OrgComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.social class：（空）
    private void func_129(Map<String, Object> dependencies) {
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.social");
        ((Map) stack.peek()).put("name", "mui-pullrefreshview");

        // Same shape as func_118. The Android map carries an empty class, no iOS map is written,
        // and the type list is "library" followed by "native-android".
        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        ((List) stack.peek()).add("native-android");
        stack.pop();
    }

}
