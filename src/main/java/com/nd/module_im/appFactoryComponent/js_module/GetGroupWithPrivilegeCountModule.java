/*
 * Serves the im.groups.count JavaScript entry: it counts the user's groups from GroupCacheManager,
 * optionally filtered by permission ids. With no param, no perm_id array, or an empty one, the
 * count is simply the number of all groups; otherwise each group is tested with
 * GroupUtil.hasPermssionInGroup against the full id list. Unlike the other modules it accepts a
 * null param, so every check happens inside the Action0 given to RxUtils.startAction.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action0;

public class GetGroupWithPrivilegeCountModule implements IJsModule {


    @Override
    public String getEntryName() {
        return "im.groups.count";
    }

    @JsMethod(sync = false)
    public void getGroupsCount(final INativeContext context, final JSONObject param) {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                try {
                    JSONObject result = new JSONObject();
                    // The group list is read before the param checks because every path, filtered
                    // or not, needs it for its count.
                    List<Group> allGroup = GroupCacheManager.getInstance().getMyAllGroup();
                    if (param == null) {
                        result.put("count", allGroup.size());
                        context.success(result);
                        return;
                    }

                    JSONArray permIds = param.optJSONArray("perm_id");
                    if (permIds == null) {
                        result.put("count", allGroup.size());
                        context.success(result);
                        return;
                    }
                    final List<String> permIdList = new ArrayList<>();
                    final int permCount = permIds.length();
                    for (int index = 0; index < permCount; index++) {
                        permIdList.add(permIds.getString(index));
                    }

                    if (permIdList.isEmpty()) {
                        result.put("count", allGroup.size());
                        context.success(result);
                        return;
                    }

                    // Example: three cached groups with perm_id ["x"], where two pass the check,
                    // gives count 2; an exception anywhere, including a null group list, becomes
                    // the generic fail message.
                    int count = 0;
                    for(Group group : allGroup){
						boolean hasPermission = GroupUtil.hasPermssionInGroup(permIdList, group);
                        if(hasPermission){
                            count++;
                        }
                    }
                    result.put("count", count);
                    context.success(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    context.fail("getGroupCount Fail");
                }
            }
        });

    }


}
