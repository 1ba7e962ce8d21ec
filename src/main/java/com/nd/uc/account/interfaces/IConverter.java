package com.nd.uc.account.interfaces;

import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.io.IOException;

/**
 * JSON 与 SDK 对象的转换，用于调用方缓存的数据还原
 */
public interface IConverter {

    User jsonToUser(String json) throws IOException;

    Node jsonToNode(String json) throws IOException;

    Org jsonToOrg(String json) throws IOException;
}
