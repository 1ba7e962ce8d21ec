package com.nd.android.sdp.userfeedback;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.HashMap;
import java.util.Set;

import rx.Subscriber;

/**
 * Process-wide singleton that caches RBAC resource codes per component id. checkRbacAsync fetches
 * the resources for a component, caches them, and reports whether a code passes. checkRbac answers
 * synchronously from the cache alone.
 */
public class UserFeedbackRbacManager {
    private static final String TAG = "UserFeedbackRbacManager";
    /**
     * volatile makes the double-checked locking in instance() publish a fully constructed object.
     */
    private static volatile UserFeedbackRbacManager mManager;

    /**
     * Maps a component id to its resource codes. A missing or empty set means no code is present.
     */
    private HashMap<String, Set<String>> mRbacCache = new HashMap<>();

    private UserFeedbackRbacManager() {
    }

    public static UserFeedbackRbacManager instance() {
        if (mManager == null) {
            synchronized (UserFeedbackRbacManager.class) {
                if (mManager == null) {
                    mManager = new UserFeedbackRbacManager();
                }
            }
        }
        return mManager;
    }

    public void put(String pComponent, Set<String> pResources) {
        mRbacCache.put(pComponent, pResources);
    }

    public void clear() {
        mRbacCache.clear();
    }

    /**
     * With a cached set {"a"}, "a" gives true, "!a" gives false and "!b" gives true. With nothing
     * cached, "x" gives false and "!x" gives true. A null pCode throws.
     */
    public boolean checkRbac(String pComponent, String pCode) {
        Set<String> resources = mRbacCache.get(pComponent);
        // A code starting with "!" inverts the test and passes when it is absent. The code is
        // looked up without the "!".
        if (pCode.startsWith("!")) {
            return !hasCode(resources, pCode.substring(1));
        } else {
            return hasCode(resources, pCode);
        }
    }

    private boolean hasCode(Set<String> pResources, String pCode) {
        if (pResources == null || pResources.size() == 0) {
            return false;
        }
        return pResources.contains(pCode);
    }


    /**
     * Guests pass at once, on the caller's thread. Otherwise only the first emission is used,
     * through take(1), and the callback runs on whatever thread that emission arrives on.
     */
    public void checkRbacAsync(final String pComponentId, final String pCode, final RbacCheckCallback pCallback) {
        if (UCManager.getInstance().isGuest()) {
            pCallback.onResult(true);
            return;
        }
        RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable(pComponentId)
                .take(1)
                .subscribe(new Subscriber<RbacResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, e.getMessage());
                        pCallback.onError(e);
                    }

                    @Override
                    public void onNext(RbacResult rbacResult) {
                        Logger.d(TAG, "Update rbac success. ");
                        // A result whose code is not enabled counts as a pass and leaves the cache
                        // unchanged.
                        if (RbacResult.isEnable(rbacResult.getResultCode())) {
                            Set<String> resources = rbacResult.getResultResources();
                            instance().put(pComponentId, resources);
                            pCallback.onResult(checkRbac(pComponentId, pCode));
                        } else {
                            pCallback.onResult(true);
                        }
                    }
                });
    }

    /**
     * Subclasses must implement onResult. onError defaults to doing nothing.
     */
    abstract static class RbacCheckCallback {
        protected abstract void onResult(boolean pass);

        protected void onError(Throwable e) {

        }
    }

}
