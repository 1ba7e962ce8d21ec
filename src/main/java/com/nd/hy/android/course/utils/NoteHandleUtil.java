/*
 * Builds the note summary shown inside a host-supplied view group and handles taps on it.
 * handleNoteBizView reads view_group, biz_data and other_data from the scriptable map. It parses
 * biz_data as BizData or, after a syntax error, as BizParam, then inflates one of four layouts and
 * fills a location line and a chapter line. Only the BizData form is clickable: a logged-in user
 * triggers an app event followed by either an open-resource event or page navigation, while a
 * guest is offered a login dialog. isNoteEnabled separately reports whether notes are allowed for
 * a course.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.model.BizData;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.ele.common.widget.util.FontSetUtil;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class NoteHandleUtil {

    private static final String TAG = NoteHandleUtil.class.getName();

    /**
     * Event name that postEventToNote triggers through the app factory before a tapped note
     * navigates.
     */
    private static final String EVENT_NOTE_TO_COURSE = "event_note_homepage_gotocourse_clickandload";

    /**
     * 以异步的方式触发打开资源的视图事件
     * @param cmpLink
     * @param xType
     */
    private static void openResource(String cmpLink, String xType) {
        PageUri opPageUri = new PageUri(cmpLink);
        String courseId = opPageUri.getParamHaveURLDecoder("courseId"); // 课件id
        String resId = opPageUri.getParamHaveURLDecoder("resource_id"); // op 资源id
        final String location=opPageUri.getParamHaveURLDecoder("location");
        // Without a resource id nothing is posted; the other parameters are checked in the parse
        // step below.
        if (TextUtils.isEmpty(resId)) {
            return;
        }
        final long position;
        // A missing or non-numeric type or location makes valueOf throw NumberFormatException,
        // which silently ends the call. A type that convertType maps to null also ends it, so the
        // event is posted only when all three values are usable.
        try {
            int resourceType = Integer.valueOf(xType); // 素材资源类型
            ResourceType type= ConvertPlatformUtil.convertType(resourceType);
            position=Long.valueOf(location);
            if(type==null){
                return;
            }
        }catch(NumberFormatException e){
            return;
        }
        //异步的方式触发打开文档的事件
        EventBus.postEventSticky("com.nd.hy.android.platform.course.FindAndOpenResourceWithId",new OpenResourceInfo(courseId,resId,position));
    }

    /**
     * 笔记编辑(写笔记)
     * 消息，作为biz_view混搭传递
     */
    public static void handleEditNoteBizViewEvent(Context context, MapScriptable scriptable) {
        // Uses the single-line layout without clamping the chapter line. Taps open the link as a
        // page instead of posting the open-resource event.
        handleNoteBizView(context, scriptable, true,false,false);
    }
    /**
     * 设置位置
     *
     * @param tvLocation
     * @param bizData
     */
    private static void setLocationView(TextView tvLocation, BizData bizData) {

        // The view is hidden entirely when there is no location; otherwise its text comes from the
        // location and an icon reflects the resource type.
        Context context = tvLocation.getContext();
        BizData.Location location = bizData.getLocation();
        if (location != null) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(location.getLocation());
            // Stays UNKNOWN when the type string is missing or not a number, since Integer.valueOf
            // throws NumberFormatException in both cases.
            ResourceType resourceType = ResourceType.UNKNOWN;
            try {
                String type = bizData.getResourceType();
                resourceType = ConvertPlatformUtil.convertType(Integer.valueOf(type));
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }

            // When convertType returns null, the location text stays but no icon is set.
            if (resourceType != null) {

                int imageResource = R.drawable.ele_cs_ic_res_type_course;
                switch (resourceType) {
                    case VIDEO:
                    case NDR_VIDEO:
                        imageResource = R.drawable.ele_cs_ic_res_type_video;
                        break;
                    case DOCUMENT:
                    case NDR_DOCUMENT:
                        imageResource = R.drawable.ele_cs_ic_res_type_doc;
                        break;
                    case EXERCISE:
                    case NDR_EXERCISE:
                        imageResource = R.drawable.ele_cs_ic_res_type_exercise;
                        break;
                    // Types other than video, document and exercise clear the text but keep the
                    // generic course icon.
                    default:
                        tvLocation.setText("");
                        break;
                }

                Drawable drawable = context.getResources().getDrawable(imageResource);
                // In right-to-left layouts the icon goes on the right side, otherwise on the left.
                if (RtlUtil.isRtl()) {
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }

        } else {
            tvLocation.setVisibility(View.GONE);
        }
    }

    private static void setLocationView(TextView tvLocation, BizParam param, String otherData) {

        Context context = tvLocation.getContext();
        ResourceType resourceType = ConvertPlatformUtil.convertType(param.getResourceType());
        long location = param.getLocation();
        // The location number is shown as a time for video, as a page for document, and through a
        // format string for exercise. In this overload the icon is always placed on the left.
        switch (resourceType) {
            case VIDEO:
            case NDR_VIDEO:
                // Seconds are scaled to milliseconds for TimeUtils, so a location of 90 is
                // formatted from 90000.
                tvLocation.setText(TimeUtils.millisToString(location * 1000, false));
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_cs_ic_res_type_video), null, null, null);
                break;
            case DOCUMENT:
            case NDR_DOCUMENT:
                // Page 3 with otherData "10" gives "3/10"; an empty otherData leaves just "3".
                StringBuffer total = new StringBuffer();
                total.append(location); //第几页
                if (!TextUtils.isEmpty(otherData)) {
                    total.append("/").append(otherData);//共几页
                }
                tvLocation.setText(total.toString());
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_cs_ic_res_type_doc), null, null, null);
                break;
            case EXERCISE:
            case NDR_EXERCISE:
                String location_temp = String.format(context.getString(R.string.ele_cs_exercises_note_location), location);
                tvLocation.setText(location_temp);
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_cs_ic_res_type_exercise), null, null, null);
                break;
            default:
                tvLocation.setText("");
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_cs_ic_res_type_course), null, null, null);
                break;
        }
    }

    /**
     * 设置章节名
     *
     * @param tvChapterName
     * @param chapterName
     * @param resourceName
     * @param courseName
     */
    private static void setChapterNameView(TextView tvChapterName, BizData.ChapterName chapterName, String resourceName, String courseName) {
        // Picks the first available source: the chapter chain with the resource name appended,
        // then the resource name alone, then the course name. With none of these the line is
        // hidden.
        if (chapterName != null) {
            tvChapterName.setVisibility(View.VISIBLE);
            StringBuffer title = new StringBuffer(chapterName.getName());
            BizData.ChapterName child = chapterName.getChild();
            // Walks the child links and joins the names with spaces, so chapter "A" with child "B"
            // and resource "R" gives "A B R".
            while (child != null) {
                title.append(" ").append(child.getName());
                child = child.getChild();
            }
            if (!TextUtils.isEmpty(resourceName)) {
                title.append(" ").append(resourceName);
            }
            tvChapterName.setText(title.toString());
        } else if (!TextUtils.isEmpty(resourceName)) {
            tvChapterName.setText(resourceName);
        } else if (!TextUtils.isEmpty(courseName)) {
            tvChapterName.setText(courseName);
        } else {
            tvChapterName.setVisibility(View.GONE);
        }
    }

    /**
     * 混搭参数提示是否可写笔记
     *
     * @param courseInfo 课件信息
     * @return 是否可访问笔记
     */
    public static boolean isNoteEnabled(PlatformCourseInfo courseInfo) {

        if (courseInfo != null) {
            ExtendData mExData = courseInfo.getExData();
            if (mExData != null) {
                // is_accessed may be absent. The nullable Boolean is passed on with the login
                // state and the biz_view_config map, and BizViewUtil makes the decision.
                Boolean isAccess = (Boolean) mExData.get("is_accessed");
                boolean isRegist = UCManagerUtil.isUserLogin();
                return BizViewUtil.noteEnabled((Map<String, Map>) mExData.get("biz_view_config"), isRegist, isAccess);
            }
        }
        // No course or no extra data means notes are off.
        return false;
    }

    private static void goPage(Context context, String cmpLink) {
        if (TextUtils.isEmpty(cmpLink)) {
            return;
        }
        CourseGoPageUtil.goPage(context,cmpLink);
    }

    /**
     * 发送点击事件到笔记
     *
     * @param context
     * @param scriptable
     */
    private static void postEventToNote(Context context, MapScriptable scriptable) {
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_NOTE_TO_COURSE, scriptable);
    }

    /**
     * 处理笔记的biz_view混搭服务
     *
     * @param context              上下文对象
     * @param scriptable           view_group 父布局
     *
     *       <p>
     *       biz_data biz_data.location.cmp_link 笔记统一跳转action
     *       biz_data.resource_type 同步进度的resource type
     *       biz_data.location.location 同步进度的位置描述
     *       biz_data.chapter_name 同步进度的章节名
     * @param isSingle             是否使用单行布局
     */
    public static void handleNoteBizView(final Context context, final MapScriptable scriptable, boolean isSingle,boolean singleLine, final boolean isOpenResource) {
        // Without a target view group there is nothing to fill, so the call logs and stops.
        ViewGroup viewGroup = (ViewGroup) scriptable.get("view_group");
        if (viewGroup == null) {
            Log.e(TAG, "view_group is null");
            return;
        }

        // Old content is cleared first so repeated calls do not stack views. Because this happens
        // before parsing, a failed parse leaves the group empty.
        viewGroup.removeAllViews();

        String biz_data = (String) scriptable.get("biz_data");
        String mOtherData = (String) scriptable.get("other_data");
        BizData bizData = null;
        BizParam param = null;
        NoteOtherData otherData = null;
        // biz_data is tried as BizData first. Only if that throws a syntax error is it tried as
        // BizParam, and only then is other_data parsed. A syntax error in that fallback is logged,
        // and whatever was not yet parsed stays null.
        if (biz_data != null) {
            Gson gson = new Gson();
            try {
                bizData = gson.fromJson(biz_data, BizData.class);
            } catch (JsonSyntaxException e) {
                try {
                    param = gson.fromJson(biz_data, BizParam.class);
                    if (!TextUtils.isEmpty(mOtherData)) {
                        otherData = gson.fromJson(mOtherData, NoteOtherData.class);
                    }
                } catch (JsonSyntaxException e1) {
                    Log.e(TAG, e1.toString());
                }
            }
        }

        if (bizData == null && param == null) {
            return;
        }

        // Final copy for the click listener, which reads the location and resource type at tap
        // time.
        final BizData finalBizData = bizData;

        int res;
        // Chooses among four layouts: single or multi line, each in a newer form when FontSetUtil
        // reports the setting enabled and an older form otherwise.
        if (isSingle) {
            if (FontSetUtil.isEnable(context)) {
                res = R.layout.course_biz_view_note_single;
            } else {
                res = R.layout.course_biz_view_note_single_old;
            }
        } else {
            if (FontSetUtil.isEnable(context)) {
                res = R.layout.course_biz_view_note_multi;
            } else {
                res = R.layout.course_biz_view_note_multi_old;
            }
        }
        // With attachToRoot true, inflate returns viewGroup itself, so the lookups below search
        // the whole group and the click listener covers the whole group.
        View view = LayoutInflater.from(context).inflate(res, viewGroup, true);

        TextView tvLocation = (TextView) view.findViewById(R.id.tv_location);
        TextView tvChapterName = (TextView) view.findViewById(R.id.tv_chapter_name);
        if (singleLine) {
            tvChapterName.setMaxLines(1);
            tvChapterName.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (bizData != null) {
            setLocationView(tvLocation, bizData);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is checked at tap time, not when the view is built, so a later login
                    // takes effect without rebuilding.
                    if (CourseUCManager.isUserLogin()) {
                        BizData.Location location = finalBizData.getLocation();
                        if (location == null) {
                            return;
                        }
                        //发送事件
                        postEventToNote(context, scriptable);

                        String cmpLink = location.getCmpLink();
                        // isOpenResource chooses between posting the open-resource event with the
                        // BizData resource type and opening the link as a page. In the page path
                        // an empty link does nothing.
                        if (isOpenResource) {
                            NoteHandleUtil.openResource(cmpLink, finalBizData.getResourceType());
                        }else{
                            NoteHandleUtil.goPage(context,cmpLink);
                        }


                    } else {
                        // Guests get a login dialog only when the context is a FragmentActivity;
                        // otherwise the tap does nothing.
                        if (context instanceof FragmentActivity) {
                            FragmentActivity activity = (FragmentActivity) context;
                            CourseLoginValidateUtil.showLoginDialog(activity.getSupportFragmentManager());
                        }
                    }
                }
            });
            setChapterNameView(tvChapterName, bizData.getChapterName(), bizData.getResourceName(), bizData.getCourseName());
        } else if (otherData != null) {
            // In this BizParam path with other_data, the total is passed as text for the page
            // display and the names come from other_data. Neither BizParam path sets a click
            // listener.
            setLocationView(tvLocation, param, String.valueOf(otherData.getTotal()));
            setChapterNameView(tvChapterName, null, otherData.getResourceName(), otherData.getCourseName());
        } else {
            //考试没有courseName
            setChapterNameView(tvChapterName, null, "", "");
            // With empty names the chapter line is hidden, and a document location shows only its
            // page.
            setLocationView(tvLocation, param, "");
        }

    }

}
