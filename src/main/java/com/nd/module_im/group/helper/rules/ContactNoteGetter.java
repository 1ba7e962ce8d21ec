/*
 * Supplies a group member's display name from the remark (note) name set for that user; the group
 * id is not used.
 */
package com.nd.module_im.group.helper.rules;

import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.IGetGroupUserName;
import com.nd.module_im.common.helper.RealRemarkHelper;
import com.nd.module_im.common.helper.RemarkHelper;

import rx.Observable;

public class ContactNoteGetter implements IGetGroupUserName {

    @Override
    public Observable<CharSequence> get(String gid, String uid) {
        //群组中使用备注名称时，首先看缓存
        String remarkName = RemarkHelper.getInstance().getRemark(uid);

        // A missing or empty cached remark falls through to the remark observable that also
        // follows updates, so a cached remark is emitted once straight away.
        if (!TextUtils.isEmpty(remarkName)){
            return Observable.just(remarkName);
        }

        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(uid);
    }

    @Override
    public DisplayRule getDisplayRule() {
        return DisplayRule.NOTE_NAME;
    }
}
