/*
 * Shows a "trial finished" overlay when a reader in trial mode stops at or beyond the allowed page
 * count. When the document loads, it reads the resource, course info and document resource from
 * the reader arguments; if any of the three is missing, nothing is configured. Otherwise it asks
 * ExperienceUtil whether a trial applies and how many pages it allows, and picks the overlay text
 * by login state. Each scroll end then decides visibility from the current page together with the
 * page recorded at the previous scroll end.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.listener.OnScrollListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.HashMap;

public class CourseReaderExperiencePlugin extends ReaderPlugin implements OnScrollListener{
    private RelativeLayout experience;
    /**
     * A null value means no limit was returned, and then the overlay is never shown.
     */
    private Integer expLength;
    /**
     * 上一次翻页到的页面，因为本插件是在滑动结束时调用，所以全程持有的是上一页的页码，而非调用时的当前页的页码。以此解决因未滚动到最后一页页码仍然 +1.
     */
    private int lastScrollEndPage;

    private TextView tip;

    private boolean isExperience;

    public CourseReaderExperiencePlugin(PluginContext context, PluginEntry plugin) {
        super(context, plugin);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        tip = (TextView) findViewById(R.id.tip);
        // The overlay stays hidden until onScrollEnd decides otherwise.
        experience.setVisibility(View.GONE);
    }

    @Override
    public void onDocLoadingComplete(Document document) {

        ReaderPlayer readerPlayer = getReaderPlayer();

        Bundle bundle = readerPlayer.getArguments();

        if (bundle == null) return;

        PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
        PlatformCourseInfo courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        DocumentResource documentResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");

        // An early return leaves isExperience false, so onScrollEnd keeps the overlay hidden.
        if (resource == null || courseInfo == null || documentResource == null) return;

        initExperienceState(resource, courseInfo);
    }

    private void initExperienceState(PlatformResource resource, PlatformCourseInfo courseInfo){
        // 1.获取试看配置信息
        HashMap experienceConfigData = ExperienceUtil.getExperienceConfig(resource, courseInfo);
        // 2.获取是否允许试看
        isExperience = ExperienceUtil.isCanExperience(experienceConfigData);
        // 3.获取试看页码长度
        expLength = ExperienceUtil.getExpLength(experienceConfigData);

        if (UCManagerUtil.isUserLogin()) {
            tip.setText(R.string.e_lesson_experience_finish_sign_tip);
        } else {
            tip.setText(R.string.e_lesson_experience_finish_login_tip);
        }
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onScrollBegin() {

    }

    @Override
    public void onScrollEnd() {
        int currentPage = getCurrentPageNumber();
        /**
         * 显示试看结束提示的两种情况：
         * 1.当页数等于试看长度
         * 2.第一次显示试看结束提示时，本次是不展示的，以此隐藏跳过多页的情况，例如从第二页直接跳到第十页
         */
        if (isExperience && expLength!=null && (expLength <= currentPage && lastScrollEndPage>=currentPage)){
            experience.setVisibility(View.VISIBLE);
        }else{
            experience.setVisibility(View.GONE);
        }
        // The page is recorded after the decision, so the next scroll end compares against this
        // one.
        lastScrollEndPage = currentPage;
    }

}
