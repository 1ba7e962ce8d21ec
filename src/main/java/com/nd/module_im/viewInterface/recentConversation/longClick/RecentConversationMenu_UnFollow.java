/*
 * Long-press entry for an official account conversation whose label and action depend on the
 * account type. For "SUB" and unknown types it offers unfollowing behind a confirmation dialog.
 * For "ENT" the is_visible flag decides between cancelling a collection, also behind the dialog,
 * and collecting straight away. Confirming runs the unsubscribe request, and either request
 * reports its result or error message in a toast.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.PspUtils;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

import rx.functions.Action1;

/**
 * 官公众号取消关注的menu
 */
public class RecentConversationMenu_UnFollow implements IRecentConversationLongClickMenu {

    /**
     * Account details fixed at construction; type and is_visible are read again on every label and
     * click.
     */
    private final OfficialAccountDetail mInfo;
    public RecentConversationMenu_UnFollow(OfficialAccountDetail info) {
        mInfo = info;
    }

    @Override
    public String getLabel(Context context) {
        switch (mInfo.getType()) {
            case "SUB"://公众号暂时只有一种操作，取消关注
                return context.getString(R.string.im_psp_unfollow);
            case "ENT"://服务号等于收藏
                // is_visible equal to 1 counts as collected; any other value offers collecting.
                if (1 == mInfo.getIs_visible()) {
                    return context.getString(R.string.im_psp_cancle_collection);
                } else {
                    return context.getString(R.string.im_psp_collect);
                }
            default:
                return context.getString(R.string.im_psp_unfollow);
        }
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Types other than SUB and ENT fall through to the dialog without a tailored message.
        String message = "";
        switch (mInfo.getType()) {
            case "SUB":
                EventAspect.triggerEvent("IM_home_news", "取消关注/");
                // The confirmation names the account through PspUtils.getProperName applied to its
                // psp_name.
                message = context.getString(R.string.im_psp_confirm_unfollow, PspUtils.getProperName(mInfo.getPsp_name()));
                break;
            case "ENT":
                EventAspect.triggerEvent("IM_home_news", "取消收藏");
                if (1 == mInfo.getIs_visible()) {
                    message = context.getString(R.string.im_psp_cancle_collection);
                } else {
                    // Collecting needs no confirmation, so the dialog is skipped.
                    doSub();
                    return;
                }
                break;
            default:
                break;
        }

        PspUtils.getConfirmDialog(context, R.string.im_psp_tip, message,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        EventAspect.triggerEvent("IM_public_data", "取消关注—确定");
                        doUnSub();
                        // The request is started before the dialog's own positive handling runs.
                        super.onPositive(dialog);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        EventAspect.triggerEvent("IM_public_data", "取消关注—取消");
                    }
                },
                R.string.im_psp_psp_no_let_me_think, R.string.im_psp_psp_yes_i_want_to_unsubscribe).show();
    }

    private void doUnSub() {
        // Unsubscribes by account id and type; the success toast uses the not-subscribed text for
        // this type, and a failure shows the exception message.
        PspUtils.getUnSubObservable(mInfo.getPsp_id(), mInfo.getType())
                .subscribe(new Action1<OfficialAccountDetail>() {
                    @Override
                    public void call(OfficialAccountDetail officialAccountDetail) {
                        ToastUtils.display(IMGlobalVariable.getContext(),
                                PspUtils.getSubToast(false, mInfo.getType(), true));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.display( IMGlobalVariable.getContext(),throwable.getMessage());
                    }
                });
    }

    private void doSub() {
        // Mirror of doUnSub with the subscribed flag set to true in the success toast.
        PspUtils.getSubObservable(mInfo.getPsp_id(), mInfo.getType())
                .subscribe(new Action1<OfficialAccountDetail>() {
                    @Override
                    public void call(OfficialAccountDetail officialAccountDetail) {
                        ToastUtils.display(IMGlobalVariable.getContext(),
                                PspUtils.getSubToast(true, mInfo.getType(), true));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.display( IMGlobalVariable.getContext(),throwable.getMessage());
                    }
                });
    }
}
