/*
 * Builds a popup menu for the document reader with entries for notes, Q&A, feedback and share.
 * Each entry appears only when its component or sharing rule, the course's view configuration and
 * the login state allow it. onAppStart pulls the course info and resource out of the reader
 * arguments. onCreated calls initData to fill the item list from those fields, hides the plugin if
 * nothing qualifies, and otherwise attaches the popup to the menu icon. Each item carries an
 * integer type that the popup listener maps back to an action, so the numbers assigned in initData
 * and the switch cases must stay in step.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.model.HeaderMenuItem;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseImgUtil;
import com.nd.hy.android.course.utils.CourseShareUtil;
import com.nd.hy.android.course.widget.EleCourseHeaderMenuPopupWindow;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseReaderMenuPlugin extends ReaderPlugin {

    private PlatformCourseInfo mCourseInfo;
    private ImageView ivMenu;
    private PlatformResource mResource;
    /**
     * Menu items in display order; cleared and rebuilt by initData each time onCreated runs.
     */
    private List<HeaderMenuItem> data = new ArrayList<>();

    private EleCourseHeaderMenuPopupWindow popupWindow;

    public CourseReaderMenuPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        ReaderPlayer readerPlayer = getReaderPlayer();
        if (readerPlayer != null) {
            Bundle bundle = readerPlayer.getArguments();
            if (bundle != null) {
                mCourseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                mResource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initData();
        // An empty list means no entry qualified; returning here skips creating the popup and
        // looking up the icon, so ivMenu and popupWindow stay null.
        if (data.isEmpty()) {
            hide();
            return;
        }
        popupWindow = new EleCourseHeaderMenuPopupWindow(getContext());
        popupWindow.initPop(data, true, new EleCourseHeaderMenuPopupWindow.PopMenuListener() {
            @Override
            public void onClick(HeaderMenuItem menuItem) {
                int type = menuItem.getType();
                // The popup is dismissed before the login check, so a user who is not logged in
                // still sees it close and gets a toast instead of an action.
                popupWindow.dismiss();
                if (!CourseUCManager.isUserLogin()) {
                    ToastUtil.showShort(R.string.course_login_use_alert);
                    return;
                }
                // Types 0 to 3 match the values given to HeaderMenuItem in initData; any other
                // type does nothing.
                switch (type) {
                    case 0:
                        addNote();
                        break;
                    case 1:
                        goQaList();
                        break;
                    case 2:
                        goFeedback();
                        break;
                    case 3:
                        // Share passes CourseImgUtil's default document URL along with the course
                        // info and resource.
                        CourseShareUtil.shareCourse(getContext(), mCourseInfo, mResource, CourseImgUtil.getDefaultDocUrl());
                        break;
                }
            }
        });
        ivMenu = (ImageView) this.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the menu icon itself.
                popupWindow.showPopupWindow(ivMenu);
            }
        });
    }

    private void initData() {
        data.clear();
        // Stays null when there is no course info and is then passed as null to the enablement
        // checks.
        Boolean isAccessed = null;
        if (mCourseInfo != null) {
            // The cast throws ClassCastException if the value stored under "is_accessed" is
            // present but not a Boolean.
            isAccessed = (Boolean) mCourseInfo.getExData().get("is_accessed");
        }
        boolean isUserLogin = UCManagerUtil.isUserLogin();
        // Notes need both the view configuration to allow them for this login and access state and
        // the note component to be installed.
        if (BizViewUtil.noteEnabled(getBizViewConfig(), isUserLogin, isAccessed) && ComponentUtil.isNoteComponentExist()) {
            data.add(new HeaderMenuItem(R.drawable.e_course_play_icon_note, AppContextUtil.getString(R.string.course_notes), 0));
        }
        if (BizViewUtil.faqEnabled(getBizViewConfig(), isUserLogin, isAccessed) && ComponentUtil.isQaComponentExist()) {
            data.add(new HeaderMenuItem(R.drawable.e_course_play_icon_faq, AppContextUtil.getString(R.string.course_questions_answers), 1));
        }
        // Feedback is offered only with both resource and course info, because goFeedback
        // dereferences both without checks.
        if (ComponentUtil.isFeedbackComponentExist() && mResource != null && mCourseInfo != null) {
            data.add(new HeaderMenuItem(R.drawable.e_course_play_icon_feed, AppContextUtil.getString(R.string.ele_course_feedback), 2));
        }
        // Share appears when the course allows sharing and either the user is logged in or
        // isXStudy is false; for example, a guest with isXStudy true gets no share item.
        if (CourseShareUtil.isShowShare(mCourseInfo) && (UCManagerUtil.isUserLogin() || !CourseDeviceModeUtil.isXStudy())) {
            data.add(new HeaderMenuItem(R.drawable.e_course_play_icon_share, AppContextUtil.getString(R.string.ele_course_share), 3));
        }
        // onCreated checks the list again after this and also returns early, so hide can be called
        // twice for an empty list.
        if(data.isEmpty()){
            hide();
        }
    }

    /**
     * Returns the raw "biz_view_config" map from the course extra data, or null without course
     * info; only the Map type is checked at runtime, not its generic parameters.
     */
    private Map<String, Map> getBizViewConfig() {
        if (mCourseInfo != null) {
            return (Map<String, Map>) mCourseInfo.getExData().get("biz_view_config");
        }
        return null;
    }

    private void addNote() {
        CmpLaunchUtil.addNote(getContext(), mCourseInfo, mResource);
    }

    private void goFeedback() {
        CmpLaunchUtil.toFeedback(getContext(), "business_course_resource", "document", mResource.getResourceId(),
                mResource.getTitle(), mCourseInfo.getCourseId(), mCourseInfo.getTitle());
    }

    private void goQaList() {
        // Opens the Q&A list for the course, passing its context id, its title and the current
        // resource.
        CmpLaunchUtil.goQaList(getContext(), mCourseInfo.getCourseId(), getContextId(), mCourseInfo.getTitle(), mResource);
    }

    private String getContextId() {
        // Reads the context id from the course extra data; the cast throws if the stored value is
        // not a String.
        return (String) mCourseInfo.getExData().get("courseInfo_context_id");
    }
}
