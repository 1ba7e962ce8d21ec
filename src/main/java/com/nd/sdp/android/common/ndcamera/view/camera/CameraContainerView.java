/*
 * Hosts the camera preview together with a header built by a head adapter, an optional bottom
 * control view from a factory, and overlay labels for zoom, recording time and hints. Construction
 * inflates the layouts, creates a default NdCamera and DefaultHeadAdapter, and builds the
 * CameraListener; the listener is only registered once setCamera runs, which setCameraConfig does
 * at its end. Header and bottom parts call back through CameraFunctionListener for zoom, aspect
 * changes, capture and recording events. Those calls set shared state (functionType,
 * returnPreview, isStop, mTime) that onVideoTaken reads when a file arrives, before results go to
 * the CameraResultListener as CameraPreviewBuilder objects. The host must forward onResume, onStop
 * and onDestroy.
 */
package com.nd.sdp.android.common.ndcamera.view.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.adapter.AbsView;
import com.nd.sdp.android.common.ndcamera.adapter.AbstractBottomFactory;
import com.nd.sdp.android.common.ndcamera.adapter.BaseHeadAdapter;
import com.nd.sdp.android.common.ndcamera.adapter.DefaultHeadAdapter;
import com.nd.sdp.android.common.ndcamera.camera.CameraException;
import com.nd.sdp.android.common.ndcamera.camera.CameraListener;
import com.nd.sdp.android.common.ndcamera.camera.CameraView;
import com.nd.sdp.android.common.ndcamera.camera.CameraZoomCallback;
import com.nd.sdp.android.common.ndcamera.config.CameraConfig;
import com.nd.sdp.android.common.ndcamera.config.CameraPreviewBuilder;
import com.nd.sdp.android.common.ndcamera.config.NdCamera;
import com.nd.sdp.android.common.ndcamera.impl.CameraFunctionListener;
import com.nd.sdp.android.common.ndcamera.impl.CameraResultListener;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.impl.OnStartVideoListener;
import com.nd.sdp.android.common.ndcamera.parameter.Gesture;
import com.nd.sdp.android.common.ndcamera.parameter.GestureAction;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;
import com.nd.sdp.android.common.ndcamera.utils.DisplayUtil;
import com.nd.sdp.android.common.ndcamera.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 摄像机容器, 包摄像机预览, 及各个摄像机模块, 切换摄像机方式, 切换拍摄模式
 */

public class CameraContainerView extends RelativeLayout implements CameraFunctionListener {
	/**
	 * Orientation after the 90/270 swap in onOrientationChanged; stamped on each taken picture.
	 */
	private int mOrientation;// 摄像机方向
	/**
	 * Copied from mOrientation when recording starts, so turning the device mid-recording does not
	 * change the orientation reported with the video.
	 */
	private int videoOrientation;//当前视频的摄像机角度
	private BaseHeadAdapter headAdapter;
	//头部区域, 左侧或者右侧的控件高度不一样
	//获取左右view界面后，动态设置容器的高度
	private HeadViewContainer headViewContainer;
	private CameraView mCameraView;// 摄影机预览View
	private ICamera mCamera;// 摄像机操作类
	/**
	 * Starts at 0 so that the first changeScreenSize call with mode 1, 2 or 3 is not skipped by
	 * its equality check.
	 */
	private int screenSize = 0;// 屏幕比
	private ImageView mIvTimeAnim;//闪烁
	private TextView mTvTime; // 剩余时间
	private TextView mTvHint; // 提示语
	private TextView mTvPinch;// 设置缩放比例
	private View mCameraBottomView;// 摄像机底部子类View, 拍照, 录长视频, 录短视频
	private View centerView;//中间布局
	private View mHeadView;//头部控件
	private View mBottomView;//底部控件
	private View mCameraBgAnim;//摄像机矫正动画View
	private View otherView;//其他view
	private AlphaAnimation animationFadeIn;
	private AlphaAnimation animationFadeOut;
	private AlphaAnimation cameraViewAnima;
	private AbstractBottomFactory bottomContextStragety;//底部view上下文工厂类
	private int mTime;//拍摄完成后视频时间
	/**
	 * height is the preview area between the bars: screen height minus bottom bar, head bar and
	 * status bar; fullHeight is screen height plus status bar; oneAndOneMargin is the vertical
	 * preview margin, also added to the zoom label's bottom margin.
	 */
	private int width, height, fullHeight, oneAndOneMargin;//屏幕宽，屏幕高度，屏幕全屏高度, 1 * 1比例剩余高度
	/**
	 * Read by onVideoTaken: false makes it delete the file and show the short-recording tip
	 * instead of delivering a preview.
	 */
	private boolean returnPreview;//拍摄完成后是否显示预览
	private boolean isFullScreen;//是否全屏拍摄
	/**
	 * Set by stopVideo for a non-click stop with zero time, as onStop does; any video file that
	 * arrives afterwards is deleted without a callback.
	 */
	private boolean isStop;//摄像机意外关闭判断
	private int functionType;
	private Context context;
	/**
	 * Last zoom value given to setPinchValue, before clamping; changeScreenSize reapplies it.
	 */
	private float mValue;
	private OnStartVideoListener startVideoListener;
	private CameraConfig config;
	private CameraResultListener resultListener;//自定义监听器

	public CameraContainerView(Context context) {
		super(context);
		initView(context);
	}

	public CameraContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CameraContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Order matters: getParams fills the sizes that changeScreenSize uses, headViewContainer must
	 * exist before setDefaultInit adds it through setHeadView, and the focus view and zoom label
	 * can only join the rotation list once inflated.
	 */
	private void initView(Context context) {
		this.context = context;
		getParams();
		headViewContainer = new HeadViewContainer(context);
		initCenterView(context); // 加入摄像机View
		addOtherView();
		setDefaultInit();
		setBackgroundColor(context.getResources().getColor(R.color.nd_camera_color));
		list.add(mCameraView.getFocusView());
		list.add(mTvPinch);
	}

	/**
	 * The context is cast to Activity here, so this view must be built with an Activity context.
	 */
	private void getParams() {
		width = DisplayUtil.getScreenWidth(context);
		height = DisplayUtil.getScreenHeight(((Activity) context))
				- getResources().getDimensionPixelSize(R.dimen.nd_camera_bottom_height)
				- getResources().getDimensionPixelSize(R.dimen.nd_camera_head_height)
				- DisplayUtil.getStatusBarHeight(context);
		fullHeight = DisplayUtil.getScreenHeight((Activity) context) + DisplayUtil.getStatusBarHeight(context);
	}


	private void initCenterView(Context context) {
		centerView = LayoutInflater.from(context).inflate(R.layout.nd_camera_center_view, null);
		mCameraView = (CameraView) centerView.findViewById(R.id.cv_nd_camera_view);
		mHeadView = centerView.findViewById(R.id.nd_camera_head_v);
		mBottomView = centerView.findViewById(R.id.rl_nd_camera_bottom_v);
		mCameraBgAnim = centerView.findViewById(R.id.v_nd_camera_anim);
		addView(centerView);
	}

	private void addOtherView() {
		// Inflating with this as root attaches the layout directly and returns this container, so
		// the lookups below search the whole container.
		otherView = LayoutInflater.from(context).inflate(R.layout.nd_camera_other, this);
		mTvTime = (TextView) otherView.findViewById(R.id.tv_nd_camera_time);
		mIvTimeAnim = (ImageView) otherView.findViewById(R.id.iv_nd_camera_red);
		mTvPinch = (TextView) otherView.findViewById(R.id.tv_nd_pinch_value);
		mTvHint = (TextView) otherView.findViewById(R.id.tv_nd_camera_hint);
		// Tapping the label resets the camera zoom to 0; the label stays visible and hides itself
		// after 3 seconds.
		mTvPinch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setPinchValue(true, false, 0);
			}
		});
	}

	private void setDefaultInit() {
		mCamera = new NdCamera();
		headAdapter = new DefaultHeadAdapter(context);
		setHeadAdapter(headAdapter);

		// Forwards camera events to resultListener and turns recording start and video results
		// into UI and state changes.
		cameraListener = new CameraListener() {
			@Override
			public void onCameraError(CameraException e) {
				super.onCameraError(e);
				if (resultListener != null) {
					resultListener.onCameraError(e);
				}
			}

			@Override
			public void onOrientationChanged(int orientation) {
				super.onOrientationChanged(orientation);
				// 90 and 270 are swapped before use, so a reported 90 is stored and animated as
				// 270; in landscape horizontal scrolls drive exposure correction, otherwise
				// vertical scrolls do.
				if (orientation == 270) {
					orientation = 90;
				} else if (orientation == 90) {
					orientation = 270;
				}
				if (orientation == 90 || orientation == 270) {
					mCameraView.mapGesture(Gesture.SCROLL_HORIZONTAL, GestureAction.EXPOSURE_CORRECTION);
					mCameraView.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.NONE);
				} else {
					mCameraView.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.EXPOSURE_CORRECTION);
					mCameraView.mapGesture(Gesture.SCROLL_HORIZONTAL, GestureAction.NONE);
				}
				mOrientation = orientation;
				valueRotateAnim(orientation);
			}

			@Override
			public void onPictureTaken(byte[] data) {
				super.onPictureTaken(data);
				CameraPreviewBuilder builder = new CameraPreviewBuilder().setImage(data)
						.setPreviewType(3).setScreenSize(screenSize)
						.setOrientation(mOrientation);
				if (resultListener != null) {
					resultListener.onPictureTaken(builder);
				}
			}

			@Override
			public void onVideoTaken(File videoFile) {
				super.onVideoTaken(videoFile);
				// Checked first: after an unexpected stop the file is discarded even if preview
				// would otherwise be returned.
				if (isStop) {
					CameraUtils.deleteFile(videoFile);
					return;
				}
				if (videoFile == null || !returnPreview) {
					CameraUtils.deleteFile(videoFile);
					showRecoderShotTip();
				} else {
					// Preview type is 2 by default and 1 when functionType is 2; the video carries
					// mTime from recordEnd.
					int type = 2;
					if (functionType == 2) {
						type = 1;
					}
					CameraPreviewBuilder builder = new CameraPreviewBuilder()
							.setScreenSize(screenSize)
							.setFile(videoFile.getPath()).setPreviewType(type).setVideoTime(mTime)
							.setOrientation(videoOrientation);
					if (resultListener != null) {
						resultListener.onVideoTaken(builder);
					}
				}
			}

			@Override
			public void onStartVideo() {
				super.onStartVideo();
				// Only functionType 2 hides the header and shows the running timer with its
				// blinking dot.
				if (functionType == 2) {
					headViewContainer.setVisibility(View.GONE);
					mTvTime.setVisibility(View.VISIBLE);
					mIvTimeAnim.setVisibility(View.VISIBLE);
					initAnima();
				}
				// videoOrientation is only refreshed when a start listener came from the bottom
				// factory; otherwise the previous value is kept.
				if(startVideoListener != null){
					videoOrientation = mOrientation;
					startVideoListener.startVideo();
				}
			}
		};
	}

	/**
	 * Last target angle applied by valueRotateAnim, stored without the 360/-90 adjustment.
	 */
	protected int curAngle = 0;
	private final int BREATH_INTERVAL_TIME = 1500;// 呼吸间隔时间
	/**
	 * Views rotated with the device in valueRotateAnim: the focus view and the zoom label.
	 */
	private ArrayList<View> list = new ArrayList<View>();

	/**
	 * 设置配置项
	 * 
	 * @param cameraConfig
	 */
	public void setCameraConfig(CameraConfig cameraConfig) {
		// For any functionType other than 1 the passed config's defaultScreenSize is overwritten
		// with 2 (4:3). The aspect is applied before setConfigView updates functionType, and
		// setCamera then re-registers the listener on the current camera.
		this.config = cameraConfig;
		if(config.functionType != 1){
			config.defaultScreenSize = 2;//其他模式,默认4:3
		}
		if(headAdapter != null){
			headAdapter.setCameraConfig(cameraConfig);
		}
		changeScreenSize(config.defaultScreenSize);
		setConfigView(config);
		if (mCamera != null) {
			mCamera.setCameraConfig(config);
		}
		setCamera(mCamera);
	}

	/**
	 * 添加右侧view
	 */
	public void addHeadRightView(AbsView view) {
		// Each add rebuilds the header container so the new view appears.
		if(headAdapter != null){
			headAdapter.addRightView(view);
			setHeadView();
		}
	}

	/**
	 * 添加右侧view
	 */
	public void addHeadRightView(int index, AbsView view) {
		if(headAdapter != null){
			headAdapter.addRightView(index, view);
			setHeadView();
		}
	}

	/**
	 * 添加左侧view
	 */
	public void addHeadLeftView(AbsView view) {
		if(headAdapter != null){
			headAdapter.addLeftView(view);
			setHeadView();
		}
	}

	/**
	 * 添加左侧view
	 */
	public void addHeadLeftView(int index, AbsView view) {
		if(headAdapter != null){
			headAdapter.addLeftView(index, view);
			setHeadView();
		}
	}

	/**
	 * 设置head样式
	 *
	 * @param headAdapter
	 */
	public void setHeadAdapter(BaseHeadAdapter headAdapter) {
		// The new adapter must be non-null; it gets this view as its function listener and the
		// header is rebuilt from its left and right views.
		if(this.headAdapter != null){
			this.headAdapter = null;
		}
		this.headAdapter = headAdapter;
		headAdapter.setCameraFunctionListener(this);
		setHeadView();
	}

	/**
	 * 添加布局进容器
	 */
	private void setHeadView() {
		if (headAdapter != null) {
			// Removing the container first when it already holds children keeps the addView below
			// from adding a view that still has a parent.
			if (headViewContainer != null && headViewContainer.getChildCount() != 0) {
				removeView(headViewContainer);
			}
			headViewContainer.addView(headAdapter.getLeftView(), headAdapter.getRightView());
			addView(headViewContainer);
		}
	}

	public void setCamera(ICamera camera) {
		// A null camera is ignored; the old camera loses its zoom callback and listener before the
		// new one receives the preview view, the config if one is set, and fresh listeners.
		if(camera == null){
			return;
		}
		if (mCamera != null) {
			mCamera.setZoomCallback(null);
			mCamera.removeCameraListener(cameraListener);
			mCamera = null;
		}
		mCamera = camera;
		if(headAdapter != null){
			headAdapter.setCamera(mCamera);
		}
		if (mCamera != null) {
			mCamera.setCameraView(mCameraView);
		}
		if (config != null) {
			mCamera.setCameraConfig(config);
		}
		initCameraListener();
	}

	private void setConfigView(CameraConfig config) {
		functionType = config.functionType;
		// The hint stays visible only for functionType 4, where closeRecoderShotTip keeps it
		// showing a default text.
		if (functionType == 4) {
			mTvHint.setVisibility(View.VISIBLE);
		} else {
			mTvHint.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置底部样式
	 * 
	 * @param stragety
	 */
	public void setBottomStragety(AbstractBottomFactory stragety) {
		// The factory receives the camera current at this call; a later setCamera does not pass
		// the new camera to it. Its view is docked at the bottom with the fixed bottom bar height.
		this.bottomContextStragety = stragety;
		this.bottomContextStragety.setCamera(mCamera);
		mCameraBottomView = this.bottomContextStragety.getView();
		mCameraBottomView.setId(R.id.rl_nd_camera_bottom);
		startVideoListener = this.bottomContextStragety.getStartVideoListener();
		this.bottomContextStragety.setCameraFunctionListener(this);
		LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources()
				.getDimensionPixelSize(R.dimen.nd_camera_bottom_height));
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(mCameraBottomView, layoutParam);
	}

	/**
	 * Wrap-around turns are shortened: from 270 to 0 the end angle becomes 360, and from 0 to 270
	 * it becomes -90, so each view turns 90 degrees instead of 270.
	 */
	private void valueRotateAnim(int curAngle) {
		int preAngle = this.curAngle;

		this.curAngle = curAngle;
		if (preAngle == 270 && curAngle == 0) {
			curAngle = 360;
		}
		if (preAngle == 0 && curAngle == 270) {
			curAngle = -90;
		}
		if (headViewContainer != null) {
			headAdapter.setRotate(preAngle, curAngle);
		}
		if (bottomContextStragety != null) {
			bottomContextStragety.setRotate(preAngle, curAngle);
		}
		for (int i = 0; i < list.size(); i++) {
			AnimationUtil.startRotateAnim(list.get(i), preAngle, curAngle);
		}
	}

	/**
	 * Fades the overlay from 0.8 to 0 over 2 seconds; at the end the overlay is hidden and the
	 * animation dropped, so the next aspect change builds a new one.
	 */
	private void initChangeAnima() {
		if (cameraViewAnima == null) {
			cameraViewAnima = new AlphaAnimation(0.8f, 0.0f);// 定义
			cameraViewAnima.setDuration(2000);// 持续时间
			cameraViewAnima.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mCameraBgAnim.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mCameraBgAnim.setVisibility(View.GONE);
					mCameraBgAnim.clearAnimation();
					cameraViewAnima = null;
				}
			});
		}
		mCameraBgAnim.setAnimation(cameraViewAnima);
	}

	/**
	 * Two 1.5 s fades chain each other's start on end, making the red dot blink until stopVideo
	 * nulls both fields; the null checks then end the loop. The cycle begins with the fade-out.
	 */
	private void initAnima() {
		if (animationFadeIn == null) {
			animationFadeIn = new AlphaAnimation(0.1f, 1.0f);
			animationFadeIn.setDuration(BREATH_INTERVAL_TIME);
			animationFadeIn.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					if (animationFadeOut != null) {
						mIvTimeAnim.startAnimation(animationFadeOut);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {

				}

			});
		}

		if (animationFadeOut == null) {
			animationFadeOut = new AlphaAnimation(1.0f, 0.1f);
			animationFadeOut.setDuration(BREATH_INTERVAL_TIME);
			animationFadeOut.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					if (animationFadeIn != null) {
						mIvTimeAnim.startAnimation(animationFadeIn);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {

				}
			});
		}
		if (animationFadeOut != null) {
			mIvTimeAnim.setAnimation(animationFadeOut);
		}
	}

	/**
	 * Restarts the camera and autofocus, then sets zoom to 0 and hides the zoom label.
	 */
	public void onResume() {
		if (mCamera == null) {
			return;
		}
		mCamera.onStart();
		mCamera.resetAutoFoucs();
		setPinchValue(true, true, 0);
	}

	/**
	 * stopVideo(false, 0) marks isStop before the camera stops, so a video file delivered by the
	 * stop is discarded.
	 */
	public void onStop() {
		if (mCamera == null) {
			return;
		}
		if(bottomContextStragety != null){
			bottomContextStragety.onStop();
		}
		stopVideo(false, 0);
		mCamera.onStop();
	}

	public void onDestroy() {
		if (mCamera == null) {
			return;
		}
		mCamera.onDestory();
	}

	@Override
	public void setPinchValue(boolean isUpdataValue, boolean isHidden, float value) {
		if(mCamera == null){
			return;
		}
		mValue = value;
		if (isUpdataValue) {
			mCamera.setZoomValue(value);
		}
		if (isHidden && value == 0) {
			mTvPinch.setVisibility(View.GONE);
		} else {
			if (value > 0.9) {
				value = 0.9f;
			}
			float fPinch = 1+value*10;
			String sPinch = String.format("%.1f", fPinch);
			sPinch = DisplayUtil.subZeroAndDot(sPinch);
			if (mTvPinch != null) {
				mTvPinch.setVisibility(View.VISIBLE);
				mTvPinch.setText(sPinch + " X");
				if (value == 0) {
					mTvPinch.postDelayed(hidePinchRunnable, 3000);
				} else {
					mTvPinch.removeCallbacks(hidePinchRunnable);
				}
			}
		}
	}

	/**
	 * A single instance, so removeCallbacks in setPinchValue can cancel the delayed hide.
	 */
	Runnable hidePinchRunnable = new Runnable() {

		@Override
		public void run() {
			if (mTvPinch != null) {
				mTvPinch.setVisibility(View.GONE);
			}
		}

	};

	@Override
	public void changeScreenSize(int screenSize) {
		if (this.screenSize == screenSize) {
			return;
		}
		this.screenSize = screenSize;
		initChangeAnima();
		LayoutParams layoutParams = (LayoutParams) mCameraView.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		LayoutParams tvLayoutParams = (LayoutParams) mTvPinch.getLayoutParams();
		tvLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 10), 0, DisplayUtil.dp2px(context, 30));
		mHeadView.setVisibility(View.VISIBLE);
		mBottomView.setVisibility(View.VISIBLE);
		layoutParams.width = width;
		switch (screenSize) {
		case 1:// 1:1 模式
			oneAndOneMargin = (height - width) / 2;
			layoutParams.height = width;
			layoutParams.setMargins(0, oneAndOneMargin, 0, oneAndOneMargin);
			tvLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 10), 0, DisplayUtil.dp2px(context, 30) + oneAndOneMargin);
			isFullScreen = false;
			break;
		case 2:// 4:3 模式
			isFullScreen = false;
			int fourToThreeHeight = width * 4 / 3;
			int fourToThreeMargin = (height - fourToThreeHeight) / 2;

			oneAndOneMargin = fourToThreeMargin;
			layoutParams.height = Math.min(fourToThreeHeight, height);
			if (fourToThreeMargin > 0) {
				layoutParams.setMargins(0, fourToThreeMargin, 0, fourToThreeMargin);
			}
			tvLayoutParams.setMargins(0, DisplayUtil.dp2px(context, 10), 0, DisplayUtil.dp2px(context, 30) + oneAndOneMargin);
			break;
		case 3:// 全屏模式
			// Full screen hides the head and bottom placeholders and keeps the zoom label's
			// default margins.
			mHeadView.setVisibility(View.GONE);
			mBottomView.setVisibility(View.GONE);
			isFullScreen = true;
			layoutParams.height = fullHeight;
			break;
		}
		mCameraBgAnim.setLayoutParams(layoutParams);
		if (bottomContextStragety != null) {
			bottomContextStragety.setChangeFullView(isFullScreen);
		}
		// Reapplies the last zoom so the camera and label match the new layout; a zero value hides
		// the label.
		setPinchValue(true, true, mValue);
	}

	/**
	 * 初始化摄影机 监听器
	 */
	private CameraListener cameraListener;

	private void initCameraListener() {
		if (mCamera == null) {
			return;
		}
		// Zoom changes coming from the camera only update the label (isUpdataValue false), so the
		// value is not pushed back to the camera.
		mCamera.setZoomCallback(new CameraZoomCallback() {
			@Override
			public void setZoomValue(float value) {
				setPinchValue(false, false, value);
			}
		});
		mCamera.addCameraListener(cameraListener);
	}

	@Override
	public void takePictures() {
		closeRecoderShotTip();
	}

	@Override
	public void recordShort(long recordTime) {
		returnPreview = false;
		showRecoderShotTip();
		headViewContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void recordStart() {
		headViewContainer.setVisibility(View.GONE);
		closeRecoderShotTip();
	}

	@Override
	public void recordEnd(long recordTime) {
		// stopVideo runs first; mTime is read later by onVideoTaken when the file arrives.
		stopVideo(true, recordTime);
		mTime = (int) recordTime;
	}

	@Override
	public void setVideoTime(final long time) {
		// Posted to the label so the text changes run on the UI thread; times below 1 use a
		// different color.
		mTvTime.post(new Runnable() {

			@Override
			public void run() {
				if (time < 1) {
					mTvTime.setTextColor(context.getResources().getColor(R.color.nd_camera_video_color13));
				} else {
					mTvTime.setTextColor(context.getResources().getColor(R.color.nd_camera_video_color7));
				}
				mTvTime.setText(TimeUtil.getTimeIncludeHour((int) time));
			}
		});

	}

	/**
	 * 长视频录制停止
	 * 
	 * @param isClick 是否点击停止
	 * @param recordTime 录制时长
	 */
	private void stopVideo(boolean isClick, long recordTime) {
		// Preview is on by default. For functionType 2 the timer and dot are hidden, their
		// animations cleared, and a clicked stop under 1 second disables preview. isStop is true
		// only for a non-click stop with zero time.
		returnPreview = true;
		headViewContainer.setVisibility(View.VISIBLE);

		if (functionType == 2) {
			mIvTimeAnim.setVisibility(View.GONE);
			mTvTime.setVisibility(View.GONE);
			mIvTimeAnim.clearAnimation();
			animationFadeIn = null;
			animationFadeOut = null;
			//点击停止录像后,录制时长小于1s,显示视频取消,且不进行预览
			if (isClick && recordTime < 1) {
				returnPreview = false;
			}
		}
		if (!isClick && recordTime == 0l) {
			isStop = true;//出现意外时,标记为true
		} else {
			isStop = false;
		}
	}

	/**
	 * 关闭摄影机提示
	 * 
	 */
	public void closeRecoderShotTip() {
		// For functionType 4 the hint remains visible with its default text; for other types it is
		// hidden.
		if (functionType == 4) {
			mTvHint.setText(R.string.nd_camera_tap_or_hold);
		} else {
			mTvHint.setVisibility(View.GONE);
		}
	}

	/**
	 * 开启摄影机提示
	 *
	 */
	public void showRecoderShotTip() {
		// Shows the short-recording text and reverts it through closeRecoderShotTip after 2
		// seconds.
		if (functionType != 4) {
			mTvHint.setVisibility(View.VISIBLE);
		}
		mTvHint.setText(R.string.nd_camera_recoder_shot_time);
		mTvHint.postDelayed(new Runnable() {
			@Override
			public void run() {
				closeRecoderShotTip();
			}
		}, 2000);
	}

	/**
	 * Receives camera errors, pictures and videos; with none set, these results are not delivered.
	 */
	public void setCameraResultListener(CameraResultListener cameraResultListener){
		this.resultListener = cameraResultListener;
	}

}
