/*
 * Shows a course introduction built from the course info held by CourseDataUtil: title, access
 * count, an optional progress ring, the pass rule, an embedded appraisal fragment and the HTML
 * introduction in a WebView. afterCreate reads the info once. When the info is present, it finds
 * the views and then fills them; when it is absent, no views are looked up and the layout keeps
 * its defaults. The appraisal page is resolved from a URL built from the course id and name, and
 * is placed into fl_appraise as a child fragment.
 */
package com.nd.sdp.android.efv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.ele.common.widget.CommonRingProgressBar;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.base.BaseFragment;
import com.nd.sdp.android.efv.getplugin.GetFragmentUtil;
import com.nd.sdp.android.efv.model.BizCourseInfo;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.sdp.android.efv.utils.CourseUrlUtil;
import com.nd.sdp.android.efv.utils.HtmlUtils;

/**
 * 课程简介
 */
public class CourseIntroFragment extends BaseFragment {

    private TextView tvTitle;
    private TextView tvProgress;
    private CommonRingProgressBar rpbProgress;
    private TextView tvAccessCount;
    private TextView tvPercent;
    private RelativeLayout rlProgress;
    private TextView tvPassWay;
    private WebView webView;
    /**
     * Snapshot taken in afterCreate; findViews and initView run only when it is non-null.
     */
    private BizCourseInfo bizCourseInfo;
    public static CourseIntroFragment newInstance() {
        Bundle b = new Bundle();
        CourseIntroFragment fragment = new CourseIntroFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_v5_fragment_course_intro;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        bizCourseInfo = CourseDataUtil.INSTANCE.getCourseInfo();
        if (bizCourseInfo == null) {
            return;
        }
        findViews();
        initView();
    }

    private void findViews() {
        tvTitle = (TextView) findViewCall(R.id.tv_course_title);
        tvProgress = (TextView) findViewCall(R.id.tv_progress);
        rpbProgress = (CommonRingProgressBar) findViewCall(R.id.rpb_progress);
        tvAccessCount = (TextView) findViewCall(R.id.tv_course_available_access_count);
        tvPercent = (TextView) findViewCall(R.id.tv_progress_percent);
        rlProgress = (RelativeLayout) findViewCall(R.id.rl_progress);
        tvPassWay = (TextView) findViewCall(R.id.tv_pass_way);
        webView = (WebView) findViewCall(R.id.wv_course_intro);
    }

    private void initView() {
        tvTitle.setText(bizCourseInfo.courseDetail.name);
        tvAccessCount.setText(String.valueOf(bizCourseInfo.courseDetail.accessCount));

        // If GetFragmentUtil returns null for the appraisal URL, the appraisal area stays empty.
        Fragment fragment = GetFragmentUtil.get(getContext(),
                CourseUrlUtil.getAppraiseUrl(bizCourseInfo.courseDetail.courseId, bizCourseInfo.courseDetail.name));
        if (fragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fl_appraise, fragment);
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost of the change not being restored.
            ft.commitAllowingStateLoss();
        }

        // The progress block is hidden when there is no user progress. For example, percent 40 and
        // totalPeriod 12 fill the ring to 40, show "40%", and format the progress string with
        // "40%" and "12".
        if (bizCourseInfo.userProgress != null) {
            rlProgress.setVisibility(View.VISIBLE);
            rpbProgress.setProgress(bizCourseInfo.userProgress.percent);
            tvPercent.setText(bizCourseInfo.userProgress.percent + "%");
            String progress = getString(R.string.efv_progress_total, bizCourseInfo.userProgress.percent + "%",
                    String.valueOf(bizCourseInfo.userProgress.totalPeriod));
            tvProgress.setText(progress);
        } else {
            rlProgress.setVisibility(View.GONE);
        }

        tvPassWay.setText(bizCourseInfo.passRule);

        showIntro();
    }

    /**
     * 显示课程简介
     */
    private void showIntro() {
        // Single-column layout fits the content to the view width, and hidden scrollbars keep the
        // intro looking like part of the page.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        String intro = bizCourseInfo.courseDetail.introduction;
        // A null or empty introduction shows the no-intro string instead. In right-to-left layouts
        // that string is wrapped in a right-aligned div, because plain text would otherwise align
        // left.
        if (TextUtils.isEmpty(intro)) {
            String noIntroTip = getString(R.string.efv_no_intro);

            String loadData;
            if (RtlUtil.isRtl()) {
                loadData = "<div style=\"text-align:right;\">" + noIntroTip + "</div>";
            } else {
                loadData = noIntroTip;
            }
            // A null base URL loads the markup as about:blank, so relative links and image paths
            // in it don't resolve.
            webView.loadDataWithBaseURL(null, loadData, "text/html", "UTF-8", null);
        } else {
            // Adds an inline style to each img tag so images shrink to the view width and keep
            // their aspect ratio. The result is then normalized and wrapped in a div by HtmlUtils.
            String introHtml = intro.replace("<img", "<img style='max-width:100%;height:auto'");
            String newBoday = HtmlUtils.normalizeHtml(introHtml);
            webView.loadDataWithBaseURL(null, HtmlUtils.getDivHtml(newBoday), "text/html", "UTF-8", null);
        }
    }

}
