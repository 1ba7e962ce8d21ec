/*
 * Binds one extension name and runs the per-name database work for it. It builds a BizExt from a
 * message and saves or deletes it, or it finds the first row matching that name and a local
 * message id. A new operator is created for each call and holds nothing but the name.
 */
package com.nd.android.coresdk.databiz.bizExt;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.message.impl.IMMessage;

class BizExtOperator {
    private String mName ;

    private BizExtOperator(String name) {
        mName = name;
    }

    static BizExtOperator forExt(String name) {
        return new BizExtOperator(name);
    }

    BizExt saveValue(IMMessage imMessage, String value) {
        BizExt ext = new BizExt(mName, imMessage);
        ext.setValue(value);
        BizExtDb.getInstance().saveOrUpdate(ext);
        return ext;
    }

    void removeValue(IMMessage imMessage) {
        // The value stays null here; the rebuilt entity carries the same composite id that
        // saveValue wrote for this name and message.
        BizExt ext = new BizExt(mName, imMessage);
        BizExtDb.getInstance().delete(ext);
    }

    BizExt findByMsgId(String localMsgId) {
        // A null or empty local id returns null without querying.
        if (TextUtils.isEmpty(localMsgId)) {
            return null;
        }

        WhereBuilder whereBuilder = WhereBuilder.b(BizExt.COLUMN_LOCAL_MSG_ID, "=", localMsgId)
                .and(BizExt.COLUMN_EXT_NAME, "=", mName);
        return BizExtDb.getInstance().findFirstBySelector(Selector.from(BizExt.class).where(whereBuilder));
    }
}
