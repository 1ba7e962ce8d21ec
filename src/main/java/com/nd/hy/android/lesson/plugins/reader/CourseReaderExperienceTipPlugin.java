/*
 * When a document loads in trial mode, shows a banner stating how many pages may be read and
 * prompting the user to sign up or log in, depending on login state. It uses the same reader
 * arguments and ExperienceUtil lookups as the trial overlay. The banner hides itself after ten
 * seconds.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.HashMap;

public class CourseReaderExperienceTipPlugin extends ReaderPlugin {
    private TextView mExperienceTip;

    public CourseReaderExperienceTipPlugin(PluginContext context, PluginEntry plugin) {
        super(context, plugin);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);

        ReaderPlayer readerPlayer = getReaderPlayer();

        Bundle bundle = readerPlayer.getArguments();

        // The banner is hidden before any checks, so every early return below leaves it hidden,
        // including on a second load.
        mExperienceTip.setVisibility(View.GONE);

        if (bundle == null) return;

        PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
        PlatformCourseInfo courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        DocumentResource documentResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");

        if (resource == null || courseInfo == null || documentResource == null) return;

        // 1.获取试看配置信息
        HashMap experienceConfigData = ExperienceUtil.getExperienceConfig(resource, courseInfo);
        // 2.获取是否允许试看
        boolean isCanExperience = ExperienceUtil.isCanExperience(experienceConfigData);
        // 3.获取试看页码长度
        Integer expLength = ExperienceUtil.getExpLength(experienceConfigData);


        // When no trial is allowed or there is no page length, the banner stays hidden.
        if (!isCanExperience || expLength == null) return;

        mExperienceTip.setVisibility(View.VISIBLE);

        if (UCManagerUtil.isUserLogin()) {
            // The inner string is formatted with expLength first, and that result fills the
            // placeholder in the sign-up tip.
            mExperienceTip.setText(AppContextUtil.getString(R.string.e_lesson_experience_sign_tip,
                    AppContextUtil.getString(R.string.e_lesson_core_experience_page, expLength)));
        } else {
            mExperienceTip.setText(AppContextUtil.getString(R.string.e_lesson_experience_login_tip,
                    AppContextUtil.getString(R.string.e_lesson_core_experience_page, expLength)));
        }

        // The banner hides 10000 ms after it appears, whatever the user does.
        mExperienceTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                mExperienceTip.setVisibility(View.GONE);
            }
        }, 10000);

    }
}
