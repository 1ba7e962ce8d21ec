/*
 * Builds the Q&A list tab. It turns the tab's argument Bundle into a component page URI and asks
 * the app factory for the matching Fragment. A NullPointerException, such as one from a null
 * Bundle, yields null, and TabInstanceUtil then shows an empty tab instead.
 */
package com.nd.hy.android.platform.course.core.tabinstance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.utils.CourseAssistUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.util.AppContextUtils;

public class QaTabInstance implements ITabInstance {


    /**
     * Base component address; build appends query parameters to it.
     */
    private final static String CMP = "cmp://com.nd.sdp.component.ele-qa/qa_list";

    @Override
    public Fragment build(StudyTabItem tabItem) {
        try {
            Bundle bundle = tabItem.getArguments();
            String course_name = CourseAssistUtil.getTargetName(bundle.getString("course_name"), null);
            String custom_id = bundle.getString("custom_id");
            String custom_type = bundle.getString("custom_type");
            String context_id = bundle.getString("context_id");
            // Appended as is_hd=true or is_hd=false, depending on what isPad returns.
            boolean is_hd = CourseDeviceModeUtil.isPad();

            StringBuilder sb = new StringBuilder();
            sb.append(CMP);
            // A missing string argument appears as the text "null" in the URI, because Java
            // concatenation turns a null String into "null".
            sb.append("?target_name=" + course_name);
            sb.append("&custom_id=" + custom_id);
            // custom_id is sent twice, once as custom_id and once as target_id.
            sb.append("&target_id=" + custom_id);
            sb.append("&custom_type=" + custom_type);
            sb.append("&context_id=" + context_id);
            sb.append("&biz_view=course_biz_view");
            sb.append("&show_ask_entrance=true");
            sb.append("&create_question_event=true");
            sb.append("&from=openCourse_android");
            sb.append("&is_hd=" + is_hd);
            return AppFactory.instance().getIApfPage().getFragment(AppContextUtils.getContext(), new PageUri(sb.toString()));
        } catch (NullPointerException e) {
            return null;
        }
    }
}
