/*
 * Loads organization tags grouped by dimension. It also turns the user's filter selection into
 * three lists of tag ids split by tag type, plus a display title, for a view that is an Activity
 * or Fragment. loadTag builds the groups on an io thread through getTagGroup, which also fills
 * mTagInternals, the id-to-tag index that loadTagOrgTreeByFilterResultList reads, so a load must
 * finish before a selection is resolved. The three selection lists are handed out by reference and
 * emptied by clear or by the next selection. quit cancels a running load and drops the view.
 */
package com.nd.android.im.orgtree_ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.fragment.app.Fragment;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.TagDimensionInternal;
import com.nd.android.im.orgtree_ui.bean.TagInternal;
import com.nd.android.im.orgtree_ui.presenter.ITagPresenter;
import com.nd.android.im.orgtree_ui.util.OrgTagUtil;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TagPresenter implements ITagPresenter {
    private static final String TAG = TagPresenter.class.getSimpleName();
    //选中的人员Tag
    private List<Long> mUserTags =new ArrayList<>();
    //选中的组织架构Tag
    private List<Long> mNodeTags = new ArrayList<>();
    //选中的部门Tag
    private List<Long> mOrgTags = new ArrayList<>();
    private LongSparseArray<TagInternal> mTagInternals;

    private ITagPresenter.IView mView;
    /**
     * Set by the first loadTag and never reset in this class, so later loadTag calls return
     * without loading, even after quit.
     */
    private Subscription mLoadTagSub;
    public TagPresenter(ITagPresenter.IView view){
        mView = view;
    }

    @Override
    public void loadTag() {
        if(mLoadTagSub != null){
            return;
        }
        mLoadTagSub = Observable.create(new Observable.OnSubscribe<LongSparseArray<TagDimensionInternal>>() {
            @Override
            public void call(Subscriber<? super LongSparseArray<TagDimensionInternal>> subscriber) {
                try {
                    subscriber.onNext(getTagGroup());
                    subscriber.onCompleted();
                }catch (Exception ex){
                    subscriber.onError(ex);
                }
            }
        }).onTerminateDetach().filter(new Func1<LongSparseArray<TagDimensionInternal>, Boolean>() {
            @Override
            public Boolean call(LongSparseArray<TagDimensionInternal> tagDimensionInternal) {
                return tagDimensionInternal != null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LongSparseArray<TagDimensionInternal>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                TagPresenter.this.mView.onLoadTagFaild(e);
            }

            @Override
            public void onNext(LongSparseArray<TagDimensionInternal> tagDimensionInternal) {
                 TagPresenter.this.mView.onLoadTagSucs(tagDimensionInternal);
            }

        });
    }

    /**
     * Works in two passes: first one entry per non-null dimension, keyed by its id, then each tag
     * is attached to the dimension with its dimension id and indexed by tag id. For example, with
     * dimension 5 and tags 10 (dimension 5) and 11 (dimension 7), dimension 5 gets tag 10 and tag
     * 11 is left out of both maps.
     */
    private LongSparseArray<TagDimensionInternal> getTagGroup() throws Exception{
        List<InstTagDimension> iTagDimensions = OrgTagUtil.getInstTagDimensions();
        if (CollectionUtils.isEmpty(iTagDimensions)) {
            return null;
        }
        List<? extends InstTag> iTags = OrgTagUtil.getInstTags();
        if (CollectionUtils.isEmpty(iTags)) {
            return null;
        }
        // The index is rebuilt on each load, so ids that only an earlier load had no longer
        // resolve.
        if (mTagInternals == null) {
            mTagInternals = new LongSparseArray<TagInternal>();
        } else {
            mTagInternals.clear();
        }
        LongSparseArray<TagDimensionInternal> tagGroup = new LongSparseArray<TagDimensionInternal>();
        for (InstTagDimension tagDimension : iTagDimensions) {
            if(tagDimension == null){
                continue;
            }
            TagDimensionInternal tagDimensionInternal = new TagDimensionInternal();
            tagDimensionInternal.setInstTagDimension(tagDimension);
            // LongSparseArray.append replaces an entry with the same key, so for a repeated
            // dimension id only the last dimension is kept and tags join that one.
            tagGroup.append(tagDimension.getTagDimensionId(), tagDimensionInternal);
        }
        TagDimensionInternal dimensionInternal;
        for (InstTag tag : iTags) {
            if(tag == null){
                continue;
            }
            long dimensionId = tag.getTagDimensionId();
            dimensionInternal = tagGroup.get(dimensionId);
            if (dimensionInternal == null) {
                continue;
            } else {
                TagInternal tagInternal = new TagInternal(tag.getTagId(), tag.getType(), tag.getTagName(), dimensionId);
                dimensionInternal.addTag(tagInternal);
                mTagInternals.append(tag.getTagId(), tagInternal);
            }
        }
        return tagGroup;
    }

    /**
     * Needs mTagInternals from a finished loadTag, since it is null before then. Each filter value
     * must be a decimal tag id: Long.parseLong throws NumberFormatException otherwise, and nothing
     * here catches it.
     */
    @Override
    public void loadTagOrgTreeByFilterResultList(List<SingleFilterResult> tagList) {
        mUserTags.clear();
        mNodeTags.clear();
        mOrgTags.clear();
        long tagId;
        Context context;
        if(mView instanceof Activity){
            context = (Activity)mView;
        }else if(mView instanceof Fragment){
            context = ((Fragment)mView).getContext();
        }else {
            Log.w(TAG, "mView is error!!!");
            // The lists were already cleared above, so an unsupported view leaves the selection
            // empty and the view is not told.
            return;
        }
        StringBuilder tagTitle = new StringBuilder(context.getString(R.string.orgtree_filter_tag_tip));
        int tipLength = tagTitle.length();
        for (SingleFilterResult tagEntry : tagList) {
            List<String> subTagList = tagEntry.getValueList();
            for (String subTagValue : subTagList) {
                tagId = Long.parseLong(subTagValue);
                TagInternal tagInternal = mTagInternals.get(tagId);
                // Ids missing from the latest load, and tags of an unknown type below, go into
                // neither the lists nor the title.
                if(tagInternal == null){
                    Log.e(TAG, "tagInternal is null!");
                    continue;
                }
                int type = tagInternal.getType();
                //1:组织架构Tag 0:部门Tag 2:人员Tag
                if(type == 1){
                    mNodeTags.add(tagId);
                }else if(type == 0){
                    mOrgTags.add(tagId);
                }else if(type == 2){
                    mUserTags.add(tagId);
                }else {
                    Log.e(TAG, "tagtype is error!");
                    continue;
                }

                tagTitle.append(OrgTagUtil.getNameFromGlobelNames(tagInternal.getGloableDisplayName(),
                        tagInternal.getName()));
                tagTitle.append(",");
            }
        }
        // Each accepted tag adds its name and a comma after the tip text, and the trailing comma
        // is cut only if a name was added. For tip T and tags A and B the title is "TA,B"; with no
        // accepted tags it is just T.
        mView.loadRootByTags(mOrgTags, mNodeTags, mUserTags, tagTitle.length() > tipLength ? tagTitle.substring(0, tagTitle.length() - 1) : tagTitle.toString());
    }

    @Override
    public List<Long> getUserTags() {
        // Returns the live list, not a copy, so it changes with the next selection or clear.
        return mUserTags;
    }

    @Override
    public List<Long> getNodeTags() {
        return mNodeTags;
    }

    @Override
    public List<Long> getOrgTags() {
        return mOrgTags;
    }

    @Override
    public void clear() {
        mOrgTags.clear();
        mUserTags.clear();
        mNodeTags.clear();
    }

    @Override
    public boolean isHasTags() {
        return !CollectionUtils.isEmpty(mOrgTags) || !CollectionUtils.isEmpty(mNodeTags) || !CollectionUtils
                .isEmpty(mUserTags);
    }

    @Override
    public void quit() {
        if (mLoadTagSub != null) {
            mLoadTagSub.unsubscribe();
        }
        // mView is null from here on, so methods that call the view must not follow quit.
        mView = null;
    }
}
