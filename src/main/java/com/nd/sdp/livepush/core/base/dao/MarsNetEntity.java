/*
 * Serializable base type that the response types of both DAO base classes must extend.
 */
package com.nd.sdp.livepush.core.base.dao;

import java.io.Serializable;

public abstract class MarsNetEntity implements Serializable {
}
