/*
 * Binds a list of course exams to RecyclerView rows, filling each row from a CourseExamVM and from
 * the course passed in through setCourseInfo. The adapter methods hand out rows by position from
 * the list given to setItems, and the nested ViewHolder turns each view model into the name,
 * status, time, required tag, duration and score widgets. Binding a row also writes
 * isNeedAutoAccess and enableClick back into the view model. A tap on a row posts that same model
 * on the event bus under "exam_item_clicked". addItems appends to the list held from setItems, so
 * setItems has to come first.
 */
package com.nd.hy.android.lesson.intermediary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.LoadMoreIntermediary;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.model.CourseExamVM;

import java.util.List;

public class CourseExamListIntermediay extends LoadMoreIntermediary<CourseExamListIntermediay.ViewHolder,
        CourseExamVM> {

    private Context mContext;
    /**
     * Holds the caller's list by reference from setItems, not a copy. It is null until then, and
     * getItemCount reports 0 while it is null.
     */
    private List<CourseExamVM> mCourseExamVMs;
    /**
     * Read by isRequiredExam and by the auto-access check. While it is null, no exam is marked
     * required or as needing auto access.
     */
    private CourseVo mCourseInfo;

    public CourseExamListIntermediay(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.e_lesson_exam_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        // There is no null check here; this relies on getItemCount returning 0 while the list is
        // null, so no row is bound in that state.
        CourseExamVM courseExamVM = mCourseExamVMs.get(position);
        holder.populate(courseExamVM);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mCourseExamVMs == null ? 0 : mCourseExamVMs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when there is no list. The position is not range-checked, so an
        // out-of-range index throws from List.get.
        return mCourseExamVMs == null ? null : mCourseExamVMs.get(position);
    }

    @Override
    public void setItems(List<CourseExamVM> courseExamVMs) {
        this.mCourseExamVMs = courseExamVMs;
    }

    @Override
    public void addItems(List<CourseExamVM> items) {
        // Appends into the list passed to setItems, so that list must be mutable and must already
        // be set.
        mCourseExamVMs.addAll(items);
    }

    /**
     * Only rows bound after this call see the new course. Rows already on screen keep their
     * required tag and auto-access flag until they are rebound.
     */
    public void setCourseInfo(CourseVo courseInfo) {
        mCourseInfo = courseInfo;
    }

    /**
     * An inner, non-static class, so it reads the outer mContext, mCourseExamVMs and mCourseInfo
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup examLayout;
        private TextView examName;
        private TextView examRequired;
        private TextView examStatus;
        private TextView examDuration;
        private LinearLayout examScoreLayout;
        private RelativeLayout durationScoreLayout;
        private TextView examScore;
        private TextView examTime;
        private TextView examPassed;

        public ViewHolder(View itemView) {
            super(itemView);
            examLayout = (ViewGroup) itemView.findViewById(R.id.rl_exam_layout);
            examName = (TextView) itemView.findViewById(R.id.ele_tv_exam_name);
            examRequired = (TextView) itemView.findViewById(R.id.tv_exam_required);
            examStatus = (TextView) itemView.findViewById(R.id.ele_tv_exam_status);
            examDuration = (TextView) itemView.findViewById(R.id.ele_tv_exam_duration);
            examScoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_exam_is_passed);
            durationScoreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_duration_is_passed);
            examScore = (TextView) itemView.findViewById(R.id.tv_exam_score);
            examPassed = (TextView) itemView.findViewById(R.id.tv_exam_is_passed);
            examTime = (TextView) itemView.findViewById(R.id.ele_tv_exam_time);
        }

        public void populate(CourseExamVM courseExamVM) {
            if (mCourseExamVMs == null) {
                return;
            }

            //判断考试是否需要自动挂课
            courseExamVM.isNeedAutoAccess = !(mCourseInfo == null || mCourseInfo.getIsAccessed()) && (mCourseInfo.getStatusCode() == 10);
            // The flag is true only when a course is set, the course is not accessed, and its
            // status code is 10. For example, with a null course it is false, and with accessed
            // false and code 10 it is true. enableClick is OR-ed, so an auto-access exam becomes
            // clickable, and once set true it stays true on later binds of the same model.
            courseExamVM.enableClick = courseExamVM.enableClick || courseExamVM.isNeedAutoAccess;

            //设置考试名称
            examName.setText(courseExamVM.name);
            //设置考试状态
            examStatus.setText(courseExamVM.status);
            //设置考试时间
            examTime.setText(courseExamVM.time);
            //设置考试的是否必过
            examRequired.setVisibility(isRequiredExam(courseExamVM) ? View.VISIBLE : View.GONE);
            //通过考试状态来配置相关控件信息
            setExamStatus(courseExamVM);
            //设置考试成绩相关信息
            setScore(courseExamVM);
            //设置考试时长
            if (courseExamVM.duration != null) {
                // A non-null but empty duration still shows the view, with blank text.
                examDuration.setVisibility(View.VISIBLE);
                examDuration.setText(courseExamVM.duration);
            } else {
                examDuration.setVisibility(View.GONE);
            }

            // This must run after setExamStatus and setScore, because both change examScoreLayout
            // visibility. The wrapper is hidden only when both the duration and the score block
            // are gone.
            if (examDuration.getVisibility() == View.GONE && examScoreLayout.getVisibility() == View.GONE) {
                durationScoreLayout.setVisibility(View.GONE);
            } else {
                durationScoreLayout.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(courseExamVM.status)) {
                // This runs after setExamStatus, so a non-empty status text is shown even for
                // UNKNOWN, which setExamStatus hid. INVISIBLE keeps the row's spacing, whereas
                // GONE would not.
                examStatus.setVisibility(View.INVISIBLE);
            } else {
                examStatus.setVisibility(View.VISIBLE);
            }

            if(!courseExamVM.enableClick) {
                // Non-clickable rows lose the pressed-state selector. The listener below is
                // attached either way, so subscribers get clicks on these rows too.
                examLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            } else {
                examLayout.setBackgroundResource(R.drawable.e_lesson_bg_course_item_selector);
            }

            // Each bind replaces the previous listener, so a recycled view posts the model it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //把点击的考试通过事件总线抛出
                    EventBus.postEvent("exam_item_clicked",courseExamVM);
                }
            });
        }

        /**
         * Returns true only when the pass rule's "exam_rule_type" equals "$stipulated" and the
         * "stipulated_exam" list contains this exam's id. For example, a rule of type
         * "$stipulated" with a list [a, b] marks exam b as required and exam c as not required.
         */
        private boolean isRequiredExam(CourseExamVM courseExamVM) {
            //课程没有学习规则,那肯定不是必过考试
            if (mCourseInfo == null || mCourseInfo.getPassRule() == null) {
                return false;
            }

            //课程的必过规则不是指定考试,那肯定不是必过考试
            if (!"$stipulated".equals(mCourseInfo.getPassRule().get("exam_rule_type"))) {
                return false;
            }

            // This is an unchecked cast, so a non-List value throws ClassCastException. contains()
            // uses equals(), so the listed ids must have the same type as courseExamVM.id to
            // match.
            List stipulatedExamList = (List) mCourseInfo.getPassRule().get("stipulated_exam");
            if (stipulatedExamList != null && stipulatedExamList.contains(courseExamVM.id)) {
                return true;
            }
            return false;
        }

        /**
         * Both branches set examScoreLayout visibility, and this runs after setExamStatus. As a
         * result, hasScore alone decides whether the score block shows.
         */
        private void setScore(CourseExamVM courseExamVM) {
            if (courseExamVM.hasScore) {
                examScoreLayout.setVisibility(View.VISIBLE);
                //如果isPassed为null,不显示是否及格标签
                if (courseExamVM.isPassed == null) {
                    examPassed.setVisibility(View.GONE);
                } else if (courseExamVM.isPassed) {
                    examPassed.setVisibility(View.VISIBLE);
                    examPassed.setBackgroundColor(mContext.getResources().getColor(R.color.color20));
                    examPassed.setText(R.string.e_lesson_main_exam_passed);
                } else {
                    examPassed.setVisibility(View.VISIBLE);
                    examPassed.setBackgroundColor(mContext.getResources().getColor(R.color.color16));
                    examPassed.setText(R.string.e_lesson_main_exam_failed);
                }

                examScore.setText(courseExamVM.score);
                // The score colour follows isHighestScorePassed, independently of the passed or
                // failed tag above.
                if (courseExamVM.isHighestScorePassed) {
                    //分数颜色为color20
                    examScore.setTextColor(mContext.getResources().getColor(R.color.color20));
                } else {
                    //分数颜色为color16
                    examScore.setTextColor(mContext.getResources().getColor(R.color.color16));
                }
            } else {
                examScoreLayout.setVisibility(View.GONE);
            }
        }

        private void setExamStatus(CourseExamVM courseExamVM) {
            // Statuses group into color4 or color14 for the status text. Any examScoreLayout
            // visibility set here is overwritten later by setScore.
            switch (courseExamVM.examStatus) {
                case UPCOMING://即将发布
                case FINISHED://考完了不能再考了
                case INSUFFICIENT_HOURS://该课程学习时长不足
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScoreLayout.setVisibility(View.GONE);
                    break;
                case FINISHED_AND_SCORE://考完了且有成绩
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScoreLayout.setVisibility(View.VISIBLE);
                    //显示成绩和是否及格信息
                    break;
                case START://可以去考试了
                case CONTINUE://继续考试
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScoreLayout.setVisibility(View.GONE);
                    break;
                case RETRY://可以去重新考试,有分数
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScoreLayout.setVisibility(View.VISIBLE);
                    //显示成绩信息
                    break;
                case NO_CHANCE://考完了但机会用完了
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScoreLayout.setVisibility(View.VISIBLE);
                    //显示成绩和是否及格信息
                    break;
                case NEED_CORRECT://需要批改
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScoreLayout.setVisibility(View.GONE);
                    break;
                case UNKNOWN://未知,隐藏状态信息
                    examStatus.setVisibility(View.INVISIBLE);
                    examScoreLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
