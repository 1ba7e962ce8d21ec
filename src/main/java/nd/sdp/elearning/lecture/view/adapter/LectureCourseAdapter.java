/*
 * Binds course resource beans to rows from lecture_list_item_course, showing the title, cover
 * image, HTML summary, course type text, a most-popular flag and the learner count. A tap records
 * a custom event before opening the course's own link. getHourStr is a separate static helper that
 * turns seconds into an hour string with at most two decimals.
 */
package nd.sdp.elearning.lecture.view.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;
import nd.sdp.elearning.lecture.event.EventManager;
import nd.sdp.elearning.lecture.util.CourseTypeUtil;

public class LectureCourseAdapter extends BaseQuickAdapter<ResourceBean> {

    public LectureCourseAdapter(List<ResourceBean> data) {
        super(R.layout.lecture_list_item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResourceBean courseBean) {

        helper.setText(R.id.tv_course_title, courseBean.getName());
        String des = courseBean.getSummary();
        // An empty cover URL clears any Glide load still bound to the recycled image view before
        // the default background is set.
        if (TextUtils.isEmpty(courseBean.getFrontCoverUrl())) {
            Glide.clear((ImageView) helper.getView(R.id.iv_course_logo));
            helper.setImageResource(R.id.iv_course_logo, R.drawable.lecture_course_default_bg);
        } else {
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(courseBean.getFrontCoverUrl()))
                    .placeholder(R.drawable.lecture_course_default_bg)
                    .into((ImageView) helper.getView(R.id.iv_course_logo));
        }

        // The summary is rendered as HTML; an empty one sets empty text so a recycled row drops
        // the old summary.
        if (!StringUtils.isEmpty(des)) {
            helper.setText(R.id.tv_course_desc, Html.fromHtml(des));
        } else {
            helper.setText(R.id.tv_course_desc, "");
        }

        helper.setText(R.id.tv_course_type, CourseTypeUtil.getCourseType(mContext, courseBean.getUnitType()));
        // The badge shows only when welcome equals 1.
        helper.setVisible(R.id.tv_most_pop, courseBean.getWelcome() == 1);

        // 课程学习人数
        int userCount = 0;
        // The count stays 0 when the bean has no extra data.
        if (courseBean.getCourseExtraBean() != null) {
            userCount = courseBean.getCourseExtraBean().getUserCount();
        }
        helper.setText(R.id.tv_course_total_user, String.valueOf(userCount));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventManager.INSTANCE.sendCustomEvent(mContext, "elearning_lectureManagement_lectureHomepage_enterCourse");
                AppFactory.instance().getIApfPage().goPage(mContext, courseBean.getLink());
            }
        });
    }

    /**
     * Dividing by 3600.0 keeps the fractional part: 5400 gives 1.5 and prints 1.5, while 3600
     * gives 1.0 and prints 1.
     */
    public static String getHourStr(int second) {
        double hour = second / 3600.0;
        return doubleFormat(hour);
    }

    private static String doubleFormat(double v) {
        int i = (int) v;
        // Whole values print without a decimal part; other values use #.##, so 4000 seconds (1.111
        // hours) prints 1.11.
        if (i == v) {
            return String.valueOf(i);
        }
        return new DecimalFormat("#.##").format(v);
    }
}
