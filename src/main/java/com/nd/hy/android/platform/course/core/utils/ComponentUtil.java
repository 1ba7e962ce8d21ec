/*
 * Looks up optional companion components. The note fragment class is requested through a
 * synchronous AppFactory event and loaded by reflection. The is*Exist checks ask
 * CourseDependencyUtil whether a given component id is present.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ComponentUtil {

    /**
     * Static cache shared by all callers; it stays null until a lookup succeeds.
     */
    private static Class sNoteFragmentClass;
    private static Class sQaFragmentClass;

    /**
     * Caches the class in the static field only after it resolves. If the event returns no result
     * or no "class_name", or the class cannot be loaded, the method returns null and asks again on
     * the next call.
     */
    public static Class<Fragment> getNoteFragmentClass() {
        if (sNoteFragmentClass == null) {
            String className = null;
            MapScriptable[] invoke = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), "event_request_new_note_class", null);
            if (invoke == null || invoke.length == 0 || invoke[0].get("class_name") == null) {
                Log.d("CourseInfoFragment", "get note class fail");
                return null;
            } else {
                className = (String) invoke[0].get("class_name");
            }
            sNoteFragmentClass = getFragmentClass(className);
        }
        return sNoteFragmentClass;
    }

    public static boolean isCollectionComponentExist(){
        return CourseDependencyUtil.isExist("com.nd.sdp.component.e101-collection");
    }

    public static boolean isNoteComponentExist(){
        return CourseDependencyUtil.isExist("com.nd.sdp.component.ele-note");
    }

    public static boolean isEnrollComponentExist(){
        return CourseDependencyUtil.isExist("com.nd.sdp.component.elearn-enroll");
    }

    public static boolean isQaComponentExist(){
        return CourseDependencyUtil.isExist("com.nd.sdp.component.ele-qa");
    }

    public static boolean isFeedbackComponentExist(){
        return CourseDependencyUtil.isExist("com.nd.sdp.component.elearning-feedback-comp");
    }

    public static boolean isTutorComponentExist(){
        return CourseDependencyUtil.isExist("com.nd.sdp.component.ele-online-tutor");
    }

    public static boolean isCertificateComponentExist(){
        return CourseDependencyUtil.isExist("com.nd.sdp.component.ele-certificate");
    }

    /**
     * Returns null when the class is not found, after printing the stack trace. The cast is
     * unchecked, so a class that is not a Fragment is still returned.
     */
    private static Class<Fragment> getFragmentClass(String className) {
        Class<Fragment> fragmentClass = null;
        try {
            fragmentClass = (Class<Fragment>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return fragmentClass;
    }
}
