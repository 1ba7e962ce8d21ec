/*
 * Static helpers for the WebView layer: they check file URLs for escapes above their root, match a
 * fixed set of bridge and scanner URLs, map extensions to MIME types, build dialogs and long-press
 * menus, look up JS SDK modules and methods through reflection and annotations, and format SSL
 * error text and screenshot height limits. The class holds no instance state, and its only mutable
 * shared value is a static full-screen flag. For a long press, getLongpressSrc pulls src out of
 * the JSON parameter, onElementLongPress fills and shows a BottomMenuDialog, and a menu click goes
 * through clickMenu to fire a bridge event. For JS lookup, getJsProvider finds a
 * CommonJsInjectorProvider by class name, getJsClass turns a module name into a class, and
 * getMethodAccesses checks each method name with isJssdkMethodAvailable.
 */
package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.TextUtilsCompat;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.CloseUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsClass;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;
import com.nd.smartcan.webview.outerInterface.IGlobWebViewClientCB;
import com.nd.smartcan.webview.outerInterface.IJsSdkProvider;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;
import com.nd.smartcan.webview.utils.JsSdkManager;
import com.nd.smartcan.webview.view.BottomMenuDialog;
import com.nd.smartcan.webview.view.IClickItem;
import com.nd.smartcan.webview.webinterface.IJsBridge;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewUtil {
	/**
	 * The full class name serves as the log tag for every log call in this class.
	 */
	private static final String TAG = WebViewUtil.class.getName();
	
	/**
	 * Fallback MIME type that getMimeType returns when no specific type is found.
	 */
	private static final String ANY_MIME = "*/*";

    /**
     * Percent-encoded form of "file:" (%3A is the colon); a URL that starts this way is decoded
     * once before prefix matching.
     */
    private static final String FILE_ENCODE_URL_SPEFIX = "file%3A";
    private static final String FILE_ASSET_URL_SPEFIX = "file:" + File.separator + File.separator + File.separator
            + "android_asset";
    private static final String FILE_RES_URL_SPEFIX = "file:" + File.separator + File.separator + File.separator
            + "android_res";
    private static final String FILE_DATA_URL_SPEFIX = "file:" + File.separator + File.separator + File.separator
            + "data";
    private static final String FILE_SDCARD_URL_SPEFIX = "file:" + File.separator + File.separator + File.separator
            + "sdcard";
    private static final String FILE_STORAGE_URL_SPEFIX = "file:" + File.separator + File.separator + File.separator
            + "storage";
    /**
     * Static, so one value is shared by all callers in the process; isFullScreen reports it.
     */
    private static boolean fullScreenFlag = false ;

    /**
     * Private constructor: only the static members are meant to be used.
     */
    private WebViewUtil() {}

    /**
     * 判断应用中是否包含X5相关代码
     */
    public static boolean  includeX5Code(){


        // Class.forName either returns the loaded class or throws, so a found class gives true and
        // ClassNotFoundException gives false.
        try{
            Class c = Class.forName("com.nd.smartcan.webview.x5.X5GlobComponentFactory");
            if(c != null){
                return true ;
            }
            Log.w(TAG , "includeX5Code: can not find X5 code in app ");
            return false ;
        }catch(ClassNotFoundException e){
            Log.w(TAG , "includeX5Code: can not find X5 code in app ");
            return false ;
        }

    }

    /**
     * 目前对于file的访问进行校验
     * 只允许访问当前file目录
     * 其他则屏蔽
     * @param url 需要校验的url
     * @return
     */
    public static boolean isSafeUrl(String url) {
        // Null and non-file URLs pass; only strings that begin with "file" get the path check.
        if (url == null){
            return true;
        }

        if (url.startsWith("file")) {
            return isSafeFileUrl(url);
        }
        return true;
    }

    /**
     * 切割file开头的url，然后根据'/'来进行切分
     * 判断是否有..
     * @param url
     * @return
     */
    public static boolean isSafeFileUrl(String url) {
        //进行一次url解码。
        if (url.startsWith(FILE_ENCODE_URL_SPEFIX)) {
            // If decoding fails, the message is logged and the undecoded URL is matched against
            // the prefixes below.
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.i(TAG, e.getMessage());
            }

        }
        if (url.startsWith(FILE_ASSET_URL_SPEFIX)) {
            return !hasEnterParentFolder(url.substring(FILE_ASSET_URL_SPEFIX.length()));
        }
        if (url.startsWith(FILE_RES_URL_SPEFIX)) {
            return !hasEnterParentFolder(url.substring(FILE_RES_URL_SPEFIX.length()));
        }
        if (url.startsWith(FILE_DATA_URL_SPEFIX)) {
            return !hasEnterParentFolder(url.substring(FILE_DATA_URL_SPEFIX.length()));
        }
        if (url.startsWith(FILE_SDCARD_URL_SPEFIX)) {
            return !hasEnterParentFolder(url.substring(FILE_SDCARD_URL_SPEFIX.length()));
        }
        if (url.startsWith(FILE_STORAGE_URL_SPEFIX)) {
            return !hasEnterParentFolder(url.substring(FILE_STORAGE_URL_SPEFIX.length()));
        }
        return false;

    }

    /**
     * 判断以当前用文件夹路径保存的格式判断当前用户是否访问了未授权的文件
     * @param string
     * @return
     */
    public static boolean hasEnterParentFolder(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        String splitStr = File.separator;

        // String.split takes a regex, so a backslash separator must be escaped; '/' needs no
        // escaping.
        if (File.separatorChar == '\\') {
            splitStr = "\\\\";
        }
        String[] paths = string.split(splitStr);
        // Depth counter: a real segment adds one, ".." subtracts one, and empty or "." segments
        // (from leading or doubled separators) leave it unchanged. Trace for /a/../../b: the
        // segments "", a, .., .., b give depths 0, 1, 0, -1, and the check returns true at the
        // second "..".
        int layer = 0;
        for (String path : paths) {
            // Each segment is percent-decoded first, so an encoded dot pair such as %2e%2e also
            // counts as "..".
            String segment = decodePathSegment(path);
            if (segment.equals("..")) {
                layer--;
            } else if (segment.length() > 0 && !segment.equals(".")) {
                layer++;
            }
            // The check runs after every segment, so going above the root even once fails the URL.
            // In /../a the depth hits -1 at the first segment and the method returns before "a"
            // could bring it back to 0.
            if (layer < 0) {
                Logger.w(TAG, "isSafeFileUrl: 当前url访问file域且路径不是安全的: " + string);
                return true;
            }
        }

        return false;
    }

    private static String decodePathSegment(String segment) {
        // Segments without '%' are returned as they are and skip the decoder.
        if (segment.indexOf('%') < 0) {
            return segment;
        }
        // A malformed escape makes URLDecoder throw IllegalArgumentException; the raw segment is
        // then compared as typed, so "%zz" stays an ordinary name.
        try {
            return URLDecoder.decode(segment, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return segment;
        } catch (IllegalArgumentException e) {
            return segment;
        }
    }

    /**
     * 判断当前页是否为全屏页面
     * @return
     */
    public static boolean isFullScreen()
    {
        return fullScreenFlag ;
    }

    /**
     * 过滤桥的URL
     * 
     * @param url
     * @return
     */
    public static boolean filterBridgeUrl(String url) {
        // Matching is by whole-string equality against five fixed URLs: http and https on two
        // fixed hosts, plus the smartcan scheme with a jssdk/ path, each ending in JsBridge.js. A
        // URL with a query string or an extra path does not match.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean ret = false;
        String urlhttp0 = WebViewUtil.joinHttpStr("101.com/","JsBridge.js");
        String urlhttp1 = WebViewUtil.joinHttpStr("localhost/","JsBridge.js");
        String urlNdSsl0 = WebViewUtil.joinHttpStr(true, "101.com/","JsBridge.js");
        String urlNdSsl1 = WebViewUtil.joinHttpStr(true, "localhost/","JsBridge.js");

        String urlSmartcan = WebViewUtil.joinSmartcanStr("jssdk/","JsBridge.js");

        if (url.equals(urlhttp1) || url.equals(urlhttp0) || url.equals(urlNdSsl0) || url.equals(urlNdSsl1) || url.equals(urlSmartcan)) {
            ret = true;
        }
        return ret;
    }


    /**
     * 过滤由扫描二维码打开编号浏览器的URL
     */
    public static boolean filterScannerUrl(String url) {
        // Uses the same exact-match rule as filterBridgeUrl, here for the WebScanner.nd resource.
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        boolean ret = false;
        String urlhttp0 = WebViewUtil.joinHttpStr("101.com/","WebScanner.nd");
        String urlhttp1 = WebViewUtil.joinHttpStr("localhost/","WebScanner.nd");
        String urlHttps0 = WebViewUtil.joinHttpStr(true, "101.com/","WebScanner.nd");
        String urlHttps1 = WebViewUtil.joinHttpStr(true, "localhost/","WebScanner.nd");

        String urlSmartcan = WebViewUtil.joinSmartcanStr("jssdk/","WebScanner.nd");

        if (url.equals(urlhttp1) || url.equals(urlhttp0) || url.equals(urlHttps0) || url.equals(urlHttps1) || url.equals(urlSmartcan))
        {
            ret = true;
        }
        return ret;
    }

    /**
     * 字符串组成HTTP地址
     * http://, https://
     * @param strings 需要拼接的字符串
     * */
    public static String joinHttpStr(boolean isSecrity , String ... strings){
        // With no parts the result is the empty string rather than a bare scheme.
        if(strings==null || strings.length ==0){
            Logger.w(TAG,"joinHttpStr strings is null");
            return "";
        }

        StringBuffer str = new StringBuffer();
        str.append("h");
        str.append("t");
        str.append("t");
        str.append("p");
        if (isSecrity) {
            str.append("s");
        }
        str.append("://");


        for(String s:strings){
            str.append(s);
        }
        Logger.i(TAG, "拼接结果："+str.toString());
        return str.toString();
    }

    /**
     * 字符串组成smartcan地址
     * smartcan://
     * @param strings 需要拼接的字符串
     * */
    public static String joinSmartcanStr(String ... strings){
        if(strings==null || strings.length ==0){
            Logger.w(TAG,"joinHttpStr strings is null");
            return "";
        }

        StringBuffer str = new StringBuffer();
        str.append("s");
        str.append("m");
        str.append("a");
        str.append("r");
        str.append("t");
        str.append("c");
        str.append("a");
        str.append("n");
        str.append("://");

        for(String s:strings){
            str.append(s);
        }
        Logger.i(TAG, "拼接结果："+str.toString());
        return str.toString();
    }

    /**
     * 字符串组成HTTP地址
     * @param strings 需要拼接的字符串
     * */
    public static String joinHttpStr(String ... strings){
    	// Plain http variant; the boolean-first overload handles the case of no parts.
    	return joinHttpStr(false, strings) ;
    }

    /**
     * 获取url后缀对应的mimetype
     * @param url url
     * @return url后缀对应的mimetype
     */
    public static String getMimeType(String url){
  		// The extension is everything after the last dot, looked up in Android's MimeTypeMap;
  		// "…/a.png" gives "png" and then "image/png". url must not be null, because getPostFix
  		// calls methods on it.
  		String postfix = getPostFix(url);
  		MimeTypeMap mimeTypeMap;
  		mimeTypeMap  = MimeTypeMap.getSingleton();
  		if(mimeTypeMap == null)
  		{
  			Logger.w(TAG, "无法通过MimeTypeMap.getSingleton 为空");
  			return ANY_MIME;
  		}
  		String type = mimeTypeMap.getMimeTypeFromExtension(postfix);
  		if(type == null)
  		{
  			Logger.w(TAG, "无法通过getMimeTypeFromExtension()来获取mimeType");
  			return ANY_MIME;
  		}
  		return type;
    }
    
    /**
     * 订制视图显示隐藏的逻辑
     * @param context 上下文
     * @param view 处理视图
     * @param visibleMode 行为 {@link View#VISIBLE}  {@link View#INVISIBLE}  {@link View#GONE}
     * @return
     */
    
    public static boolean setViewVisibility(Context context,final View view,final int visibleMode)
    {
    	// Null arguments and any mode other than VISIBLE, INVISIBLE or GONE return false without
    	// touching the view.
    	if(context == null)
    		return false;
    	if(view == null)
    		return false;
    	if((visibleMode != View.GONE) && (visibleMode != View.VISIBLE) && (visibleMode != View.INVISIBLE))
    		return false;
    	// The change is posted to the context's main looper, so it runs later on the UI thread.
    	// The returned value compares the visibility at call time, so true means the view already
    	// had that mode.
    	Handler handle = new Handler(context.getMainLooper());
    	handle.post(new Runnable() {
			
			@Override
			public void run() {
				view.setVisibility(visibleMode);
				
			}
		});
    	return (view.getVisibility() == visibleMode);
    }
    
    
    private static String getPostFix(String url)
    {
    	// Returns the text after the last dot; with no dot, lastIndexOf gives -1, so the whole
    	// string is returned.
    	return url.substring(url.lastIndexOf(".") + 1);
    }
    
    
    /**
     * 判定指定机型是否在黑名单中，黑名单中的机型都在webkit下进行数据加载
     * @return
     */
    public static boolean  isCrushWhenLoadingX5()
    {
    	// The device model must exactly match (case-sensitive) an entry of
    	// WebContant.X5_BLACK_LIST; any match returns true.
    	String s1 = Build.MODEL;
    	if (s1 == null) 
		{
			return false;
		}
    	int length = WebContant.X5_BLACK_LIST.length ;
    	for (int i = 0; i < length; i ++) 
    	{
    		if(s1.equals(WebContant.X5_BLACK_LIST[i]))
    		{
    			Logger.w(TAG, "当前机型为"+s1+", 该机型加载x5会崩溃, 默认加载系统webkit内核.");
    			return true;
    		}
		}
    	
    	return false ;
    }

    /**
     * 获取适合于RTL语言的AlertDialog
     * **/
    public static AlertDialog.Builder getAlertDialogBuilderFitRtl(Context context){
        // getLayoutDirectionFromLocale returns 1 for right-to-left locales, which get the
        // ApfWebAlertDialogCustom style; other locales get the default theme.
        return TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale) == 1 ?new AlertDialog.Builder(context, R.style.ApfWebAlertDialogCustom):new AlertDialog.Builder(context);
    }

	/*
	 * 从 asset 目录下获取指定文件并转成 string
	 */
	public static String getFromAssets(Context activity, String fileName) {
		BufferedReader bufReader = null;
		try {
			// Any failure, such as a missing asset or a read error, is printed and the method
			// returns the empty string; the reader is closed in finally either way.
			InputStreamReader inputReader = new InputStreamReader(activity.getAssets().open(fileName));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			String result = "";
			// Every line gets a trailing newline, so a non-empty result always ends with "\n" even
			// if the file did not.
			while ((line = bufReader.readLine()) != null)
				result += line + "\n";
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CloseUtils.closeIO(bufReader);
		}
		return "";
	}

    /**
     * 解析webview 图片长按的场景
     * **/
    public static  String getLongpressSrc(String param){
        // Returns the "src" field of the JSON parameter, or "" for empty input, invalid JSON or a
        // missing field (optString defaults to "").
        String src = "";
        if(TextUtils.isEmpty(param)){
            Logger.w(TAG, "webview 长按：param 为空！");
            return src;
        }
        try{
            JSONObject jsonObject = new JSONObject(param);
            //{"race":"image","data":"pao","src":"file://test/ding.png"}
            String race = jsonObject.optString("race");
            src = jsonObject.optString("src");
            // A race other than "image" is only logged; the src is still returned.
            if(!TextUtils.equals(race, "image")){
                Logger.w(TAG, "race 不为 image!");
            }
        }catch (JSONException e){
            Logger.e(TAG, "webview 图片长按：param转JSON 失败: "+e.getMessage());
        }
        return src;
    }

    /**
     * 长按页面元素时弹出菜单
     * **/
    public static String onElementLongPress(final Activity activity, final BottomMenuDialog finalDialog, final String src, final IJsBridge bridge){
        // Always returns the empty string; the real work is showing the dialog. Nothing happens
        // for a finishing activity, a null dialog, an empty src, or when JsMenuManager has no
        // menus.
        if(activity == null || activity.isFinishing() || finalDialog == null || TextUtils.isEmpty(src)){
            Logger.w(TAG, "webview 长按参数为空！");
            return  "";
        }
        try {
            List<WebViewElementMenuDataSource> menus = JsMenuManager.getInstance().getWebViewElementMenus();
            if(menus == null || menus.isEmpty()){
                return  "";
            }
            // A click closes the dialog first, then fires the menu's event through clickMenu with
            // the long-pressed src.
            finalDialog.setClickItem(new IClickItem<WebViewElementMenuDataSource>() {
                @Override
                public void clickItem(int position, WebViewElementMenuDataSource dataSource) {
                    finalDialog.dismiss();
                    clickMenu(bridge, src, dataSource);
                }
            });

            // This list is shared between the loop and the async callbacks, and it is passed to
            // setMenus again each time it grows.
            final List<WebViewElementMenuDataSource> data = new ArrayList<>();
            for(final WebViewElementMenuDataSource menu:menus){
                if(menu == null){
                    continue;
                }
                // asynShowMenu returns true when the menu will decide later through the handler;
                // false means the menu is shown at once and added here.
                boolean asyn = menu.asynShowMenu(activity, src, new WebViewElementMenuDataSource.CompletionHandler() {
                    @Override
                    public void handler(final boolean showMenu) {
                        // Async answers are posted to the main looper. A menu is added only if the
                        // answer is yes and the dialog is still showing, so late answers for a
                        // dismissed dialog are dropped.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                               if(activity != null && !activity.isFinishing() && finalDialog != null && data != null && menu != null && showMenu &&finalDialog.isShowing()){
                                   data.add(menu);
                                   finalDialog.setMenus(data);
                               }
                            }
                        });
                    }
                });
                if(!asyn){
                    data.add(menu);
                }
            }
            // The dialog is shown with the menus accepted synchronously; async menus are appended
            // later by the setMenus calls from the callbacks.
            finalDialog.setMenus(data);
            finalDialog.show();
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * Builds the event payload {"src": srcStr} plus every extend-message entry, then triggers the
     * menu's click event on the bridge. JSONObject.put replaces existing keys, so an extend entry
     * named "src" overwrites the pressed element's src. Errors are logged, not thrown.
     */
    public static void clickMenu(IJsBridge bridge, String srcStr , WebViewElementMenuDataSource dataSource){
        if(bridge == null || TextUtils.isEmpty(srcStr) || dataSource == null){
            Logger.w(TAG, "clickMenu param is null");
            return;
        }
        try{
            JSONObject res = new JSONObject();
            res.put("src", srcStr);
            Map<String, Object> param = dataSource.getExtendMessage();
            if(param != null && !param.isEmpty()){
                Iterator<String> it = param.keySet().iterator();
                while (it.hasNext()){
                    String key = it.next();
                    Object value = param.get(key);
                    res.put(key, value);
                }
            }
            bridge.triggerEvent(dataSource.getClickEventName(), res.toString());
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns oldStr unchanged when it or key is empty, or when key is absent. Otherwise every
     * literal occurrence is replaced: ("a-b-a", "a", "c") gives "c-b-c". value must not be null
     * when key occurs, since String.replace rejects null.
     */
    public static  String replaceStr(String oldStr, String key, String value){
        if(TextUtils.isEmpty(oldStr)){
            Logger.w(TAG, "replaceStr oldStr is null");
            return oldStr;
        }
        if(TextUtils.isEmpty(key)){
            Logger.w(TAG, "replaceStr key is null");
            return oldStr;
        }
        if(!oldStr.contains(key)){
            Logger.w(TAG, "replaceStr 当前字符串:"+oldStr+"不包含 : "+key+" 字符");
            return oldStr;
        }
        return oldStr.replace(key, value);
    }

    /**
     * 网络异常的时候，调用 clientCb 的onReceiveError 回调来展示无网络页面.
     * **/
	public static void loadUrlNetError(Context context,IGlobWebView webView,IGlobWebViewClientCB clientCB,String url){
        // The network state is checked before the other arguments, so with a working network the
        // method returns without looking at webView, clientCB or url.
        Logger.d(TAG,"===== loadUrlNetError =====");
		if(context == null){
			Logger.w(TAG, "loadUrlNetError context is null");
			return;
		}
		boolean netState = Tools.isNetworkAvailable(context);
		if(netState){
			Logger.d(TAG, "loadUrlNetError 网络正常");
			return;
		}
		if(webView == null){
			Logger.w(TAG, "loadUrlNetError webview is null");
			return;
		}
		if(clientCB == null){
			Logger.w(TAG, "loadUrlNetError clientCB is null");
			return;
		}
		if(TextUtils.isEmpty(url)){
			Logger.w(TAG, "loadUrlNetError url is null");
			return;
		}
		Logger.d(TAG, "loadUrlNetError url = "+url);
		// Only URLs starting with "http" (which covers https) trigger the callback; file and other
		// schemes are left alone.
		if(!url.startsWith("http") && !url.startsWith("https")){
			Logger.w(TAG, "loadUrlNetError url 非网络页面，不需要显示无网络界面");
			return;
		}
		// The callback receives error code -1 with the description "network error".
		clientCB.onReceivedError(webView, -1, "network error", url);
	}

	public static  Class<? extends IJsObject> getJsClass(CommonJsInjectorProvider provider, String s){
        if(provider == null){
            return  null;
        }
        List<IJsModule> jsModuleList = provider.getJsModulesList();
        if(jsModuleList != null){
        	for(IJsModule o:jsModuleList){
                if(isEqualJsModuleName(s, o.getEntryName())){
                    return  (Class<? extends IJsObject>) o.getClass();
                }
            }
		}
        
        List jsObjects = provider.getJsInstanceList();
        Class c = null;
        if(jsObjects !=null){
            Iterator<Class> it = jsObjects.iterator();
            while (it.hasNext()){
                c = it.next();
                JsClass jsClass = (JsClass) c.getAnnotation(JsClass.class);
                if(jsClass == null){
                    continue;
                }
                if(isEqualJsModuleName(s, jsClass.name())){
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * now may hold several comma-separated names; each is trimmed and compared exactly to s, so
     * "a, b" matches "b". s itself is not trimmed, and an empty value on either side gives false.
     */
    public static boolean isEqualJsModuleName(String s, String now){
        if(TextUtils.isEmpty(s) || TextUtils.isEmpty(now)){
            return false;
        }

        String[] arrNames = now.split(",");
        for(String name:arrNames){
            if(name.trim().equals(s)){
                return true;
            }
        }
        return false;
    }

    public static boolean isJssdkMethodAvailable(Class<? extends IJsObject> clazz, String name){
        if(clazz == null || TextUtils.isEmpty(name)){
            Logger.w(TAG, "isJssdkMethodAvailable 参数不能为空");
            return  false;
        }
        Method method = ReflectHelper.getMethod(clazz, name, new Class[]{INativeContext.class, JSONObject.class});
        if(method == null){//接口中并未定义该方法
            return  false;
        }

        JsMethod jsMethod = method.getAnnotation(JsMethod.class);
        if(jsMethod == null){
            //接口中未标注 jsmethod 不允许在js中调用
            return  false;
        }

        return  true;
    }

    /**
     * Returns one single-key object per requested name, in request order: ["open","x"] gives
     * [{"open":true},{"x":false}] when only open qualifies. Null arguments give an empty array.
     */
    public static JSONArray getMethodAccesses(Class<? extends IJsObject> clazz, JSONArray methods){
        JSONArray jsonArray = new JSONArray();
        if(clazz == null || methods == null){
            return  jsonArray;
        }
        try {
            int size = methods.length();
            for(int ii=0; ii<size; ii++){
                JSONObject access = new JSONObject();
                String name = methods.getString(ii);
                access.put(name, isJssdkMethodAvailable(clazz, name));
                jsonArray.put(access);
            }
        }catch (Exception e){
            // A non-string entry or any other error stops the loop, and the entries built so far
            // are still returned.
            Logger.e(TAG, e.getMessage());
        }
        return  jsonArray;
    }

    /**
     * Two-step lookup through JsSdkManager's provider: the class name maps to a key, and the key
     * maps to a CommonJsInjectorProvider. Returns null if there is no SDK provider or no key.
     */
    public static CommonJsInjectorProvider getJsProvider(String className){
        if(TextUtils.isEmpty(className)){
            return  null;
        }
        IJsSdkProvider  jsSdkProvider = JsSdkManager.instance().getJsSdkProvider();
        if(jsSdkProvider != null){
            String key = jsSdkProvider.searchJsInjectorProvider(className);
            if(!TextUtils.isEmpty(key)){
                return jsSdkProvider.getJsInjectorProvider(key);
            }
        }

        return  null;
    }

    public static  String getSslErrorCodeMessage(int errCode){
        // Known SslError codes append their constant name after "the reason: ". Any other code
        // returns just "primary error code: " and the number, e.g. 99 gives "primary error code:
        // 99".
        String result = "primary error code: " +errCode+", \nthe reason: ";
        switch (errCode){
            case SslError.SSL_DATE_INVALID:
                result += "SSL_DATE_INVALID ";
                break;
            case SslError.SSL_EXPIRED:
                result += "SSL_EXPIRED ";
                break;
            case SslError.SSL_NOTYETVALID:
                result += "SSL_NOTYETVALID ";
                break;
            case SslError.SSL_IDMISMATCH:
                result += "SSL_IDMISMATCH ";
                break;
            case SslError.SSL_INVALID:
                result += "SSL_INVALID ";
                break;
            case SslError.SSL_UNTRUSTED:
                result += "SSL_UNTRUSTED ";
                break;
            case SslError.SSL_MAX_ERROR:
                result += "SSL_MAX_ERROR";
                break;
            default:
                return "primary error code: " +errCode;
        }
        return result;
    }

    public static  String spliceSslErrorMessage(int errCode, SslCertificate cert, String url){
        // cert is joined by string concatenation, so its toString text appears, or "null" for a
        // null certificate.
        return getSslErrorCodeMessage(errCode)+"\ncertificate: " + cert + "on URL: "+url;
    }


	/**
	 * 获取满足长截屏的最大高度
	 * @param context
	 * @param contentHeight
	 * @return
	 */
	public static int getScreenShotMaxHeight(Context context,int contentHeight){
		if (context == null){
			return contentHeight;
		}
		// The cap is six screen heights, and content above it returns the cap plus 10. With a
		// screen height of 2000 the cap is 12000, so 15000 returns 12010 while 12000 comes back
		// unchanged. A null context disables the cap.
		int height = Tools.getScreenHeight(context);
		Logger.d(TAG,"当前屏幕高度："+height);
	    int maxContentHeight = height*6;
		if(contentHeight> maxContentHeight){
			return maxContentHeight+10;
		}
		return contentHeight;
	}

    /**
     * 最大高度限制
     *
     * @param context
     * @param contentHeight
     * @return
     */
    public static boolean isExceedMaxHeight(Context context, int contentHeight) {
        if (context == null)
            return false;
        int height = Tools.getScreenHeight(context);

        // Uses the same six-screen threshold as getScreenShotMaxHeight, without the extra 10; a
        // null context returns false.
        int maxContentHeight = height * 6;
        return contentHeight > maxContentHeight;
    }

}
