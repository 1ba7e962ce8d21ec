/*
 * Adds a contactType column to the conversation table and fills it from entityGroupType with one
 * UPDATE. It returns false and does nothing when DbUtils is null, the table is missing or the
 * column already exists, so a rerun never applies the update twice.
 */
package nd.sdp.android.im.core.im.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 *
 * Conversation表中应该有Person实体中的contactType
 */
public class UpgradeTo24 implements IDbUpgrade{

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null)
        {
            return false;
        }

        SQLiteDatabase db = dbUtils.getDatabase();

        if(! IMDbUtils.isTableExist(db, "conversation"))
        {
            return false;
        }

        if(  IMDbUtils.isExistColumn(db, "conversation", "contactType"))
        {
            return false;
        }

        IMDbUtils.alertColumn(db, "conversation", "contactType", "INT");

        StringBuilder sb = new StringBuilder();
        // Rows whose entityGroupType equals the P2P value get the PERSON value and all others get
        // the GROUP_MEMBER value; rows whose contactId has 15 or more characters are left
        // unchanged.
        sb.append("update conversation set contactType")
                .append(" = (case when entityGroupType = ")
                .append(EntityGroupType.P2P.getValue())
                .append(" then ")
                .append(MessageEntity.PERSON.getValue())
                .append(" else ")
                .append(MessageEntity.GROUP_MEMBER.getValue())
                .append(" end ) where length(contactId) < 15 ");

        PlutoSqliteInstrumentation.execSQL(db, sb.toString());

        return true;
    }
}
