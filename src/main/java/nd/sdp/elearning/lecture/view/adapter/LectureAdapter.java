/*
 * Binds lecturer beans to list rows inflated from lecture_list_item_lecture, showing the name,
 * introduction, course count, labels and photo, and opens the lecturer homepage when a row is
 * tapped. convert runs for every bound row, including recycled ones, so each branch sets its view
 * explicitly rather than leaving the previous row's data in place.
 */
package nd.sdp.elearning.lecture.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.util.GlidePhotoUtil;
import nd.sdp.elearning.lecture.view.customview.LabelLayout;

public class LectureAdapter extends BaseQuickAdapter<LecturerBean> {

    public LectureAdapter(List<LecturerBean> data) {
        super(R.layout.lecture_list_item_lecture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LecturerBean item) {
        helper.setText(R.id.lecture_name_tv, item.getName());
        // The introduction view is visible only when the intro is non-empty; the else branch still
        // sets the no-introduction text.
        helper.setVisible(R.id.lecture_introduce_tv,!TextUtils.isEmpty(item.getIntro()));
        if (!TextUtils.isEmpty(item.getIntro())) {
            helper.setText(R.id.lecture_introduce_tv, mContext.getString(R.string.lecture_common_introduce, item.getIntro()));
        }else{
            helper.setText(R.id.lecture_introduce_tv, mContext.getString(R.string.lecture_no_introduce));
        }

        // The course count is formatted into a string resource with the bean's total_course value.
        final String lecture_course_count = mContext.getString(R.string.lecture_course_count, item.getTotal_course());
        helper.setText(R.id.lecture_course_count_tv, lecture_course_count);
        LabelLayout labelLayout = helper.getView(R.id.lecture_label_layout);
        // Labels show only for a non-null, non-empty list; otherwise the layout is hidden so a
        // recycled row keeps no old labels.
        if (null != item.getLabel_names() && !item.getLabel_names().isEmpty()) {
            labelLayout.setLabels(item.getLabel_names());
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }

        // Photos load through GlidePhotoUtil's display URI at SIZE_80. With no photo id, the
        // pending Glide request is cleared first so that it cannot later replace the default
        // header drawable.
        if (!TextUtils.isEmpty(item.getPhotoId())) {
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(GlidePhotoUtil.getDisplayUri(item.getPhotoId(), CsManager.CS_FILE_SIZE.SIZE_80)))
                    .placeholder(R.drawable.lecture_header_big)
                    .into((ImageView) helper.getView(R.id.lecture_photo_iv));
        } else {
            Glide.clear((ImageView) helper.getView(R.id.lecture_photo_iv));
            helper.setImageResource(R.id.lecture_photo_iv, R.drawable.lecture_header_big);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes through AppFactory with a cmp page URL that carries the lecturer
                // id as its query value.
                String url = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=" + item.getId();
                AppFactory.instance().goPage(mContext, url);
            }
        });
    }
}
