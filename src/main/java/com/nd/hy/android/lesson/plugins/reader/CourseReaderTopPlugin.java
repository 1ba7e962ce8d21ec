/*
 * Runs the top bar of the course document reader. On app start it reads the course info and
 * resource from the player arguments. On creation it shows itself, wires the menu and chapter
 * buttons, and hides the chapter button when no chapter tree exists. The menu button builds its
 * popup once, listing Q&A, notes, share and feedback according to the course view config,
 * installed components and share rules. Each entry dispatches by its icon to a handler that
 * launches the matching screen, passing the current page where needed. The chapter button opens a
 * chapter popup, which is also built once.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.ELessonMenuAdapter;
import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.data.ELessonMenuItem;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.NoteOtherData;
import com.nd.hy.android.lesson.plugins.helper.ChapterTreeHelper;
import com.nd.hy.android.lesson.popupwindow.ELessonChapterMenu;
import com.nd.hy.android.lesson.popupwindow.ELessonReadMenuPW;
import com.nd.hy.android.lesson.utils.ActivityLaunchUtil;
import com.nd.hy.android.lesson.utils.ShareUtils;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.plugins.ReaderNotePlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseReaderTopPlugin extends ReaderNotePlugin implements OnPlatformDataListener {
    /**
     * Both are filled in onAppStart from the player's argument bundle, keyed by their class simple
     * names. They stay null without a player or bundle, and most actions below then do nothing.
     */
    private PlatformCourseInfo mCourseInfo;
    private PlatformResource mResource;
    private ImageView mIvMenu;
    private ImageView mIvChapter;
    /**
     * Both popups are created on first click and reused afterwards, so the menu entries are fixed
     * when the popup is first built.
     */
    private ELessonReadMenuPW mELessonReadMenuPW;
    private ELessonChapterMenu mChapterMenu;
    /**
     * Chapter tree from ChapterTreeHelper, held as Object and handed to the chapter menu. Null
     * hides the chapter button.
     */
    private Object mChapterTree;


    public CourseReaderTopPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        ReaderPlayer player = getReaderPlayer();
        if (player != null) {
            Bundle bundle = player.getArguments();
            if (bundle != null) {
                mCourseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                mResource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    /**
     * Reads the courseinfo_biz_view entry of the course's extra data, which decides whether the
     * Q&A and note entries appear. Returns null when no course info is loaded.
     */
    private Map<String, Map> getBizViewConfig(){
        if(mCourseInfo!=null){
            Map<String,Object> exData = (Map) mCourseInfo.getExData();
            return (Map<String, Map>) exData.get("courseinfo_biz_view");
        }
        return null;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Order matters: initView finds both image views and initListener dereferences them, so
        // initListener must run after initView.
        show();
        initView();
        initListener();
    }

    private void initView() {
        mIvMenu = (ImageView) findViewById(R.id.e_lesson_plug_menu);
        mIvChapter = (ImageView) findViewById(R.id.e_lesson_plug_chapter);
        // The tree lookup depends on whether the resource comes from knowledge; false is used when
        // there is no resource.
        mChapterTree = ChapterTreeHelper.getChapterTree(mResource != null ? mResource.isFromKnowledge() : false);
        if (mChapterTree == null) {
            mIvChapter.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });

        mIvChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChapter();
            }
        });
    }

    private void showMenu() {
        Context context = getContext();
        // Without a context nothing can be inflated, so the click is ignored.
        if (context == null) {
            return;
        }
        // The popup is built only when course info is loaded. If course info is missing, nothing
        // is cached, so a later click tries again.
        if (mELessonReadMenuPW == null) {
            if (mCourseInfo != null) {
                List<ELessonMenuItem> items = new ArrayList<>();
                // Entries are added in the order Q&A, notes, share, feedback, each only when its
                // condition holds. The list may be empty and the popup is still created.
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
                    public void OnMenuItemClick(ELessonMenuItem item) {
                        clickMenuItem(item);
                    }
                });
            }
        }
        // Still null when course info was missing.
        if (mELessonReadMenuPW == null) {
            return;
        }
        float offX = context.getResources().getDimension(R.dimen.e_lesson_plug_title_bar_offx);
        float offY = context.getResources().getDimension(R.dimen.e_lesson_plug_title_bar_offy);
        int pxOffX = CourseViewUtil.dpToPx(context, offX);
        int pxOffY = CourseViewUtil.dpToPx(context, offY);
        // The x offset is negated, so the dropdown shifts left of the menu icon anchor, and the y
        // offset moves it down.
        mELessonReadMenuPW.showAsDropDown(mIvMenu, -pxOffX, pxOffY);
    }

    private void clickMenuItem(ELessonMenuItem item) {
        // The popup is dismissed before the chosen screen opens. Entries are told apart by icon
        // resource id, so the ids checked here must match those used when building the list.
        mELessonReadMenuPW.dismiss();
        int resId = item.getIconResId();
        if (resId == R.drawable.e_lesson_plug_menu_qa) {
            qa();
        } else if (resId == R.drawable.e_lesson_plug_menu_note) {
            openNote();
        } else if (resId == R.drawable.e_lesson_plug_menu_feedback) {
            feedback();
        } else if (resId == R.drawable.e_lesson_plug_menu_share) {
            share();
        }
    }

    private void openNote() {
        // 判断用户是否登录
        if (!UCManagerUtil.isUserLogin()) {
            Context context = getContext();
            if (context != null) {
                // The login dialog needs a fragment manager, so for a context that is not a
                // FragmentActivity the tap ends with no dialog.
                if (context instanceof FragmentActivity) {
                    CourseLoginValidateUtil.showLoginDialog(((FragmentActivity) context).getSupportFragmentManager());
                }
            }
            return;
        }
        ReaderPlayer readerPlayer = getReaderPlayer();
        if (mCourseInfo != null && mResource != null && readerPlayer != null) {
            // The note target id joins a resource-type target with the resource id. The location
            // is the current page and the total is the page count, which ties the note to a page.
            String targetId = NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, mResource.getType()), mResource.getResourceId());
            String targetName = mResource.getTitle();
            String courseId = mCourseInfo.getCourseId();
            String resId = mResource.getResourceId();
            int type = mResource.getOriginalType();
            long location = readerPlayer.getCurrentPageNumber();
            long total = readerPlayer.getPageCount();
            BizParam bizParam = new BizParam.Builder().setCourseId(courseId)
                    .setResourceId(resId).setResourceType(type).setLocation(location).build();
            NoteOtherData otherData = new NoteOtherData();
            otherData.setTotal(total);
            otherData.setResourceName(mResource.getTitle());
            Gson gson = new Gson();
            String appId = NoteUtil.getContextId(mCourseInfo);
            // The business parameters travel as JSON built by Gson, together with the fixed view
            // name course2_biz_view and the context id taken from the course.
            CmpLaunchUtil.cmpLaunchAddNote(getContext(), targetId, targetName, "course2_biz_view", gson.toJson(bizParam), NoteUtil.getBizUrl(), appId, otherData);
        }
    }

    private void feedback() {
        if (mResource == null) {
            return;
        }
        // The feedback click is logged before launching, and the resource is reported under the
        // business_course_resource category as a document.
        CourseAnalyticsUtil.ele2CourseFeedback();
        CmpLaunchUtil.toFeedback(getContext(), "business_course_resource", "document", mResource.getResourceId(), mResource.getTitle());
    }

    private void qa() {
        ReaderPlayer readerPlayer = getReaderPlayer();
        if (mCourseInfo != null && mResource != null && readerPlayer != null) {
            long currentNumber = readerPlayer.getCurrentPageNumber();
            // The current page number is passed so the Q&A screen opens against the page being
            // read.
            ActivityLaunchUtil.launchQaActivity(getContext(), mCourseInfo, mResource, currentNumber);
        }
    }

    // 分享
    private void share() {
        if (null != mCourseInfo) {
            // The share click is counted before the login check, so it is logged even when the
            // user is not logged in. doShare runs only after loginValidate returns true.
            CourseAnalyticsUtil.ele2CourseShareClick(mCourseInfo.getCourseId());
        }
        if (ShareUtils.loginValidate(getContext())) {
            ShareUtils.doShare(getContext(), mCourseInfo, mResource);
        }
    }

    private void showChapter() {
        // The chapter menu needs the course id, so it is not built without course info.
        if (getContext() == null || mCourseInfo == null) {
            return;
        }
        if (mChapterMenu == null) {
            // The resource is converted to the view-object form that the chapter menu takes. The
            // menu is cached with this resource and tree, so later resource changes are not
            // reflected.
            PlatformResourceVo resourceVo = ResTransformUtil.mapToResourceVo(mResource);
            mChapterMenu = new ELessonChapterMenu(getContext(), mCourseInfo.getCourseId(), resourceVo, mChapterTree);
        }
        // Anchored to the menu icon's window at top-right with no offset, rather than dropped down
        // from the chapter button.
        mChapterMenu.showAtLocation(mIvMenu, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    /**
     * Course info is taken only from the player arguments in onAppStart. Updates delivered here
     * are not applied, so the cached fields and popups keep their first values.
     */
    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {

    }

    @Override
    public void onCourseError(Throwable t) {

    }

    @Override
    public boolean onBeforeCourseError(Throwable t) {
        return false;
    }

    @Override
    public void onCatalogUpdate(PlatformChapterTree chapterInfo) {

    }

    @Override
    public void onCatalogError(Throwable t) {

    }

    @Override
    public boolean onBeforeCatalogError(Throwable t) {
        return false;
    }
}
