/*
 * Answers permission questions for the component named in ComponentName by fetching its RBAC
 * resources and testing whether an action code is listed there. check takes the first result from
 * RbacManager and maps it: a disabled result code, or a resource set that is null, empty or lacks
 * the code, gives true; only a listed code gives false. checkBySynchronization blocks the calling
 * thread for that same answer. The static CLOSE_ switches are public mutable flags that nothing
 * here reads, and the string fields are the action codes callers pass in.
 */
package com.nd.sdp.live.core.rbac;

import android.util.Log;

import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

/**
 * The single enum constant makes Instance the one shared checker.
 */
public enum  RbacFactory {
    Instance;


    /**
     * RBAC权限校验开关
     */
    public static boolean CLOSE_EDIT_LIVE = true;
    public static boolean CLOSE_ARCHIVE_LIVE = true;
    public static boolean CLOSE_APPOINT_LIVE = true;
    public static boolean CLOSE_SHARE_LIVE = true;
    public static boolean CLOSE_LIVE_REWARD = true;

    public static boolean CLOSE_RED_ENVELOPE = true;

    /**
     * Fixed component key for every resource lookup; callers cannot check another component
     * through this class.
     */
    private final String ComponentName = "com.nd.sdp.component.videolive";
    public final String close_receive_message = "close_receive_message";
    public final String close_send_message = "close_send_message";

    public final String close_watch_live = "close_watch_live";
    public final String close_watch_replay = "close_watch_replay";
    public final String close_audit_live_apply = "close_audit_live_apply";
    public final String close_cancel_live_apply = "close_cancel_live_apply";
    public final String close_add_live_apply = "close_add_live_apply";
    public final String close_live_apply_entrance = "close_live_apply_entrance";

    public final String close_my_live_entrance = "close_my_live_entrance";
    public final String close_edit_live = "close_edit_live";
    public final String close_archive_live = "close_archive_live";
    public final String close_live_reward = "close_live_reward";
    public final String close_appoint_live = "close_appoint_live";
    public final String close_share_live = "close_share_live";


    public final String close_red_envelope = "close_red_envelope";


    /**
     * 同步方式 校验权限
     */
    public boolean checkBySynchronization(String actionCode) {
        // Blocks until the first answer arrives; toBlocking().first() rethrows an error from the
        // source and throws if it completes without a value.
        return check(actionCode).toBlocking().first();
    }


    /**
     * 校验权限
     */
    public Observable<Boolean> check(String actionCode) {
        // take(1) ends the stream after the first resource result, so later updates from
        // RbacManager are not seen by this check.
        return RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable(ComponentName)
                .take(1).map(resultFuncConverter(actionCode));
    }

    private Func1<RbacResult, Boolean> resultFuncConverter(final String pActionCode) {
        return new Func1<RbacResult, Boolean>() {
            @Override
            public Boolean call(final RbacResult result) {
                // When the result code is not enabled, every action code is answered true.
                if (!RbacResult.isEnable(result.getResultCode())) {
                    return true;
                }

                return isAllowed(pActionCode, result);
            }
        };
    }

    /**
     * 是否有pActionCode资源权限
     * @param pActionCode
     * @param result
     * @return true（有权限），false（无权限）
     */
    private boolean isAllowed(String pActionCode, final RbacResult result) {
        Set<String> rescoures = result.getResultResources();
        // Example: with resources holding only close_send_message, check(close_send_message) gives
        // false and check(close_receive_message) gives true.
        return rescoures == null || rescoures.isEmpty() || !rescoures.contains(pActionCode);
    }

    public void log(String message){
        // All messages go to the verbose log under the tag Rbac.
        Log.v("Rbac",message);
    }

}
