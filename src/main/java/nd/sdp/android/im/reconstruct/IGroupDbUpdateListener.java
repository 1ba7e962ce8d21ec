package nd.sdp.android.im.reconstruct;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * A module's step of the group database schema, run for each version upgraded from.
 */
public interface IGroupDbUpdateListener {
    void onUpgrade(DbUtils db, int oldVersion, int newVersion);
}
