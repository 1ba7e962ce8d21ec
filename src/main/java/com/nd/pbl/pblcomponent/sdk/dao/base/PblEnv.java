/*
 * Holds the service hosts and an environment number for the component, starting from built-in
 * defaults. When the singleton is first created, each value is overridden from the app factory's
 * service configuration for the component name. URLParam reads the user, guard, level and personal
 * hosts from it on every request, so values changed through the setters affect later URL binding.
 */
package com.nd.pbl.pblcomponent.sdk.dao.base;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public final class PblEnv {

	private PblEnv() {

	}

	/**
	 * Double-checked locking: init runs on a local instance before it is published to the volatile
	 * field, so no thread can see an object whose configuration has not been applied.
	 */
	public static PblEnv getInstance() {
		if (sInstance == null) {
			synchronized (PblEnv.class) {
				if (sInstance == null) {
					PblEnv instance = new PblEnv();
					instance.init();
					sInstance = instance;
				}
			}
		}
		return sInstance;
	}

	private volatile static PblEnv sInstance;

	protected interface KEY {
		String COMPONENT_NAME = "com.nd.pbl.pblcomponent";
		String ENV_INT = "envInt";
		String USER_HOST = "userHost";
		String GUARD_HOST = "guardHost";
		String H5_HOST = "h5Host";
		String TASK_HOST = "taskHost";
		String SIGN_HOST = "signHost";
		String LEVEL_HOST = "levelHost";
		String PERSONAL_HOST = "pblHost";
	}

	/**
	 * Default environment number, replaced by the envInt property when the configuration provides
	 * one.
	 */
	private int envInt = 5;
	private String userHost = "http://user-service.example";
	private String guardHost = "http://guard-service.example";
	private String h5Host = "http://h5-page.example";
	private String taskHost = "http://task-service.example";
	private String signHost = "https://sign-service.example";
	private String levelHost = "https://level-service.example";
	private String personalHost = "https://personal-service.example";

	public int getEnvInt() {
		return envInt;
	}

	public void setEnvInt(int envInt) {
		this.envInt = envInt;
	}

	/**
	 * If the config manager or the component's bean is absent, every field keeps its default.
	 */
	private void init() {
		IConfigManager configManager = AppFactory.instance().getConfigManager();
		if (configManager == null) {
			return;
		}
		IConfigBean bean = configManager.getServiceBean(KEY.COMPONENT_NAME);
		if (bean == null) {
			return;
		}
		// Each lookup passes the current value as its default, so a property missing from the bean
		// leaves that field unchanged.
		setUserHost(bean.getProperty(KEY.USER_HOST, userHost));
		setGuardHost(bean.getProperty(KEY.GUARD_HOST, guardHost));
		setEnvInt(bean.getPropertyInt(KEY.ENV_INT, envInt));
		setH5Host(bean.getProperty(KEY.H5_HOST, h5Host));
		setTaskHost(bean.getProperty(KEY.TASK_HOST, taskHost));
		setSignHost(bean.getProperty(KEY.SIGN_HOST, signHost));
		setLevelHost(bean.getProperty(KEY.LEVEL_HOST, levelHost));
		setPersonalHost(bean.getProperty(KEY.PERSONAL_HOST, personalHost));
	}

	public String getUserHost() {
		return userHost;
	}

	public void setUserHost(String userHost) {
		this.userHost = userHost;
	}

	public String getGuardHost() {
		return guardHost;
	}

	public void setGuardHost(String guardHost) {
		this.guardHost = guardHost;
	}

	public String getH5Host() {
		return h5Host;
	}

	public void setH5Host(String h5Host) {
		this.h5Host = h5Host;
	}

	public String getTaskHost() {
		return taskHost;
	}

	public void setTaskHost(String taskHost) {
		this.taskHost = taskHost;
	}

	public String getSignHost() {
		return signHost;
	}

	public void setSignHost(String signHost) {
		this.signHost = signHost;
	}

	public String getLevelHost() {
		return levelHost;
	}

	public void setLevelHost(String levelHost) {
		this.levelHost = levelHost;
	}

	public String getPersonalHost() {
		return personalHost;
	}

	public void setPersonalHost(String personalHost) {
		this.personalHost = personalHost;
	}
}
