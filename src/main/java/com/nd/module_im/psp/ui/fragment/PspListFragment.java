/*
 * Shows the user's public accounts in a pinned-header list and opens a chat for the tapped
 * account. onCreateView inflates the layout and wires the list to a PspListFragmentAdapter. It
 * then builds a PspListPresenterImpl with this fragment as its view and asks it for accounts of
 * all types. The presenter reports back through setPspListData and onInitUnFinish, which switch
 * between the list and a prompt area. The presenter and any loading dialog are released in
 * onDestroy.
 */
package com.nd.module_im.psp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.widget.pinnedListView.PinnedHeaderListView;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.psp.ui.adapter.PspListFragmentAdapter;
import com.nd.module_im.psp.ui.presenter.IPspListPresenter;
import com.nd.module_im.psp.ui.presenter.impl.PspListPresenterImpl;
import com.nd.module_im.psp.ui.presenterView.IPspListPresenterView;
import com.nd.module_im.psp.ui.widget.PspItemView;
import com.nd.module_im.psp.ui.widget.PspPopDel;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;

public class PspListFragment extends Fragment implements IPspListPresenterView, AdapterView.OnItemClickListener {

    public static PspListFragment newInstance() {
        return new PspListFragment();
    }

    public static final int NUMCOLUMNS = 3;

    /**
     * 从本地数据库获取
     */
    private static final int GET_FORM_DB = 0;

    /**
     * 从网络获取
     */
    private static final int GET_FORM_NETWORK = 1;

    /**
     * 从本地数据库和网络获取
     */
    private static final int GET_FORM_DB_AND_NETWORK = 2;

    /**
     * Prompt area shown instead of the list while loading or when there are no accounts;
     * mpspPrompttv holds its text.
     */
    private LinearLayout mpspPromptlv;
    private TextView mpspPrompttv;
    private PinnedHeaderListView mGroupListView;

    private PspListFragmentAdapter mAdapter;
    private View mView;
    private ProgressDialog mdialog;

    /**
     * Bottom delete menu, created by showPopDel the first time it is needed and reused afterwards.
     */
    private PspPopDel mPopDel;
    private IPspListPresenter mPresenter;

    /**
     * 删除
     */
    private View.OnClickListener delListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.im_psp_gridlist_new, container, false);
        // initView must run before the presenter is built and asked for data, because the
        // presenter's callbacks use mGroupListView, mpspPromptlv and mAdapter, which are set
        // there.
        initView();
        registerEvent();
        mPresenter = new PspListPresenterImpl(this, getActivity());
        // The prompt stays visible until setPspListData receives a non-empty list.
        mpspPromptlv.setVisibility(View.VISIBLE);

        // 获取psp列表
        mPresenter.initPspListData(OfficialAccountType.OfficialAccountAll);
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
    }

    private void initView() {
        mpspPromptlv = (LinearLayout) mView.findViewById(R.id.psp_prompt_lv);
        mpspPrompttv = (TextView) mView.findViewById(R.id.psp_prompt_tv);
        mGroupListView = (PinnedHeaderListView) mView.findViewById(R.id.elv_psp_group_list);
        mAdapter = new PspListFragmentAdapter(getActivity());
        mAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.im_chat_pinned_header_text));
        mAdapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.common_window_background));
        // The pinned header is inflated with the IM module theme, using mGroupListView for layout
        // parameters without being added to it.
        LayoutInflater mInflater = StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme);
        View pinnedHeaderView = mInflater.inflate(R.layout.im_chat_pinned_header_listview_side_header, mGroupListView, false);
        mGroupListView.setPinnedHeaderView(pinnedHeaderView);
        mGroupListView.setAdapter(mAdapter);
        // The adapter is also registered as the scroll listener, so it is told about every scroll
        // of the list.
        mGroupListView.setOnScrollListener(mAdapter);
        mGroupListView.setOnItemClickListener(this);
    }

    private void registerEvent() {

    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed and the presenter released before the fragment is torn
        // down, so neither outlives it.
        if (mdialog != null) {// 退出时将loading dialog隐藏
            mdialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
        super.onDestroy();
    }

    private void showPopDel(PspItemView v) {
        // An item view without data gets no menu.
        if (v.getData() == null) {
            return;
        }
        View parent = (View) v.getParent();
        while (!(parent instanceof PspItemView)) {
            parent = (View) parent.getParent();
        }


        // 获取底部弹出菜单
        if (mPopDel == null) {
            // Built once with delListener attached, then reused for later items.
            mPopDel = new PspPopDel(getActivity());
            mPopDel.setDelClickListener(delListener);
        }
        mPopDel.show(v);
    }

    @Override
    public void setPspListData(List<OfficialAccountDetail> list) {
        // A null or empty list shows the prompt and hides the list; in that case the adapter keeps
        // whatever it held before.
        if (list != null && list.size() > 0) {
            mpspPromptlv.setVisibility(View.GONE);
            mGroupListView.setVisibility(View.VISIBLE);
            mAdapter.refresh(list);
        } else {
            mpspPromptlv.setVisibility(View.VISIBLE);
            mGroupListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitUnFinish() {
        // Called while the presenter has not finished its first load: hides the list and shows the
        // refreshing text in the prompt.
        mGroupListView.setVisibility(View.GONE);
        mpspPromptlv.setVisibility(View.VISIBLE);
        mpspPrompttv.setText(R.string.im_psp_refreshing);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        EventAspect.triggerEvent("IM_public_search", "\u5217\u8868\u9009\u62e9");
        // Builds a chat intent for ChatFragment_Psp from the item's URI as text, its conversation
        // id and its name, and starts it only when ActivityUtil returns one.
        OfficialAccountDetail item = mAdapter.getItem(position);
        Intent chatIntent = ActivityUtil.getChatIntent(getActivity(), item.getUri() + "", item.getConv_id(), item.getPsp_name(), ChatFragment_Psp.class);
        if (chatIntent != null)
            getActivity().startActivity(chatIntent);
    }

}
