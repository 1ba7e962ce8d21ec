/*
 * Deletes every conversationExt row whose key is NAME. A null DbUtils or a missing table returns
 * false; an exception from the existence check or the delete is only logged and the method still
 * returns true.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;

/**
 * 该次升级需要把ConversationExt里key=NAME的信息删除掉
 */
public class UpgradeTo32 implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null) {
            return false;
        }
        try {
            if (!dbUtils.tableIsExist(ConversationExt.class, "conversationExt")) {
                return false;
            }
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(), "delete from conversationExt where key='NAME'");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
}
