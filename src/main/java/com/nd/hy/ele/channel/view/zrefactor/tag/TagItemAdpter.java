/*
 * Binds a list of tags to rows that show each tag's alias title, or its title when the alias is
 * blank. Each row is marked against a list of selected tags supplied from outside. A row's text is
 * selected when the tag itself is in that list; otherwise the right arrow switches to image level
 * 2 if one of the tag's direct children is in it. Taps are forwarded with ptagVo: a leaf or an
 * "all" tag reports onClick, while a tag with children reports onArrowRightClick, as the arrow
 * always does.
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

public class TagItemAdpter extends RecyclerView.Adapter{
    List<TagVo> mData;


    private Context mActivity;

    /**
     * Entries are matched by id, not by object. A null or empty list means nothing is selected.
     */
    ArrayList<TagVo> selectTagVos;

    /**
     * Passed unchanged as the parent argument of every callback.
     */
    TagVo ptagVo;
    public void setPtagVo(TagVo ptagVo) {
        this.ptagVo = ptagVo;
    }
    public void setSelectTagVos(ArrayList<TagVo> selectTagVos) {
        this.selectTagVos = selectTagVos;
    }
    OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }


    /**
     * This adapter fires only onClick and onArrowRightClick.
     */
    public interface OnClickListener {

        void onClick(View v, TagVo mTagVo, TagVo pTagVo);

        void onDownClick(View v, TagVo mTagVo, boolean down);

        void onArrowRightClick(View v, TagVo mTagVo, TagVo pTagVo);
        void onSecondClick(View v, TagVo mTagVo, TagVo pTagVo, TagVo secondVo);
    }

    public TagItemAdpter(Context activity) {
        mActivity = activity;

    }

    public void setData(List<TagVo> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_zfactor_tag_item_view, parent, false);
        return new TagListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagListViewHolder) {
            TagListViewHolder mHolder = (TagListViewHolder) holder;
            mHolder.onBindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    /**
     * Checks direct children only, so grandchildren in the selection do not count. Returns false
     * for a null tag, an empty selection or a tag without children.
     */
    private boolean isChildTagVoSelect(TagVo tagVo) {
        boolean is = false;
        if (null==tagVo||selectTagVos == null || selectTagVos.size() <= 0 ||tagVo.getChildren()==null||tagVo.getChildren().size()<=0) {
            return is;
        }
        for (TagVo vo:selectTagVos){
            for(TagVo sub:tagVo.getChildren()){
                if(vo.getId()!=null&&vo.getId().equals(sub.getId())){
                    is=true;
                    return is;
                }
            }

        }

        return is;
    }



    /**
     * tagVo must be non-null whenever the selection is non-empty.
     */
    private boolean isTagVoSelect(TagVo tagVo) {
        boolean is = false;
        if (selectTagVos == null || selectTagVos.size() <= 0 ) {
            return is;
        }
        for (TagVo vo:selectTagVos){
            if(vo.getId()!=null&&vo.getId().equals(tagVo.getId())){
                is=true;
                return is;
            }
        }

        return is;
    }


    public  class TagListViewHolder extends RecyclerView.ViewHolder {

        TextView mTvItem;
        TagVo mTagVo;
        ImageView mIvRight;

        public TagListViewHolder(View view) {
            super(view);
            mTvItem = (TextView) view.findViewById(R.id.tv_item);
            mIvRight = (ImageView) view.findViewById(R.id.iv_right);

            // Listeners are set once per holder and read mTagVo at tap time, so a recycled holder
            // acts on the tag it was last bound to.
            mTvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagVo.isAll()||mTagVo.getChildren()==null||mTagVo.getChildren().size()<=0) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(v, mTagVo, ptagVo);
                        }
                        return;
                    }
                    if (mOnClickListener != null) {
                        mOnClickListener.onArrowRightClick(v, mTagVo,ptagVo);
                    }
                }
            });
            mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onArrowRightClick(v, mTagVo,ptagVo);
                    }
                }
            });

        }

        public void onBindViewHolder(int position) {
            mTagVo = mData.get(position);
            String mText = mTagVo.getAnotherNameTitle();
            mText = StringUtil.isBlank(mText) ? mTagVo.getTitle() : mText;
            // The arrow is hidden for "all" tags and leaves, which matches the rule the text tap
            // uses.
            if (mTagVo.isAll()||mTagVo.getChildren()==null||mTagVo.getChildren().size()<=0) {
                mIvRight.setVisibility(View.GONE);
            }else {
                mIvRight.setVisibility(View.VISIBLE);
            }
            // Reset here so that a selected row shows level 1 even if this holder last showed
            // level 2.
            mIvRight.setImageLevel(1);
            //判定是否选中

            if(isTagVoSelect(mTagVo)){
                mTvItem.setSelected(true);
            }else{
                if(isChildTagVoSelect(mTagVo)){
                    mIvRight.setImageLevel(2);
                }else{
                    mIvRight.setImageLevel(1);
                }
                mTvItem.setSelected(false);
            }

            mTvItem.setText(mText);
        }

    }
}
