package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * The private helpers each add one component descriptor, with its platform entries and
 * type list, to the map they are given.
 */
public class G_app_components implements IJsonListCreator {

    /**
     * (flow-control)
     */
    private void func_18(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            // The local stack only tracks which container is being filled. Each nested block peeks
            // the map or list pushed just before it and writes into that object. Those objects are
            // the ones stored in vMap, so every write lands in the caller's map.
            Map topMap = (Map)stack.peek();
            // Map.put replaces any value already under the same key. If vMap already holds a
            // descriptor, its "component" is overwritten, and keys this helper does not write,
            // such as "react-android", are left in place. Each helper therefore needs an empty map
            // of its own.
            topMap.put("component", new LinkedHashMap(2));
            // get returns the LinkedHashMap created on the line above, so the entries added
            // through peek end up nested inside vMap.
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.common");
                vMap0.put("name", "flow-control");
            }
            // Each pop matches the push before it, so the stack never holds more than vMap and one
            // child. The stack is local and is discarded when the method returns.
            stack.pop();
            // LinkedHashMap iterates in insertion order. Here that order is "component",
            // "native-android", "native-ios", "type", and changing the order of the put calls
            // changes the order a reader of the map sees.
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.common.flowcontrol.FlowControlComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "FCIFlowControlComponent");
            }
            stack.pop();
            // The list capacity of 2 matches the two names added below, but it is only a starting
            // size, not a limit. Each name in "type" matches a platform key written above in this
            // method.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (common-gradle)
     */
    private void func_19(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "common-gradle");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            // Only "native-android" is listed, because it is the only platform map this descriptor
            // gets.
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (ui-qrcode)
     */
    private void func_20(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "ui-qrcode");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            // The name "library" has no map of its own under a matching key. Only "native-android"
            // has an entry, so "type" lists one more name than there are platform maps.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("library");
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (flashchat)
     */
    private void func_21(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.social");
                vMap0.put("name", "flashchat");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            // As with ui-qrcode, "library" comes first and only "native-android" has a platform
            // map.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("library");
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (download-manager)
     */
    private void func_22(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "download-manager");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (elearning-course)
     */
    private void func_23(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "elearning-course");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.hy.android.course.CourseComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "ElearnCourse2Component");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (qqshare)
     */
    private void func_24(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.social");
                vMap0.put("name", "qqshare");
            }
            stack.pop();
            // This descriptor has no "native-android" map, so its "type" list names "native-ios"
            // alone.
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "SocialShareQQComponent");
            }
            stack.pop();
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (user_feedback)
     */
    private void func_25(Map<String, Object> vMap) {
        // This is the only helper here that writes "react-android" and "react-ios" maps. That
        // makes it five top-level keys instead of the usual three or four.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.oa");
                vMap0.put("name", "user_feedback");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.android.sdp.userfeedback.UserFeedbackComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "UserFeedbackComponent");
            }
            stack.pop();
            // Capacity 2 fits the two entries, "npm" and "build_time". A LinkedHashMap grows past
            // its starting size if more are added.
            topMap.put("react-android", new LinkedHashMap(2));
            stack.push(topMap.get("react-android"));
            {
                Map vMap0 = (Map)stack.peek();
                // The value is one string that contains escaped double quotes around both the
                // package name and the version. It is not a nested map, so a reader gets the
                // colon-separated pair as plain text.
                vMap0.put("npm", "\"@sdp.nd/rn-userfeedback\":\"2.0.263\"");
                // The L suffix is required. 1649474732387 is larger than Integer.MAX_VALUE
                // (2147483647), so the literal must be a long, and the map stores it boxed as a
                // Long, not an Integer.
                vMap0.put("build_time", 1649474732387L);
            }
            stack.pop();
            // This is a separate LinkedHashMap with the same two values. Changing the entries of
            // one react map later does not affect the other.
            topMap.put("react-ios", new LinkedHashMap(2));
            stack.push(topMap.get("react-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("npm", "\"@sdp.nd/rn-userfeedback\":\"2.0.263\"");
                vMap0.put("build_time", 1649474732387L);
            }
            stack.pop();
            // The list order is react-android, native-android, react-ios, native-ios. That differs
            // from the order the keys were put into topMap, and ArrayList keeps it exactly as
            // added.
            topMap.put("type", new ArrayList(4));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("react-android");
                vList0.add("native-android");
                vList0.add("react-ios");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (wechatshare)
     */
    private void func_26(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.social");
                vMap0.put("name", "wechatshare");
            }
            stack.pop();
            // Like qqshare, this descriptor has only an iOS platform map and lists only
            // "native-ios".
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "SocialShareWechatComponent");
            }
            stack.pop();
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (inputpanel)
     */
    private void func_27(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            // inputpanel gets only "component" and "type". There is no platform map at all, and
            // its single type name is "library".
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "inputpanel");
            }
            stack.pop();
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("library");
            }
            stack.pop();
        }
    }

    /**
     * (cect-video-active)
     */
    private void func_28(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "cect-video-active");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.android.coursev5.video.CourseV5VideoComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "CectVideoActivityComponent");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (elearn-enroll)
     */
    private void func_29(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "elearn-enroll");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.hy.android.enroll.EnrollComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "ElearnEnroll2Component");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (im-robot)
     */
    private void func_30(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "im-robot");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.im.robot.ImRobotComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "IMRobotComponent");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (floating-button)
     */
    private void func_31(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "floating-button");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.android.floatingbtn.FloatingBtnComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "FloatingButtonComponent");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (videolive)
     */
    private void func_32(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "videolive");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.live.SmartLiveComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "VideoLiveComponent");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (apf-ci)
     */
    private void func_33(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            // The namespace differs from the "com.nd.sdp.component" used by most helpers here, and
            // this descriptor gets no platform map.
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.app.factory.build");
                vMap0.put("name", "apf-ci");
            }
            stack.pop();
            // The "type" key is still written, with an empty list of capacity 0. A reader of this
            // descriptor finds the key present with no entries, instead of the key being absent.
            topMap.put("type", new ArrayList(0));
            stack.push(topMap.get("type"));
            {
                // Nothing is added here, so the list stays empty.
                ArrayList vList0 = (ArrayList)stack.peek();
            }
            stack.pop();
        }
    }

    /**
     * (muicapturelib)
     */
    private void func_34(Map<String, Object> vMap) {
        // Like ui-qrcode, "type" lists "library" before "native-android", and only
        // "native-android" has a platform map.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "muicapturelib");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("library");
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (elearning)
     */
    private void func_35(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            // The namespace "com.nd.hy" is shorter than those of the other elearning helpers,
            // which use "com.nd.sdp.component".
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.hy");
                vMap0.put("name", "elearning");
            }
            stack.pop();
            // The Android and iOS class names below do not share a common stem. Each platform
            // entry is set on its own.
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.android.module.mutual.MutualComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "ELMUCComplexTab");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (elearning-configs)
     */
    private void func_36(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "elearning-configs");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.hy.android.configs.ConfigsComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "ElearningConfigManager");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (videolivepush)
     */
    private void func_37(Map<String, Object> vMap) {
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "videolivepush");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.livepush.SmartLivePushComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "VideoLivePushComponent");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

}
