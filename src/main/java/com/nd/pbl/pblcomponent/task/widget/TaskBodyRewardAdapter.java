/*
 * Supplies one view per action reward, each showing the reward icon and description, with the text
 * colored from the TaskStatus given at construction. FlowLayout.setAdapter calls only getCount and
 * getView, so getItem and getItemId just return null and 0.
 */
package com.nd.pbl.pblcomponent.task.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.task.domain.TaskListInfo;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

public class TaskBodyRewardAdapter extends BaseAdapter {

    /**
     * Cached child views, stored as the view's tag so that a passed-in convertView skips
     * findViewById.
     */
    private static class ViewHolder{
        ImageView icon;
        TextView desc;
    }

    TaskListInfo.ActionReward[] rewards;
    private TaskStatus status;

    public TaskBodyRewardAdapter(TaskListInfo.ActionReward[] rewards, TaskStatus status){
        this.rewards = rewards;
        this.status = status;
    }

    @Override
    public int getCount() {
        // A null reward array yields no views rather than failing.
        return rewards == null ? 0 : rewards.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ViewHolder();
            view = DisplayUtil.getLayoutInflater(parent.getContext()).inflate(R.layout.starapp_life_task_desc_view_reward, parent, false);
            view.setTag(viewHolder);

            viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.desc = (TextView) view.findViewById(R.id.desc);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Null array entries are allowed: the icon is hidden and the description emptied.
        TaskListInfo.ActionReward reward = rewards[position];
        if (reward != null && reward.getIcon() != null){
            viewHolder.icon.setVisibility(View.VISIBLE);
            GlideImageLoader.with(parent.getContext()).loadImage(reward.getIcon(), DisplayUtil.dip2px(parent.getContext(), 17), viewHolder.icon);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        if (reward != null && reward.getDesc() != null){
            // status must be non-null whenever a description is shown. The color is set only in
            // this branch, so an empty description keeps whatever color a reused view had.
            viewHolder.desc.setTextColor(status.rewardColor);
            viewHolder.desc.setText(reward.getDesc());
        } else {
            viewHolder.desc.setText("");
        }
        return view;
    }
}
