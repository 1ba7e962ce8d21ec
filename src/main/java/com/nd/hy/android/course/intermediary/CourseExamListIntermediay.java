/*
 * Turns a list of course exam view models into rows for a load-more RecyclerView list, and picks a
 * tablet or phone row layout from the device mode. The host passes data in through setItems and
 * then addItems. getViewHolder inflates a row, and populateViewHolder binds the model at the given
 * position. The shared ViewHolder.populate fills name, status, time and duration, then calls the
 * subclass hooks setExamStatus and setScore in that order. A click on the row posts the bound
 * model on the event bus.
 */
package com.nd.hy.android.course.intermediary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.model.CourseExamVM;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;

import java.util.List;

public class CourseExamListIntermediay extends LoadMoreIntermediary<CourseExamListIntermediay.ViewHolder, CourseExamVM> {

    /**
     * Used for layout inflation and for resolving colors and strings in both holder types.
     */
    private Context mContext;
    /**
     * Stays null until setItems is called; the holders also read it, to skip binding when no data
     * has been set.
     */
    private List<CourseExamVM> mCourseExamVMs;

    public CourseExamListIntermediay(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on device mode, so every row in one list uses the same holder
        // type. Both layouts must contain the ids the base ViewHolder looks up, and the tablet
        // layout also needs the chance and score-frame ids.
        if (CourseDeviceModeUtil.isPad()) {
            return new TabletViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pad_course_exam_item, parent, false));
        } else {
            return new PhoneViewHolder(LayoutInflater.from(mContext).inflate(R.layout.course_exam_item, parent, false));
        }

    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        holder.populate(mCourseExamVMs.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setItems runs.
        return mCourseExamVMs == null ? 0 : mCourseExamVMs.size();
    }

    @Override
    public void setItems(List<CourseExamVM> list) {
        // Keeps the caller's list object rather than a copy, so later addItems calls append to
        // that same list.
        mCourseExamVMs = list;
    }

    @Override
    public void addItems(List<CourseExamVM> list) {
        // Needs setItems to have supplied a list that supports addAll first, since the field
        // starts out null.
        mCourseExamVMs.addAll(list);
    }

    @Override
    public Object getItem(int position) {
        return mCourseExamVMs == null ? null : mCourseExamVMs.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for all rows; the phone/tablet split happens in getViewHolder, not per
        // item.
        return 0;
    }

    /**
     * Inner (non-static) so holders can read mContext and the adapter's list. Subclasses decide
     * how the status color and score visibility follow the exam state.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView examName;
        protected TextView examStatus;
        protected TextView examDuration;
        protected TextView examScore;
        protected TextView examTime;
        protected ViewGroup examLayout;

        public ViewHolder(View view) {
            super(view);
            examLayout = (ViewGroup) view.findViewById(R.id.rl_exam_layout);
            examName = (TextView) view.findViewById(R.id.ele_tv_exam_name);
            examStatus = (TextView) view.findViewById(R.id.ele_tv_exam_status);
            examDuration = (TextView) view.findViewById(R.id.ele_tv_exam_duration);
            examScore = (TextView) view.findViewById(R.id.ele_tv_exam_score);
            examTime = (TextView) view.findViewById(R.id.ele_tv_exam_time);
        }

        public void populate(final CourseExamVM courseExamVM) {
            // With no list set, the row is left as it is and no click listener is attached.
            if (mCourseExamVMs == null) {
                return;
            }

            examName.setText(courseExamVM.name);
            examStatus.setText(courseExamVM.status);

            // An empty score leaves the text as it was; whether the score view shows at all is
            // settled by setScore below.
            if (!TextUtils.isEmpty(courseExamVM.score)) {
                examScore.setText(courseExamVM.score);
            }

            examTime.setText(courseExamVM.time);

            // Order matters here: setScore runs after setExamStatus and sets the score view's
            // visibility in every branch, so its choice is the one that remains.
            setExamStatus(courseExamVM);

            setScore(courseExamVM);

            // A missing duration removes the view from the layout (GONE), unlike the status view
            // below, which only hides and keeps its space.
            if (courseExamVM.duration != null) {
                examDuration.setVisibility(View.VISIBLE);
                examDuration.setText(courseExamVM.duration);
            } else {
                examDuration.setVisibility(View.GONE);
            }

            // Runs after setExamStatus, so this decides the status view's final visibility,
            // including for UNKNOWN. The status shows when isRegist or isNeedAutoAccess is true.
            if (courseExamVM.isRegist || courseExamVM.isNeedAutoAccess) {
                examStatus.setVisibility(View.VISIBLE);
            } else {
                examStatus.setVisibility(View.INVISIBLE);
            }

            // The listener is replaced on each bind, so a recycled row posts the model it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.postEvent("exam_item_clicked", courseExamVM);
                }
            });
        }

        /**
         * Called by populate after setExamStatus; decides the score view's final visibility and
         * any score styling.
         */
        protected abstract void setScore(CourseExamVM courseExamVM);

        /**
         * Called by populate before setScore; sets the status text color and hides views according
         * to examStatus.
         */
        protected abstract void setExamStatus(CourseExamVM courseExamVM);
    }

    public class PhoneViewHolder extends ViewHolder {

        public PhoneViewHolder(View view) {
            super(view);
        }

        @Override
        public void populate(final CourseExamVM courseExamVM) {
            super.populate(courseExamVM);
            // Runs after the base binding. The click listener set in populate stays attached
            // either way; only the background differs: a pressed-state selector when enableClick
            // is true, transparent otherwise.
            if (!courseExamVM.enableClick) {
                examLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            } else {
                examLayout.setBackgroundResource(R.drawable.ele_bg_course_item_selector);
            }
        }

        @Override
        protected void setScore(CourseExamVM courseExamVM) {
            // The score shows only when hasScore is true and isPassed is set. For example,
            // hasScore true with isPassed false shows it in color16, isPassed true uses color20,
            // and isPassed null hides it.
            if (courseExamVM.hasScore) {
                if (courseExamVM.isPassed != null) {
                    examScore.setVisibility(View.VISIBLE);
                    if (courseExamVM.isPassed) {
                        examScore.setTextColor(mContext.getResources().getColor(R.color.color20));
                    } else {
                        examScore.setTextColor(mContext.getResources().getColor(R.color.color16));
                    }
                } else {
                    examScore.setVisibility(View.INVISIBLE);
                }
            } else {
                examScore.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void setExamStatus(CourseExamVM courseExamVM) {
            // START, CONTINUE, RETRY and NEED_CORRECT give the status text color14, while
            // FINISHED, UPCOMING, INSUFFICIENT_HOURS, FINISHED_AND_SCORE and NO_CHANCE give
            // color4. The score visibility set here is replaced by setScore right afterwards.
            switch (courseExamVM.examStatus) {
                case START:
                case CONTINUE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.INVISIBLE);
                    break;
                case FINISHED:
                case UPCOMING:
                case INSUFFICIENT_HOURS:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.INVISIBLE);
                    break;
                case FINISHED_AND_SCORE:
                case NO_CHANCE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.VISIBLE);
                    break;
                case RETRY:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.VISIBLE);
                    break;
                case NEED_CORRECT:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.INVISIBLE);
                    break;
                case UNKNOWN:
                    examStatus.setVisibility(View.INVISIBLE);
                    examScore.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    public class TabletViewHolder extends ViewHolder {

        /**
         * Tablet-only views looked up from pad_course_exam_item, in addition to the base ids.
         */
        protected TextView tvChance;
        protected FrameLayout flScore;

        public TabletViewHolder(View view) {
            super(view);
            tvChance = (TextView) view.findViewById(R.id.ele_tv_exam_chance);
            flScore = (FrameLayout) view.findViewById(R.id.fl_score);
        }

        @Override
        public void populate(final CourseExamVM courseExamVM) {
            super.populate(courseExamVM);
            // Set after the base binding; examChance is formatted into the ele_course_exam_chance
            // string resource.
            tvChance.setText(mContext.getResources().getString(R.string.ele_course_exam_chance, courseExamVM.examChance));
        }

        @Override
        protected void setScore(CourseExamVM courseExamVM) {
            // The score frame and score text show or hide together, based on hasScore alone;
            // isPassed is not consulted and no score color is set on tablets.
            if (courseExamVM.hasScore) {
                flScore.setVisibility(View.VISIBLE);
                examScore.setVisibility(View.VISIBLE);
            } else {
                flScore.setVisibility(View.INVISIBLE);
                examScore.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void setExamStatus(CourseExamVM courseExamVM) {
            // Same state grouping and status colors as the phone holder, with the score frame
            // following the score text. setScore runs next and decides both views' final
            // visibility.
            switch (courseExamVM.examStatus) {
                case START:
                case CONTINUE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.INVISIBLE);
                    flScore.setVisibility(View.INVISIBLE);
                    break;
                case FINISHED:
                case UPCOMING:
                case INSUFFICIENT_HOURS:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.INVISIBLE);
                    flScore.setVisibility(View.INVISIBLE);
                    break;
                case FINISHED_AND_SCORE:
                case NO_CHANCE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.VISIBLE);
                    flScore.setVisibility(View.VISIBLE);
                    break;
                case RETRY:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.VISIBLE);
                    flScore.setVisibility(View.VISIBLE);
                    break;
                case NEED_CORRECT:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.INVISIBLE);
                    flScore.setVisibility(View.INVISIBLE);
                    break;
                case UNKNOWN:
                    examStatus.setVisibility(View.INVISIBLE);
                    examScore.setVisibility(View.INVISIBLE);
                    flScore.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
