/*
 * Serializable base type for the reply classes these DAOs deserialize.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import java.io.Serializable;

public abstract class MarsNetEntity implements Serializable {
}
