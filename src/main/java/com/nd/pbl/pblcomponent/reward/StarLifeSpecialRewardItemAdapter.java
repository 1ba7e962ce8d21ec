/*
 * Supplies ListView rows for reward items, each with an image-loaded icon, a description, a signed
 * value and a divider line. Rows are recycled through convertView, with a ViewHolder kept in the
 * view's tag so findViewById runs only when a row is first inflated.
 */
package com.nd.pbl.pblcomponent.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.home.domain.StarLifeRewardInfo;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StarLifeSpecialRewardItemAdapter extends BaseAdapter {
    /**
     * Held as passed in and may be null, in which case getCount reports 0.
     */
    private List<StarLifeRewardInfo.RewardItem> mListRewards;
    private Context mContext;

    public StarLifeSpecialRewardItemAdapter(Context context, List<StarLifeRewardInfo.RewardItem> listRewards) {
        mContext = context;
        mListRewards = listRewards;
    }

    @Override
    public int getCount() {
        return (null == mListRewards) ? 0 : mListRewards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position goes straight to List.get.
        if (null != mListRewards && !mListRewards.isEmpty()) {
            return mListRewards.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not tied to a particular item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated only when the ListView has none to recycle. A recycled row carries
        // the holder stored in its tag.
        if (null == convertView) {
            holder = new ViewHolder();
            // With a null parent, the layout_* params on the item XML root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.starapp_life_special_reward_item, null);
            holder.mivIcon = (ImageView) convertView.findViewById(R.id.starapp_life_iv_special_reward_item_icon);
            holder.mtvDesc = (TextView) convertView.findViewById(R.id.starapp_life_tv_special_reward_item_desc);
            holder.mtvValue = (TextView) convertView.findViewById(R.id.starapp_life_tv_special_reward_value);
            holder.mViewDivLine = convertView.findViewById(R.id.starapp_life_special_div_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // ListView asks only for positions below getCount, so the list is non-null here.
        StarLifeRewardInfo.RewardItem item = mListRewards.get(position);
        ImageLoader.getInstance().displayImage(item.getItemIconUrl(), holder.mivIcon, ImageLoaderUtils.getCommonImageOption());
        holder.mtvDesc.setText(item.getItemDesc());
        StringBuilder builder = new StringBuilder();
        // Only positive values get a plus: 5 shows "+5", 0 shows "0" and -2 shows "-2".
        if(item.getRewardValue() > 0)
            builder.append("+");
        builder.append(item.getRewardValue());
        holder.mtvValue.setText(builder.toString());

        // 最后一项分界线不显示
        if (position == mListRewards.size() - 1) {
            holder.mViewDivLine.setVisibility(View.INVISIBLE);
        } else {
            // Reset explicitly because a recycled row may have been the last row earlier, with its
            // line hidden.
            holder.mViewDivLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the four child views of one row so recycled rows skip the lookups.
     */
    private static class ViewHolder {
        private ImageView mivIcon;
        private TextView mtvDesc;
        private TextView mtvValue;

        private View mViewDivLine;
    }
}
