/*
 * Adds a header menu to the course video player with up to four actions: note, Q&A, feedback and
 * share. onAppStart reads the course info and resource from the player's arguments. onCreated then
 * builds the item list from the login state, the course's biz_view_config and access flag, and
 * which components are present. It hides the plugin if the list is empty or no resource was found.
 * Tapping the menu icon opens a popup, and choosing an item closes it, requires a logged-in user
 * and dispatches on the item's type code. The popup is also closed before a full-screen change and
 * on destroy.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.model.HeaderMenuItem;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseShareUtil;
import com.nd.hy.android.course.widget.EleCourseHeaderMenuPopupWindow;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseVideoMenuPlugin extends VideoPlugin implements OnFullScreenListener {

    /**
     * Built only in onCreated when there is at least one item and a resource. It stays null
     * otherwise, which the dismiss checks allow for.
     */
    private EleCourseHeaderMenuPopupWindow popupWindow;
    private ImageView ivMenu;
    /**
     * Read from the player arguments in onAppStart, like resource below; both are null when the
     * player or its bundle is missing.
     */
    private PlatformCourseInfo courseInfo;
    private PlatformResource resource;
    /**
     * Menu items in display order. Each carries a type code that the click handler switches on: 0
     * note, 1 Q&A, 2 feedback, 3 share.
     */
    private List<HeaderMenuItem> data = new ArrayList<HeaderMenuItem>();

    public CourseVideoMenuPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            Bundle bundle = player.getArguments();
            if (bundle != null) {
                courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // initData reads courseInfo, so it relies on onAppStart having filled it; with a null
        // courseInfo, the config and access flag passed on are null.
        initData();
        if (data.isEmpty() || resource == null) {
            hide();
            return;
        }
        popupWindow = new EleCourseHeaderMenuPopupWindow(getContext());
        popupWindow.initPop(data, false, new EleCourseHeaderMenuPopupWindow.PopMenuListener() {
            @Override
            public void onClick(HeaderMenuItem menuItem) {
                int type = menuItem.getType();
                // The popup is closed before the login check, so a logged-out user sees the toast
                // with the menu already gone.
                popupWindow.dismiss();
                if (!CourseUCManager.isUserLogin()) {
                    ToastUtil.showShort(R.string.course_login_use_alert);
                    return;
                }
                switch (type) {
                    case 0:
                        addVideoNote();
                        break;
                    case 1:
                        goQaList();
                        break;
                    case 2:
                        goFeedback();
                        break;
                    case 3:
                        // Share takes the cover from the VideoResource in the player arguments and
                        // passes an empty string when there is none.
                        Bundle bundle = getVideoPlayer().getArguments();
                        VideoResource videoResource = null;
                        if (bundle != null) {
                            videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
                        }
                        CourseShareUtil.shareCourse(getContext(), courseInfo, resource,
                                                    videoResource != null ? videoResource.getCoverUrl() : "");
                        break;
                }
            }
        });
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showPopupWindow(ivMenu);
            }
        });
    }

    private void initData() {
        // Cleared so that repeated calls rebuild the list instead of appending duplicates.
        data.clear();
        // The access flag stays null when there is no course info, and BizViewUtil receives that
        // null as is.
        Boolean isAccessed = courseInfo != null ? (Boolean) courseInfo.getExData().get("is_accessed") : null;
        boolean isLogin = UCManagerUtil.isUserLogin();
        Map<String, Map> bizViewConfig = getBizViewConfig();
        if (BizViewUtil.noteEnabled(bizViewConfig, isLogin, isAccessed) && ComponentUtil.isNoteComponentExist()) {
            data.add(new HeaderMenuItem(R.drawable.e_course_play_icon_note,
                                        AppContextUtil.getString(R.string.course_notes), 0));
        }
        if (BizViewUtil.faqEnabled(bizViewConfig, isLogin, isAccessed) && ComponentUtil.isQaComponentExist()) {
            data.add(new HeaderMenuItem(R.drawable.e_course_play_icon_faq,
                                        AppContextUtil.getString(R.string.course_questions_answers), 1));
        }
        if (ComponentUtil.isFeedbackComponentExist()) {
            data.add(new HeaderMenuItem(R.drawable.e_course_play_icon_feed,
                                        AppContextUtil.getString(R.string.ele_course_feedback), 2));
        }
        // Share needs the course to allow sharing, plus either a logged-in user or a device not in
        // XStudy mode.
        if (CourseShareUtil.isShowShare(courseInfo) && (UCManagerUtil.isUserLogin() || !CourseDeviceModeUtil.isXStudy())) {
            data.add(new HeaderMenuItem(R.drawable.e_course_play_icon_share,
                                        AppContextUtil.getString(R.string.ele_course_share), 3));
        }
        if (data.isEmpty()) {
            hide();
        }
    }

    private Map<String, Map> getBizViewConfig() {
        // Unchecked cast of the exData entry; it is null when there is no course info or no such
        // entry.
        return courseInfo != null ? (Map<String, Map>) courseInfo.getExData().get("biz_view_config") : null;
    }

    private void addVideoNote() {
        CmpLaunchUtil.addNote(getContext(), courseInfo, resource);
    }

    /**
     * Bus receiver for the create-question event. It opens question creation for the current
     * course and resource.
     */
    @ReceiveEvents(name = "com.nd.sdp.android.e-course.CreateQuestion")
    private void creatVideoQuestion() {
        CmpLaunchUtil.launchCreateQuestion(getContext(), courseInfo, resource);
    }

    private void goFeedback() {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            // Pauses playback before leaving for another screen.
            videoPlayer.pause();
        }
        if (resource != null) {
            // Identifies the target as a course video resource by its resource id and title, with
            // the course id and title for context.
            CmpLaunchUtil.toFeedback(getContext(), "business_course_resource",
                                     "video", resource.getResourceId(),
                                     resource.getTitle(), courseInfo.getCourseId(), courseInfo.getTitle());
        }
    }

    private void goQaList() {
        if (getVideoPlayer() != null) {
            getVideoPlayer().pause();
        }
        if (resource != null) {
            // Passes the course's context id from exData along with the course and the resource.
            CmpLaunchUtil.goQaList(getContext(), courseInfo.getCourseId(), getContextId(),
                                   courseInfo.getTitle(), resource);
        }
    }

    private String getContextId() {
        return (String) courseInfo.getExData().get("courseInfo_context_id");
    }

    @Override
    public void onBeforeFullScreen(boolean isFullScreen) {
        // Closes an open menu before the player switches screen mode.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onAppDestroy() {
        // Closed before super.onAppDestroy so the popup does not outlive the player.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onAppDestroy();
    }

}
