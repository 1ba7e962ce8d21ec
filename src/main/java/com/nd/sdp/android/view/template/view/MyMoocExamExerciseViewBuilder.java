/*
 * Template for an exam or exercise list item. The builder inflates its layout and wraps it in
 * Holder, whose populateView fills six text fields from a MyMoocExamExerciseModel and sets a click
 * action. ViewTemplate looks this builder up by VIEW_TYPE_MY_MOOC_EXAM_EXERCISE.
 */
package com.nd.sdp.android.view.template.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.view.template.ITempViewHolder;
import com.nd.sdp.android.view.template.R;
import com.nd.sdp.android.view.template.TypeIdCounter;
import com.nd.sdp.android.view.template.event.Event;
import com.nd.sdp.android.view.template.vm.MyMoocExamExerciseModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

/**
 * 我的课程 国标 考试习题的
 */
public class MyMoocExamExerciseViewBuilder implements ITempViewBuilder {
    /**
     * Assigned from TypeIdCounter when the class is first initialized, so its value depends on the
     * order in which builder classes load.
     */
    public static final int VIEW_TYPE_MY_MOOC_EXAM_EXERCISE = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies layout parameters.
        return inflater.inflate(R.layout.ele_vt_my_mooc_exam_exercise, parent, false);
    }


    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }


    /**
     * The views are looked up once per holder and reused on every bind.
     */
    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        TextView mTvTitle;
        TextView mTvRoom;
        TextView mTvType;
        TextView mTvScore;
        TextView mTvStartTime;
        TextView mTvEndTime;

        public Holder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvRoom = itemView.findViewById(R.id.tv_room);
            mTvType = itemView.findViewById(R.id.tv_type);
            mTvScore = itemView.findViewById(R.id.tv_score);
            mTvStartTime = itemView.findViewById(R.id.tv_start_time);
            mTvEndTime = itemView.findViewById(R.id.tv_end_time);
        }

        @Override
        public void populateView(TempViewModel tempViewModel) {

            // A model of another type leaves the views showing whatever the last bind put there.
            if (!(tempViewModel instanceof MyMoocExamExerciseModel)) {
                return;
            }

            final MyMoocExamExerciseModel moocExamModel = (MyMoocExamExerciseModel) tempViewModel;

            // Every field is set to GONE when empty and back to VISIBLE otherwise, because a
            // recycled holder may still carry the visibility from a previous item.
            if (TextUtils.isEmpty(moocExamModel.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(moocExamModel.getTitle());
            }

            if (TextUtils.isEmpty(moocExamModel.getRoom())) {
                mTvRoom.setVisibility(View.GONE);
            } else {
                mTvRoom.setVisibility(View.VISIBLE);
                mTvRoom.setText(moocExamModel.getRoom());
            }

            if (TextUtils.isEmpty(moocExamModel.getType())) {
                mTvType.setVisibility(View.GONE);
            } else {
                mTvType.setVisibility(View.VISIBLE);
                mTvType.setText(moocExamModel.getType());
            }
            if (TextUtils.isEmpty(moocExamModel.getScore())) {
                mTvScore.setVisibility(View.GONE);
            } else {
                mTvScore.setVisibility(View.VISIBLE);
                mTvScore.setText(moocExamModel.getScore());
            }
            if (TextUtils.isEmpty(moocExamModel.getStartTime())) {
                mTvStartTime.setVisibility(View.GONE);
            } else {
                mTvStartTime.setVisibility(View.VISIBLE);
                mTvStartTime.setText(moocExamModel.getStartTime());
            }
            if (TextUtils.isEmpty(moocExamModel.getEndTime())) {
                mTvEndTime.setVisibility(View.GONE);
            } else {
                mTvEndTime.setVisibility(View.VISIBLE);
                mTvEndTime.setText(moocExamModel.getEndTime());
            }

            // The listener is replaced on each bind so it captures the current model.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moocExamModel.isShouldSwitchProject()) {
                        TenantInfo tenantInfo = new TenantInfo("", moocExamModel.getmProjectId(), "");
                        EleAppFactory.getInstance().goRoutePage(moocExamModel.getItemClickCmd(), tenantInfo);
                    } else {
                        Event.CMD.send(v.getContext(), moocExamModel.getItemClickCmd());
                    }
                }
            });
        }

    }
}
