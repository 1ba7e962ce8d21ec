/*
 * Binds one Registration row in the enrollment list, showing the cover, title, price, a
 * count/hours/score summary and a review or payment status. populateView branches on the object
 * type to read numeric strings from the display-info extra map and to choose the page URI opened
 * on click. The URI is kept in mCMPUri and read when the row is clicked, so the latest bind
 * decides the target. A long press passes the unit id to the IOnLongClick callback set through
 * setiOnLongClick.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.DisplayInfoVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.base.AbsViewHolder;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.Map;

public class NewViewHolder extends AbsViewHolder<Registration> {

    private RelativeLayout mRlItemRoot;

    private ImageView mIvLogo;

    private TextView mTvTitle;

    private TextView mTvCourseCountHour;

    private TextView mTvPrice;

    private TextView mTvStatus;

    /**
     * Empty when the object type has no link or a needed id is missing; clicks then do not
     * navigate.
     */
    private String mCMPUri;

    private EleStudyMineEnrollUnderwayAdapter.IOnLongClick iOnLongClick;

    public void setiOnLongClick(EleStudyMineEnrollUnderwayAdapter.IOnLongClick iOnLongClick) {
        this.iOnLongClick = iOnLongClick;
    }

    public NewViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(final View itemView) {
        // All view fields stay null until this lookup runs; populateView depends on them.
        mRlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
        mIvLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvCourseCountHour = (TextView) itemView.findViewById(R.id.tv_course_count_hour);
        mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
    }

    @Override
    public void populateView(final Registration registration) {

        // A null registration leaves whatever the recycled row showed before.
        if (registration == null) {
            return;
        }
        DisplayInfoVo displayInfoVo = registration.getDisplayInfoVo();
        // Stays empty when there is no display info, so Glide shows the placeholder image.
        String coverUrl = "";
        Map<String, Object> extra = null;
        if (displayInfoVo != null) {
            coverUrl = displayInfoVo.getCoverUrl();
            extra = displayInfoVo.getExtra();
        }
        Glide.with(itemView.getContext())
                .load(FixedEbpUrl.from(coverUrl))
                .placeholder(R.drawable.ele_mystudy_default_4)
                .into(mIvLogo);
        mTvTitle.setText(registration.getTitle());
        // Price is hidden when it is null or empty.
        if (!TextUtils.isEmpty(registration.getPrice())) {
            mTvPrice.setVisibility(View.VISIBLE);
            mTvPrice.setText(registration.getPrice());
        } else {
            mTvPrice.setVisibility(View.GONE);
        }
        // Counters start at zero, so an unmatched type or missing keys produce no summary segment.
        int courseCount = 0;
        double courseHour = 0;
        double courseScore = 0;
        String objectType = registration.getObjectType();
        String cmpUri = "";
        // Train rows add required and optional course counts, for example "3" and "2" give 5.
        // Extra values are cast to String and parsed, so each must be decimal text.
        if ("auxo-train".equals(objectType)) {
            if (extra != null) {
                String requireCourseCount = (String) extra.get("require_course_count");
                String optionCourseCount = (String) extra.get("option_course_count");
                String totalPeriod = (String) extra.get("total_period");
                if (!TextUtils.isEmpty(requireCourseCount)) {
                    courseCount += Integer.parseInt(requireCourseCount);
                }
                if (!TextUtils.isEmpty(optionCourseCount)) {
                    courseCount += Integer.parseInt(optionCourseCount);
                }
                if (!TextUtils.isEmpty(totalPeriod)) {
                    courseHour = Double.parseDouble(totalPeriod);
                }
            }
            cmpUri = "cmp://com.nd.elearning.train/etraincert?trainId=" + registration.getUnitId();
        } else if (CommonUtils.isExam(objectType)) {
            cmpUri = CommonUtils.getExamCmpByUnitType(objectType, registration.getUnitId());

        } else if ("auxo-specialty".equals(objectType)) {
            if (extra != null) {
                if (!TextUtils.isEmpty((String) extra.get("course_count"))) {
                    courseCount = Integer.parseInt((String) extra.get("course_count"));
                }
                if (!TextUtils.isEmpty((String) extra.get("total_course_score"))) {
                    courseScore = Double.parseDouble((String) extra.get("total_course_score"));
                }
            }

            // The specialty link is built only when node_id is present, and startYear is appended
            // only when set. For example, node_id "n1" with no year gives specialtyId=n1.
            String nodeId = extra != null ? (String) extra.get("node_id") : null;
            String startYear = extra != null ? (String) extra.get("start_year") : null;
            if (!TextUtils.isEmpty(nodeId)) {
                cmpUri = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId=" + nodeId
                        + (TextUtils.isEmpty(startYear) ? "" : "&startYear=" + startYear);
            }
        } else if ("plan".equals(objectType)) {
            if (extra != null) {
                if (!TextUtils.isEmpty((String) extra.get("course_count"))) {
                    courseCount = Integer.parseInt((String) extra.get("course_count"));
                }
                if (!TextUtils.isEmpty((String) extra.get("pass_score"))) {
                    courseScore = Double.parseDouble((String) extra.get("pass_score"));
                }
            }
            cmpUri = "cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=" + registration.getUnitId();
        } else if ("open-course".equals(objectType)
                || "offline_course".equals(objectType)
                || "opencourse_2".equals(objectType)) {
            if (extra != null) {
                if (!TextUtils.isEmpty((String) extra.get("period"))) {
                    courseHour = Double.parseDouble((String) extra.get("period"));
                }
            }
            // These three course types share the period parsing but open different pages.
            if ("offline_course".equals(objectType)) {
                cmpUri = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?&course_id=" + registration.getUnitId();
            } else if ("open-course".equals(objectType)) {
                cmpUri = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + registration.getUnitId();
            } else if ("opencourse_2".equals(objectType)) {
                cmpUri = "cmp://com.nd.sdp.component.elearning-businesscourse/course?auto_play=true&course_id=" + registration.getUnitId();
            }

        } else if ("mooc-gradecourse".equals(objectType)) {
            if (extra != null) {
                if (!TextUtils.isEmpty((String) extra.get("total_course_score"))) {
                    courseScore = Double.parseDouble((String) extra.get("total_course_score"));
                }
            }

        } else if ("mooc-exercise".equals(objectType)) {

        } else if ("business_course".equals(objectType)) {
            cmpUri = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + registration.getUnitId();
            if (extra != null) {
                if (!TextUtils.isEmpty((String) extra.get("resource_total_count"))) {
                    courseCount = Integer.parseInt((String) extra.get("resource_total_count"));
                }
                if (!TextUtils.isEmpty((String) extra.get("period"))) {
                    courseHour = Double.parseDouble((String) extra.get("period"));
                }
            }
        }

        //打开URl
        mCMPUri = cmpUri;

        // Each segment is appended with a trailing " / ". Specialty and plan rows show score
        // instead of hours. For example, a count of 5 and hours of 2.5 give two segments, and the
        // last separator is trimmed below.
        StringBuilder stringBuilder = new StringBuilder();
        if (courseCount > 0) {
            stringBuilder.append(String.format(itemView.getContext().getResources().getString(R.string.ele_mystudy_enroll_underway_course_count), courseCount));
            stringBuilder.append(" / ");
        }
        if ("auxo-specialty".equals(objectType) || "plan".equals(objectType)) {
            // A zero score or zero hours is left out rather than shown as 0.
            if (courseScore != 0) {
                stringBuilder.append(String.format(itemView.getContext().getResources().getString(R.string.ele_mystudy_enroll_underway_course_score), CommonUtils.formatDecimal(courseScore)));
                stringBuilder.append(" / ");
            }
        } else {
            if (courseHour != 0) {
                stringBuilder.append(String.format(itemView.getContext().getResources().getString(R.string.ele_mystudy_enroll_underway_course_hour), CommonUtils.formatDecimal(courseHour)));
                stringBuilder.append(" / ");
            }
        }
        if (stringBuilder.length() > 0) {
            mTvCourseCountHour.setVisibility(View.VISIBLE);
            // Removes exactly the final three characters, the trailing " / " of the last segment.
            mTvCourseCountHour.setText(stringBuilder.delete(stringBuilder.length() - 3, stringBuilder.length()).toString());
        } else {
            mTvCourseCountHour.setVisibility(View.GONE);
        }
        // Statuses 0, 1, 2 and 5 map to review pending, review refused, awaiting payment and
        // complete-your-data labels; any other status hides the label.
        int status = registration.getStatus();
        if (status == 0) {
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(itemView.getContext().getResources().getString(R.string.ele_mystudy_enroll_underway_status_review));
        } else if (status == 1) {
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(itemView.getContext().getResources().getString(R.string.ele_mystudy_enroll_underway_status_review_refuse));
        } else if (status == 2) {
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(itemView.getContext().getResources().getString(R.string.ele_mystudy_enroll_underway_status_wait_pay));
        } else if (status == 5) {
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(itemView.getContext().getResources().getString(R.string.ele_mystudy_enroll_underway_status_perfect_data));
        } else {
            mTvStatus.setVisibility(View.GONE);
        }

        // Reinstalled on every bind. It reads mCMPUri when clicked, so a recycled holder opens the
        // item it currently shows. Blank or whitespace-only URIs skip navigation.
        mRlItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCMPUri != null && mCMPUri.trim().length() > 0) {
                    EleAppFactory.getInstance().goPage(v.getContext(), mCMPUri);
                } else {
                    Ln.d("cmpUri is :[" + mCMPUri + "]");
                }
            }
        });


        // Captures this bind's registration, so the callback receives the unit id of the row that
        // was pressed.
        mRlItemRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iOnLongClick != null) {
                    iOnLongClick.onLongClick(registration.getUnitId());
                }
                // The long press is reported as consumed when a callback handled it, so the click
                // does not also open the target on release.
                return iOnLongClick != null;
            }
        });


    }
}
