/*
 * Fills one page of a grid with effect tiles. Each row is an inflated view that shows an effect's
 * name and image. At most one position, set through setSelectedItem, shows the check image and the
 * selected state; every other row has both cleared.
 */
package com.nd.texteffect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.texteffect.bean.Effect;

import java.util.List;

public class EffectChooseItemAdapter extends BaseAdapter {

    private List<Effect> mEffectList;
    private Context mContext;
    /**
     * -1 means nothing is selected; any index not in the list marks no row.
     */
    private int mSelectedItem = -1;

    public EffectChooseItemAdapter(Context context, List<Effect> effectList) {
        this.mContext = context;
        this.mEffectList = effectList;
    }

    @Override
    public int getCount() {
        return mEffectList == null ? 0 : mEffectList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (mEffectList != null && position < mEffectList.size()) {
            return mEffectList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast directly, so the grid may only hand back views that this adapter
        // created.
        EffectItemView view = (EffectItemView) convertView;
        if (view == null) {
            view = new EffectItemView(mContext);
        }
        if (position < mEffectList.size()) {
            view.setData(mEffectList.get(position));
            // Both the view's own selected state and the check icon are set here and cleared in
            // the else branch, because a recycled view still carries the state of the row it last
            // showed.
            if (mSelectedItem >= 0 && mSelectedItem == position) {
                view.setSelected(true);
                view.setItemSelected(true);
            } else {
                view.setSelected(false);
                view.setItemSelected(false);
            }
        }
        return view;
    }

    public void setSelectedItem(int selectedItem) {
        this.mSelectedItem = selectedItem;
        // Redraws the visible rows, so the old selection clears and the new one appears.
        notifyDataSetChanged();
    }

    /**
     * Row view that inflates its layout into itself and keeps the three child views it updates.
     */
    private class EffectItemView extends RelativeLayout {

        private ImageView ivEffect, ivSelect;
        private TextView tvName;

        public EffectItemView(Context context) {
            super(context);

            LayoutInflater.from(context).inflate(R.layout.texteffect_item_choose, this);
            this.ivEffect = (ImageView) findViewById(R.id.iv_effect);
            this.tvName = (TextView) findViewById(R.id.tv_name);
            this.ivSelect = (ImageView) findViewById(R.id.iv_select);
        }

        public void setData(Effect effect) {
            // An int passed to setText is read as a string resource id.
            this.tvName.setText(effect.getStringId());
            this.ivEffect.setImageResource(effect.getResId());
        }

        public void setItemSelected(boolean isItemSelected) {
            if (isItemSelected) {
                this.ivSelect.setVisibility(View.VISIBLE);
            } else {
                this.ivSelect.setVisibility(View.GONE);
            }
        }
    }
}
