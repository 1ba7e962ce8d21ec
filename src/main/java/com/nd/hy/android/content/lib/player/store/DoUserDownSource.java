/*
 * Records which video URLs have a download marker for the signed-in user, saving and deleting rows
 * through DbflowBrite and finding them with a DBFlow query. Every key is the current user id
 * followed directly by the URL, so save, del and getUserDownSource only match one another while
 * the same user stays signed in.
 */
package com.nd.hy.android.content.lib.player.store;

import com.nd.hy.android.content.lib.player.module.UserDownSource;
import com.nd.hy.android.content.lib.player.module.UserDownSource_Table;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public class DoUserDownSource {

    public static DoUserDownSource get() {
        return new DoUserDownSource();
    }

    public void save(String videoUrl) {
        UserDownSource userDownSource = new UserDownSource();
        // With no signed-in user, getUserId returns an empty string, so the key becomes the bare
        // URL.
        userDownSource.setPrimaryKey(UCManagerUtil.getUserId() + videoUrl);
        DbflowBrite.save(userDownSource);
    }

    public void del(String videoUrl) {
        UserDownSource userDownSource = getUserDownSource(videoUrl);
        if (userDownSource != null) {
            DbflowBrite.delete(userDownSource);
        }
    }

    public static UserDownSource getUserDownSource(String videoUrl) {
        return SQLite.select()
                .from(UserDownSource.class)
                .where(UserDownSource_Table.primaryKey.eq(UCManagerUtil.getUserId() + videoUrl))
                .querySingle();
    }
}
