/*
 * Binds lecturer beans to rows from lecture_view_item_lecture, showing the name, introduction, a
 * circular photo and labels, and opens the lecturer homepage when a row is tapped. It differs from
 * LectureAdapter in its layout, in using a circle-cropped small header, and in showing no course
 * count.
 */
package nd.sdp.elearning.lecture.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.util.GlidePhotoUtil;
import nd.sdp.elearning.lecture.view.customview.LabelLayout;

public class LectureViewAdapter extends BaseQuickAdapter<LecturerBean> {


    public LectureViewAdapter(List<LecturerBean> data) {
        super(R.layout.lecture_view_item_lecture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LecturerBean item) {
        helper.setText(R.id.lecture_name_tv, item.getName());
        helper.setVisible(R.id.lecture_introduce_tv,!TextUtils.isEmpty(item.getIntro()));
        if (!TextUtils.isEmpty(item.getIntro())) {
            helper.setText(R.id.lecture_introduce_tv, mContext.getString(R.string.lecture_common_introduce, item.getIntro()));
        }else{
            helper.setText(R.id.lecture_introduce_tv, mContext.getString(R.string.lecture_no_introduce));
        }

        // A photo id is shown through GlidePhotoUtil.showCircle with the small header as
        // placeholder. Without one, the Glide request on the view is cleared so that a recycled
        // row's earlier load cannot replace the default drawable.
        if (!TextUtils.isEmpty(item.getPhotoId())) {
            GlidePhotoUtil.showCircle(mContext, (ImageView) helper.getView(R.id.lecture_photo_iv), item.getPhotoId(), R.drawable.lecture_header_small);
        } else {
            Glide.clear((ImageView) helper.getView(R.id.lecture_photo_iv));
            helper.setImageResource(R.id.lecture_photo_iv, R.drawable.lecture_header_small);
        }

        LabelLayout labelLayout = helper.getView(R.id.lecture_label_layout);
        // Labels appear only for a non-null, non-empty list; the layout is hidden otherwise.
        if (null != item.getLabel_names() && !item.getLabel_names().isEmpty()) {
            labelLayout.setLabels(item.getLabel_names());
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same cmp homepage URL as LectureAdapter, with the lecturer id appended.
                String url = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=" + item.getId();
                AppFactory.instance().goPage(mContext, url);
            }
        });
    }
}
