/*
 * Join action for groups that need approval. A click opens a dialog asking for a reason, and
 * confirming it sends a join request carrying that text through a presenter. The presenter is
 * created lazily inside the dialog's input callback, kept for later clicks, and released by
 * release.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.module_im.group.presenter.ManualGrantPresenter;

import nd.sdp.android.im.group_joinpolicy.R;

public class ManualGrantAction implements IGroupJoinAction {

    /**
     * Upper limit of the reason input. Because the lower limit passed is 0, an empty reason is
     * accepted.
     */
    private static final int JOIN_REASON_MAX_LENGTH = 255;
    private ManualGrantPresenter mPresenter;

    @Override
    public String getText(Context content) {
        return content.getString(R.string.im_chat_search_group_detail_activity_apply_join);
    }

    @Override
    public void onClick(Activity activity, final IJoinGroupPresenter.IView view, final long gid) {
        new MaterialDialog.Builder(activity)
                                        .title(R.string.im_chat_apply_reason)
                                        .input(activity.getString(R.string.im_chat_please_type_request_reason), "", true,
                                                new MaterialDialog.InputCallback() {
                                                    @Override
                                                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                                                        // Built on the first confirmed input and bound to
                                                        // the view of that click; later confirmations reuse
                                                        // it.
                                                        if(null == mPresenter){
                                                            mPresenter = new ManualGrantPresenter(view);
                                                        }
                                                        // The message is set before join so the request
                                                        // carries the reason typed in this dialog, replacing
                                                        // any earlier one.
                                                        mPresenter.setMessage(charSequence.toString());
                                                        mPresenter.join(gid);
                                                    }
                                                }
                                        )
                                        .inputRange(0, JOIN_REASON_MAX_LENGTH)
                                        .positiveText(R.string.im_chat_ok)
                                        .negativeText(R.string.im_chat_cancel)
                                        .show();
    }

    @Override
    public void release() {
        if(null != mPresenter){
            mPresenter.release();
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
