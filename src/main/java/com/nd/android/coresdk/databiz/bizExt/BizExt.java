/*
 * Holds one named extension value attached to one message, stored as a row of the biz_ext table.
 * The two-argument constructor checks its inputs and derives a composite id from the name,
 * conversation id and local message id, so the same name on the same message always yields the
 * same id. setValue then fills the value. The indexes support lookup by name, value and
 * conversation together, by message, and by conversation.
 */
package com.nd.android.coresdk.databiz.bizExt;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.message.impl.IMMessage;

@Table(name = "biz_ext", execAfterTableCreated = BizExt.BIZ_EXT_INDEX)
public class BizExt {
    public static final String TABLE_NAME = "biz_ext";
    public static final String COLUMN_CONVERSATION_ID = "conversationId";
    public static final String COLUMN_LOCAL_MSG_ID = "localMsgId";
    public static final String COLUMN_EXT_NAME = "name";
    private static final String COLUMN_EXT_VALUE = "value";
    static final String BIZ_EXT_INDEX = "create index index_%s on %s (name,value,conversationId);" +
            "create index index_%s_msg on %s (localMsgId);" +
            "create index index_%s_conv on %s (conversationId);";

    @Column(column = "ID") @Id @NoAutoIncrement @NotNull
    private String mId;

    @Column(column = COLUMN_EXT_NAME) @NotNull
    private String mName;

    @Column(column = COLUMN_EXT_VALUE)
    private String mValue;

    @Column(column = COLUMN_CONVERSATION_ID) @NotNull
    private String mConversationId;

    @Column(column = COLUMN_LOCAL_MSG_ID) @NotNull
    private String mLocalMsgId;

    /**
     * The no-argument constructor leaves every field null.
     */
    public BizExt() {
    }

    public BizExt(String name, IMMessage imMessage) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("ext name can't be null");
        }

        if (imMessage == null) {
            throw new IllegalArgumentException("message can't be null");
        }

        mConversationId = imMessage.getConversationId();
        // Only the conversation id is checked for null here; a null local id still concatenates,
        // for example into "star_c1_null".
        if (mConversationId == null) {
            throw new IllegalArgumentException("conversation id can't be null");
        }
        mName = name;
        mLocalMsgId = imMessage.getLocalMsgID();
        // Example: name "star", conversation "c1" and local id "m9" give "star_c1_m9", so saving
        // again with the same inputs targets the same row.
        mId = mName + '_' + mConversationId + '_' + mLocalMsgId;
    }

    /**
     * 设置值。当值不是字符串时，可以自行序列化存储
     * @param value 值
     */
    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
