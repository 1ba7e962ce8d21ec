/*
 * Reports whether a business key is on for a group tag. An unknown tag gets the fallback tag,
 * which reports every key as valid, and also triggers a sync.
 */
package nd.sdp.android.im.group_tag.impl;

import nd.sdp.android.im.group_tag.GroupTagManager;
import nd.sdp.android.im.interfaces.IBusinessChecker;

/**
 * 群业务校验器实现
 *
 */
public class GroupBusinessChecker implements IBusinessChecker {
    @Override
    public boolean isBusinessValid(final int tagId, final String businessKey) {
        return GroupTagManager.getInstance().getGroupTagById(tagId).isValid(businessKey);
    }
}
