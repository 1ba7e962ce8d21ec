/*
 * Shows a card with the current user's avatar, nickname, VIP badge, level and experience, a row of
 * item icons with values, and, for task data, an animated progress view with a schedule message.
 * Data comes in through one of two exclusive modes: setData for a task list result, which also
 * drives the progress display, or setRewardData for a reward result, which hides the progress
 * parts. Each call drops the result stored by the other mode. Results given before the first
 * onResume are only stored and are drawn then, guarded by isResume, while every onResume reloads
 * the avatar and nickname.
 */
package com.nd.pbl.pblcomponent.task.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseFragment;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.uc.UcUserInfo;
import com.nd.pbl.pblcomponent.sdk.dao.base.URLParam;
import com.nd.pbl.pblcomponent.task.domain.TaskListInfo;
import com.nd.pbl.pblcomponent.task.domain.TaskRewardInfo;
import com.nd.pbl.pblcomponent.task.widget.TaskProgressView;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

public class TaskCardFragment extends BaseFragment {

    /**
     * Set on the first onResume and never cleared in this class, so after that setData and
     * setRewardData draw at once instead of waiting.
     */
    private boolean isResume;
    /**
     * At most one of result and rewardResult is non-null; each is kept so the first onResume can
     * replay it.
     */
    private TaskListInfo.Result result;
    private TaskRewardInfo.Result rewardResult;

    private ImageView photoView;
    private TextView nickNameText;
    private TextView vipText;
    private LinearLayout levelLinearLayout;
    private TextView levelText;
    private TextView expText;
    private TaskProgressView taskProgressView;
    private TextView taskSchedulesText;
    private View lineImage;
    private LinearLayout itemsLinear;

    /**
     * Drives the progress animation; kept so a new setProgress can cancel a running one.
     */
    private CountDownTimer timer;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_task_card_fragment;
    }

    @Override
    protected void afterCreate(View rootView, Bundle savedInstanceState) {

        photoView = (ImageView) findById(R.id.photoView);
        nickNameText = (TextView) findById(R.id.nickNameText);
        vipText = (TextView) findById(R.id.vipText);
        levelLinearLayout = (LinearLayout) findById(R.id.levelLinearLayout);
        levelText = (TextView) findById(R.id.levelText);
        expText = (TextView) findById(R.id.expText);
        taskProgressView = (TaskProgressView) findById(R.id.taskProgressView);
        taskSchedulesText = (TextView) findById(R.id.taskSchedulesText);
        lineImage = findById(R.id.lineImage);
        itemsLinear = (LinearLayout) findById(R.id.itemsLinear);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume replays stored data; later data was already drawn when it arrived.
        if (!isResume) {
            isResume = true;

            if (result != null) {
                setData(result);
            }
            if (rewardResult != null) {
                setRewardData(rewardResult);
            }
        }

        // Runs on every resume, so the avatar and nickname are refreshed each time the fragment
        // returns.
        loadUcData();
    }

    private void loadUcData() {

        //加载图像
        NDAvatarLoader.with(getContext())
                .uid(URLParam.getUserId())
                .invalidateCache()
                .into(photoView);

        //加载昵称
        UcCmd.getUserById(this.<UcUserInfo>weakWrap(new StarCallBack<UcUserInfo>() {
            @Override
            public void onSuccess(UcUserInfo nickName) {
                // Keeps the previous nickname text when the lookup yields no user or no nickname.
                if (nickName != null && nickName.getNickName() != null) {
                    nickNameText.setText(nickName.getNickName());
                }
            }
        }), 0L);
    }

    public void setData(TaskListInfo.Result result) {
        if (result == null) {
            return;
        }
        this.result = result;
        // Switching to task mode forgets any reward result, so the first onResume does not draw
        // both.
        this.rewardResult = null;

        if (!isResume) {
            return;
        }

        setUserInfo(result.getUser());

        // Shown again here because setRewardData hides it.
        taskProgressView.setVisibility(View.VISIBLE);
        setProgress(result.getSchedules(), result.getMessage());
    }

    public void setRewardData(TaskRewardInfo.Result result) {

        if (result == null) {
            return;
        }
        this.result = null;
        this.rewardResult = result;

        if (!isResume) {
            return;
        }

        setUserInfo(result.getUser());

        // Reward mode has no schedule, so both progress views are hidden rather than left with
        // stale task values.
        taskProgressView.setVisibility(View.GONE);
        taskSchedulesText.setVisibility(View.GONE);
    }

    /**
     * Each part shows or hides by null checks, and a null user hides all of them; the level row
     * reads the visibility just set on the level and exp texts, so those checks must come first.
     */
    private void setUserInfo(TaskListInfo.User user) {

        // vip
        if (user != null &&
                user.getVip() != null &&
                user.getVip().length > 0
                ) {
            vipText.setVisibility(View.VISIBLE);
        } else {
            vipText.setVisibility(View.GONE);
        }

        // level
        if (user != null && user.getLevel() != null) {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(String.valueOf(user.getLevel()));
        } else {
            levelText.setVisibility(View.GONE);
        }

        // exp
        if (user != null && user.getExp() != null) {
            expText.setVisibility(View.VISIBLE);
            expText.setText(String.valueOf(user.getExp()));
        } else {
            expText.setVisibility(View.GONE);
        }

        // levelLinearLayout
        if (levelText.getVisibility() == View.VISIBLE ||
                expText.getVisibility() == View.VISIBLE
                ) {
            levelLinearLayout.setVisibility(View.VISIBLE);
        } else {
            levelLinearLayout.setVisibility(View.GONE);
        }


        // lineImage
        if (user != null &&
                user.getItems() != null &&
                user.getItems().length > 0
                ) {
            lineImage.setVisibility(View.VISIBLE);
            itemsLinear.setVisibility(View.VISIBLE);

            setItems(user.getItems());
        } else {
            lineImage.setVisibility(View.GONE);
            itemsLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Stored in each row's tag so redraws reuse the icon and value views instead of looking them
     * up again.
     */
    private static class ItemHolder {
        ImageView icon;
        TextView value;
        TaskListInfo.Item item;
    }

    private void setItems(TaskListInfo.Item[] items) {

        // Existing rows are reused and extras removed from the end, so with 5 rows and 3 items the
        // last two go and the first keeps its hidden divider.
        while (itemsLinear.getChildCount() > items.length) {
            itemsLinear.removeViewAt(itemsLinear.getChildCount() - 1);
        }

        for (int i = itemsLinear.getChildCount(); i < items.length; i++) {
            // Inflating with itemsLinear as root appends the new row, so it sits at index i, which
            // getChildAt relies on.
            getActivity().getLayoutInflater().inflate(R.layout.starapp_life_task_card_fragment_item, itemsLinear);
            View view = itemsLinear.getChildAt(i);

            ItemHolder holder = new ItemHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.value = (TextView) view.findViewById(R.id.value);

            view.setTag(holder);

            // Only the first row hides its divider line, so dividers appear only between rows.
            if (i == 0) {
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < items.length; i++) {
            ItemHolder holder = (ItemHolder) itemsLinear.getChildAt(i).getTag();

            holder.item = items[i];
            // A null item or icon clears the old image, since the row may be reused from an
            // earlier item.
            if (holder.item != null &&
                    holder.item.getIcon() != null
                    ) {
                GlideImageLoader.with(this)
                        .loadImage(holder.item.getIcon(),
                                DisplayUtil.dip2px(getContext(), 17.0f),
                                holder.icon);
            } else {
                holder.icon.setImageDrawable(null);
            }
            if (holder.item != null &&
                    holder.item.getValue() != null
                    ) {
                holder.value.setText(holder.item.getValue());
            } else {
                // A missing value shows 0 instead of leaving the previous item's text.
                holder.value.setText("0");
            }
        }
    }

    private void setProgress(String schedules, String msg) {

        // Input must be digits/digits such as 3/8; anything else returns early and leaves the
        // progress display and message as they were.
        if (schedules == null ||
                !schedules.matches("\\d+/\\d+")
                ) {
            return;
        }

        String[] tokens = schedules.split("/");
        float[] progress = new float[2];
        progress[0] = Float.parseFloat(tokens[0]);
        progress[1] = Float.parseFloat(tokens[1]);

        float percent = 100.0f;
        // A total of 0 counts as complete: 0/0 gives 100%.
        if (progress[1] > 0) {
            percent = 100.0f * (progress[0] / progress[1]);
        }

        // round to the nearest 2.5% step
        final float progressInt = (int) ((percent / 2.5f) + 0.5f) * 2.5f;

        if (msg != null &&
                msg.length() > 0
                ) {
            taskSchedulesText.setVisibility(View.VISIBLE);
            // The #schedules# placeholder becomes the percent rounded half up, e.g. 33.33 gives
            // 33%.
            taskSchedulesText.setText(msg.replace("#schedules#",
                    String.valueOf((int) (percent + 0.5f)) + "%"));
        } else {
            taskSchedulesText.setVisibility(View.GONE);
        }

        // The line gets the 2.5% stepped value, e.g. 1/3 gives 33.33, then 33.33 / 2.5 + 0.5 =
        // 13.83, truncated to 13, times 2.5 = 32.5, while the text gets the unrounded percent.
        taskProgressView.setProgressLine(progressInt);
        taskProgressView.setProgressText(percent);

        // Cancels an unfinished animation so two timers do not write the view at once.
        if (timer != null) {
            timer.cancel();
        }

        // animate the background from its current value to the new progress
        final float progressStart = taskProgressView.getProgressBg();
        // Starts from the current background value, so a restart mid-animation continues from
        // where it stood; it runs 3 seconds with 50 ms ticks.
        timer = new CountDownTimer(3000L, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Linear by remaining time: going from 0 to 37.5 with 1500 ms left gives 37.5 -
                // 37.5 * 0.5 = 18.75, and 3000 ms left gives the start value.
                float process = progressInt - (progressInt - progressStart) * millisUntilFinished / 3000f;

                taskProgressView.setProgressBg(process);
                taskProgressView.setProgressRound(process);
            }

            @Override
            public void onFinish() {
                // Ends on the exact target, since the last tick may fire before the remaining time
                // reaches 0.
                taskProgressView.setProgressBg(progressInt);
                taskProgressView.setProgressRound(progressInt);
            }
        };
        timer.start();
    }
}
