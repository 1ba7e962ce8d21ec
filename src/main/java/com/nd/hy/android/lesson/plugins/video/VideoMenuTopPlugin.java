/*
 * Adds a more-menu button and a chapter button to the video player's title area and carries out
 * what they offer. Course and resource info are read from the player's argument bundle in
 * onAppStart and then shared by every handler. The menu's entries are chosen once from the
 * course's biz-view config, the installed components and the share rules, and each tap is
 * dispatched by its icon id to Q&A, note, feedback or share. Note and question requests can also
 * arrive as bus events while the plugin is loaded; both pause playback and ask a logged-out user
 * to sign in first. The chapter menu is built lazily from a chapter tree fetched at creation.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.ELessonMenuAdapter;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.hy.android.lesson.data.ELessonMenuItem;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.NoteOtherData;
import com.nd.hy.android.lesson.plugins.helper.ChapterTreeHelper;
import com.nd.hy.android.lesson.popupwindow.ELessonChapterMenu;
import com.nd.hy.android.lesson.popupwindow.ELessonReadMenuPW;
import com.nd.hy.android.lesson.utils.ActivityLaunchUtil;
import com.nd.hy.android.lesson.utils.ShareUtils;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 电子课件 -- 视频 -- 课件标题 前扩展
 * 右上角 更多 -- 目录
 */
public class VideoMenuTopPlugin extends VideoPlugin {
    /**
     * Popup for the more menu; it is built on the first showMenu call that has course info and
     * reused afterwards, so its entries stay fixed from then on.
     */
    private ELessonReadMenuPW mELessonReadMenuPW;
    private ELessonChapterMenu mChapterMenu;

    private ImageView mIvMenu;
    private ImageView mIvChapter;

    private PlatformCourseInfo mCourseInfo;
    private PlatformResource mResource;
    /**
     * Chapter tree from ChapterTreeHelper; when it is null the chapter button is hidden in
     * initView.
     */
    private Object mChapterTree;


    public VideoMenuTopPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        initListener();
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (null != bundle) {
                // Both values are looked up under their class simple names; either can stay null
                // if the bundle lacks it, and the handlers check for that.
                mCourseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                mResource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map> getBizViewConfig() {
        // Returns the map stored under courseinfo_biz_view in the course's extra data, or null
        // when there is no course info; BizViewUtil's checks receive that null as is.
        return null != mCourseInfo ? (Map<String, Map>) (mCourseInfo.getExData().get("courseinfo_biz_view")) : null;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registering lets the two @ReceiveEvents methods receive bus events; onUnLoad undoes it.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = "com.nd.sdp.android.e-course.AddVideoNote")
    private void addVideoNote() {
        // Clearing the sticky event first keeps the same request from being handed again to a
        // receiver that registers later, such as this plugin after its next onLoad.
        EventBus.clearStickyEvents("com.nd.sdp.android.e-course.AddVideoNote");
        // Nothing happens when notes are off for this course; the check also guards the menu path,
        // since clickMenuItem calls this method directly.
        if (!NoteUtil.isNoteEnabled(mCourseInfo)) {
            return;
        }
        // Logged-out users get a login prompt instead; playback pauses behind the dialog, the left
        // button resumes it, and the other two buttons do nothing here.
        if (!UCManagerUtil.isUserLogin()) {// 未登录
            Context context = getContext();
            if (context != null && context instanceof FragmentActivity) {
                final VideoPlayer videoPlayer = getVideoPlayer();
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
                CourseLoginValidateUtil.showLoginDialog(((FragmentActivity) context).getSupportFragmentManager(), new CommonConfirmDlg.OnBtnClickListener() {
                    @Override
                    public void OnSingleClickListener() {

                    }

                    @Override
                    public void OnLeftClickListener() {
                        videoPlayer.play();
                    }

                    @Override
                    public void OnRightClickListener() {

                    }
                });
            }
        } else {
            if (mCourseInfo != null && mResource != null) {
                final VideoPlayer videoPlayer = getVideoPlayer();
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
                //补给笔记参数
                String tagetId = NoteUtil.formatTagetId(
                        new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, mResource.getType()),
                        mResource.getResourceId());

                String targetName = mResource.getTitle();
                String courseId = mCourseInfo.getCourseId();
                String resourceId = mResource.getResourceId();
                int resourceType = mResource.getOriginalType();
                // The last position is in milliseconds and is cut to whole seconds, e.g. 75500
                // becomes 75, before it becomes the note's location.
                long position = videoPlayer.getActiveVideo().getLastPosition() / 1000;// 获取当前播放时间
                // BizParam is serialized to JSON as the note's business content, so the course,
                // resource, type and second travel with the note.
                BizParam bizParam = new BizParam.Builder().setCourseId(courseId).setResourceId(resourceId).setResourceType(resourceType).setLocation(position).build();

                NoteOtherData otherData = new NoteOtherData();
                otherData.setTotal(0);
                otherData.setResourceName(mResource.getTitle());

                Gson gson = new Gson();
                String bizContent = gson.toJson(bizParam);

                String contextId = NoteUtil.getContextId(mCourseInfo);
                // Hands the prepared target, content, biz URL and context id to CmpLaunchUtil,
                // which launches the add-note flow.
                CmpLaunchUtil.cmpLaunchAddNote(getContext(), tagetId, targetName, "course2_biz_view", bizContent, NoteUtil.getBizUrl(), contextId, otherData);
            }
        }
    }

    @ReceiveEvents(name = "event_create_video_question")
    private void creatVideoQuestion() {
        // Same sticky clearing and login gate as addVideoNote, but without a note-enabled check.
        EventBus.clearStickyEvents("event_create_video_question");

        if (!UCManagerUtil.isUserLogin()){//未登录
            Context context = getContext();
            if (context != null && context instanceof FragmentActivity){
                final VideoPlayer videoPlayer = getVideoPlayer();
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
                CourseLoginValidateUtil.showLoginDialog(((FragmentActivity) context).getSupportFragmentManager(), new CommonConfirmDlg.OnBtnClickListener() {
                    @Override
                    public void OnSingleClickListener() {

                    }

                    @Override
                    public void OnLeftClickListener() {
                        videoPlayer.play();
                    }

                    @Override
                    public void OnRightClickListener() {

                    }
                });
            }
        }else {
            if (mCourseInfo != null && mResource != null){
                final VideoPlayer videoPlayer = getVideoPlayer();
                if (videoPlayer != null) {
                    videoPlayer.pause();
                    // The question launch gets the current playback second, computed as in
                    // addVideoNote.
                    long position = videoPlayer.getActiveVideo().getLastPosition() / 1000;// 获取当前播放时间
                    ActivityLaunchUtil.launchQaActivity(getContext(), mCourseInfo,mResource,position);
                }
            }
        }
    }

    private void initView() {
        mIvMenu = (ImageView) findViewById(R.id.e_lesson_plug_menu);
        mIvChapter = (ImageView) findViewById(R.id.e_lesson_plug_chapter);
        // Asks for the knowledge-sourced tree only when the resource says it came from knowledge;
        // mResource is set only in onAppStart, so while it is still null the other tree is
        // requested.
        mChapterTree = ChapterTreeHelper.getChapterTree(mResource != null && mResource.isFromKnowledge());
        if (null == mChapterTree) {
            mIvChapter.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });

        mIvChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChapter();
            }
        });
    }

    private void showMenu() {
        Context context = getContext();
        if (null == context) {
            return;
        }

        // The popup is built only once, and only after course info exists; without course info the
        // method returns below and nothing is shown.
        if (null == mELessonReadMenuPW && null != mCourseInfo) {
            List<ELessonMenuItem> items = new ArrayList<>();
            // Each entry needs its feature enabled and, for Q&A, notes and feedback, the matching
            // component installed; the order entries are added is the order they are shown.
            if (BizViewUtil.faqEnabled(getBizViewConfig()) && ComponentHelper.isQaComponentExist()) {
                items.add(new ELessonMenuItem(R.drawable.e_lesson_plug_menu_qa, R.string.e_lesson_questions_answers));
            }
            if (BizViewUtil.noteEnabled(getBizViewConfig()) && ComponentHelper.isNoteComponentExist()) {
                items.add(new ELessonMenuItem(R.drawable.e_lesson_plug_menu_note, R.string.e_lesson_notes));
            }
            if (ShareUtils.isShowShare(mCourseInfo)) {
                items.add(new ELessonMenuItem(R.drawable.e_lesson_plug_menu_share, R.string.e_lesson_share));
            }
            if (ComponentHelper.isFeedbackComponentExist()) {
                items.add(new ELessonMenuItem(R.drawable.e_lesson_plug_menu_feedback, R.string.e_lesson_feedback));
            }
            mELessonReadMenuPW = new ELessonReadMenuPW(context, items);
            mELessonReadMenuPW.setOnMenuItemClick(new ELessonMenuAdapter.OnMenuItemClick() {
                @Override
                public void OnMenuItemClick(ELessonMenuItem eLessonMenuItem) {
                    clickMenuItem(eLessonMenuItem);
                }
            });
        }

        if (null == mELessonReadMenuPW) {
            return;
        }
        // Offsets come from dimension resources and are then passed through dpToPx; the X offset
        // is negated to shift the popup left of the button.
        float mmx = context.getResources().getDimension(R.dimen.e_lesson_plug_title_bar_offx);
        float mmy = context.getResources().getDimension(R.dimen.e_lesson_plug_title_bar_offy);

        int realOffX = CourseViewUtil.dpToPx(context, mmx);
        int realOffY = CourseViewUtil.dpToPx(context, mmy);

        mELessonReadMenuPW.showAsDropDown(mIvMenu, -realOffX, realOffY);
    }

    private void clickMenuItem(ELessonMenuItem item) {
        // Dismisses the popup before running the chosen action.
        mELessonReadMenuPW.dismiss();

        // Entries carry no separate action id, so the icon resource decides the action; two
        // entries sharing an icon would run the same branch.
        int resId = item.getIconResId();
        if (resId == R.drawable.e_lesson_plug_menu_qa) {
            qa();
        } else if (resId == R.drawable.e_lesson_plug_menu_note) {
            addVideoNote();
        } else if (resId == R.drawable.e_lesson_plug_menu_feedback) {
            feedback();
        } else if (resId == R.drawable.e_lesson_plug_menu_share) {
            share();
        }
    }

    private void feedback() {
        CourseAnalyticsUtil.ele2CourseFeedback();
        // Sends feedback under the business_course_resource type with the video subtype plus the
        // resource's id and title.
        CmpLaunchUtil.toFeedback(getContext(), "business_course_resource", "video", mResource.getResourceId(), mResource.getTitle());
    }

    private void qa() {
        VideoPlayer videoPlayer = getVideoPlayer();
        // Pauses and hands over the current second only when course, resource and player are all
        // present; otherwise the tap does nothing.
        if (mCourseInfo != null && mResource != null&& videoPlayer != null){
            videoPlayer.pause();
            long position = videoPlayer.getActiveVideo().getLastPosition() / 1000;// 获取当前播放时间
            ActivityLaunchUtil.launchQaActivity(getContext(), mCourseInfo,mResource,position);
        }

    }

    private void share() {
        if (mCourseInfo != null) {
            // The share click is counted before the login check, so it is logged even when the
            // user is not logged in.
            CourseAnalyticsUtil.ele2CourseShareClick(mCourseInfo.getCourseId());
        }
        // A false result from loginValidate stops the share; what the user sees then is up to
        // ShareUtils.
        if (!ShareUtils.loginValidate(getContext())) {
            return;
        }
        ShareUtils.doShare(getContext(), mCourseInfo, mResource);
    }

    private void showChapter() {
        Context context = this.getContext();
        if (null == context) {
            return;
        }

        // The chapter menu is built only when course info exists; once built it is reused even if
        // course info is later null.
        if (null == mChapterMenu && null == mCourseInfo) {
            return;
        }
        if (null == mChapterMenu) {
            mChapterMenu = new ELessonChapterMenu(context, mCourseInfo.getCourseId(), ResTransformUtil.mapToResourceVo(mResource), mChapterTree);
        }
        // It is anchored to the more-menu button, not the chapter button, at the top right with no
        // offset.
        mChapterMenu.showAtLocation(mIvMenu, Gravity.RIGHT| Gravity.TOP, 0, 0);
    }

}
