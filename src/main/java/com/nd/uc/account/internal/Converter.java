/*
 * Parses JSON into the SDK's public user, node and organization types. Each method delegates to
 * JsonUtil with the matching internal entity class and returns the result through the public
 * interface type. Parse failures surface to the caller as IOException.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.IConverter;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

public class Converter implements IConverter {
    @Override
    public User jsonToUser(String json) throws IOException {
        return convert(json, UserInternal.class);
    }

    @Override
    public Node jsonToNode(String json) throws IOException {
        return convert(json, NodeInternal.class);
    }

    @Override
    public Org jsonToOrg(String json) throws IOException {
        return convert(json, OrgInternal.class);
    }

    /**
     * Generic helper, so each public method only picks the target class.
     */
    private <T> T convert(String json, Class<T> clazz) throws IOException {
        return JsonUtil.json2pojo(json, clazz);
    }
}
