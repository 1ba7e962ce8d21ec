/*
 * Serves as the app-factory component for QR and barcode work. On startup it reads its config to
 * decide whether scanned URLs may open apps and whether access checks apply, registers internal
 * actions, and, unless lazy init is configured, binds public event names to handler names. Page
 * requests launch the capture screen, either on its own or for a result. Event handlers decode,
 * detect and encode images, and request, reset or restore dynamic codes through HTTP helpers. Scan
 * results go through handleScanResultWithRBAC, which may resolve a dynamic code and then fires one
 * of two process-content events, chosen by whether an identification was given.
 */
package com.nd.qrcode.module;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.qrcode.R;
import com.nd.qrcode.bean.module.Dynamics;
import com.nd.qrcode.bean.module.DynamicsUrl;
import com.nd.qrcode.debug.TestMainActivity;
import com.nd.qrcode.dynamics.DynamicsQRCodeManager;
import com.nd.qrcode.http.QRCodeBaseUrl;
import com.nd.qrcode.http.QRCodeHttpCom;
import com.nd.qrcode.http.QRCodeUrlPackageManager;
import com.nd.qrcode.presenter.DynamicsPresenter;
import com.nd.qrcode.presenter.impl.DynamicsPresenterImpl;
import com.nd.qrcode.protocol.QrCodeProtocolCompatManager;
import com.nd.qrcode.rbac.IDynamicErrorListener;
import com.nd.qrcode.rbac.RBACHelper;
import com.nd.qrcode.rbac.RBACProcessListener;
import com.nd.qrcode.utils.CommonUtils;
import com.nd.qrcode.utils.ToastUtils;
import com.nd.qrcode.zxing.activity.CaptureActivity;
import com.nd.qrcode.zxing.activity.CaptureQrCodeActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.qr.core.QRCodeLibHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码识别应用化组件
 */
public class QRCodeComponent extends ComponentBase{

	/**
	 * Matched case-insensitively in getPage, so "TEST" or "Test" also opens the test activity.
	 */
	private static final String PAGE_COMPONENT_TEST = "test";
	public static final String QRCODE_COMPONENT_ID = "com.nd.social.qr-code";
	
	// Page Names
	public static final String PAGE_SCAN = "qrcode_scan";
	/**
	 * The only page name goPageForResult acts on; any other name returns without starting
	 * anything.
	 */
	private static final String PAGE_CAPTURE_ACTIVITY = "scan";
	
	//Page params
	public static final String PARAMS_KEY_IDENTIFICATION = "identification";// 外部传给二维码组件的唯一标识id
	
	//page params
	public static final String PARAMS_KEY_SHOULDHANDLERESULT = "shouldHandleResult";
	/**
	 * qrcodeStartScan reads both this key and scanTip into the same local; when both hold Strings,
	 * scanTip wins because it is read second.
	 */
	public static final String PARAMS_KEY_SCAN_MSG = "scanMsg";
	public static final String PARAMS_KEY_SCAN_TIP = "scanTip";			//强制文本(会强制更改)
	
	public static final String PARAMS_KEY_EXPIRE_TIME = "expire_time";
	public static final String PARAMS_KEY_URL = "url";
	public static final String PARAMS_KEY_CODE = "code";
	public static final String PARAMS_KEY_IMGSIZE = "size";
	public static final String PARAMS_KEY_IMAGE = "image";	

	/**
	 * Set in process-content params and in the URL-restore result so listeners can tell a dynamic
	 * code URL from plain scanned text.
	 */
	public static final String PARAMS_KEY_IS_DYNAMIC_CODE = "is_dynamic_code";

	//codeMode
	public static final String CODE_MODE = "codeMode";// 扫码类型
	/**
	 * getCodeMode maps the page param "qrcode" to 17 and "barcode" to 18; anything else, including
	 * null, falls back to 19.
	 */
	public static final int CODE_MODE_ONLY_QRCODE = 17;//扫描二维码
	public static final int CODE_MODE_ONLY_BARCODE =18;//扫面条形码
	public static final int CODE_MODE_QRCODE_OR_BARCODE = 19;//二维码和条形码

	
	
	//page param, page test
	private static final String PARAMS_KEY_APPID = "appid";
	private static final String PARAMS_KEY_FRONT_COLOR = "frontColor";
	private static final String PARAMS_KEY_BACKGROUND_COLOR = "backgroundColor";
	
	//QRCODE EVENTS
	public static final String EVENT_QRCODE_CLICK_SCAN = "qrcode_scan";
	public static final String EVENT_QRCODE_CLICK_DECODE = "qrcode_decode";
	public static final String EVENT_QRCODE_CLICK_ENCODE = "qrcode_encode";
	public static final String EVENT_QRCODE_CLICK_DETECT = "qrcode_detect";
	public static final String EVENT_QRCODE_PROCESS_CONTENT = "qrcode_processcontent";
	/**
	 * Fired instead of EVENT_QRCODE_PROCESS_CONTENT when a non-empty identification was supplied;
	 * sendQRcodeProcessEvent then adds that id to the params.
	 */
	public static final String EVENT_QRCODE_PROCESS_CONTENT_WITHIDENTIFICATION = "qrcode_processcontent_withidentification";// 扫二维条形码的结果(带唯一标识ID)
	
	public static final String EVENT_QRCODE_DYNAMICS_CODE = "qrcode_dynamics_code";
	public static final String EVENT_QRCODE_DYNAMICS_RESET = "qrcode_dynamics_reset";
	public static final String EVENT_QRCODE_DYNAMICS_URL_RESTORE = "qrcode_dynamics_url_restore";
	
	/**
	 * Test event whose handler name is caught in receiveEvent, which toasts the given url and
	 * finishes the hosting activity.
	 */
	public static final String EVENT_BIZ_EXTENDER_TEST = "im_qr_event_name_test";
	public static final String HANDLE_BIZ_EXTENDER_TEST = "handleImQrEventNameTest";
	
	
	public static final String KEY_URL = "url";
	private static final String PARAMS_KEY_CONTENT = "content";
	
	//event params
	private static final String PARAMS_KEY_RESULT = "result";
	/**
	 * Sole key in the map returned by qrcodeDetectImage.
	 */
	private static final String PARAMS_KEY_ISQRCODE = "isQrcode";
	
	/**
	 * Carries the caller's shouldReturnResult flag inside process-content events.
	 */
	private static final String PARAMS_KEY_ISSCAN = "isScan";
	/**
	 * These two keys make up every map built by getDynamicsFailureMap.
	 */
	private static final String PARAMS_KEY_ERROR_CODE = "error_code";
	private static final String PARAMS_KEY_ERROR_MESSAGE = "error_message";

	//open application property
	private static final String PROPERTY_KEY_OPENAPPLICATION = "qrcode_open";
	/**
	 * Only consulted when the access component is present and enabled, so setting it alone cannot
	 * turn access checks on.
	 */
	private static final String PROPERTY_RBAC_SUPPORT_ENABLE = "rbac_support_enable";

	private static final String TAG = "QRCodeComponent";
	/**
	 * component internal actions
	 */
	private static final String QRCODE_START_SCAN = "qrcodeStartScan";
	private static final String QRCODE_DECODE_IMAGE = "qrcodeDecodeImage";
	private static final String QRCODE_ENCODE_CONTENT = "qrcodeEncodeContent";
	private static final String QRCODE_DETECT_IMAGE = "qrcodeDetectImage";
	/**
	 * Each internal action string equals the name of a handler method in this class, such as
	 * qrcodeDynamicsCode for QRCODE_DYNAMICS_CODE.
	 */
	public static final String QRCODE_IS_START_FOR_RESULT = "qrcodeIsStartForResult";
	public static final String QRCODE_DYNAMICS_CODE = "qrcodeDynamicsCode";
	public static final String QRCODE_DYNAMICS_RESET = "qrcodeDynamicsReset";
	public static final String QRCODE_DYNAMICS_URL_RESTORE = "qrcodeDynamicsUrlRestore";
	
	public static final int QRCODE_RESULT_CODE_SUCCESS = 1;

	/**
	 * Runs the base login handling first, then refreshes access resources only when afterInit has
	 * switched access support on.
	 */
	@Override
	public void loginEvent(MapScriptable p) {
		super.loginEvent(p);
		if(RBACHelper.isRBACSupportEnable()){
			RBACHelper.getRABCResources();
		}
	}

	/**
	 * Yields true only when the access component exists, has a config bean and its "enable"
	 * property is true; a missing component or config gives false.
	 */
	private boolean isRabcCmpAvaiable(){
		ComponentBase cmp = AppFactory.instance().getComponent("com.nd.sdp.component.rbaccmp");
		if(cmp == null){
			return false;
		}
		IConfigBean configBean = cmp.getComponentConfigBean();
		if(configBean == null){
			return false;
		}
		return configBean.getPropertyBool("enable", false);
	}
	
	@Override
	public void afterInit() {
		long start = System.currentTimeMillis();
		Log.i("CompLoad", "二维码 组件 afterInit :: START-->"+start);
		final Context context = getContext();
		String componentId = getId();
		
		IConfigBean configBean = getComponentConfigBean();
		if(null != configBean){
			// Defaults to true, so a config without this property still lets scanned URLs open
			// apps.
			boolean openApplication = configBean.getPropertyBool(PROPERTY_KEY_OPENAPPLICATION, true);
			QRCodeUrlPackageManager.setOpenAppIfPossible(openApplication);
			Log.d(TAG,"Got opening application property is --> "+openApplication);
			// Two stages: the access component must be available, then this component's own
			// property (default false) decides. With a null configBean the support flag is not set
			// here at all.
			boolean rbacEnable = isRabcCmpAvaiable();
			if(rbacEnable){
				//有权限组件的时候
				rbacEnable = configBean.getPropertyBool(PROPERTY_RBAC_SUPPORT_ENABLE, false);
			}
			RBACHelper.setRBACSupportEnable(rbacEnable);
		}

		// Runs whether or not lazy init is on, unlike the event bindings in
		// registerComponentEvents.
		QRCodeComponentActionHelper.registerInternalComponentActions(componentId);
		
		// Reads the flag set just above, so interception URLs are registered only when both config
		// stages allowed it.
		if(RBACHelper.isRBACSupportEnable()){
			RBACHelper.registerRBACInterceptURLs();
		}

		registerComponentEvents(context, componentId);
		Log.i("CompLoad", "二维码 组件 afterInit :: END :: 耗时-->"+(System.currentTimeMillis() - start));
	}
	
	/**
	 * Lazy init holds when either lazy_init or lazy_init_android is true; in that case none of the
	 * eight event bindings below are made. A missing config manager or bean means eager
	 * registration.
	 */
	private void registerComponentEvents(final Context context, String componentId){
		IConfigManager manager = AppFactory.instance().getConfigManager();
		boolean lazyInit= false;
		if(manager!=null){
			IConfigBean configBean = manager.getComponentConfigBean(componentId);
			if(configBean!=null){
				lazyInit = configBean.getPropertyBool("lazy_init", false) || configBean.getPropertyBool("lazy_init_android", false);
			}
		}
		Log.i("CompLoad", "二维码 组件 :: 是否开启延迟加载-->"+lazyInit);
		if(!lazyInit){
			
			
			// Each call binds a public event name to this component and an internal handler name;
			// the trailing true is passed through unchanged.
			AppFactory.instance().registerEvent(context, EVENT_QRCODE_CLICK_SCAN, componentId, QRCODE_START_SCAN, true);
			AppFactory.instance().registerEvent(context, EVENT_QRCODE_CLICK_DECODE, componentId, QRCODE_DECODE_IMAGE, true);
			AppFactory.instance().registerEvent(context, EVENT_QRCODE_CLICK_ENCODE, componentId, QRCODE_ENCODE_CONTENT, true);
			AppFactory.instance().registerEvent(context, EVENT_QRCODE_CLICK_DETECT, componentId, QRCODE_DETECT_IMAGE, true);
			
			AppFactory.instance().registerEvent(context, EVENT_QRCODE_DYNAMICS_CODE, componentId, QRCODE_DYNAMICS_CODE, true);
			AppFactory.instance().registerEvent(context, EVENT_QRCODE_DYNAMICS_RESET, componentId, QRCODE_DYNAMICS_RESET, true);
			AppFactory.instance().registerEvent(context, EVENT_QRCODE_DYNAMICS_URL_RESTORE, componentId, QRCODE_DYNAMICS_URL_RESTORE, true);
			
			
			AppFactory.instance().registerEvent(context, EVENT_BIZ_EXTENDER_TEST, componentId, HANDLE_BIZ_EXTENDER_TEST, true);
			
		}
	}

	@Override
	public void onInit() {
	}

	@Override
	public void onDestroy() {
	}


	/**
	 * Only qrcode_scan is handled: it starts the capture screen in combined mode 19, lets results
	 * open apps, and passes no identification.
	 */
	@Override
	public void goPage(Context context, PageUri pageUri) {
		String pageName = pageUri.getPageName();
		// 页面:二维码
		if (PAGE_SCAN.equals(pageName)) {
			boolean canOpenInnerApplication = true;
			String identification = null;
			CaptureQrCodeActivity.start(context, CODE_MODE_QRCODE_OR_BARCODE, canOpenInnerApplication, identification);
		}
	}

	/**
	 * A null uri gives null; only the test page name maps to a wrapper around TestMainActivity,
	 * and every other name yields null.
	 */
	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		if(null == pageUri){
			return null;
		}
		String pageName = pageUri.getPageName();
		Log.i(TAG, "getPage, pageName: " + pageName);
		Class<?> clazz = null;
		if(PAGE_COMPONENT_TEST.equalsIgnoreCase(pageName)){
			clazz = TestMainActivity.class;
		}
		PageWrapper pageWrapper = null;
		if(null != clazz){
			pageWrapper = new PageWrapper(clazz.getCanonicalName());
		}
		return pageWrapper;
	}

	/**
	 * Returns early on a null listener before pageUri is read. Without an activity from the
	 * listener nothing starts; the listener's request code is passed on so the result returns to
	 * that caller.
	 */
	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
		if(null == iCallBackListener) return;
		Logger.i(TAG, " pageUri : " + pageUri.getPageUrl());
		Activity context = iCallBackListener.getActivityContext();
		if (null != context) {
			String pageName = pageUri.getPageName();
			if (PAGE_CAPTURE_ACTIVITY.equals(pageName)) {
				String scanTip = null;//默认null
				// Filled from the "type" page param; stays null when absent, which getCodeMode
				// turns into mode 19.
				String type = null;// 扫码类型
				// 二维码：qrcode 条形码：barcode
				Map<String, String> params = pageUri.getParam();
				if(null != params){
					String keyCodeType = "type";
					if(params.containsKey(keyCodeType)){
						type = params.get(keyCodeType);
					}
				}

				int requestCode = iCallBackListener.getRequestCode();
				// Example: type "barcode" gives 18, type "qrcode" gives 17, no type gives 19.
				int codeMode = getCodeMode(type);
				if (null != params && params.containsKey(PARAMS_KEY_SCAN_MSG)){
					String scanMsg = params.get(PARAMS_KEY_SCAN_MSG);
				}
				// The scan tip is passed on as is, or null when the param is absent.
				if (null != params && params.containsKey(PARAMS_KEY_SCAN_TIP)) {
					scanTip = params.get(PARAMS_KEY_SCAN_TIP);
				}

				CaptureQrCodeActivity.startForResult(context, requestCode, codeMode, scanTip);
			}
		}
	}

	/**
	 * Comparisons are exact and case-sensitive, so "QRCode" or "QR" fall back to
	 * CODE_MODE_QRCODE_OR_BARCODE.
	 */
	public int getCodeMode(String codeType){
		int codeMode = CODE_MODE_QRCODE_OR_BARCODE;//默认两者都支持
		if(null != codeType){
			if("qrcode".equals(codeType)){
				codeMode = CODE_MODE_ONLY_QRCODE;//二维码
			}else if("barcode".equals(codeType)){
				codeMode = CODE_MODE_ONLY_BARCODE;//条形码
			}
		}
		return codeMode;
	}

	/**
	 * Handles the test handler name locally, then delegates to the base class for every event, so
	 * the base result is returned even for the test case. A missing url shows the text "empty".
	 */
	@Override
	protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable params) {
		if (HANDLE_BIZ_EXTENDER_TEST.equals(eventName)) {
			String url = "empty";
			if (params != null && params.containsKey(KEY_URL)) {
				url = (String) params.get(KEY_URL);
			}
			Toast.makeText(context, url, Toast.LENGTH_SHORT).show();
			Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
			if (activity != null){
				activity.finish();
			}
        }
        return super.receiveEvent(context, eventName, params);
	}

	/**
	 * shouldHandleResult defaults to true and is unboxed from the param. identification goes
	 * through String.valueOf, so a numeric id becomes its text form. The scan mode is fixed at 19
	 * and the method returns null.
	 */
	public MapScriptable qrcodeStartScan(Context context, MapScriptable params) {
		Log.i(TAG, "qrcodeStartScan");
		String scanTip = null;
		String identification = null;
		boolean shouldHandleResult = true;
		if(null != params){
			if(params.containsKey(PARAMS_KEY_SHOULDHANDLERESULT)){
				shouldHandleResult = (boolean) params.get(PARAMS_KEY_SHOULDHANDLERESULT);
			}
			if(params.containsKey(PARAMS_KEY_IDENTIFICATION)){
				identification = String.valueOf(params.get(PARAMS_KEY_IDENTIFICATION));
			}
			if(params.containsKey(PARAMS_KEY_SCAN_MSG)){
				Object value = params.get(PARAMS_KEY_SCAN_MSG);
				if(value instanceof String){
					String text = (String)value;
					scanTip = text;
				}
			}
			if(params.containsKey(PARAMS_KEY_SCAN_TIP)){
				Object value = params.get(PARAMS_KEY_SCAN_TIP);
				if(value instanceof String){
					String text = (String)value;
					scanTip = text;
				}
			}
		}
		Log.i(TAG, "qrcodeStartScan shouldHandleResult = "+shouldHandleResult);
		int codeMode = CODE_MODE_QRCODE_OR_BARCODE;//默认两者都支持
		CaptureQrCodeActivity.start(context, codeMode, shouldHandleResult, identification);
		return null;
	}
	

	/**
	 * Calls containsKey on params directly, so params must be non-null. It decodes synchronously,
	 * then either runs the full filter path with access checks and an error dialog, or hands the
	 * text straight to handleScanResultWithoutRBAC. The returned map is empty.
	 */
	public MapScriptable qrcodeDecodeImage(Context context, MapScriptable params) {
		Log.i(TAG, "qrcodeDecodeImage");
		Bitmap image = null;
		if(params.containsKey(PARAMS_KEY_IMAGE)){
			image = (Bitmap) params.get(PARAMS_KEY_IMAGE);
		}
		boolean shouldStartCustomAction = true;
		if(params.containsKey(PARAMS_KEY_SHOULDHANDLERESULT)){
			shouldStartCustomAction = (boolean) params.get(PARAMS_KEY_SHOULDHANDLERESULT);
		}
		
		String identification = null;
		if(params.containsKey(PARAMS_KEY_IDENTIFICATION)){
			identification = String.valueOf(params.get(PARAMS_KEY_IDENTIFICATION));
		}
		
		// An undecodable image makes the result empty, which downstream sets the result flag to
		// false.
		String resultStr = QRCodeLibHelper.decodeBitmap(image);
		Log.i(TAG, "qrcodeDecodeImage :: resultStr--" + ">"+resultStr);
		MapScriptable retParams = new MapScriptable();
		if(shouldStartCustomAction){
			// The error receiver is registered before filtering so that an illegal-app-id event
			// raised during processing can show its dialog on this activity.
			Activity activity = CommonUtils.getActivity(context);
			if(activity != null){
				registerErrorEventReceiver(activity);
			}
			// On an access error the message is shown through the component's context; on a
			// dynamic-code error the exception message is toasted.
			QRCodeManager.getInstance().filterAction(context, resultStr, false, identification, false, new RBACProcessListener(){
				@Override
				public void before() {

				}
				
				@Override
				public void onNext() {
					
				}
				
				@Override
				public void onError() {
					RBACHelper.showRBACError(getContext());
				}
			}, new IDynamicErrorListener(){
				@Override
				public void onDynamicError(Throwable e) {
					ToastUtils.display(context, e.getMessage());
				}
			});
		}else{
			// Sends the decoded text with shouldReturnResult false and without access
			// interception.
			handleScanResultWithoutRBAC(context, resultStr, false, identification);
		}

		
		return retParams;
	}
	
	/**
	 * The receiver reacts only to EVENT_DYNAMICS_CODE_ILLEGAL_APPID. It unregisters itself when
	 * its dialog is dismissed, and otherwise is replaced by the next registration.
	 */
	private EventReceiver<Throwable> mErrorEventReceiver;

	/**
	 * A null activity registers nothing. Otherwise a new receiver capturing the activity replaces
	 * the one held in mErrorEventReceiver, so at most one such receiver stays registered through
	 * this field.
	 */
	private void registerErrorEventReceiver(final Activity ac){
		if(ac == null){
			return;
		}
		EventReceiver<Throwable> receiver = new EventReceiver<Throwable>(){
			@Override
			public void onEvent(String eventName, Throwable arg1) {
				String errorMsg = "";
				if(eventName.equals("EVENT_DYNAMICS_CODE_ILLEGAL_APPID")){
					errorMsg = ac.getString(R.string.qrcode_please_scan_the_qrcode_through_dedicated_client);
				}
				// The dialog is shown only while the activity is not finishing and a message was
				// chosen; other event names leave the message empty and show nothing.
				if(ac != null && !ac.isFinishing() && !TextUtils.isEmpty(errorMsg)){
					MaterialDialog dialog = CaptureActivity.getDecodeQrcodeErrorDialog(ac, errorMsg, false);
					// Here this is the anonymous receiver, so dismissing the dialog unregisters
					// exactly that receiver.
					dialog.setOnDismissListener(new DecodeImageErrorDialogDismissListener(this));
					dialog.show();
				}
			}
		};
		// The previous receiver is unregistered first; without this, repeated decodes would stack
		// receivers and show several dialogs per event.
		if(mErrorEventReceiver != null){
			EventBus.unregisterReceiver(mErrorEventReceiver);
		}
		mErrorEventReceiver = receiver;
		EventBus.registerReceiver(receiver, "EVENT_DYNAMICS_CODE_ILLEGAL_APPID");
	}
	
	/**
	 * Static, so it holds only the receiver it must unregister and no reference to the component.
	 */
	static class DecodeImageErrorDialogDismissListener implements DialogInterface.OnDismissListener{
		
		private EventReceiver<Throwable> mReceiver;
		
		public DecodeImageErrorDialogDismissListener(EventReceiver<Throwable> receiver){
			mReceiver = receiver;
			
		}
		@Override
		public void onDismiss(DialogInterface dialog) {
			if(mReceiver != null){
				EventBus.unregisterReceiver(mReceiver);
			}
		}
	}
	

	/**
	 * The content key must be present, since toString is called on its value. The content passes
	 * through processTransformSupportAppId before encoding. Only String color values are parsed,
	 * and Color.parseColor throws on an unknown format; for example "#FF0000" gives red.
	 */
	public MapScriptable qrcodeEncodeContent(MapScriptable params) {
		Log.i(TAG, "qrcodeEncodeContent");
		String url = params.get(PARAMS_KEY_CONTENT).toString();
		String content = QrCodeProtocolCompatManager.INSTANCE.processTransformSupportAppId(url);
		Bitmap bitmap = null;
		// #FF000000
		int frontColor = Color.BLACK;
		int backgroundColor = Color.WHITE;
		if(params.containsKey(PARAMS_KEY_FRONT_COLOR)){
			Object color = params.get(PARAMS_KEY_FRONT_COLOR);
			if(color instanceof String){
				String colorStr = (String) color;
				frontColor = Color.parseColor(colorStr);
			}
		}
		// #FFFFFFFF
		if(params.containsKey(PARAMS_KEY_BACKGROUND_COLOR)){
			Object color = params.get(PARAMS_KEY_BACKGROUND_COLOR);
			if(color instanceof String){
				String colorStr = (String) color;
				backgroundColor = Color.parseColor(colorStr);
			}
		}
		
		// The size value is unboxed from the param, so it must be an Integer; without it the
		// library's default size is used.
		if(params.containsKey(PARAMS_KEY_IMGSIZE)){
			bitmap = QRCodeLibHelper.createQRCode(content, (int) params.get(PARAMS_KEY_IMGSIZE), frontColor, backgroundColor);
		}else{
			bitmap = QRCodeLibHelper.createQRCode(content, frontColor, backgroundColor);
		}
		
		MapScriptable retParams = new MapScriptable();
		// The result flag mirrors bitmap creation: true with the image, or false with a null
		// image.
		if(null != bitmap){
			retParams.put(PARAMS_KEY_RESULT, true);
			retParams.put(PARAMS_KEY_IMAGE, bitmap);
		}else{
			retParams.put(PARAMS_KEY_RESULT, false);
			retParams.put(PARAMS_KEY_IMAGE, null);
		}
		return retParams;
	}

	/**
	 * The image is cast without a null or type check and passed to the detector; only the
	 * detection flag is returned.
	 */
	public MapScriptable qrcodeDetectImage(MapScriptable params) {
		Log.i(TAG, "qrcodeDetectImage");
		Bitmap image = (Bitmap) params.get(PARAMS_KEY_IMAGE);
		boolean isQrcode = QRCodeLibHelper.detect(image);
		MapScriptable retParams = new MapScriptable();
		retParams.put(PARAMS_KEY_ISQRCODE, isQrcode);
		return retParams;
	}

	/**
	 * Null params give the NULL_PARAMS failure map. On success it builds
	 * scanBase?association_type=dynamic&uri=<code>, adding sdp-app-id when an app id exists, and
	 * encodes that URL as a QR image.
	 */
	public MapScriptable qrcodeDynamicsCode(MapScriptable params){
		Log.i(TAG, "qrcodeDynamicsCode");
		if(null == params){
			return getDynamicsFailureMap("IMQR/NULL_PARAMS", "par cannot be null");
		}
		MapScriptable retParams = null;
		try {
			Dynamics dynamics = QRCodeHttpCom.dynamics(params);
			if(null != dynamics && !TextUtils.isEmpty(dynamics.getCode())){
				StringBuilder url = new StringBuilder(QRCodeBaseUrl.INSTANCE().getScanBaseUrl());
				url.append("?");
				String typeKey = "association_type";
				url.append(typeKey).append("=").append("dynamic");
				final String dCode = dynamics.getCode();
				String dCodeEncode = dCode;
				try {
					// URL-encodes the code; for example "x/y" becomes "x%2Fy". If encoding fails,
					// the raw code is used.
					dCodeEncode = URLEncoder.encode(dCode, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				url.append("&").append("uri").append("=").append(dCodeEncode);
				String appId = CommonUtils.getAppId();
				if (!TextUtils.isEmpty(appId)) {
					url.append("&").append("sdp-app-id").append("=").append(appId);
				}
            	
				Bitmap bitmap = null;
				if(params.containsKey(PARAMS_KEY_IMGSIZE)){
					int size = (int) params.get(PARAMS_KEY_IMGSIZE);
					bitmap = QRCodeLibHelper.createQRCode(url.toString(), size);
				}else{
					bitmap = QRCodeLibHelper.createQRCode(url.toString());
				}
				if(null == bitmap){
					retParams = getDynamicsFailureMap("IMQR/CREATE_QRCODE_FAILURE", "Create QR-code bitmap failure!");
				}else{
					retParams = new MapScriptable();
					// Returns the raw code from the server, not the URL-encoded form used in the
					// image.
					retParams.put(PARAMS_KEY_CODE, dynamics.getCode());
					retParams.put(PARAMS_KEY_IMAGE, bitmap);
				}
			}else{
				retParams = getDynamicsFailureMap("IMQR/JSON_CONVERT_ERR", "Json convert to Dynamics entity err or dynamics get code is null");
			}
		} catch (ResourceException e) {
			e.printStackTrace();
			ExtraErrorInfo extra = e.getExtraErrorInfo();
			if(null != extra){
				retParams = getDynamicsFailureMap(extra.getCode(), extra.getMessage());
			}
		}
		return retParams;
	}
	
	/**
	 * A non-empty url takes priority over code; empty strings count as missing. For example, url
	 * "" with code "c1" sends only code. With neither present, a NULL_PARAMS failure map comes
	 * back.
	 */
	public MapScriptable qrcodeDynamicsReset(MapScriptable params){
		Log.i(TAG, "qrcodeDynamicsReset");
		if(null == params){
			return getDynamicsFailureMap("IMQR/NULL_PARAMS", "par cannot be null");
		}
		Object nullKeyObj = params.get(PARAMS_KEY_URL); //url 优先，再code
		Map<String, String> reqParams = new HashMap<String, String>();
		if(null != nullKeyObj && !TextUtils.isEmpty(nullKeyObj.toString())){
			reqParams.put(PARAMS_KEY_URL, nullKeyObj.toString());
		}else{
			nullKeyObj = params.get(PARAMS_KEY_CODE);
			if(null != nullKeyObj && !TextUtils.isEmpty(nullKeyObj.toString())){
				reqParams.put(PARAMS_KEY_CODE, nullKeyObj.toString());
			}else{
				return getDynamicsFailureMap("IMQR/NULL_PARAMS", "At least one of code and url is not empty");
			}
		}
		
		
		MapScriptable retParams = null;
		try {
			Dynamics dynamics = QRCodeHttpCom.dynamicsReset(reqParams);
			if(null != dynamics && !TextUtils.isEmpty(dynamics.getCode())){
				// Unlike qrcodeDynamicsCode, the image content is a fixed prefix plus the code,
				// passed through processTransformSupportAppId rather than built from the scan base
				// URL.
				final String dynamicsUrl = "http://im.example/s/dynamic/" + dynamics.getCode();
				String dCode = QrCodeProtocolCompatManager.INSTANCE.processTransformSupportAppId(dynamicsUrl);
				Bitmap bitmap = null;
				if(params.containsKey(PARAMS_KEY_IMGSIZE)){
					int size = (int) params.get(PARAMS_KEY_IMGSIZE);
					bitmap = QRCodeLibHelper.createQRCode(dCode, size);
				}else{
					bitmap = QRCodeLibHelper.createQRCode(dCode);
				}
				// Same result shape as qrcodeDynamicsCode: code and image on success, or a failure
				// map.
				if(null == bitmap){
					retParams = getDynamicsFailureMap("IMQR/CREATE_QRCODE_FAILURE", "Create QR-code bitmap failure!");
				}else{
					retParams = new MapScriptable();
					retParams.put(PARAMS_KEY_CODE, dynamics.getCode());
					retParams.put(PARAMS_KEY_IMAGE, bitmap);
				}
			}else{
				retParams = getDynamicsFailureMap("IMQR/JSON_CONVERT_ERR", "Json convert to Dynamics entity err or dynamics get code is null");
			}
		} catch (ResourceException e) {
			e.printStackTrace();
			ExtraErrorInfo extra = e.getExtraErrorInfo();
			if(null != extra){
				retParams = getDynamicsFailureMap(extra.getCode(), extra.getMessage());
			}
		}
		return retParams;
	}
	
	private void appendAppid(StringBuilder url , final PageUri uri, String appId){
		Map<String, String> pramas = uri.getParam();
		String comApByParamKey = "com_nd_appId";
		if(null == pramas){
			if(!TextUtils.isEmpty(appId)){
				url.append("?");
				url.append(comApByParamKey).append("=").append(appId);
			}
		}else{
			if(!pramas.containsKey(comApByParamKey)){
				url.append("&");
				url.append(comApByParamKey).append("=").append(appId);
			}
		}
		
	}
	
	/**
	 * The map carries only error_code and error_message, with no result or image keys, so callers
	 * test for error_code.
	 */
	private static MapScriptable getDynamicsFailureMap(String errorCode, String errorMsg){
		MapScriptable retParams = new MapScriptable();
		retParams.put(PARAMS_KEY_ERROR_CODE, errorCode);
		retParams.put(PARAMS_KEY_ERROR_MESSAGE, errorMsg);
		return retParams;
	}

	/**
	 * Same as the checked variant, with interception turned off and no listener.
	 */
	public static void handleScanResultWithoutRBAC(final Context context, final String scanResult, final boolean shouldReturnResult, final String identification){
		handleScanResultWithRBAC(context, scanResult, shouldReturnResult, identification,
				false, null);
	}
	/**
	 * params starts with result (true for non-empty scan text) and isScan. The runnable either
	 * resolves a dynamic code through the presenter or sends the text unchanged; in both paths one
	 * process-content event is sent.
	 */
	public static void handleScanResultWithRBAC(final Context context, final String scanResult, final boolean shouldReturnResult,
												final String identification, boolean checkNeedRBACIntercept, final RBACProcessListener listener){
		
		final MapScriptable params = new MapScriptable();
		params.put(PARAMS_KEY_RESULT, !TextUtils.isEmpty(scanResult));
		params.put(PARAMS_KEY_ISSCAN, shouldReturnResult);
		Runnable run  = new Runnable(){
			@Override
			public void run() {
				// For a dynamic URL, the resolved code replaces the scanned URL as the content
				// sent to listeners.
				if(DynamicsQRCodeManager.isDynamicQrcodeUrl(scanResult)){
					params.put(PARAMS_KEY_IS_DYNAMIC_CODE, true);
					new DynamicsPresenterImpl(new DynamicsPresenter.View() {
						
						@Override
						public void onNext(Context context, String code) {
							params.put(PARAMS_KEY_CONTENT, code);
							sendQRcodeProcessEvent(context, params, identification);
						}
						
						@Override
						public void onError(Throwable e) {
							// Forces result to false even when the scan text was non-empty, and
							// copies server error info when present.
							params.put(PARAMS_KEY_RESULT, false);
							if(e instanceof ResourceException){
								ResourceException resourceException = (ResourceException) e;
								ExtraErrorInfo extra = resourceException.getExtraErrorInfo();
								if(extra != null){
									params.put(PARAMS_KEY_ERROR_CODE, extra.getCode());
									params.put(PARAMS_KEY_ERROR_MESSAGE, extra.getMessage());
								}
							}
							sendQRcodeProcessEvent(context, params, identification);
						}
					}).dynamicsCode(context, scanResult);
				} else {
					params.put(PARAMS_KEY_CONTENT, scanResult);
					params.put(PARAMS_KEY_IS_DYNAMIC_CODE, false);
					sendQRcodeProcessEvent(context, params, identification);
				}
			}
		};
		Runnable nextRun = run;
		// Interception is requested only when the caller asked for it and the helper says this
		// text needs it; the && skips isNeedRBACIntercept when checks are off. The helper decides
		// whether and when the runnable runs.
		RBACHelper.checkRBACEnableScanResultIntercept(nextRun, checkNeedRBACIntercept && RBACHelper.isNeedRBACIntercept(scanResult), listener);
	
	}
	
	/**
	 * Adds the identification to the same params map, so the caller's map is changed too. Nothing
	 * is fired while the factory is not yet initialised.
	 */
	private static void sendQRcodeProcessEvent(Context context, MapScriptable params, String identification) {
		AppFactory factory = AppFactory.instance();
		if(TextUtils.isEmpty(identification)) {
            if(factory.isInited()) {
                factory.triggerEvent(context, EVENT_QRCODE_PROCESS_CONTENT, params);
            }
        } else {
            if(params != null) {
                params.put(PARAMS_KEY_IDENTIFICATION, identification);
            }
            if(factory.isInited()) {
                factory.triggerEvent(context, EVENT_QRCODE_PROCESS_CONTENT_WITHIDENTIFICATION, params);
            }
        }
	}

	// 还原动态二维码URL
	public MapScriptable qrcodeDynamicsUrlRestore(MapScriptable params) {
		// A missing or non-String url gives an empty map with no flags at all.
		final MapScriptable retParams = new MapScriptable();

		// 参数校验
		if (null == params || !params.containsKey(KEY_URL)) {
			return retParams;
		}

		if (!(params.get(KEY_URL) instanceof String)) {
			return retParams;
		}

		String url = (String) params.get(KEY_URL);
		// Non-dynamic or empty URLs are echoed back with is_dynamic_code false and no server call.
		if (TextUtils.isEmpty(url) || !DynamicsQRCodeManager.isDynamicQrcodeUrl(url)) {
			retParams.put(PARAMS_KEY_IS_DYNAMIC_CODE, false);
			retParams.put(KEY_URL, url);
			return retParams;
		}

		// Set before code extraction, so callers learn the URL was dynamic even when the lookup
		// below fails.
		retParams.put(PARAMS_KEY_IS_DYNAMIC_CODE, true);

		// 还原URL
		String code = DynamicsQRCodeManager.getDynamicsURLCode(url);
		// If no code can be pulled from the URL, the map holds only the flag and no url.
		if (TextUtils.isEmpty(code)) {
			return retParams;
		}

		try{

			DynamicsUrl dynamicsUrl = QRCodeHttpCom.dynamicsCode(code);
			// A null response leaves only the flag; on success url holds the server's resolved
			// URL.
			if (null != dynamicsUrl) {
				retParams.put(KEY_URL, dynamicsUrl.getUrl());
			}
		} catch (ResourceException e) {
			e.printStackTrace();
			// The failure map also keeps is_dynamic_code true. An exception without extra info
			// falls through and returns the flag-only map.
			ExtraErrorInfo extra = e.getExtraErrorInfo();
			if (null != extra) {
				MapScriptable failureMap = getDynamicsFailureMap(extra.getCode(), extra.getMessage());
				failureMap.put(PARAMS_KEY_IS_DYNAMIC_CODE, true);
				return failureMap;
			}
		}
		return retParams;
	}
	
}
