/*
 * Shows a flat list of TagVo items as text cells, each labelled with its anThirdNameTitle or, when
 * that is blank, its title. A cell is marked selected when any tag in the selection list has the
 * same id. Clicking a cell passes the bound tag, together with ptagVo and pFirstTagVo, to the
 * shared TagItemAdpter.OnClickListener. Callers set the data, both parent tags and the selection
 * list before binding. The right-hand icon stays hidden in every cell.
 */
package com.nd.hy.ele.channel.view.zrefactor.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TagSecondAdpter extends RecyclerView.Adapter {

    /**
     * Tags currently selected. Null or empty means no cell is shown as selected, and entries are
     * matched by id rather than by identity.
     */
    ArrayList<TagVo> selectTagVos;
    private Context mActivity;
    List<TagVo> mData;
    /**
     * Handed unchanged, with ptagVo, to every onSecondClick call next to the clicked tag.
     */
    TagVo pFirstTagVo;
    TagVo ptagVo;

    public TagVo getpFirstTagVo() {
        return pFirstTagVo;
    }

    public void setpFirstTagVo(TagVo pFirstTagVo) {
        this.pFirstTagVo = pFirstTagVo;
    }

    public void setPtagVo(TagVo ptagVo) {
        this.ptagVo = ptagVo;
    }

    public void setSelectTagVos(ArrayList<TagVo> selectTagVos) {
        this.selectTagVos = selectTagVos;
    }

    /**
     * Read when a click happens, not when a holder is created, so it can be set after the adapter
     * is attached.
     */
    TagItemAdpter.OnClickListener mOnClickListener;

    public void setOnClickListener(TagItemAdpter.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public TagSecondAdpter(Context activity) {
        mActivity = activity;
    }

    public void setData(List<TagVo> fatherTagvo) {
        mData = fatherTagvo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_zfactor_tag_item_view, parent, false);
        return new TagListViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagListViewHolder) {
            ((TagListViewHolder) holder).onBindViewHolder(position);
        }

    }

    @Override
    public int getItemCount() {
        // Null data gives zero cells, so onBindViewHolder never reads a null list.
        return mData == null ? 0 : mData.size();
    }


    public class TagListViewHolder extends RecyclerView.ViewHolder {
        TextView mTvItem;
        ImageView mIvRight;
        /**
         * Reassigned on every bind, so the single click listener made in the constructor reports
         * the tag bound now, even after the holder is recycled.
         */
        TagVo mTagVo;

        public TagListViewHolder(View itemView) {
            super(itemView);
            mTvItem = itemView.findViewById(R.id.tv_item);
            mIvRight = itemView.findViewById(R.id.iv_right);

            mTvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onSecondClick(v, mTagVo, ptagVo, pFirstTagVo);
                    }
                }
            });
            mIvRight.setVisibility(View.GONE);
        }

        public void onBindViewHolder(int position) {
            // The position comes from the RecyclerView, which is below getItemCount and therefore
            // inside mData.
            mTagVo = mData.get(position);
            String anThirdNameTitle = mTagVo.getAnThirdNameTitle();
            // For example, a tag with a blank anThirdNameTitle and title "Math" is shown as
            // "Math".
            if (StringUtil.isBlank(anThirdNameTitle)) {
                anThirdNameTitle = mTagVo.getTitle();
            }
            if (isTagVoSelect(mTagVo)) {
                mTvItem.setSelected(true);
            } else {
                mTvItem.setSelected(false);
            }
            // Hidden again on each bind because a recycled holder is reused.
            mIvRight.setVisibility(View.GONE);
            mTvItem.setText(anThirdNameTitle);
        }

    }

    /**
     * Returns false for a null or empty selection list. A selected entry with a null id never
     * matches, so a bound tag whose id is null is never selected.
     */
    private boolean isTagVoSelect(TagVo mTagVo) {
        if (selectTagVos != null && selectTagVos.size() > 0) {
            for (TagVo selectTagVo : selectTagVos) {
                if (selectTagVo.getId() != null && selectTagVo.getId().equals(mTagVo.getId())) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

}
