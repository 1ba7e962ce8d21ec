package com.nd.sdp.live.impl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.live.R;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 类描述： Activtiy基类 
 *
 */
public abstract class BaseFragmentActivity  extends CommonBaseCompatActivity {

	protected InputMethodManager manager;
	private String activityNO;
	
	/**
	 * 获取当前Activity布局
	 * 注意 : 必须返回值
	 */
	public abstract int getLayoutResID();
	
	/**
	 * 获取当前Activity名称
	 */
	public abstract String getThisActivityName();
	
	/**
	 * 初始化view等组件操作位于setContentView()之后
	 * 在这里只做赋值相关 耗时操作必须多线程
	 */
	public abstract void initComponent(Bundle savedInstanceState);
	
	public abstract boolean hasInnerFragment();
	
	/**
	 * 初始化在xml布局前的操作  即在super.onCreate()之前的操作
	 * 注意  :  这里只做 隐藏软件盘 设置语言模式   添加activity到 taskstack等操作
	 */
	public boolean initDataUponLoadXML(Bundle savedInstenceState){
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate; its boolean result is ignored.
		initDataUponLoadXML(savedInstanceState);
		super.onCreate(savedInstanceState);
		
		// Millisecond timestamp, so two activities created in the same millisecond share it.
		activityNO = "Activity" + System.currentTimeMillis();
		
		// A layout ID of 0 or less skips both setContentView and initComponent.
		if (getLayoutResID() > 0) {
			setContentView(getLayoutResID());
			initComponent(savedInstanceState);
		}
	}
		
	/**
	 * 页面还在（没有 finish）时返回 true。
	 */
	public boolean canOperateView() {
		return !isFinishing();
	}

	/**
	 * 以 toolbar 为 ActionBar，显示返回箭头和标题。
	 */
	protected void initActionBar(int titleRes) {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(titleRes);
		}
	}

	/**
	 * 同 initActionBar，标题为文字，后面跟上 suffix（如人数）。
	 */
	protected void initActionBarByString(String title, String suffix) {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(suffix == null ? title : title + suffix);
		}
	}

	public String getActivityNO(){
		return this.activityNO;
	}
	
	/**
	 * 收缩软键盘
	 */
	public void collapseSoftInputMethod(){
		if (manager == null) {
			// Fetched lazily; both keyboard methods share this instance.
			manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		View view = getCurrentFocus();
		if (view != null) {
			IBinder token = view.getWindowToken();
			if (token != null)
				manager.hideSoftInputFromWindow(token,
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void showSoftInputMethod(View b){
		if (manager == null) {
			manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (b != null) {
			IBinder token = b.getWindowToken();
			if (token != null)
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Only this overload fades; other startActivity variants keep the default transition.
		this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}

}
