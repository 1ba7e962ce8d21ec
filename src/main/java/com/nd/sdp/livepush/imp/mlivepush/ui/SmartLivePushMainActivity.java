/*
 * Runs a live-push screen built from three fragments and relays calls between them and a
 * LivePushMainPresenter. A display fragment sits in fl_fragment_display, and a prepare or an
 * interaction fragment sits in fl_fragment_operator. The broadcast comes from the intent or the
 * saved state, and initComponent creates the presenter and asks it for live info;
 * doMPLoadPrepareFragment then places the fragments. The prepare fragment starts the live through
 * the presenter, and the display fragment's push-state callbacks are forwarded to the interaction
 * fragment. Stop and take-over requests travel back from the interaction fragment to the display
 * fragment, and the static startThisActivity checks a permission before it launches a concrete
 * subclass.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.YLSmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.SmartLivePushComponent;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.OrgConfigResp;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.LivePushMainContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LivePushMainPresenter;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.base.PermissionCheckActivity;
import com.nd.sdp.livepush.imp.mlivepush.LivePushSession;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EnterpriseLiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLivePushChatFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LivePushChatFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushDisplayWorker;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushInteractionWorker;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushPrepareWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply the three fragments through the construct methods below; the activity holds
 * them only in the nullable fields, so each relay method checks the type before forwarding and
 * drops the call when the target is missing.
 */
public abstract class SmartLivePushMainActivity extends PermissionCheckActivity implements IPushMainWorker,
		LivePushMainContract.View, ChatUIInterface,
		IActivityInfo, YLSmartLiveChatFragment.SmartLiveMainCallback
{
	/**
	 * Read from the saved-instance bundle only when the launching intent has no broadcast extra.
	 */
	protected static final String KEY_SAVE_BROADCAST = "KEY_SAVE_BROADCAST";
	/**
	 * These tags are given to every replace call so that initComponent can find the fragments
	 * again after the activity is recreated.
	 */
	protected static final String FRAGMENT_DISPLAY = "FRAGMENT_DISPLAY";
	protected static final String FRAGMENT_INTERACTION = "FRAGMENT_INTERACTION";
	protected static final String FRAGMENT_PREPARE = "FRAGMENT_PREPARE";

	/**
	 * Extra under which goStartPushPage puts the Serializable Broadcast that initDataUponLoadXML
	 * reads back.
	 */
	public static final String INTENT_KEY_BROADCAST = "INTENT_KEY_BROADCAST";

	/**
	 * Set once the operator container shows the interaction fragment; while it is non-null, back
	 * presses no longer finish the activity directly.
	 */
	protected BaseFragment mLiveInteractionFragment = null;

	/**
	 * Gets onActivityResult forwarded to it, and is set to null when removeLivePrepareFragment
	 * detaches it.
	 */
	protected BaseFragment mLivePrepareFragment = null;

	/**
	 * Target of the camera-switch, start-push, stop-push and take-over commands.
	 */
	protected BaseFragment mLivePushDisplayFragment = null;

	//相关信息
	protected LivePushMainContract.Presenter presenter;
	/**
	 * Can be replaced later by synchronizeBroadcast, so getBroadcast returns the latest synced
	 * value.
	 */
	protected Broadcast broadcast;

	@Override
	public boolean hasInnerFragment()
	{
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		ApkLogger.get()
				.logd(getClass().getSimpleName(), "onConfigurationChanged");

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed()
	{
		// With an interaction fragment present, back either opens its stop-push dialog or, if it
		// is not an IPushInteractionWorker, is swallowed; the activity only closes here when there
		// is no interaction fragment.
		if (mLiveInteractionFragment != null)
		{
			if (mLiveInteractionFragment instanceof IPushInteractionWorker)
			{
				((IPushInteractionWorker) mLiveInteractionFragment).openStopPushDialog();
			}
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		ApkLogger.get()
				.logd(getClass().getSimpleName(), "onNewIntent");

		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results go only to the prepare fragment, so none are forwarded once it has been detached
		// and cleared.
		if (mLivePrepareFragment != null)
		{
			mLivePrepareFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy()
	{
		ApkLogger.get()
				.logd(getClass().getSimpleName(), "onDestroy");

		// Shared reminder and dialog helpers are released before the presenter is destroyed and
		// before super tears the activity down.
		RemindUtils.instance.destory();
		PushMainDialogBuilder.destroy();

		if (presenter != null)
		{
			presenter.destroy();
		}

		super.onDestroy();
	}

	@Override
	public boolean initDataUponLoadXML(Bundle savedInstanceState)
	{

		// The intent extra takes priority over saved state; an extra that is present but null
		// makes the method return false without calling super, and with neither source the
		// broadcast stays null.
		if (getIntent().getExtras()
				.containsKey(INTENT_KEY_BROADCAST))
		{
			broadcast = (Broadcast) getIntent().getExtras()
					.getSerializable(INTENT_KEY_BROADCAST);
			if (broadcast == null)
			{
				return false;
			}
		}
		else if (savedInstanceState.containsKey(KEY_SAVE_BROADCAST))
		{
			broadcast = (Broadcast) savedInstanceState.getSerializable(KEY_SAVE_BROADCAST);
		}

		return super.initDataUponLoadXML(savedInstanceState);
	}

	@Override
	public void initComponent(Bundle savedInstanceState)
	{

		// After recreation the fragment manager has already restored the fragments, so the fields
		// are rebound to those instances by tag instead of building duplicates.
		if (savedInstanceState != null)
		{
			ApkLogger.get()
					.logd(getClass().getSimpleName(), "savedInstanceState != null");
			mLivePushDisplayFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_DISPLAY);
			mLivePrepareFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_PREPARE);
			mLiveInteractionFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(
					FRAGMENT_INTERACTION);
		}

		// The fields are rebound before the presenter is created and queried, so
		// doMPLoadPrepareFragment can see a restored display fragment.
		presenter = new LivePushMainPresenter(this);
		presenter.requestLiveInfo(broadcast);
	}

	@Override
	public String getThisActivityName()
	{
		// Gives the runtime subclass name, not the name of this abstract class.
		return this.getClass()
				.getName();
	}

	@Override
	public void onChatError()
	{
		Log.v(this.getClass()
				.getSimpleName(), "onChatError");
	}

	@Override
	public void iCallMainSwitchCamera()
	{
		// The analytics event is logged even when no display fragment can act on it.
		VLCEventDao.onEvent("vlpc_live_living", "切换摄像头");
		if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof IPushDisplayWorker)
		{
			if(!mLivePushDisplayFragment.isDetached())
			{
				((IPushDisplayWorker) mLivePushDisplayFragment).doSwitchCamera();
			}
		}
	}

	@Override
	public void onMessageSend(ISDPMessage message)
	{

	}

	@Override
	public void notifyChatMemberCount(long memberCount)
	{
		// Only the enterprise interaction fragment shows the member count; other variants never
		// receive it.
		if (mLiveInteractionFragment != null
				&& mLiveInteractionFragment instanceof EnterpriseLiveInteractionFragment)
		{
			((EnterpriseLiveInteractionFragment) mLiveInteractionFragment).refreshLiveMember(memberCount);
		}
	}

	@Override
	public void iPrepareCallMainStartLive(int displayModel)
	{
		if (presenter != null)
		{
			// The prepare fragment's start request passes true with its display model, while the
			// no-Wi-Fi dialog's confirm path calls the same method with false and 0.
			presenter.startLive(getApplicationContext(), true, displayModel);
		}

	}

	@Override
	public void iInteractionCallMainStopPush()
	{

		if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof IPushDisplayWorker)
		{
			((IPushDisplayWorker) mLivePushDisplayFragment).doStopPush();
		}
	}

	@Override
	public void iInteractionCallMainStopPush(String showMessage)
	{
		if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof IPushDisplayWorker)
		{
			((IPushDisplayWorker) mLivePushDisplayFragment).doStopPush(showMessage);
		}
	}

	@Override
	public void iInteractionCallMainTakeOverPush()
	{
		// Take-over is handled by the display fragment alone, and the call is dropped if that
		// fragment is absent or of another type.
		if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof IPushDisplayWorker)
		{
			((IPushDisplayWorker) mLivePushDisplayFragment).doTakeOverPush();
		}
	}

	@Override
	public void iDisplayCallPushIsStart()
	{
		// instanceof is false for null, so this also covers the case where no interaction fragment
		// exists yet.
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).changeLiveStateStart();
		}
	}

	@Override
	public void iDisplayCallPushOccurError(int errorCode)
	{

	}

	@Override
	public void iDisplayCallPushIsEnd()
	{
		// The plain end callback delegates with a null message.
		iDisplayCallPushIsEnd(null);
	}

	@Override
	public void iDisplayCallPushIsEnd(String errorMsg)
	{
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).changeLiveStateStop(errorMsg);
		}
	}

	@Override
	public void iDisplayCallPushIsPause()
	{
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).changeLiveStatePause();
		}
	}

	@Override
	public void iDisplayCallPushIsResume()
	{
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).changeLiveStateResume();
		}
	}

	@Override
	public void iFinishActivity()
	{

		// The push is stopped before finish so the display fragment ends streaming first;
		// iOnlyFinishActivity closes without this step.
		if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof IPushDisplayWorker)
		{
			((IPushDisplayWorker) mLivePushDisplayFragment).doStopPush();
		}
		finish();
	}

	@Override
	public void iOnlyFinishActivity()
	{
		finish();
	}

	@Override
	public Broadcast getBroadcast()
	{
		return broadcast;
	}

	@Override
	public boolean isDebugStatus()
	{
		// Reports false whenever no interaction fragment is attached to answer.
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			return ((IPushInteractionWorker) mLiveInteractionFragment).isDebugStatus();
		}
		return false;
	}

	@Override
	public void synchronizeBroadcast(Broadcast syncBroadcast)
	{
		this.broadcast = syncBroadcast;
	}

	@Override
	public LivePushMainContract.Presenter getMainPresenter()
	{
		return presenter;
	}

	//点击连接测试 开始
	@Override
	public void onBgDebugStart()
	{
		// Background debug and push progress callbacks are passed on unchanged to the interaction
		// fragment and are lost while it is absent.
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).onBgDebugStart();
		}
	}

	@Override
	public void onBgDebugProcess(long progress)
	{
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).onBgDebugProcess(progress);
		}
	}

	@Override
	public void onBgDebugFinish()
	{
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).onBgDebugFinish();
		}
	}

	@Override
	public void onBgPushStart(boolean isOnload)
	{
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).onBgPushStart(isOnload);
		}
	}

	@Override
	public void onBgPushProcess(long progress)
	{
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).onBgPushProcess(progress);
		}
	}

	@Override
	public void onBgPushStop()
	{
		if (mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).onBgPushStop();
		}
	}

	@Override
	public void notifyPushInitSuccess()
	{
		if (mLivePrepareFragment != null && mLivePrepareFragment instanceof IPushPrepareWorker)
		{
			// A detached prepare fragment is skipped, so it does not update after it has left the
			// screen.
			if (!mLivePrepareFragment.isDetached())
			{
				((IPushPrepareWorker) mLivePrepareFragment).notifyPushInitSuccess();
			}
		}
	}

	/**
	 * 接受到自定义消息
	 */
	@Override
	public void onChatRoomNotify(String text)
	{
		// The notification text is passed on unchanged as a control message.
		if (mLiveInteractionFragment != null && mLiveInteractionFragment instanceof IPushInteractionWorker)
		{
			((IPushInteractionWorker) mLiveInteractionFragment).sendCtlMessage(text);
		}
	}

	@Override
	public boolean canOperateView()
	{
		// Lets presenter callbacks tell when the activity is closing and should no longer touch
		// views.
		return !isFinishing();
	}

	@Override
	public void doMainPLoadInteractionFragment(Broadcast broadcast, int pushOpenType, Throwable e)
	{
		// Only a reply without an error makes the display fragment start pushing with
		// pushOpenType; on error nothing starts.
		if (e == null) // 返回的错误为null
		{
			if (mLivePushDisplayFragment != null
					&& mLivePushDisplayFragment instanceof IPushDisplayWorker)
			{
				((IPushDisplayWorker) mLivePushDisplayFragment).doStartPush(pushOpenType);
			}

		}
	}

	// 删除预准备fragment 变成交互fragment
	public void addLiveInteractionFragment(Broadcast broadcast)
	{
		// The prepare fragment is removed first; an interaction fragment already held under its
		// tag is reused, and a new one is built only when none is found.
		removeLivePrepareFragment();

		mLiveInteractionFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(
				FRAGMENT_INTERACTION);
		if (mLiveInteractionFragment == null)
		{
			mLiveInteractionFragment = constructLiveInteractionFragment(broadcast);
		}

		// commitAllowingStateLoss lets the swap happen even after state has been saved, at the
		// cost of this transaction possibly not surviving a restore.
		getSupportFragmentManager().beginTransaction()
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.replace(R.id.fl_fragment_operator, mLiveInteractionFragment, FRAGMENT_INTERACTION)
				.commitAllowingStateLoss();
	}

	private void removeLivePrepareFragment()
	{
		if (mLivePrepareFragment != null)
		{

			// Detach keeps the fragment in the manager but drops its view; the field is cleared
			// only when a detach was actually issued.
			if (!mLivePrepareFragment.isDetached())
			{
				getSupportFragmentManager().beginTransaction().detach(mLivePrepareFragment).commitAllowingStateLoss();
				mLivePrepareFragment = null;
			}
		}
	}

	public void addChatFragment()
	{
		if (mLivePrepareFragment != null)
		{
			mLivePrepareFragment.isDetached();
		}
	}

	@Override
	public void doMainPNoWifi()
	{
		// Confirm continues the start with false and display model 0; cancel runs the back logic
		// and then opens the system Settings screen.
		PushMainDialogBuilder.showNotWifiDialog(this, new MaterialDialog.ButtonCallback()
		{
			@Override
			public void onPositive(MaterialDialog dialog)
			{
				super.onPositive(dialog);
				presenter.startLive(getApplicationContext(), false, 0);
			}

			@Override
			public void onNegative(MaterialDialog dialog)
			{
				super.onNegative(dialog);
				onBackPressed();
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent);
			}
		});
	}

	@Override
	public void doMainPNoNetwork()
	{
		// Both buttons run the back logic, and only the positive button also opens the system
		// Settings screen.
		PushMainDialogBuilder.showNoNetworkDialog(this, new MaterialDialog.ButtonCallback()
		{
			@Override
			public void onPositive(MaterialDialog dialog)
			{
				super.onPositive(dialog);
				onBackPressed();
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent);
			}

			@Override
			public void onNegative(MaterialDialog dialog)
			{
				super.onNegative(dialog);
				onBackPressed();
			}
		});
	}

	@Override
	public void doMPLoadPrepareFragment(Broadcast broadcast, Throwable e)
	{
		ApkLogger.get()
				.logd(getClass().getSimpleName(), "doMPLoadPrepareFragment");

		// An error or a null broadcast returns quietly and leaves both containers without new
		// fragments.
		if (e != null) // 返回的错误不为null
		{
			return;
		}

		// 获取教室信息失败,参数异常
		if (broadcast == null)
		{
			return;
		}

		// 已在推流且显示页面仍在时，直接恢复交互页面，不再创建预准备页面
		if (mLivePushDisplayFragment != null && LivePushSession.isPush())
		{
			// mLivePushDisplayFragment can only be non-null here if initComponent rebound it or an
			// earlier reply built it, so the running stream keeps its existing display fragment.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_fragment_display, mLivePushDisplayFragment, FRAGMENT_DISPLAY)
					.commit();

			mLiveInteractionFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(
					FRAGMENT_INTERACTION);
			if (mLiveInteractionFragment == null)
			{
				mLiveInteractionFragment = constructLiveInteractionFragment(broadcast);
			}

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_fragment_operator, mLiveInteractionFragment, FRAGMENT_INTERACTION)
					.commit();

		}
		else
		{
			// A fresh start builds a new display fragment and a new prepare fragment, with the
			// prepare fragment replacing whatever was in the operator container; these commits use
			// commit(), unlike the state-loss-tolerant swap in addLiveInteractionFragment.
			mLivePushDisplayFragment = constructLivePushDisplayFragment(broadcast);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_fragment_display, mLivePushDisplayFragment, FRAGMENT_DISPLAY)
					.commit();

			mLivePrepareFragment = constructLivePrepareFragment(broadcast);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_fragment_operator, mLivePrepareFragment, FRAGMENT_PREPARE)
					.commit();

		}
	}

	/**
	 * Each call is expected to return a fragment ready to be placed in its container; the activity
	 * casts the results to worker interfaces only after instanceof checks.
	 */
	public abstract BaseFragment constructLivePushDisplayFragment(Broadcast broadcast);

	public abstract BaseFragment constructLiveInteractionFragment(Broadcast broadcast);

	public abstract BaseFragment constructLivePrepareFragment(Broadcast broadcast);

	public static void startThisActivity(final Context context,
			final Broadcast broadcast)
	{
		// A null broadcast is ignored without any message to the user.
		if (broadcast == null)
		{
			return;
		}

		// Any current push session is stopped before the checks start.
		LivePushSession.stopPush();

		// The org config is loaded first, then the close_live_push permission check runs and is
		// resubscribed up to 3 times on error; this work runs on the io scheduler and results
		// arrive on the main thread.
		new GetOrgConfigDao().getObservable(null)
				.flatMap(new Func1<OrgConfigResp, Observable<Boolean>>()
				{
					@Override
					public Observable<Boolean> call(OrgConfigResp orgConfigResp)
					{
						return RbacFactory.Instance.check("close_live_push").retry(3L);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>()
				{
					@Override
					public void call(Boolean aBoolean)
					{
						// True launches the push page, and false shows the no-access message
						// instead.
						if (aBoolean)
						{
							goStartPushPage(context, broadcast);
						}
						else
						{
							RemindUtils.instance.showMessage(context, R.string.live_push_common_no_access);
						}
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						// Any failure in loading the config or checking permission still opens the
						// push page.
						goStartPushPage(context, broadcast);
					}
				});
	}

	private static void goStartPushPage(final Context context, final Broadcast broadcast)
	{
		SmartLivePushComponent.initKitObservable(context)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>()
				{
					@Override
					public void call(Boolean aBoolean)
					{
						// A PRODUCT_TYPE of 2 picks the entertainment activity and chat fragment;
						// any other value, for example 1, picks the enterprise ones.
						Class activityType = GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2L ?
								EntertainmentLivePushActivity.class : EnterpriseLivePushActivity.class;
						Intent intent = new Intent(context, activityType);
						if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2L)
						{
							// The chat fragment class itself is passed as a Serializable extra
							// under "type".
							intent.putExtra("type", EntertainmentLivePushChatFragment.class);
						}
						else
						{
							intent.putExtra("type", LivePushChatFragment.class);
						}
						if (broadcast != null)
						{
							intent.putExtra(INTENT_KEY_BROADCAST, broadcast);
						}
						// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
						// a context that is not an Activity, such as an application context.
						if (!(context instanceof Activity))
						{
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						context.startActivity(intent);
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						// If kit initialization fails, an error message is shown and no page is
						// launched.
						RemindUtils.instance.showMessage(context, R.string.sl_my_zone_live_info_edit_load_error);
					}
				});
	}

	/**
	 * 互动直播 获取屏幕方向
	 */
	@Override
	public int getScreenOrientation()
	{
		// This is the requested orientation, which can be unspecified rather than the actual
		// current rotation.
		return getRequestedOrientation();
	}

	/**
	 * 内容区域 点击拦截
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent pEvent)
	{
		// Only ACTION_UP is intercepted. When the entertainment chat input is visible and consumes
		// the event, the interaction bar is shown again and false is returned so super never sees
		// the touch, and any exception on this path also yields false.
		if (pEvent.getAction() == MotionEvent.ACTION_UP)
		{
			try
			{
				if (mLiveInteractionFragment != null
						&& mLiveInteractionFragment instanceof EntertainmentLiveInteractionFragment
						&& ((EntertainmentLiveInteractionFragment) mLiveInteractionFragment).getChatInputViewVisibility() == View.VISIBLE)
				{
					if (((EntertainmentLiveInteractionFragment) mLiveInteractionFragment).dispatchTouchEvent(pEvent))
					{
						((EntertainmentLiveInteractionFragment) mLiveInteractionFragment).setEntertainmentInteractionBarVisibility(View.VISIBLE);

						return false;
					}
				}
				return super.dispatchTouchEvent(pEvent);
			}
			catch (Exception pE)
			{
				return false;
			}
		}
		return super.dispatchTouchEvent(pEvent);
	}

	/**
	 * back 键处理
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
		// While the entertainment chat input is showing, back hides it, restores the interaction
		// bar and consumes the key, so onBackPressed and its stop-push dialog are not reached.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN
				&& mLiveInteractionFragment != null
				&& mLiveInteractionFragment instanceof EntertainmentLiveInteractionFragment
				&& ((EntertainmentLiveInteractionFragment) mLiveInteractionFragment).getChatInputViewVisibility() == View.VISIBLE)
		{
			((EntertainmentLiveInteractionFragment) mLiveInteractionFragment).setChatInputViewVisibility(View.GONE);
			((EntertainmentLiveInteractionFragment) mLiveInteractionFragment).setEntertainmentInteractionBarVisibility(View.VISIBLE);
			return true;
		}

		return super.onKeyDown(pKeyCode, pEvent);
	}
}
