/*
 * Opens the chat of a recommended group from a page URI, joining the group first when needed.
 * goPage reads groupId, rid and an optional URL-encoded gname, and stops when either id is not
 * positive. It then looks the group up in the local group list on the IO scheduler and, back on
 * the main thread, either opens the chat or asks JoinGroupPresenter to join. The presenter's view
 * callbacks show and hide a progress dialog, open the chat on success, and on failure open the
 * chat, show a "group full" dialog or show a toast. That dialog reads mGroupName and mGroupId, so
 * its text and its search target come from the latest goPage call.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SearchGroupsActivity;
import com.nd.module_im.group.recommend.IJoinGroupPresenter;
import com.nd.module_im.group.recommend.JoinGroupPresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 进入推荐群的Page。
 * 如果已经已经在群里，则打开聊天窗口；否则，申请加群，加入成功后，打开聊天窗口。
 */
public class CompPage_EnterRecommendGroup extends CompPage_Base {
    /**
     * Returned by getPageName, so this is the name the page is registered and matched under.
     */
    private static final String PAGE_ENTER_RECOMMEND_GROUP = "join_group_chat";
    /**
     * Parameter keys read from pageUri.getParam() by getGid, getRid and getGroupName.
     */
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_RID = "rid";
    private static final String KEY_GROUP_NAME = "gname";

    /**
     * Set on every goPage call and read later by the dialog buttons, so a
     * second goPage call before those run overwrites the values they see.
     */
    private long mGroupId;
    /**
     * Decoded group name, formatted into the group-full dialog text. It is only assigned when
     * gname is present and decodes, so otherwise it keeps the value from an earlier call, or null.
     */
    private String mGroupName;

    @Override
    public String getPageName() {
        return PAGE_ENTER_RECOMMEND_GROUP;
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        //请先获取gid, rid
        mGroupId = getGid(pageUri.getParam());
        // getGid returns 0 for a missing, empty or unparsable value, so for example "abc" ends
        // here and nothing is shown.
        if (mGroupId <= 0) {
            return;
        }
        final long rid = getRid(pageUri.getParam());
        if (rid <= 0) {
            return;
        }

        // The raw value is still URL-encoded. For example, "My+Group" decodes to "My Group", and a
        // malformed escape such as "%zz" throws IllegalArgumentException, which leaves mGroupName
        // unchanged.
        String groupName = getGroupName(pageUri.getParam());
        if (groupName != null && !groupName.isEmpty()) {
            try {
                mGroupName = URLDecoder.decode(groupName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Copies the field into a final local so the asynchronous lookup and its callback use this
        // call's id, even if another goPage changes mGroupId meanwhile.
        final long gid = mGroupId;
        Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                // Runs on the IO scheduler. A null result means the group is not in the local
                // list, which is taken to mean the user is not yet a member.
                Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
                subscriber.onNext(group);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup is only logged, so neither the chat nor a join request
                        // follows.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Group group) {
                        // Runs on the main thread because of observeOn, which is needed since both
                        // branches start activities or dialogs.
                        if (group != null) {
                            //进入已有群
                            gotoChat(context, gid + "");
                        } else {
                            //申请加入群
                            joinAndEnterRecommendGroup(context, gid, rid);
                        }
                    }
                });

    }

    /**
     * Builds a presenter around an anonymous view and starts the join with the group id and rid.
     * Everything after that happens in the view callbacks that the presenter invokes.
     */
    private void joinAndEnterRecommendGroup(final Context context, final long gid, final long rid) {
        IJoinGroupPresenter presenter = new JoinGroupPresenter(new IJoinGroupPresenter.IView() {
            // Handed back to ActivityUtil.showProgressDialog on each showPending, and set to null
            // in dismissPending after the dialog is dismissed.
            private ProgressDialog mProgressDialog;

            @Override
            public void onJoinSuccess() {
                ToastUtils.display(context, getString(R.string.im_chat_join_recommend_group_success));
                gotoChat(context, String.valueOf(gid));
            }

            @Override
            public void onJoinFaild(Throwable e) {

                // Unwraps one level so the checks below test the underlying server or storage
                // error rather than the wrapper.
                if (e instanceof GroupException) {
                    e = e.getCause();
                }
                //已经是群成员，不提示
                if (e instanceof ResourceException) {
                    ResourceException ex = (ResourceException) e;
                    // A duplicate-member error is swallowed. No toast is shown and the chat is
                    // opened.
                    if (ex.getExtraErrorInfo() != null && "IMG/MEMBER_DUPLICATE".equals(ex.getExtraErrorInfo().getCode())) {
                        gotoChat(context, String.valueOf(gid));
                        return;
                    }

                } else if(e instanceof DaoException) {
                    // A status code of 409 is handled as a full group: the dialog offering
                    // interest groups replaces the toast.
                    if(((DaoException) e).getStatus().getCode() == 409) {
                        showFullDialog(context);
                        return;
                    }
                }

                // Any other error becomes a toast. An empty display message falls back to the
                // generic join-failed text.
                String error = ExceptionUtils.getDisplayMessage(context, e);
                if (TextUtils.isEmpty(error)) {
                    ToastUtils.display(context, getString(R.string.im_chat_join_recommend_group_failed));
                } else {
                    ToastUtils.display(context, error);
                }
            }

            @Override
            public void showPending() {
                // The progress dialog needs an Activity, so the context is resolved to its
                // Activity first.
                mProgressDialog = ActivityUtil.showProgressDialog(StyleUtils.contextThemeWrapperToActivity(context),
                        mProgressDialog, "", getString(R.string.im_chat_requesting_now));
                mProgressDialog.show();
            }

            @Override
            public void dismissPending() {
                ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                mProgressDialog = null;
            }
        });

        presenter.join(gid, rid);
    }

    /**
     * The positive button only closes the dialog. The negative button closes it and then opens the
     * interest-group search.
     */
    private void showFullDialog(  final Context context) {
        new MaterialDialog.Builder(context)
                .content(context.getString(R.string.im_chat_interest_member_full_text, mGroupName))
                .positiveText(R.string.im_chat_interest_dialog_pos)
                .negativeText(R.string.im_chat_interest_dialog_neg)
                .onPositive( new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onNegative( new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // Uses the mGroupId field, not a parameter, so the value is whatever the
                        // most recent goPage stored.
                        goInterestGroupSearchGroup(context, mGroupId);
                    }
                })
                .build().show();
    }

    private void  goInterestGroupSearchGroup(final Context context, final long gid) {
        Intent intent = new Intent(context, SearchGroupsActivity.class);
        // 用Application Context启动时需要新任务栈
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("page", "interest");
        context.startActivity(intent);
    }

    /**
     * Opens the chat for the given id, then finishes the Activity behind the context, if there is
     * one, so that the back button does not return to the launching screen.
     */
    private void gotoChat(Context context, String gid) {
        ActivityUtil.goChatActivity(context, gid, "", "", true);
        //关闭跳转前的界面
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Returns the still-encoded gname, or null when there are no params or the key is absent.
     */
    private String getGroupName(Map<String, String> params) {
        String gn = null;
        if (params != null) {
            gn = params.get(KEY_GROUP_NAME);
        }
        return gn;
    }

    /**
     * Returns 0 when params are null, the value is empty, or the value is not a long. For example,
     * "123" gives 123, "12a" gives 0, and "-5" gives -5, which goPage rejects as well.
     */
    private long getGid(Map<String, String> params) {
        long id = 0;
        if (params == null) {
            return id;
        }
        String idStr = params.get(KEY_GROUP_ID);
        if (TextUtils.isEmpty(idStr)) {
            return id;
        }

        try {
            id = Long.parseLong(idStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Same parsing as getGid but for rid: 0 is returned on any missing or bad value, and goPage
     * treats every non-positive result as a reason to stop.
     */
    private long getRid(Map<String, String> params) {
        long id = 0;
        if (params == null) {
            return id;
        }
        String idStr = params.get(KEY_RID);
        if (TextUtils.isEmpty(idStr)) {
            return id;
        }

        try {
            id = Long.parseLong(idStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

}
