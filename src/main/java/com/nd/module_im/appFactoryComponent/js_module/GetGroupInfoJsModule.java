/*
 * Serves the im.groupinfo JavaScript entry: for each gid in the gids array it looks the group up
 * in the local group cache and collects gid, group name and avatar URI into groupInfos. Gids with
 * no local group are skipped without error, so the result may be shorter than the request. The
 * loop runs inside an Action0 given to RxUtils.startAction, and any exception it raises becomes
 * the generic getGroupInfo failure.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action0;

/**
 * GetGroupInfoJsModule
 * description: App 获取群信息
 */
public class GetGroupInfoJsModule implements IJsModule {

    @Override
    public String getEntryName() {
        return "im.groupinfo";
    }

	@JsMethod(sync = false)
    public void getGroupInfos(final INativeContext context, final JSONObject param) {
        if (param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }

        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                try {
                    // optJSONArray returns null both when gids is absent and when it is not an
                    // array, so either case fails before any group lookup.
                    JSONArray gids = param.optJSONArray("gids");
                    if (gids == null) {
                        context.fail("gids is null");
                        return;
                    }
                    JSONArray arr = new JSONArray();
                    final int size = gids.length();
                    for (int i = 0; i < size; ++i) {
                        String gid = gids.getString(i);
						Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(gid));
                        if (group == null) {
                            continue;
                        }
                        JSONObject gInfo = new JSONObject();
                        gInfo.put("gid", gid);
                        gInfo.put("gName", group.getGroupName());
						gInfo.put("gAvatar", AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, gid));
                        arr.put(gInfo);
                    }

                    // Example: gids ["10","20"] where only group 10 is cached yields groupInfos
                    // with one entry; if neither is cached the call fails instead of returning an
                    // empty list.
                    if (arr.length() == 0) {
                        context.fail("groupInfos is emtpy");
                        return;
                    }
                    JSONObject result = new JSONObject();
                    result.put("groupInfos", arr);
                    context.success(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    context.fail("getGroupInfo Fail");
                }
            }
        });
    }

}
