/*
 * Shows one appraisal in a full-screen dialog, with the appraisal content and praise avatars as a
 * header above a paged comment list that supports pull-to-refresh and load-more. The caller builds
 * it through showDialog or newInstance with a Config, then must call updateData with the item and
 * template before the fragment's activity is created, because initHeaderView and fetchData read
 * them there. Setup runs initData, setupViews, initEvent, initHeaderView and then fetchData, and
 * the presenter reports back through the AppraisalDetailView methods to fill the praise grid and
 * comment list. Praise and comment actions clear the presenter's list cache first when
 * CacheDaoClearManager allows it, then reload, and report changes to app-wide events and to an
 * optional OperateListener.
 */
package com.nd.sdp.android.appraise.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.constract.AppraisalDetailView;
import com.nd.sdp.android.appraise.constract.IDisplayUserName;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter;
import com.nd.sdp.android.appraise.utils.AppFactoryEventUtil;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.MediaPlayerHelper;
import com.nd.sdp.android.appraise.utils.UcUserUtil;
import com.nd.sdp.android.appraise.view.adapter.CommentListIntermediary;
import com.nd.sdp.android.appraise.view.adapter.PraiseAvatarGridAdapter;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;
import com.nd.sdp.android.appraise.view.widget.SwipeRefreshLayoutPlus;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class AppraisalDetailDialog
        extends CustomLemonMvpDiDialogFragment<AppraisalDetailView, AppraisalDetailPresenter>
        implements AppraisalDetailView {

    /**
     * Used as the fragment tag when the dialog is shown.
     */
    protected static final String TAG = "AppraisalDetailDialog";

    /**
     * Creates the dialog and hands it to DialogUtils.safeShowDialogFragment under TAG; the same
     * instance is returned, so updateData and setOperateListener can still be called on it before
     * its activity is created.
     */
    public static AppraisalDetailDialog showDialog(FragmentManager fm, AppraisalListFragment.Config config) {
        final AppraisalDetailDialog dialog = newInstance(config);
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return dialog;
            }
        }, TAG);
        return dialog;
    }

    /**
     * The config is stored under the "config" key, the same key initData reads back from the
     * arguments.
     */
    public static AppraisalDetailDialog newInstance(AppraisalListFragment.Config config) {
        AppraisalDetailDialog dialog = new AppraisalDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        dialog.setArguments(args);
        return dialog;
    }

    protected AppraisalListFragment.Config mConfig;
    /**
     * Set only through updateData and not written to the saved state, so a recreated dialog has no
     * item; onActivityCreated dismisses in that case.
     */
    protected AppraisalList.Item mAppraisalItem;
    protected AppraisalList.Tmp mAppraisalTmp;
    protected AppraisalContentView mAppraisalContentView;
    protected RecyclerView mRvPraiseList;
    protected LinearLayout mLlPraise;
    protected PraiseAvatarGridAdapter mPraiseAvatarGridAdapter;
    protected SwipeRefreshLayoutPlus mSrlList;
    protected RecyclerView mRvCommentList;
    protected CommentListIntermediary mCommentIntermediary;
    protected RecyclerViewHeaderFooterAdapter mCommentAdapter;
    protected View mViewLoadingMore;

    /**
     * Optional; every use is null-checked.
     */
    protected OperateListener mOperateListener;

    /**
     * The passed component is not used; the component is fetched again from AppComponentFactory
     * for this fragment's context.
     */
    @Override
    public void inject(AppComponent appComponent) {
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ApcFullScreenDialog);
    }

    protected int getLayout() {
        return R.layout.apc_fragment_appraisal_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored dialog would lack the item and template that only updateData supplies, so it
        // closes instead of rendering.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        // The order matters: initData sets mConfig for the later steps, setupViews creates
        // mSrlList and mCommentAdapter, which initEvent and initHeaderView use, and fetchData runs
        // last so presenter callbacks find the views ready.
        initData();
        setupViews();
        initEvent();
        initHeaderView();
        fetchData();
    }

    /**
     * Skips loading when updateData was never called; otherwise starts the presenter with the
     * container type, operation, the appraisal author's user id and the appraisal id.
     */
    protected void fetchData() {
        if (mAppraisalTmp == null || mAppraisalItem == null) {
            return;
        }
        mPresenter.start(mConfig.getContainerType(), mConfig.getOperation(),
                mAppraisalItem.getUserId(), mAppraisalItem.getId());
    }

    @Override
    public void onDestroy() {
        MediaPlayerHelper.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The config is saved as well, although the restore path in onActivityCreated dismisses
        // rather than reading it.
        outState.putSerializable("config", mConfig);
    }

    protected void initData() {
        // Relies on the arguments bundle that newInstance sets; a dialog created any other way has
        // no arguments and fails here.
        mConfig = (AppraisalListFragment.Config) getArguments().getSerializable("config");
    }

    protected void setupViews() {
        if (getView() == null) {
            return;
        }
        // Returns early if the fragment has no view yet, since every lookup below needs it.
        setupHeader();

        mSrlList = (SwipeRefreshLayoutPlus) getView().findViewById(R.id.srl_list);
        mRvCommentList = (RecyclerView) getView().findViewById(R.id.rv_list);
        mSrlList.setNestView(mRvCommentList);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvCommentList.setLayoutManager(commentLayoutManager);
        // The tapped view's tag must hold a CommentList.Item. For other users' comments this opens
        // a reply to that comment, passing its id and commented id; when the item carries no user
        // name, the name is looked up through UcUserUtil, and the dialog opens only if the lookup
        // returns a map, using whatever name it maps to the user id.
        mCommentIntermediary = new CommentListIntermediary(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("David", "CommentListIntermediary :: onClick");
                final CommentList.Item item = (CommentList.Item) v.getTag();
                final String userId = item.getUserId();
                if (UCManagerUtil.getUserId().equals(userId) || ConfigData.getInstance().isDowngradeLimit()) {
                    // 不能回复自己，降级限制时也不能回复
                    return;
                }
                if (!TextUtils.isEmpty(item.getUserName())) {
                    showAddCommentDialog(item.getId(), item.getCommentedId(), item.getUserName());
                } else {
                    UcUserUtil.getUserNameSync(userId, new IDisplayUserName() {
                        @Override
                        public void displayUserName(Map<String, String> map) {
                            if (map != null) {
                                showAddCommentDialog(item.getId(), item.getCommentedId(), map.get(userId));
                            }
                        }
                    });
                }
            }
        });
        // The header/footer adapter wraps the comment intermediary; the loading footer is added
        // here and the appraisal header later, in initHeaderView.
        mCommentAdapter = new RecyclerViewHeaderFooterAdapter(commentLayoutManager, mCommentIntermediary);
        mRvCommentList.setAdapter(mCommentAdapter);
        mViewLoadingMore = LayoutInflater.from(getContext()).inflate(R.layout.apc_item_loading_more, null);
        // INVISIBLE rather than GONE keeps the footer's space reserved; setLoadingMoreIndicator
        // toggles it.
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mCommentAdapter.addFooter(mViewLoadingMore);
        mSrlList.setColorSchemeResources(R.color.apc_color14, R.color.apc_color17);
    }

    protected void setupHeader() {
        ViewGroup layoutTitleBar = (ViewGroup) getView().findViewById(R.id.layout_title_bar);
        // With a parent given, View.inflate attaches the title bar to layoutTitleBar and returns
        // that parent, so the lookups below search inside it.
        View titleBar = View.inflate(getContext(), R.layout.apc_titlebar, layoutTitleBar);
        View viewBack = titleBar.findViewById(R.id.iv_back);
        if (viewBack != null) {
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(R.string.apc_appraisal_detail);
        }
        View tvSubmit = titleBar.findViewById(R.id.tv_submit);
        if (tvSubmit != null) {
            tvSubmit.setVisibility(View.GONE);
        }
    }

    protected void initEvent() {
        // Refresh restarts the presenter with the same arguments as fetchData but without its null
        // check, so it assumes updateData was called. When the cache is enabled the cached comment
        // list is cleared first, and the restart waits for the clear to emit.
        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.start(mConfig.getContainerType(), mConfig.getOperation(),
                                mAppraisalItem.getUserId(), mAppraisalItem.getId());
                    }
                };
                if (CacheDaoClearManager.isCacheDaoEnable()) {
                    // The emitted Boolean is ignored; the restart runs once the clear emits a
                    // value, whatever it is.
                    mPresenter.clearCommentListCache(mAppraisalItem.getId()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean value) throws Exception {
                            runnable.run();
                        }
                    });
                } else {
                    runnable.run();
                }
            }
        });

        mSrlList.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // The offset is the number of comments already held, so with 20 loaded the
                // presenter is asked for the page starting at 20.
                mPresenter.onLoadMore(mAppraisalItem.getId(), mCommentIntermediary.getItemCount());
            }
        });
    }

    protected void initHeaderView() {
        // Must run after setupViews, because the header is added to mCommentAdapter, which
        // setupViews creates.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.apc_view_header_appraisal_detail, null);
        mAppraisalContentView = (AppraisalContentView) headerView.findViewById(R.id.acv_appraisal_content);
        mRvPraiseList = (RecyclerView) headerView.findViewById(R.id.rv_praise);
        mLlPraise = (LinearLayout) headerView.findViewById(R.id.ll_praise_layout);
        // Stays hidden until the presenter calls setPraiseVisible(true).
        mLlPraise.setVisibility(View.GONE);
        // Praise avatars are laid out 11 to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 11);
        mRvPraiseList.setLayoutManager(layoutManager);
        mPraiseAvatarGridAdapter = new PraiseAvatarGridAdapter(getContext());
        mRvPraiseList.setAdapter(mPraiseAvatarGridAdapter);
        mCommentAdapter.addHeader(headerView);
        mAppraisalContentView.setSpreadContent(true);
        // Fills the header from mAppraisalItem and mAppraisalTmp, so updateData must already have
        // run.
        mAppraisalContentView.updateData(mConfig.getContainerType(), mAppraisalItem, mAppraisalTmp, mConfig.getOperation());
        mAppraisalContentView.setOnClickActionListener(new AppraisalDetailClickActionListener());
    }

    /**
     * Only stores the values; nothing is redrawn, so it has effect only when called before
     * onActivityCreated.
     */
    public void updateData(AppraisalList.Item item, AppraisalList.Tmp tmp) {
        this.mAppraisalItem = item;
        this.mAppraisalTmp = tmp;
    }

    public void showAddCommentDialog() {
        // With no parent comment and no reply target, the new comment goes on the appraisal itself
        // and is counted as a comment, not a reply.
        showAddCommentDialog(null, null, null);
    }

    public void showAddCommentDialog(CommentList.Item item) {
        showAddCommentDialog(item.getId(), item.getCommentedId(), item.getUserName());
    }

    /**
     *
     * @param commentId     父评论id，针对评论者评论
     * @param replayUserId  指定回复用户id，针对回复评论的人回复
     * @param replayUserName    指定回复用户名，针对回复评论的人回复
     */
    public void showAddCommentDialog(final String commentId, final String replayUserId, String replayUserName) {
        // Opens the comment editor for this appraisal. After a successful send, the list is
        // updated and a count event is sent, after clearing the comment cache when it is enabled.
        AddCommentDialog.Config config = new AddCommentDialog.Config.Builder()
                .setAppraisalId(mAppraisalItem.getId())
                .setId(commentId)   // 评论id
                .setReplayUserId(replayUserId) // 用户id
                .setReplayUserName(replayUserName)
                .build();
        AddCommentDialog.showDialog(getFragmentManager(), config).setCommentListener(
                new AddCommentDialog.CommentListener() {
                    @Override
                    public void sendCommentSuccess(final CommentList.Item item) {
                        //发送了回复，发送评论的评价感知
                        CloudAltasManager.vieweValReplayClick(mAppraisalItem.getId());
                        // A returned item is appended in place; a null item triggers a full reload
                        // of the comment list. The count sent afterwards is read from the header
                        // view's item when the runnable runs.
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (item != null) {
                                    mPresenter.appendCommentListItem(item);
                                } else {
                                    mPresenter.getCommentList(mAppraisalItem.getId());
                                }
                                // Both ids are set only on the reply path (for example, a tap on a
                                // comment in the list), which sends a reply-count event; the plain
                                // comment path with both null sends a comment-count event.
                                if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(replayUserId)) {
                                    AppFactoryEventUtil.notifyReplyCountUpdate(mAppraisalItem.getId(), mAppraisalContentView.getAppraisalItem().getCommentTimes());
                                } else {
                                    AppFactoryEventUtil.notifyCommentCountUpdate(mAppraisalItem.getId(), mAppraisalContentView.getAppraisalItem().getCommentTimes());
                                }
                            }
                        };
                        if (CacheDaoClearManager.isCacheDaoEnable()) {
                            mPresenter.clearCommentListCache(mAppraisalItem.getId()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean value) throws Exception {
                                    runnable.run();
                                }
                            });
                        } else {
                            runnable.run();
                        }
                    }
                }
        );
    }

    @Override
    public void setCommentTimes(int commentTimes) {
        // Skips when the count equals the stored item's; for example, if the item holds 5 and the
        // presenter reports 5 nothing happens, while 6 updates the header and tells the listener
        // the appraisal id.
        if (mAppraisalItem != null && mAppraisalItem.getCommentTimes() == commentTimes) {
            return;
        }
        mAppraisalContentView.setCommentTimes(commentTimes);
        if (mOperateListener != null && mAppraisalItem != null) {
            mOperateListener.updateCommentTimes(mAppraisalItem.getId());
        }
    }

    @Override
    public void setPraiseBtn(final String appraisalId, final boolean isPraise) {
        // The header is updated first, so the praise flag and praise count sent in the event are
        // read after that update.
        mAppraisalContentView.updatePraiseState(isPraise);

        AppFactoryEventUtil.notifyPraiseUpdate(appraisalId, mAppraisalContentView.getAppraisalItem().isPraised(),
                mAppraisalContentView.getAppraisalItem().getPraiseTimes());

        if (mOperateListener != null) {
            mOperateListener.updatePraiseState(appraisalId);
        }
        //发送云图感知
        CloudAltasManager.vieweValAgreeClick(isPraise ? "agree" : "disagree", appraisalId);

        // The praise list is reloaded after the praise change, following the same optional cache
        // clear used for comments.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mPresenter.getPraiseList(appraisalId);
            }
        };
        if (CacheDaoClearManager.isCacheDaoEnable()) {
            mPresenter.clearPraiseListCache(appraisalId).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean value) throws Exception {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPraiseVisible(boolean visible) {
        mLlPraise.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPraiseList(List<PraiseList.Item> items) {
        // Passes the appraisal id when one is set, or null when updateData was never called.
        mPraiseAvatarGridAdapter.setData(mAppraisalItem != null ? mAppraisalItem.getId() : null, items);
        mPraiseAvatarGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearCommentList() {
        // The adapter is not notified here; the next appendCommentList or addCommentList call
        // notifies it.
        mCommentIntermediary.clearData();
    }

    @Override
    public void appendCommentList(CommentList.Item item) {
        mCommentIntermediary.appendAppraisalList(item);
        // The wrapping adapter is the one notified, not the intermediary.
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCommentList(List<CommentList.Item> items) {
        mCommentIntermediary.addAppraisalList(items);
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSwipeRefreshLayoutIndicator(boolean refresh) {
        // Pulling is disabled while a refresh runs, so a second refresh cannot start over it.
        mSrlList.setEnabled(!refresh);
        mSrlList.setRefreshing(refresh);
    }

    @Override
    public void setLoadingMoreIndicator(boolean loadingMore) {
        // Same guard for load-more; the footer is shown only while a page is loading.
        mSrlList.setEnabled(!loadingMore);
        mSrlList.setLoadingMore(loadingMore);
        mViewLoadingMore.setVisibility(loadingMore? View.VISIBLE : View.INVISIBLE);
    }

    public void setOperateListener(OperateListener operateListener) {
        mOperateListener = operateListener;
    }

    /**
     * Starting an edit simply closes this dialog; subclasses can override this hook.
     */
    protected void onStartEditAppraisal() {
        dismiss();
    }

    /**
     * Receives the header content view's actions: praise and unpraise go to the presenter, tapping
     * the content does nothing, the comment action opens a comment on the appraisal, and "more"
     * branches on the author.
     */
    protected class AppraisalDetailClickActionListener implements AppraisalContentView.OnClickActionListener {

        @Override
        public void onPraise(String appraisalId, AppraisalContentView view) {
            mPresenter.onPraise(appraisalId);
        }

        @Override
        public void onUnPraise(String appraisalId, AppraisalContentView view) {
            mPresenter.onUnPraise(appraisalId);
        }

        @Override
        public void onContent(AppraisalList.Item item, AppraisalList.Tmp tmp) {
        }

        @Override
        public void onComment(AppraisalList.Item item, AppraisalList.Tmp tmp) {
            showAddCommentDialog();
        }

        @Override
        public void onMoreClick(AppraisalList.Item item, AppraisalList.Tmp tmp) {
            // The appraisal author gets the operate dialog, built from this dialog's config;
            // everyone else gets the feedback dialog, given the appraisal id and a resource name
            // from getFeedbackResourseName.
            if (UCManagerUtil.getUserId().equals(item.getUserId())) { // 自己点评
                MineAppraisalOperateDialog.showDialog(getFragmentManager(),
                        new MineAppraisalOperateDialog.Config.Builder()
                                .setItem(item)
                                .setTmp(tmp)
                                .setOperation(mConfig.getOperation())
                                .setTemplateId(mConfig.getTemplateId())
                                .setBizCode(mConfig.getBizCode())
                                .setBizContainer(mConfig.getBizContainer())
                                .setBizField1(mConfig.getBizField1())
                                .setBizField2(mConfig.getBizField2())
                                .build()
                ).setOperateListener(
                        new MineAppraisalOperateDialog.OperateListener() {
                            @Override
                            public void deleteAppraisalSuccess(String appraisalId) {
                                // After a deletion the listener is told and this dialog closes,
                                // since its appraisal no longer exists.
                                if (mOperateListener != null) {
                                    mOperateListener.deleteAppraisalSuccess(appraisalId);
                                }
                                dismiss();
                            }

                            @Override
                            public void startEditAppraisal() {
                                onStartEditAppraisal();
                            }

                            @Override
                            public void startAddAppraisal() {
                                // Opens the add-appraisal editor for this appraisal's id; on
                                // success the header shows the added text, the listener is told,
                                // and an addition event carries the new content.
                                AddAppraisalDialog.Config config = new AddAppraisalDialog.Config.Builder()
                                        .setAppraisalId(mAppraisalItem.getId())// 点评ID
                                        .build();
                                AddAppraisalDialog.showDialog(getFragmentManager(), config)
                                        .setAddAppraisalListener(
                                                new AddAppraisalDialog.AddAppraisalListener() {
                                                    @Override
                                                    public void addAppraisalSuccess(
                                                            final AppraisalInfo info) {
                                                        mAppraisalContentView.showAddAppraisal(
                                                                info.getAdditional());
                                                        if (mOperateListener != null) {
                                                            mOperateListener.addAppraisalSuccess(info);
                                                        }
                                                        //追加评论，发送通知
                                                        AppFactoryEventUtil.notifyAdditionCommentUpdate(info.getAppraisalId(), info.getAdditional());
                                                    }
                                                }
                                        );
                            }
                        }
                );
            } else {    // 反馈点评

                OthersAppraisalOperateDialog.showDialog(getFragmentManager(), item.getId(), getFeedbackResourseName(item, tmp));
            }
        }
    }

    /**
     * Builds a text from the author's user name followed by the content of each mode of kind 4,
     * each wrapped in double quotes; for example, name Ann with contents good and fast gives
     * Ann"good""fast". Modes with missing or empty content are skipped, and a null mode list
     * leaves just the name. tmp must not be null.
     */
    public String getFeedbackResourseName(AppraisalList.Item items, AppraisalList.Tmp tmp) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(items.getUserName());
        List<ModeItem> modes = tmp.getModes();
        if (modes != null) {
            for (int i = 0; i < modes.size(); i++) {
                ModeItem item = modes.get(i);
                // 图文类型
                if (item.getKind() == 4) {
                    ContentTeletextVo vo = AppraisalDataUtils.findContent(items.getData(),
                            item.getId(), ContentTeletextVo.class);
                    if (vo != null && !TextUtils.isEmpty(vo.getContent())) {
                        stringBuffer.append("\"")
                                .append(vo.getContent())
                                .append("\"");
                    }
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Lets the owner of this dialog keep its own copy of the appraisal in step; set through
     * setOperateListener and optional.
     */
    public interface OperateListener {

        void updatePraiseState(String appraisalId);

        void updateCommentTimes(String appraisalId);

        void deleteAppraisalSuccess(String appraisalId);

        void addAppraisalSuccess(AppraisalInfo info);

    }
}
