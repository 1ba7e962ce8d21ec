/*
 * Screen contract for adding a comment: show a message, or take the comment item that was sent.
 */
package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;

public interface AddCommentView extends CustomLemonView {

    void showToast(String msg);

    void sendSuccess(CommentList.Item item);
}
