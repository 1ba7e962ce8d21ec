/*
 * Declares the four operations each APM state supplies, so callers can swap subclasses to change
 * how stop, config sync, system check and loader setup behave.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

public abstract class ApmState {
	public abstract Observable<Void> stop();
	public abstract Observable<Void> syncConfig();
	public abstract Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config);
	public abstract void initQcManager(int what, Handler target);
}
