/*
 * Binds a phone chapter header row that, besides the title, shows a study-hour count and up to two
 * lecturer names from the catalog's "extra_lecturer" extra. The hour and teacher labels are
 * decided first, and the separator and their container then follow from whichever ended up
 * visible. An expanded chapter with sections hides that container, and expansion also sets the
 * title line limit, arrow rotation and divider. Tapping the teacher text posts the extra on the
 * event bus to open the lecturer dialog.
 */
package com.nd.hy.android.platform.course.core.views.content.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.content.callback.OnItemClickListener;

import java.util.List;

/**
 * 学习页课程目录，一级viewholder（显示学时和讲师）
 */
public class HeaderChapterXPhoneViewHolder extends BaseHeaderChapterViewHolder {

    protected TextView mTvTitle;

    protected TextView mTvHour;

    protected TextView mTvLine;

    protected TextView mTvTeacher;

    protected LinearLayout mLlHourAndTeacher;

    protected ImageView mIvArrow;

    protected View mDivider;
    /**
     * Sets the row listener before returning, because the base class installs the row click only
     * when the listener is non-null.
     */
    public static HeaderChapterXPhoneViewHolder newInstance(ViewGroup parent, OnItemClickListener listener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_cs_list_item_study_chapter_x, parent, false);
        HeaderChapterXPhoneViewHolder holder = new HeaderChapterXPhoneViewHolder(v);
        holder.mListener = listener;
        return holder;
    }

    public HeaderChapterXPhoneViewHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
        mTvHour = (TextView) itemView.findViewById(R.id.tv_hour);
        mTvLine= (TextView) itemView.findViewById(R.id.tv_line);
        mTvTeacher = (TextView) itemView.findViewById(R.id.tv_teacher);
        mLlHourAndTeacher= (LinearLayout) itemView.findViewById(R.id.ll_hour_and_teacher);
        mIvArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        mDivider = itemView.findViewById(R.id.v_divider);
    }

    @Override
    protected void populateView(int itemPosition, int headerGroup, CatalogListItem<PlatformCatalog> data) {
        super.populateView(itemPosition, headerGroup, data);
        if (data == null) {
            return;
        }
        PlatformCatalog catalog = data.getData();
        mTvTitle.setText(catalog.getTitle());
        mTvTitle.setMaxLines(data.isExpanded()?4:2);

        //解析学时老师
        final CourseCatalog.CatalogExtraVo extraVo = (CourseCatalog.CatalogExtraVo) catalog.getExtData().get("extra_lecturer");
        if (extraVo != null) {
            int hour = extraVo.getPeriod();
            // The period is taken as seconds and integer-divided into whole hours: 5400 gives 1,
            // and 3599 gives 0, which hides the hour label.
            hour = hour / 3600;

            List<CourseCatalog.CatalogExtraVo.LecturerBean> lecturerBeanList = extraVo.getLecturer();

            if(hour > 0) {
                mTvHour.setText(AppContextUtil.getString(R.string.ele_cs_class_hour_num, hour));
                mTvHour.setVisibility(View.VISIBLE);
            }else {
                mTvHour.setVisibility(View.GONE);
            }
            if(lecturerBeanList != null && !lecturerBeanList.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Only the first two lecturers are used, and blank names are skipped; for example,
                // names A, B, C give "A, B..." and names A plus a blank give "A".
                if (!TextUtils.isEmpty(lecturerBeanList.get(0).getName())) {
                    stringBuilder.append(lecturerBeanList.get(0).getName());
                }

                if (lecturerBeanList.size() > 1 && !TextUtils.isEmpty(lecturerBeanList.get(1).getName())) {
                    stringBuilder.append(", ");
                    stringBuilder.append(lecturerBeanList.get(1).getName());
                }

                // When no name was appended, the label is hidden. The ellipsis is added whenever
                // there are more than two lecturers, even if the second name was skipped.
                if (stringBuilder.length() > 0) {
                    if(lecturerBeanList.size() > 2) {
                        stringBuilder.append("...");
                    }
                    mTvTeacher.setText(stringBuilder);
                    mTvTeacher.setVisibility(View.VISIBLE);
                    mTvTeacher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.postEvent("com.nd.hy.android.platform.course.showLecturerDialog", extraVo);
                        }
                    });
                } else {
                    mTvTeacher.setVisibility(View.GONE);
                }
            }else {
                mTvTeacher.setVisibility(View.GONE);
            }
        } else {
            mTvHour.setVisibility(View.GONE);
            mTvTeacher.setVisibility(View.GONE);
        }

        //处理‘|’的位置
        if(mTvTeacher.getVisibility() == View.VISIBLE && mTvHour.getVisibility() == View.VISIBLE){
            mTvLine.setVisibility(View.VISIBLE);
        }else{
            mTvLine.setVisibility(View.GONE);
        }
        if(mTvTeacher.getVisibility() == View.VISIBLE || mTvHour.getVisibility() == View.VISIBLE){
            mLlHourAndTeacher.setVisibility(View.VISIBLE);
        }else{
            mLlHourAndTeacher.setVisibility(View.GONE);
        }

        //展开且有小节的时候，隐藏学时老师
        Boolean hasSection = (Boolean) catalog.getExtData().get("has_section");
        if (hasSection != null && hasSection && data.isExpanded()) {
            mLlHourAndTeacher.setVisibility(View.GONE);
        }

        // 0 degrees when expanded and 180 when collapsed, the same as the tablet header.
        int rotation = data.isExpanded() ? 0 : 180;
        mIvArrow.setRotationX(rotation);

        mDivider.setVisibility(data.isExpanded() ? View.GONE : View.VISIBLE);
    }
}
