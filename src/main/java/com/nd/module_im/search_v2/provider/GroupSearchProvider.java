/*
 * Searches the user's groups in the local database through the SDK and wraps each hit as a
 * GroupResult with match type START. Both search overloads ignore offset, limit and asc, always
 * requesting from 0 up to Integer.MAX_VALUE, and supportPage reports false.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;

public class GroupSearchProvider implements SearchProvider<GroupResult> {

    @Override
    public List<GroupResult> search(String keyword, int i, int i1) throws Exception {
        List<Group> groups = _IMManager.instance.getMyGroups().searchGroup(GroupSearchType.AllTagGroupSearchFromDatabase,
                keyword, 0, Integer.MAX_VALUE);

        List<GroupResult> ret = new ArrayList<>();
        for (Group g : groups) {
            // Every group is tagged START whatever the position of the keyword, because the
            // matching is done inside searchGroup. The group id is passed as a string along with
            // the conversation id and name.
            ret.add(GroupResult.newInstance(String.valueOf(g.getGid()), g.getConvid(), g.getGroupName(), MatchTypes.START));
        }

        return ret;
    }

    @Override
    public List<GroupResult> search(String keyword, int offset, int limit, boolean asc) throws Throwable {
        return search(keyword, offset, limit);
    }

    @Override
    public boolean supportPage() {
        return false;
    }
}
