/*
 * Shows a full-screen dialog listing the children of a root tag, and keeps a list of selected tags
 * for each top-level group. Before the views are built, the tree is walked so that each tag is
 * stamped with the id of the top-level child it sits under. That id becomes the tag's key in the
 * selection map, and any preselected ids are loaded at the same time. One listener is handed to
 * TagAdpter and to a single reused TagSecondDialogFrament. Its callbacks edit that map, push it
 * back to the adapter and report it to the outer OnTagSelectClickListener. Reset replaces the map,
 * and taps on the background or the complete button dismiss the dialog.
 */
package com.nd.hy.ele.channel.view.zrefactor.tag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.util.CloudAtlasUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.util.ViewUtil;
import com.nd.hy.ele.channel.view.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TagDialogFrament extends BaseDialogFragment {

    public static final String TAG = TagDialogFrament.class.getSimpleName();
    View mVtrant;
    RecyclerView mRcTag;
    TextView mFilterReset;
    TextView mFilterComplete;
    LinearLayout mLlRoot;

    TagAdpter mTagAdpter;

    OnTagSelectClickListener mOnTagSelectClickListener;

    /**
     * Root of the tag tree. Its children are the rows given to the adapter, and a tag whose parent
     * id equals this id is treated as top-level by the click handler.
     */
    private TagVo mTagVo;
    /** 进来默认选中的tag 只有一个 */
    private String mSelectTagId;
    /**
     * 2 limits the selection to one group: each click drops every other group's entry from the
     * map. Other values keep groups independent.
     */
    private int mTagType;
    /** 进来默认选中的tag 多个 */
    private List<String> mSelectTagIds;
    /**
     * Maps a group key (idKeuForMap, the id of the top-level child a tag sits under) to the tags
     * selected in that group. The adapter, the outer listener and the second dialog are all handed
     * this same map object.
     */
    private HashMap<String, ArrayList<TagVo>> mSelectMap = new HashMap<>();
    /**
     * Maps a tag id to the last down flag reported through onDownClick. It is passed to the
     * adapter on every change.
     */
    private HashMap<String, Boolean> mIdDownMap = new HashMap<>();
    /**
     * Handles clicks from both the adapter and the second dialog. Every path ends by pushing
     * mSelectMap to the adapter and notifying the outer listener. The clicked tag is reported to
     * CloudAtlasUtils only if it ended up selected.
     */
    TagItemAdpter.OnClickListener mOnClickListener = new TagItemAdpter.OnClickListener() {
        @Override
        public void onClick(View v, final TagVo mTagVo, final TagVo pTagVo) {
            String selectKey = mTagVo.getId();
            ArrayList<TagVo> tagVos = mSelectMap.get(mTagVo.getIdKeuForMap());
            // tagVos was read before this loop, so the clicked group's own list survives it.
            // Entries with null keys are dropped as well.
            if (mTagType == 2) {
                //只保留当前分组的选择
                Iterator<Map.Entry<String, ArrayList<TagVo>>> iterator = mSelectMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<TagVo>> next = iterator.next();
                    String key = next.getKey();
                    if (key == null || !key.equals(mTagVo.getIdKeuForMap())) {
                        iterator.remove();
                    }
                }
            }
            // This is the first selection in the group, so a new list is started with the clicked
            // tag.
            if (null == tagVos || tagVos.size() == 0) {
                tagVos = new ArrayList<>();
                tagVos.add(mTagVo);
                mSelectMap.put(mTagVo.getIdKeuForMap(), tagVos);
            } else {
                Iterator<TagVo> iterator = tagVos.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    TagVo vo = iterator.next();
                    if (vo.getId().equals(selectKey)) {
                        break;
                    }
                    i++;
                }
                // i stops at the matching index, or reaches size() when the id is not in the list.
                boolean isExist = i < tagVos.size();
                // For a top-level tag (its parent is the root), the group is cleared and the tag
                // is added back only if it was not already there, so a second click deselects it.
                if (TagDialogFrament.this.mTagVo.getId().equals(mTagVo.getParentId())) {
                    //选中
                    tagVos.clear();
                    if (!isExist) {
                        tagVos.add(mTagVo);
                    }
                } else {
                    //换
                    if (null != pTagVo) {
                        // A parent in filter mode 1 allows a single choice among its children,
                        // toggled the same way as a top-level tag. With a null parent tag the list
                        // is left unchanged.
                        if (pTagVo.getFilterMode() == 1) {
                            tagVos.clear();
                            if (!isExist) {
                                tagVos.add(mTagVo);
                            }
                        } else {
                            // Other modes allow several children. Adding one first removes the
                            // first entry whose parent is the root, so the group's top-level pick
                            // gives way. Example: [A] then click child B gives [B]; click C gives
                            // [B, C]; click B again gives [C].
                            if (!isExist) {
                                int i_ = 0;
                                for (TagVo mTag : tagVos) {
                                    if (TagDialogFrament.this.mTagVo.getId().equals(mTag.getParentId())) {
                                        break;
                                    }
                                    i_++;
                                }
                                if (i_ < tagVos.size()) {
                                    tagVos.remove(i_);
                                }
                                tagVos.add(mTagVo);
                            } else {
                                tagVos.remove(i);
                            }
                        }
                    }
                }
            }
            mTagAdpter.setSelectMap(mSelectMap);
            mTagAdpter.notifyDataSetChanged();
            if (mOnTagSelectClickListener != null) {
                mOnTagSelectClickListener.OnTagSelectClickListener(mSelectMap);
            }
            // The event is sent only when this click left the tag selected. The alias title is
            // used unless it is empty.
            if(tagVos.contains(mTagVo)){
                CloudAtlasUtils.courseFilterTag(mTagVo.getId(),TextUtils.isEmpty(mTagVo.getAnotherNameTitle())?mTagVo.getTitle():mTagVo.getAnotherNameTitle());

            }
        }

        @Override
        public void onDownClick(View v, TagVo mTagVo, boolean down) {
            // Records the flag by tag id and rebinds the whole list; the selection is not touched.
            mIdDownMap.put(mTagVo.getId(), down);
            mTagAdpter.setIdDownMap(mIdDownMap);
            mTagAdpter.notifyDataSetChanged();
        }

        @Override
        public void onArrowRightClick(View v, TagVo mTagVo, TagVo pTagVo) {
            // The builder creates or updates the single second dialog through createTagDialog, and
            // the dialog is shown under TagSecondDialogFrament.TAG.
            ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    createTagDialog(mTagVo, pTagVo);
                    return dialog;
                }
            }, TagSecondDialogFrament.TAG);
        }

        // Handles picks made in the second dialog. pTagVo and secondVo are dereferenced whenever
        // the group list is non-empty, so both must be non-null then. The method ends by
        // refreshing dialog, so createTagDialog must already have run.
        @Override
        public void onSecondClick(View v, TagVo mTagVo, TagVo pTagVo, TagVo secondVo) {

            String selectKey = mTagVo.getId();
            ArrayList<TagVo> tagVos = mSelectMap.get(mTagVo.getIdKeuForMap());
            if (mTagType == 2) {
                //只保留当前分组的选择
                Iterator<Map.Entry<String, ArrayList<TagVo>>> iterator = mSelectMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<TagVo>> next = iterator.next();
                    String key = next.getKey();
                    if (key == null || !key.equals(mTagVo.getIdKeuForMap())) {
                        iterator.remove();
                    }
                }
            }
            if (null == tagVos || tagVos.size() == 0) {
                tagVos = new ArrayList<>();
                tagVos.add(mTagVo);
                mSelectMap.put(mTagVo.getIdKeuForMap(), tagVos);
            } else {

                Iterator<TagVo> iterator = tagVos.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    TagVo vo = iterator.next();
                    if (vo.getId().equals(selectKey)) {
                        break;
                    }
                    i++;
                }
                boolean isExist = i < tagVos.size();
                // The picked tag is pTagVo itself. Every selected child of it is dropped first,
                // then secondVo's mode decides how the tag is applied. isExist was measured before
                // that removal.
                if (pTagVo.getId().equals(mTagVo.getId())) {
                    //不变动pTag
                    Iterator<TagVo> itrTag = tagVos.iterator();
                    while (itrTag.hasNext()) {
                        TagVo next = itrTag.next();
                        if (next.getParentId() != null && next.getParentId().equals(mTagVo.getId())) {
                            itrTag.remove();
                        }
                    }
                    //换 不变化pTag
                    if (secondVo.getFilterMode() == 1) {
                        tagVos.clear();
                        if (!isExist) {
                            tagVos.add(mTagVo);
                        }
                    } else {
                        // In other modes this tag is toggled off, or it is swapped in for the
                        // first entry that carries secondVo's id.
                        if (isExist) {
                            Iterator<TagVo> itrSelf = tagVos.iterator();
                            while (itrSelf.hasNext()) {
                                if (itrSelf.next().getId().equals(selectKey)) {
                                    itrSelf.remove();
                                    break;
                                }
                            }
                        } else {
                            //换
                            int i_ = 0;
                            for (TagVo mTag : tagVos) {
                                if (secondVo.getId().equals(mTag.getId())) {
                                    break;
                                }
                                i_++;
                            }
                            if (i_ < tagVos.size()) {
                                tagVos.remove(i_);
                            }
                            tagVos.add(mTagVo);
                        }
                    }
                } else {
                    // The picked tag differs from pTagVo, so a tag that is already selected is
                    // simply removed.
                    if (isExist) {
                        tagVos.remove(i);
                    } else {
                        // pTagVo itself is cleared; in mode 1 its selected children are cleared
                        // too.
                        if (pTagVo.getFilterMode() == 1) {
                            //pTag
                            Iterator<TagVo> itrTag = tagVos.iterator();
                            while (itrTag.hasNext()) {
                                TagVo next = itrTag.next();
                                if ((next.getParentId() != null && next.getParentId().equals(pTagVo.getId())) || next.getId().equals(pTagVo.getId())) {
                                    itrTag.remove();
                                }
                            }
                        } else {
                            Iterator<TagVo> itrTag = tagVos.iterator();
                            while (itrTag.hasNext()) {
                                TagVo next = itrTag.next();
                                if (next.getId().equals(pTagVo.getId())) {
                                    itrTag.remove();
                                }
                            }
                        }

                        // In mode 1 for secondVo, secondVo and its children are dropped, along
                        // with any selected tag whose parent is not pTagVo. Entries with a null
                        // parent survive the second rule.
                        if (secondVo.getFilterMode() == 1) {
                            //filter
                            Iterator<TagVo> itrTag = tagVos.iterator();
                            while (itrTag.hasNext()) {
                                TagVo next = itrTag.next();
                                if ((next.getParentId() != null && next.getParentId().equals(secondVo.getId())) || next.getId().equals(secondVo.getId())) {
                                    itrTag.remove();
                                    continue;
                                }
                                if (next.getParentId() != null && !next.getParentId().equals(pTagVo.getId())) {
                                    itrTag.remove();
                                }
                            }
                        } else {
                            // Otherwise only secondVo itself is dropped.
                            Iterator<TagVo> itrTag = tagVos.iterator();
                            while (itrTag.hasNext()) {
                                TagVo next = itrTag.next();
                                if (next.getId().equals(secondVo.getId())) {
                                    itrTag.remove();
                                }
                            }
                        }
                        //选中
                        if (!isExist) {
                            tagVos.add(mTagVo);
                        }
                    }
                }
            }

            mTagAdpter.setSelectMap(mSelectMap);
            mTagAdpter.notifyDataSetChanged();
            if (mOnTagSelectClickListener != null) {
                mOnTagSelectClickListener.OnTagSelectClickListener(mSelectMap);
            }
            // Keeps the open second dialog showing the same map as the main list.
            dialog.setSelectMap(mSelectMap);
            dialog.refreshView();
            if(tagVos.contains(mTagVo)){
                CloudAtlasUtils.courseFilterTag(mTagVo.getId(),TextUtils.isEmpty(mTagVo.getAnotherNameTitle())?mTagVo.getTitle():mTagVo.getAnotherNameTitle());
            }
        }
    };
    TagSecondDialogFrament dialog;

    public void setOnTagSelectClickListener(OnTagSelectClickListener mOnTagSelectClickListener) {
        this.mOnTagSelectClickListener = mOnTagSelectClickListener;
    }


    public interface OnTagSelectClickListener {
        void OnTagSelectClickListener(HashMap<String, ArrayList<TagVo>> selectMap);
    }

    /**
     * afterCreate reads these fields, so this must be called before the fragment is created. A
     * non-blank single id takes priority over the list.
     */
    public void setTagVo(TagVo tagVo, String mSelectTagId, List<String> selectTagIds) {
        this.mTagVo = tagVo;
        this.mSelectTagId = mSelectTagId;
        this.mSelectTagIds = selectTagIds;
    }

    public void setTagType(int mTagType) {
        this.mTagType = mTagType;
    }

    /**
     * Passes a blank id and a null list, so addDataWithFirstId skips both preload branches.
     */
    public static TagDialogFrament newInstance(TagVo tagVo, int type) {

        Bundle args = new Bundle();
        TagDialogFrament fragment = new TagDialogFrament();
        fragment.setTagVo(tagVo, "", null);
        fragment.setTagType(type);

        return fragment;
    }

    public static TagDialogFrament newInstance(TagVo tagVo, int type, String selectTagId, List<String> selectTagIds) {

        Bundle args = new Bundle();
        TagDialogFrament fragment = new TagDialogFrament();
        fragment.setTagVo(tagVo, selectTagId, selectTagIds);
        fragment.setTagType(type);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_zfactor_tag_view;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElChannelDialogWindowAnimFade;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int dialogStyle = R.style.ElChannelTransparentFullScreen;
        setStyle(STYLE_NORMAL, dialogStyle);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initData must run first. It stamps the group keys the click handler relies on and fills
        // mSelectMap before the adapter receives it.
        initData();
        initView();
    }

    private void initData() {
        addDataWithFirstId(mTagVo, "");
    }

    /**
     * Recursively sets each tag's group key. A top-level child (blank parentId) is keyed on its
     * own id and passes that id down, so every descendant shares it. Example: root > A > B > C
     * gives A, B and C the key A.
     */
    private void addDataWithFirstId(TagVo vo, String parentId) {
        if (vo != null && vo.getChildren() != null && vo.getChildren().size() > 0) {
            List<TagVo> children = vo.getChildren();
            for (TagVo tag : children) {
                String idKeuForMap = parentId;
                if (StringUtil.isBlank(parentId)) {
                    idKeuForMap = tag.getId();
                }
                tag.setIdKeuForMap(idKeuForMap);
                addDataWithFirstId(tag, idKeuForMap);
            }
        }
        // Runs at every recursion level, after that subtree's keys are set. A non-blank single id
        // wins over the list. For the single id, because of the size() == 0 guard, the first level
        // to find a match (deepest first) fills the map. The list is applied only at the top level.
        if (StringUtil.isNotBlank(mSelectTagId) && mSelectMap.size() == 0) {
            // Only vo's descendants are searched, so vo itself is never matched and a leaf finds
            // nothing.
            vo = findTagById(vo, mSelectTagId);
            if (null != vo) {
                ArrayList<TagVo> mTagVos = new ArrayList<>();
                mTagVos.add(vo);
                mSelectMap.put(vo.getIdKeuForMap(), mTagVos);
            }
        } else if (mSelectTagIds != null && mSelectTagIds.size() > 0 && mSelectMap.size() == 0 && StringUtil.isBlank(parentId)) {
            // Ids in the same group are collected in one list under the shared key.
            for (String id : mSelectTagIds) {
                TagVo tag = findTagById(vo, id);
                if (tag != null) {
                    ArrayList<TagVo> mTagVos = mSelectMap.containsKey(tag.getIdKeuForMap()) ? mSelectMap.get(tag.getIdKeuForMap()) : new ArrayList<TagVo>();
                    mTagVos.add(tag);
                    mSelectMap.put(tag.getIdKeuForMap(), mTagVos);
                }
            }
        }
    }

    /**
     * Searches depth-first in pre-order: each child is compared by getId, then its subtree is
     * searched before the next sibling, and the first hit wins. The start tag itself is never
     * compared, and a null id returns null. The second parameter is matched against tag ids, not
     * group keys.
     */
    protected TagVo findTagById(TagVo mTagVo, String idKeuForMap) {
        if (idKeuForMap == null) {
            return null;
        }
        if (mTagVo != null && mTagVo.getChildren() != null && mTagVo.getChildren().size() > 0) {
            List<TagVo> children = mTagVo.getChildren();
            for (TagVo vo : children) {
                if (idKeuForMap.equals(vo.getId())) {
                    return vo;
                }
                if (null != (vo = findTagById(vo, idKeuForMap))) {
                    return vo;
                }
            }
        }
        return null;
    }

    /**
     * Rebinds the adapter from the root's current children and the current selection map.
     */
    protected void refreshView() {
        mTagAdpter.setData(mTagVo.getChildren());
        mTagAdpter.setSelectMap(mSelectMap);
        mTagAdpter.notifyDataSetChanged();
    }

    protected void initView() {
        mVtrant = findViewCall(R.id.v_trant);
        mRcTag = (RecyclerView) findViewCall(R.id.rc_tag);
        mFilterReset = (TextView) findViewCall(R.id.filter_reset);
        mFilterComplete = (TextView) findViewCall(R.id.filter_complete);
        mLlRoot = (LinearLayout) findViewCall(R.id.ll_root);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcTag.setLayoutManager(linearLayoutManager);

        mRcTag.setNestedScrollingEnabled(false);
        mRcTag.setFocusableInTouchMode(false);
        mTagAdpter = new TagAdpter(getContext());
        mTagAdpter.setData(mTagVo.getChildren());
        // The adapter gets the same map objects that the listener mutates, so notifyDataSetChanged
        // alone shows later edits. Reset swaps in a new map and therefore sets it again.
        mTagAdpter.setSelectMap(mSelectMap);
        mTagAdpter.setIdDownMap(mIdDownMap);

        mRcTag.setAdapter(mTagAdpter);

        mVtrant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mFilterComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new map is created rather than clearing the old one. The adapter and the outer
                // listener are handed the new object, and later clicks edit it.
                mSelectMap = new HashMap<>();
                mTagAdpter.setSelectMap(mSelectMap);
                mTagAdpter.notifyDataSetChanged();
                if (mOnTagSelectClickListener != null) {
                    mOnTagSelectClickListener.OnTagSelectClickListener(mSelectMap);
                }
                //清除传递给数据分析的tag信息
                CloudAtlasUtils.resetFilterTag();
            }
        });
        mTagAdpter.setOnClickListener(mOnClickListener);
    }

    /**
     * Builds the second dialog once, with type 1 and the shared listener. Later calls only update
     * its tag, its parent tag and the current map, so the same instance is reused each time it
     * opens.
     */
    public void createTagDialog(TagVo mTagVo, TagVo pTagVo) {
        if (dialog == null) {
            dialog = TagSecondDialogFrament.newInstance(mTagVo, 1);
            dialog.setSelectMap(mSelectMap);
            dialog.setPTagVo(pTagVo);
            dialog.setOnClickListener(mOnClickListener);
        } else {
            dialog.setSelectMap(mSelectMap);
            dialog.setPTagVo(pTagVo);
            dialog.setTagVo(mTagVo);
        }
    }
}
