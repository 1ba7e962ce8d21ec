package com.nd.pbl.pblcomponent.sdk.dao.base;

/**
 * http 请求方式，BaseDao.doRequest 按它选择 get/post/put/patch/delete
 */
public enum RequestType {
	GET,
	POST,
	PUT,
	PATCH,
	DELETE
}
