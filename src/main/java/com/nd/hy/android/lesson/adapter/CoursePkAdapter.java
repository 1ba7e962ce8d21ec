/*
 * Lists a course's chapters in a RecyclerView, each row showing a name, a PK badge when the
 * chapter has one, and a highlight colour when it is the selected chapter. The selected chapter id
 * is the adapter's only selection state. It is set from outside through setSelectedChapter, or by
 * a row click, which redraws every row and then, for chapters with a PK, either asks the user to
 * log in or logs analytics and opens PK preparation. getSelectedPosition turns the stored id back
 * into a list index for scrolling.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCoursePk;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.utils.SelectedChapterUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;

import java.util.List;

public class CoursePkAdapter extends RecyclerView.Adapter<CoursePkAdapter.CoursePkViewHolder> {

    private Context mContext;
    /**
     * Set by setDatas and never copied; a null list yields zero rows.
     */
    private List<PlatformCoursePk> mDatas;
    /**
     * Id of the highlighted chapter, compared with each row's chapter id by equals; null or empty
     * means no row is highlighted.
     */
    private String mChapterId;
    private String mCourseId;

    public CoursePkAdapter(Context context,String courseId) {
        this.mContext = context;
        this.mCourseId=courseId;
    }

    @Override
    public CoursePkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new CoursePkViewHolder(layoutInflater.inflate(R.layout.ele_lesson_fragment_list_item_chapter_pk, parent, false));
    }

    @Override
    public void onBindViewHolder(CoursePkViewHolder holder, int position) {
        holder.bindData(mDatas.get(position), position);
    }

    public void setDatas(List<PlatformCoursePk> datas) {
        this.mDatas = datas;
    }

    public void setSelectedChapter(String chapterId) {
        this.mChapterId = chapterId;
    }

    /**
     * Linear search for the row whose chapter id equals the selected id. Falls back to 0 when
     * there is no selection, no data or no match, so with ids [a, b, c] and selection "b" it
     * returns 1, and with selection "z" it returns 0.
     */
    public int getSelectedPosition() {
        if (TextUtils.isEmpty(mChapterId) || mDatas == null) {
            return 0;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            // Calls equals on each item's chapter id, so every item is expected to carry a
            // non-null chapter id.
            if (mDatas.get(i).getChapterId().equals(mChapterId)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class CoursePkViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView tvName;
        private TextView tvPk;

        public CoursePkViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPk = (TextView) itemView.findViewById(R.id.tv_pk);
        }

        /**
         * The position argument is passed in but not used; row state comes only from the item and
         * the adapter's selected id.
         */
        public void bindData(final com.nd.hy.android.lesson.core.model.PlatformCoursePk platformCoursePk,
                             int position) {
            if (platformCoursePk == null) {
                return;
            }
            tvName.setText(platformCoursePk.getName());
            // Highlight depends solely on matching the stored selected id, so after a selection
            // change the old row only loses its colour when it is rebound.
            if (platformCoursePk.getChapterId().equals(mChapterId)) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.navigation_title_second_pressed_color));
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.color1));
            }

            // GONE rather than INVISIBLE, so rows without a PK give up the badge's space.
            tvPk.setVisibility(platformCoursePk.isHasPk() ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is recorded and every row redrawn before any early return, so
                    // tapping a chapter without a PK still moves the highlight and is still
                    // reported to SelectedChapterUtil.
                    setSelectedChapter(platformCoursePk.getChapterId());
                    notifyDataSetChanged();
                    SelectedChapterUtil.selectPk(platformCoursePk.getChapterId(),mCourseId);
                    if (!platformCoursePk.isHasPk()) {
                        return;
                    }
                    // Logged-out users get a login dialog only when the context is a
                    // FragmentActivity; otherwise the tap quietly ends here.
                    if(!UCManagerUtil.isUserLogin()){
                        if(mContext instanceof FragmentActivity){
                            CourseLoginValidateUtil.showLoginDialog(((FragmentActivity) mContext).getSupportFragmentManager());
                        }
                        return;
                    }

                    // Analytics are logged before the PK preparation screen is launched, and only
                    // for logged-in users on chapters that have a PK.
                    CourseAnalyticsUtil.ele2CourseStartpkClick(mCourseId, platformCoursePk.getPkId());
                    CmpLaunchUtil.cmpLaunchPkPreparation(mContext, platformCoursePk.getPkId());

                }
            });
        }
    }


}
