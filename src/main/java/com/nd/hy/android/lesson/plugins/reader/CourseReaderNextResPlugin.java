/*
 * Reader plugin that shows which resource comes after the current one in the course, and lets the
 * user open it or dismiss the panel. onAppStart reads the course and resource from the reader's
 * arguments. onCreated binds the views and fills in the title through startShow, which looks up
 * the next resource only when none is cached. A left swipe or the right button opens the resource,
 * and a right swipe or the left button dismisses the panel; both paths end in hide. The first show
 * after each hide looks up the next resource again and posts one AI event, either next-resource or
 * no-next-resource.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.widget.ScrollDetectView;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.HashMap;
import java.util.Map;

public class CourseReaderNextResPlugin extends ReaderPlugin implements View.OnClickListener {

    private TextView mTvNextTitle;
    private TextView mTvNext;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private ScrollDetectView mRlRoot;
    private float x1 = 0;
    private float x2 = 0;

    private PlatformCourseInfo   courseInfo;
    private PlatformResource     resource;
    /**
     * Cached next resource. Null means either not looked up yet or nothing follows the current
     * resource, and startShow retries the lookup in both cases.
     */
    private PlatformResourceVo   nextResource;
    /**
     * Set once show has posted its AI event. hide clears it, so the next show posts again.
     */
    private boolean              mIsShowTip;

    public CourseReaderNextResPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        // The keys are the simple class names of the serialized models. Without a bundle, resource
        // and courseInfo stay null and are passed as null to the next-resource lookup.
        Bundle arguments = getReaderPlayer().getArguments();
        if (arguments != null) {
            resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    public void startShow() {
        // Returns early until initView has bound the views, so a call before onCreated does
        // nothing.
        if (mTvNextTitle == null) {
            return;
        }
        if (nextResource == null) {
            nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
        }
        // With a next resource, the "next" label is shown and the resource's name becomes the
        // title. Otherwise the label is removed from the layout and the title says all resources
        // are finished.
        if (nextResource != null) {
            mTvNext.setVisibility(View.VISIBLE);
            mTvNextTitle.setText(nextResource.getName());
        } else {
            mTvNext.setVisibility(View.GONE);
            mTvNextTitle.setText(R.string.e_lesson_finish_all_res);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        startShow();
    }

    private void initView() {
        mTvNextTitle = (TextView) findViewById(R.id.tv_next_title);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mRlRoot = (ScrollDetectView) findViewById(R.id.rl_root);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);

        // A left swipe opens the cached next resource; a right swipe only dismisses the panel.
        mRlRoot.setCallback(new ScrollDetectView.ScrollCallback() {
            @Override
            public void scrollToLeft() {
                openResource(nextResource);
            }

            @Override
            public void scrollToRight() {
                hide();
            }
        });
    }

    private void openResource(PlatformResourceVo resourceVo) {
        // The panel is hidden even when there is nothing to open, so every open attempt dismisses
        // it.
        hide();
        if (resourceVo != null) {
            // The view object is converted to a resource and handed by method name through the
            // bridge, with 0 as the second argument.
            MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(resourceVo), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The left image cancels and the right image opens the next resource; clicks from any
        // other id are ignored.
        int id = v.getId();
        if (id == R.id.iv_left) { // 取消
            hide();
        } else if (id == R.id.iv_right) { // 下一章
            openResource(nextResource);
        }
    }

    @Override
    public void show() {
        super.show();
        // Only the first show after a hide runs the lookup and posts an event. That lookup also
        // refreshes nextResource, which the swipe and button handlers use.
        if (!mIsShowTip) {
            nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
            if (nextResource != null) {
                showAiNextResTip();
                mIsShowTip = true;
            } else {
                showAiNoNextResTip();
                mIsShowTip = true;
            }
        }
    }

    /**
     * 展示AI推荐下一章提示.
     */
    private void showAiNextResTip() {
        // Without course info no event is posted, though show still sets mIsShowTip.
        if (courseInfo == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("course_id", courseInfo.getCourseId());
        AIManager.getInstance().postEvent(AIConfig.EVENT_STUDY_NEXT_RES, param);
    }

    /**
     * 展示AI没有下一章的提示(恭喜学完所有内容).
     */
    private void showAiNoNextResTip() {
        if (courseInfo == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("course_id", courseInfo.getCourseId());
        AIManager.getInstance().postEvent(AIConfig.EVENT_NO_NEXT_RES, param);
    }

    @Override
    public void hide() {
        super.hide();
        // Clearing the flag lets the next show look up the next resource and post its AI event
        // again.
        mIsShowTip = false;
    }
}
