/*
 * Hands out one lazily built session getter for each supported conversation type, group or CNF,
 * and returns the same instance on later calls, so clear() resets the very objects callers hold.
 * Any other type, or null, yields null, so callers must check the result.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import nd.sdp.android.im.core.common.session.impl.CNFSessionGetter;
import nd.sdp.android.im.core.common.session.impl.GroupSessionGetter;
import nd.sdp.android.im.core.common.session.interfaceDeclare.ISessionGetter;
import nd.sdp.android.im.reconstruct.ISessionGetterFactory;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class GroupSessionGetterFactory implements ISessionGetterFactory {
    private GroupSessionGetter mGroupSessionGetter;
    private CNFSessionGetter mCNFSessionGetter;

    /**
     * 根据不同的会话类型，获取不同的会话信息
     * @param sessionType 会话类型
     * @return ISessionGetter
     */
    @Override
    public ISessionGetter getSessionGetter(EntityGroupType sessionType) {
        // Enum constants are compared by identity; a null sessionType matches neither branch and
        // reaches the null return.
        if (sessionType == EntityGroupType.GROUP) {
            return getGroupSessionGetter();
        } else if (sessionType == EntityGroupType.CNF) {
            return getCNFSessionGetter();
        }
        return null;
    }

    /**
     * Only getters that were already created are cleared, and the fields keep their instances, so
     * the next getSessionGetter call returns the same cleared objects.
     */
    @Override
    public void clear() {
        if (mGroupSessionGetter != null) {
            mGroupSessionGetter.clear();
        }
        if (mCNFSessionGetter != null) {
            mCNFSessionGetter.clear();
        }
    }

    /**
     * Built on first request and kept in the field, so every later call for this type shares one
     * instance.
     */
    private GroupSessionGetter getGroupSessionGetter() {
        if (mGroupSessionGetter == null) {
            mGroupSessionGetter = new GroupSessionGetter();
        }
        return mGroupSessionGetter;
    }

    private CNFSessionGetter getCNFSessionGetter() {
        if (mCNFSessionGetter == null) {
            mCNFSessionGetter = new CNFSessionGetter();
        }
        return mCNFSessionGetter;
    }
}
