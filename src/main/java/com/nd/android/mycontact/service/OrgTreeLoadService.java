/*
 * Background service that, on each start, hands one task to the shared thread pool: it marks the
 * current user's organization local and triggers its synchronization at most once a day, tracking
 * the last run in OrgTreePrefs under "load_local_time".
 */
package com.nd.android.mycontact.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.nd.android.mycontact.common.OrgTreePrefs;
import com.nd.android.mycontact.thread.ThreadUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.Organization;

/**
 * 用来后台同步组织结构树
 *
 */
@Deprecated
public class OrgTreeLoadService extends Service
{
	private Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		context=this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ThreadUtil.executeMore(new Runnable() {

			@Override
			public void run() {
				try {
					Organization org = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();
					org.setLocal(true);
					long lastLoadTime = OrgTreePrefs.getInstance(context).getLong("load_local_time",0L);
					// 距上次同步满一天才再次同步
					if(System.currentTimeMillis()-lastLoadTime>= 86400000L)
					{
						org.triggerSynchronize();
						// The timestamp is stored only after triggerSynchronize returns without
						// throwing, so a failed sync is tried again on the next start.
						OrgTreePrefs.getInstance(context).putLong("load_local_time",System.currentTimeMillis());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached whether the sync ran, was skipped or threw, so the service stops after
				// every task.
				stopSelf();
			}
		});
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
