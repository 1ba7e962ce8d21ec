/*
 * A bottom-sheet dialog for choosing, adding, editing and deleting user tags of one tag type for a
 * wrong question, acting as the View side of SelectTagContract. showDialog packs its arguments
 * into a serializable config that is restored into mConfig, and afterCreate copies the preselected
 * tags from it. Only when both an id and an id observable are present does afterCreate build the
 * views, wire the listeners and start SelectTagPresenter. User actions are forwarded to the
 * presenter, which calls back into the view methods here to refresh the adapter or show loading,
 * errors, toasts and the progress dialog. Add and edit results arrive as bus events, and the
 * presenter's subscriptions are released when the view is destroyed or the progress-dismiss event
 * arrives.
 */
package com.nd.ele.android.exp.wq.selecttag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.ele.android.exp.wq.model.UserTagInfo;
import com.nd.ele.android.exp.wq.model.UserTagItem;
import com.nd.ele.android.exp.wq.widget.DeleteWarningDialogFragment;
import com.nd.ele.android.exp.wq.widget.EditUserTagDialog;
import com.nd.ele.android.exp.wq.widget.ProgressDialog;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SelectTagDialogFragment extends BaseWqDialogFragment implements SelectTagContract.View {
    private static final String TAG = SelectTagDialogFragment.class.getSimpleName();
    private String mId;
    private Observable<String> mGetWrongQuestionId;
    private LinearLayout mLlRoot;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvAccept;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRvList;
    private SelectTagContract.Presenter mPresenter;
    private SelectTagAdapter mAdapter;
    private LoadingAndTipView mLoadingAndTipView;
    private ProgressDialog mProgressDialog;
    private static final String CONFIG = "config";
    /**
     * Working copy of the preselected tags; the same list instance is handed to the presenter, so
     * selection changes made there are visible here.
     */
    private List<UserTag> mSelectedTags;
    /**
     * Filled from the fragment arguments under the same CONFIG key that showDialog uses in
     * putSerializable.
     */
    @Restore(CONFIG)
    private SelectUserTagConfig mConfig;
    private TagType mTagType;

    /**
     * Everything the dialog needs travels inside the config, so it is rebuilt from the arguments
     * rather than from constructor state; the fragment itself is created lazily inside the builder
     * and shown under TAG.
     */
    public static void showDialog(FragmentManager fragmentManager, String id,
                           List<UserTag> selectedTags, Observable<String> getId,
                           TagType tagType, String title) {
        final SelectUserTagConfig config =
                new SelectUserTagConfig.Builder()
                        .setSelectedReasons(selectedTags)
                        .setWrongQuestionId(id)
                        .setGetWrongQuestionId(getId)
                        .setTagType(tagType)
                        .setTitle(title)
                        .build();
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new SelectTagDialogFragment())
                        .putSerializable(CONFIG, config)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_select_reason;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, or the bottom-dialog
        // theme would not apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EleExpWqBottomDialog);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Without a config the method returns before anything is initialized, so mPresenter and
        // mAdapter stay null.
        if (mConfig == null) {
            return;
        }
        // A new list is filled so that adding or removing selections never changes the list held
        // by the config.
        mSelectedTags = new ArrayList<>();
        if (mConfig.getSelectedReasons() != null) {
            mSelectedTags.addAll(mConfig.getSelectedReasons());
        }
        mId = mConfig.getWrongQuestionId();
        mGetWrongQuestionId = mConfig.getGetWrongQuestionid();
        mTagType = mConfig.getTagType();
        // Both the id and its observable are required; if either is missing the layout is shown
        // but no views are bound, no listeners are set and no presenter is started.
        if (mGetWrongQuestionId != null && !TextUtils.isEmpty(mId)) {
            initViews();
            initEvents();
            initPresenter();
        }
    }

    private void initViews() {
        mLlRoot = (LinearLayout) findView(R.id.ll_root);
        mTvTitle = (TextView) findView(R.id.tv_title);
        mTvTitle.setText(mConfig.getTitle());
        mTvCancel = (TextView) findView(R.id.tv_cancel);
        mTvAccept = (TextView) findView(R.id.tv_accept);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14,
                R.color.ele_exp_color17);
        mRvList = (RecyclerView) findView(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the tag type so its rows can match the kind of tag being chosen.
        mAdapter = new SelectTagAdapter(mTagType);
        mRvList.setAdapter(mAdapter);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        // A single progress dialog with an empty message is created here and reused every time
        // setProgressDialogVisible shows or hides it.
        mProgressDialog = ProgressDialog.newInstance("");
        // Touches outside the window do not cancel it; closing is left to the cancel button and
        // the root click listener below.
        getDialog().setCanceledOnTouchOutside(false);
    }

    private void initEvents() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleAcceptPressed();
            }
        });
        // Clicks that reach the root layout, not consumed by a child, close the dialog, giving the
        // sheet its own tap-outside behaviour.
        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Pull-to-refresh asks the presenter to reload; the spinner is stopped only when the
        // presenter calls setRefreshing(false).
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadUserTags();
            }
        });
        mAdapter.setAddUserTagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null puts the editor in add mode, which picks the add title and no hint.
                SelectTagDialogFragment.this.showEditTextDialog(null);
            }
        });
        mAdapter.setEditUserTagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the UserTag as the view's tag; a click on a row without one
                // is ignored.
                UserTag oldUserTag = (UserTag) v.getTag();
                if (oldUserTag != null) {
                    SelectTagDialogFragment.this.showEditTextDialog(oldUserTag);
                }
            }
        });
        mAdapter.setDeleteUserTagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UserTag userTag = (UserTag) v.getTag();
                // Deletion is only requested after confirmation; onSureClicked forwards the tag to
                // the presenter and onCancelClicked intentionally does nothing.
                DialogUtils.safeShowDialogFragment(getFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        DeleteWarningDialogFragment fragment = FragmentBuilder.create(new DeleteWarningDialogFragment())
                                .putString("title", getString(R.string.ele_exp_wq_delete))
                                .putString("content", getUserTagDelectDialogContent(userTag))
                                .build();
                        fragment.setOnBtnClickedListener(new DeleteWarningDialogFragment.OnBtnClickedListener() {
                            @Override
                            public void onSureClicked() {
                                mPresenter.deleteUserTag(userTag);
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        });
                        return fragment;
                    }
                }, "DeleteWarningDialogFragment");
            }
        });
        mAdapter.setUserTagItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTagItem userTagItem = (UserTagItem) v.getTag();
                // The clicked item goes to the presenter; the adapter's selected state changes
                // only when the presenter calls updateItemSeleted.
                mPresenter.updateSeletedReason(userTagItem);
            }
        });
    }

    @NonNull
    private String getUserTagDelectDialogContent(@NonNull UserTag userTag) {
        String tagValue = userTag.getTagValue();
        // The tag value fills both format arguments of the confirmation message.
        return getString(R.string.ele_exp_wq_delete_user_tag_content, tagValue, tagValue);

    }

    private void initPresenter() {
        // The presenter gets the data layer, the shared selection list, the id and its observable,
        // this view and the tag type; start triggers the first load.
        mPresenter = new SelectTagPresenter(getDataLayer(), mSelectedTags, mId, mGetWrongQuestionId, this, mTagType);
        mPresenter.start();
    }

    @Override
    public void showUserTags(List<UserTagItem> userTags) {
        // Replaces the whole list and redraws every row.
        mAdapter.setData(userTags);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateUserTag(UserTag userTag) {
        // The adapter exists only if initViews ran, so presenter callbacks are ignored when the
        // dialog was opened without an id.
        if (mAdapter != null) {
            mAdapter.updateData(userTag);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteUserTag(UserTag userTag) {
        if (mAdapter != null) {
            mAdapter.deleteData(userTag);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToastMessage(String toastMessage) {
        showMessage(toastMessage);
    }

    @Override
    public void showToastMessage(int messageId) {
        showMessage(messageId);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean active) {
        mSwipeRefreshLayout.setRefreshing(active);
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry calls start rather than loadUserTags, repeating the same load that runs when the
        // dialog first opens.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void showEditTextDialog(final UserTag userTag) {
        ExamPlayerViewUtil.safeShowDialogFragment(getFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                // A null tag means add mode; for example adding a WRONG_REASON tag gets the
                // add-wrong-reason title and a null hint.
                String title = getUserTagEditorTitle(mTagType, userTag == null);
                String hint = getUserTagEditorHint(mTagType, userTag == null);
                String editHint = getUserTagEditorEditHint(mTagType);
                // The editor receives the tag type and the tag being edited, possibly null,
                // wrapped together in a UserTagInfo.
                return EditUserTagDialog.newInstance(title, hint, new UserTagInfo(mTagType, userTag), editHint);
            }
        }, EditUserTagDialog.TAG);
    }

    private String getUserTagEditorEditHint(TagType tagType) {
        // The generic hint is the default; only WRONG_REASON overrides it, and every other type
        // keeps the default.
        int result = R.string.ele_exp_wq_title_edit_user_tag_edit_hint;
        switch (tagType) {
            case WRONG_REASON:
                result = com.nd.ele.android.exp.wq.R.string.ele_exp_wq_input;
                break;
        }
        return getString(result);
    }

    private String getUserTagEditorTitle(TagType tagType, boolean isAdd) {
        // For example isAdd true with a non-WRONG_REASON type yields the generic add-user-tag
        // title, while WRONG_REASON replaces it with the add-wrong-reason title.
        int result = isAdd ? com.nd.ele.android.exp.wq.R.string.ele_exp_wq_title_add_user_tag : com.nd.ele.android.exp.wq.R.string.ele_exp_wq_title_edit_user_tag;
        switch (tagType) {
            case WRONG_REASON:
                result = isAdd ? com.nd.ele.android.exp.wq.R.string.ele_exp_wq_title_add_wrong_reason : com.nd.ele.android.exp.wq.R.string.ele_exp_wq_title_edit_wrong_reason;
                break;
        }
        return getString(result);
    }

    private String getUserTagEditorHint(TagType tagType, boolean isAdd) {
        // In add mode there is no existing value to describe, so no hint is returned.
        if (isAdd) return null;
        int result = com.nd.ele.android.exp.wq.R.string.ele_exp_wq_user_tag_edit_hint;
        switch (tagType) {
            case WRONG_REASON:
                result = com.nd.ele.android.exp.wq.R.string.ele_exp_wq_wrong_reason_edit_hint;
                break;
        }
        return getString(result);
    }

    @Override
    public void setProgressDialogVisible(boolean visible) {
        if (visible) {
            // The builder always returns the same instance created in initViews, shown under
            // ProgressDialog.TAG.
            ExamPlayerViewUtil.safeShowDialogFragment(getFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    return mProgressDialog;
                }
            }, ProgressDialog.TAG);
        } else {
            // Hiding dismisses that same instance directly rather than looking it up by tag.
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void updateItemSeleted(UserTagItem userTagItem) {
        mAdapter.updateSelected(userTagItem);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        dismiss();
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleExpWqBottomDialogAnim;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cancelled before the views go away so presenter callbacks stop
        // reaching destroyed widgets.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Bus handler for a tag created in the editor; the UserTagInfo is passed to the presenter's
     * add path, and mPresenter is used without a null check.
     */
    @ReceiveEvents(name = "ele_exp_wq_event_add_user_tag")
    private void addUserTag(UserTagInfo userTagInfo) {
        mPresenter.addUserTag(userTagInfo);
    }

    /**
     * Bus handler for an edited tag, routed to the presenter's update path with the same
     * UserTagInfo shape.
     */
    @ReceiveEvents(name = "ele_exp_wq_event_edit_user_tag")
    private void editUserTag(UserTagInfo userTagInfo) {
        mPresenter.updateUserTag(userTagInfo);
    }

    @ReceiveEvents(name = "ele_exp_wq_event_dismiss_progress_dialog")
    private void onProgressDialogDismiss() {
        // The sticky event is cleared first so a later registration does not receive it again,
        // then the presenter's running work is cancelled.
        EventBus.clearStickyEvents("ele_exp_wq_event_dismiss_progress_dialog");
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
