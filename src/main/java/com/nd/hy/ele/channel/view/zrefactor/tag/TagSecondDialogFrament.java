/*
 * Full-screen dialog that lists a tag and its children in a two-column grid, so a child or the
 * whole tag can be chosen. The tag itself comes first, relabelled with the "all" string, and its
 * children follow. Selection comes from mSelectMap under the tag's getIdKeuForMap key. The tag,
 * parent tag, selection map and listener must be set before the view is built, because initView
 * reads them once; refreshView reads the map entry again. Item clicks go to the shared listener,
 * and the back icon, the complete view and the v_trant view each dismiss.
 */
package com.nd.hy.ele.channel.view.zrefactor.tag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.view.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class TagSecondDialogFrament extends BaseDialogFragment {
    public static final String TAG = TagSecondDialogFrament.class.getSimpleName();
    View mVtrant;
    RecyclerView mRcTag;
    ImageView mIvBank;
    TextView mTvSecondName;
    LinearLayout mLlRoot;
    TextView mBackComplete;
    TagSecondAdpter mTagSecondAdpter;
    /**
     * Rows handed to the adapter: the tag first, then its children.
     */
    ArrayList<TagVo> tagSecondVoChildrens;
    TagItemAdpter.OnClickListener mOnClickListener;
    private TagVo mTagVo;
    private int mTagType;
    private TagVo mPTagVo;

    public TagVo getPTagVo() {
        return mPTagVo;
    }

    public void setPTagVo(TagVo PTagVo) {
        mPTagVo = PTagVo;
    }

    public void setSelectMap(HashMap<String, ArrayList<TagVo>> selectMap) {
        mSelectMap = selectMap;
    }

    /**
     * Maps a tag's getIdKeuForMap key to the tags selected under it. A missing key gives null,
     * which the adapter treats as nothing selected.
     */
    private HashMap<String, ArrayList<TagVo>> mSelectMap = new HashMap<>();

    public void setOnClickListener(TagItemAdpter.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setTagVo(TagVo tagVo) {
        mTagVo = tagVo;
    }


    public void setTagType(int tagType) {
        mTagType = tagType;
    }

    /**
     * Stores the tag and type in instance fields. The parent tag, selection map and listener are
     * set through their own setters.
     */
    public static TagSecondDialogFrament newInstance(TagVo tagVo, int tagType) {
        Bundle args = new Bundle();
        TagSecondDialogFrament fragment = new TagSecondDialogFrament();
        fragment.setTagVo(tagVo);
        fragment.setTagType(tagType);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_zfactor_tag_second_view;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElChannelDialogWindowNoAnimFade;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run here, before the DialogFragment creates its dialog, for the
        // transparent full-screen theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ElChannelTransparentFullScreen);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // With no tag there is nothing to list, so the dialog closes before any view is touched.
        if (mTagVo == null) {
            dismiss();
            return;
        }
        initData();
        initView();
        bindLinster();
    }

    private void bindLinster() {
        mIvBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBackComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call after the selection map changes for this tag. It relies on initView having created the
     * adapter.
     */
    protected void refreshView() {
        mTagSecondAdpter.setSelectTagVos(mSelectMap.get(mTagVo.getIdKeuForMap()));
        mTagSecondAdpter.notifyDataSetChanged();
    }

    protected void initView() {
        mVtrant = findViewCall(R.id.v_trant);
        mRcTag = findViewCall(R.id.rc_tag);
        mIvBank = findViewCall(R.id.iv_bank);
        mTvSecondName = findViewCall(R.id.tv_second_name);
        // filter mode 2: multiple choice
        if (mTagVo.getFilterMode() == 2) {
            Context context = mRcTag.getContext();
            // The tag title is substituted into the multiple-choice format string.
            String format = String.format(context.getString(R.string.el_channel_title_multiple_choice), mTagVo.getTitle());
            mTvSecondName.setText(format);
        } else {
            mTvSecondName.setText(mTagVo.getTitle());
        }
        mBackComplete = findViewCall(R.id.back_complete);
        mLlRoot = findViewCall(R.id.ll_root);
        tagSecondVoChildrens = new ArrayList<>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRcTag.setLayoutManager(gridLayoutManager);
        mRcTag.setNestedScrollingEnabled(false);
        mRcTag.setFocusableInTouchMode(false);
        mTagSecondAdpter = new TagSecondAdpter(getContext());
        tagSecondVoChildrens = new ArrayList<>();
        // This changes the caller's TagVo so that, as row 0, the adapter shows the "all" label
        // instead of its title. A tag with 3 children yields 4 cells.
        mTagVo.setAnThirdNameTitle(getActivity().getString(R.string.el_channel_all));
        tagSecondVoChildrens.add(mTagVo);
        if (mTagVo.getChildren() != null && mTagVo.getChildren().size() > 0) {
            tagSecondVoChildrens.addAll(mTagVo.getChildren());
        }
        mTagSecondAdpter.setData(tagSecondVoChildrens);
        // The adapter sends mTagVo as the parent and mPTagVo as the first-level tag with every
        // click.
        mTagSecondAdpter.setPtagVo(mTagVo);
        mTagSecondAdpter.setpFirstTagVo(mPTagVo);
        mTagSecondAdpter.setSelectTagVos(mSelectMap.get(mTagVo.getIdKeuForMap()));
        mRcTag.setAdapter(mTagSecondAdpter);
        mVtrant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set after setAdapter, which still works because the adapter reads the listener at click
        // time.
        mTagSecondAdpter.setOnClickListener(mOnClickListener);
    }

    private void initData() {


    }
}
