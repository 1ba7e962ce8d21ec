package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

// Each of these private helpers adds one component's description, with its platform entries
// and type list, to the map it is given.
public class G_app_components implements IJsonListCreator {

    /**
     * Writes four top-level keys into container_map: component, native-android, native-ios and
     * type. The map must be non-null and must accept put. A null map fails with
     * NullPointerException at the first put. A map whose put throws stops the method partway, with
     * the keys already written left in place. Running two of these helpers on one map replaces the
     * shared keys instead of merging them, so each component needs its own map.
     */
    private void func_38(Map<String, Object> container_map) {
        // The top of this stack is always the map or list that the next put or add writes into.
        // The stack is local, so every call starts empty and calls cannot disturb each other. The
        // numbers passed to the LinkedHashMap and ArrayList constructors are initial capacities,
        // not limits. Here the component map gets 2 for namespace and name, and each platform map
        // gets 1 for class. LinkedHashMap keeps insertion order, so the nested maps iterate in the
        // order their keys are put here.
        Stack<Object> structure_stack = new Stack<Object>();
        // In each put whose value is a push(...), Java evaluates the receiver peek() before the
        // arguments, so the entry goes into the map that was on top. Stack.push returns its
        // argument, so the same new map or list is stored under the key and also becomes the new
        // top. Moving the push out to its own statement before the put would store the child
        // inside itself.
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component.im");
        ((Map<String, Object>) structure_stack.peek()).put("name", "ndpush");
        // Pops the component map so the container is on top again. Without this pop,
        // native-android and every later key would be nested inside component.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.sdp.android.im.push.IMPushComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "XPushComponent");
        // The container must be on top before the type list is pushed. The adds that follow cast
        // peek() to ArrayList, so a missing pop before this point would throw ClassCastException
        // there.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        // The list has to come off the stack before anything else is put. A later put casts peek()
        // to Map, and that cast throws ClassCastException when the top is still the ArrayList.
        structure_stack.pop();
        // Removes container_map itself and leaves the stack empty. Every helper balances its
        // calls: one push for the container, one for each nested map or list, and one pop for each
        // of them.
        structure_stack.pop();
    }

    /**
     * This component has only a native-android entry, whose class is an empty string, and its type
     * list starts with library. No native-ios key is written.
     */
    private void func_39(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "audiorecordingview");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("library");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * This component has only a native-ios key. The type list has the single entry native-ios and
     * a capacity of 1.
     */
    private void func_40(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "el-mediaplayer-sdk");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "ElearningMediaplayerComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_41(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "local-data-management");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.hy.android.course.download.DownloadManagerComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "Elearning_ELDMComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * This helper and func_54 are the only ones that add react-android and react-ios maps besides
     * the native ones. Both react maps carry identical npm and build_time values.
     */
    private void func_42(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "app-market-biz");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.hy.ele.android.market.AppMarketComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "AppMarketNativeComponent");
        // Each react-* map holds two entries, npm and build_time, hence capacity 2. The npm value
        // is a single string. Its escaped quotes belong to the value itself and are not
        // delimiters, so the string carries a quoted name and a quoted version joined by a colon.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("react-android", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("npm", "\"@sdp.nd/app-market\":\"0.3.1\"");
        ((Map<String, Object>) structure_stack.peek()).put("build_time", 1649474732387L);
        // build_time is a long. The value 1649474732387 exceeds Integer.MAX_VALUE (2147483647), so
        // the literal needs its L suffix to compile, and it is stored boxed as Long rather than
        // Integer. A reader that expects an Integer here would fail its cast.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("react-ios", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("npm", "\"@sdp.nd/app-market\":\"0.3.1\"");
        ((Map<String, Object>) structure_stack.peek()).put("build_time", 1649474732387L);
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(4)));
        ((ArrayList<Object>) structure_stack.peek()).add("react-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("react-ios");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        // ArrayList keeps entries in the order they are added. This list therefore reads
        // react-android, native-android, react-ios, native-ios, which is not the order in which
        // the platform keys were put above.
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_43(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component.im");
        ((Map<String, Object>) structure_stack.peek()).put("name", "im-coresdk");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.android.coresdk.component.IMCoreComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "IMSDKComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_44(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "grouplevel");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "nd.sdp.android.im.group_level.appfactory.GroupLevelComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "IMGroupLevelComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_45(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "cect-course-v5");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.sdp.android.coursev5.CourseV5Component");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "CectCourseV5ComponentImpl");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_46(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "ndtimepicker2");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("library");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * The namespace here is com.nd.elearning, not com.nd.sdp.component. A lookup by namespace and
     * name has to use this exact pair.
     */
    private void func_47(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.elearning");
        ((Map<String, Object>) structure_stack.peek()).put("name", "exam-center");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "elearn_assessmentComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_48(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "elearning-exam-player");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "Elearning_EXPComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_49(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "e101-teach");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(0)));
        // The type list is popped without any add. The key is present, but its list is empty; the
        // 0 only sets the starting capacity. This component also has no native or react keys at
        // all, so a reader must cope with both missing platform keys and an empty type.
        structure_stack.pop();
        // The stack is balanced here too: one push of the container and one push each for
        // component and type, all popped.
        structure_stack.pop();
    }

    private void func_50(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "custom-form");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "nd.sdp.elearning.autoform.TheComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "custom_form_iOS");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_51(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "ui-universal-popup");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.module_popup.CommonPopupComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "BirthdayWishesComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(3)));
        ((ArrayList<Object>) structure_stack.peek()).add("library");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Namespace com.nd.smartcan.appfactory with the name main_component. Both native platform maps
     * and a two-entry type list are written, as in the other paired helpers.
     */
    private void func_52(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
        ((Map<String, Object>) structure_stack.peek()).put("name", "main_component");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.component.MainComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "APFMainComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    private void func_53(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "video-player-sdk");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "ELMediaSDKComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * This helper writes the most keys: both native maps, both react maps, and a five-entry type
     * list. The list begins with native-ios and library, and that order is kept exactly as added.
     */
    private void func_54(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "rnuiv");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.android.sdp.rnuivbase.RnUIVComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "rn_uiv_Component");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("react-android", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("npm", "\"@sdp.nd/rn-uiv\":\"2.0.4\"");
        ((Map<String, Object>) structure_stack.peek()).put("build_time", 1649474732387L);
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("react-ios", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("npm", "\"@sdp.nd/rn-uiv\":\"2.0.4\"");
        ((Map<String, Object>) structure_stack.peek()).put("build_time", 1649474732387L);
        // The react-ios map repeats the npm string and build_time long used for react-android.
        // Changing one without the other makes the two platforms disagree.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(5)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        ((ArrayList<Object>) structure_stack.peek()).add("library");
        ((ArrayList<Object>) structure_stack.peek()).add("react-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("react-ios");
        // Pops the five-entry list. The container is on top again for the final pop that empties
        // the stack.
        structure_stack.pop();
        structure_stack.pop();
    }

}
