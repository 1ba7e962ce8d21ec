/*
 * Shows a two-tab catalogue dialog, with a chapter tab and a knowledge-point tab, so the user can
 * pick a wrong-question filter. newInstance stores the common TagParam, the selected TagParam and
 * the user id as arguments, and the @Restore fields read them back under the same keys.
 * afterCreate builds the tabs first, each with its own argument Bundle, and then wires the close
 * tap. The dialog opens on the knowledge tab when the selected type is "knowledge_points". It
 * closes on a tap on the root layout or on the "ele_exp_wq_event_dismiss_catalogue_dialog" event,
 * which WqChapterFragment posts after a row is picked.
 */
package com.nd.ele.android.exp.wq.catalogue;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.adapter.WqPagerAdapter;
import com.nd.ele.android.exp.wq.adapter.WqTabItem;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.ele.android.exp.wq.catalogue.chapter.WqChapterFragment;
import com.nd.ele.android.exp.wq.catalogue.knowledge.WqKnowledgeFragment;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 错题目录筛选弹出层（章节、知识点）
 */
public class WqCatalogueDialog extends BaseWqDialogFragment {
    /**
     * The key string "user_id" is also read as a literal by WqChapterFragment, so changing it here
     * breaks the chapter tab's user id.
     */
    public static final String USER_ID = "user_id";

    public static final String TAG = WqCatalogueDialog.class.getName();
    /**
     * These key strings equal WqChapterFragment.TAG_PARAM and SELECTED_TAG_PARAM, so both tabs'
     * bundles use the same key values.
     */
    private static final String TAG_PARAM = "tag_param";
    private static final String SELECTED_TAG_PARAM = "selected_tag_param";

    /**
     * Filled from the argument written by newInstance under TAG_PARAM.
     */
    @Restore(TAG_PARAM)
    private TagParam mTagParam;
    @Restore(SELECTED_TAG_PARAM)
    private TagParam mSelectedTagParam;
    @Restore(USER_ID)
    private String mUid;

    private LinearLayout mLlRoot;
    private TabLayout mTlTab;
    private ViewPager mVpCatalogue;

    private WqPagerAdapter mWqPagerAdapter;

    /**
     * 供外部调用的创建 {@link WqCatalogueDialog} 的方法
     *
     * @param tagParam         共同属性的内容
     * @param selectedTagParam 当前选中目录的内容
     * @param uid              用户id
     * @return WqCatalogueDialog
     */
    public static WqCatalogueDialog newInstance(TagParam tagParam, TagParam selectedTagParam, String uid) {
        // Each value goes in under the same key that one of the @Restore fields names, which is
        // how they reach the fields.
        return FragmentBuilder.create(new WqCatalogueDialog())
                .putSerializable(TAG_PARAM, tagParam)
                .putSerializable(SELECTED_TAG_PARAM, selectedTagParam)
                .putString(USER_ID, uid)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so that it takes effect.
        setStyle(STYLE_NORMAL, R.style.EleExpWqCatalogueDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_dialog_fragment_wq_catalogue;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleExpWqCatalogueDialogAnim;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
        // initEvents uses mLlRoot, which is only assigned in initViews, so the two calls can't
        // swap order.
        initEvents();
    }

    private void initViews() {
        mLlRoot = (LinearLayout) findView(R.id.ll_root);
        mTlTab = (TabLayout) findView(R.id.tl_tab);
        mVpCatalogue = (ViewPager) findView(R.id.vp_catalogue);
        List<WqTabItem> wqTabItemList = createTabItem();
        mWqPagerAdapter = new WqPagerAdapter(getContext(), getChildFragmentManager(), wqTabItemList);
        mVpCatalogue.setAdapter(mWqPagerAdapter);
        // The tabs are created from the adapter's pages here, so getTabAt(1) below only finds a
        // tab after this call.
        mTlTab.setupWithViewPager(mVpCatalogue);

        // createTabItem always returns two items, so the bar is hidden only if that method yields
        // fewer tabs.
        if (wqTabItemList.size() <= 1) {
            mTlTab.setVisibility(View.GONE);
        } else {
            mTlTab.setVisibility(View.VISIBLE);
            //选中的是知识点时，切换到知识点Tab页
            if(mSelectedTagParam!=null && "knowledge_points".equals(mSelectedTagParam.getType())) {
                // Index 1 is the knowledge tab, because createTabItem adds it second. Both the tab
                // and the pager are moved so they stay in step.
                TabLayout.Tab tab = mTlTab.getTabAt(1);
                if(tab!=null) {
                    tab.select();
                    mVpCatalogue.setCurrentItem(1);
                }
            }
        }
    }

    private List<WqTabItem> createTabItem() {
        List<WqTabItem> wqTabItemList = new ArrayList<>();
        // The chapter tab gets its own Bundle with the user id. A fresh Bundle is made for the
        // knowledge tab so the first one isn't changed.
        Bundle bundle = new Bundle();
        bundle.putSerializable(WqChapterFragment.TAG_PARAM, mTagParam);
        bundle.putSerializable(WqChapterFragment.SELECTED_TAG_PARAM, mSelectedTagParam);
        bundle.putString(USER_ID, mUid);
        WqTabItem wqTabItemChapter = new WqTabItem(R.string.ele_exp_wq_tab_chapter,
                WqChapterFragment.class, bundle);
        wqTabItemList.add(wqTabItemChapter);

        bundle = new Bundle();
        // The knowledge tab gets no user id.
        bundle.putSerializable(TAG_PARAM, mTagParam);
        bundle.putSerializable(SELECTED_TAG_PARAM, mSelectedTagParam);
        WqTabItem wqTabItemKnowledge = new WqTabItem(R.string.ele_exp_wq_tab_knowledge,
                WqKnowledgeFragment.class, bundle);
        wqTabItemList.add(wqTabItemKnowledge);
        return wqTabItemList;
    }

    private void initEvents() {
        // Tapping the root layout closes the dialog. Taps that child views consume don't reach
        // this listener.
        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * WqChapterFragment posts this event right after its filter event, so a pick also closes the
     * dialog.
     */
    @ReceiveEvents(name = "ele_exp_wq_event_dismiss_catalogue_dialog")
    private void onDismissDialog() {
        dismiss();
    }
}
