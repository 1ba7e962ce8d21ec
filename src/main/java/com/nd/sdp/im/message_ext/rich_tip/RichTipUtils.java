package com.nd.sdp.im.message_ext.rich_tip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.util.Pair;

import com.nd.android.skin.Skin;
import com.nd.android.skin.loader.ISkinResources;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageResource;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageTemplate;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_SupportLanguage;
import nd.sdp.android.im.sdk.multiLanguage.LanguageManager;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RichTipUtils {
	public static final int thumbnailSize = CsManager.CS_FILE_SIZE.SIZE_160.getSize();

	public static boolean openLink(Context context, String content) {
		if (content == null || context == null) {
			return false;
		} else if (URLUtil.isNetworkUrl(content) || content.toLowerCase().startsWith("www.")) {
			openPage(context, content);
			return true;
		}
		if (handleUrlOrEvent(context, content)) {
			return true;
		}
		return false;
	}

	public static void openPage(Context context, String config) {
		AppFactory.instance().getIApfPage().goPage(context, config);
	}

	public static boolean handleUrlOrEvent(Context context, String uri) {
		if (uri == null || context == null) {
			return false;
		}

		PageUri pageUri = new PageUri(uri);
		if (TextUtils.isEmpty(pageUri.getProtocol())) {
			uri = "http://" + uri;
		}
		if (uri.startsWith("event://")) {
			String eventName = getHostAndPath(uri);
			Map<String, String> params = parseQueryParams(uri);
			MapScriptable mapScriptable = new MapScriptable();
			mapScriptable.putAll(params);
			AppFactory.instance().triggerEvent(context, eventName, mapScriptable);
			return true;
		} else {

			boolean uriAvailable = AppFactory.instance().urlAvailable(uri);
			// An unavailable URL logs a warning, shows a toast and returns false.
			if (uriAvailable) {
				AppFactory.instance().goPage(context, uri);
			} else {
				Logger.w("CommonUtils", "handleUrlEventAndCMP uri is not valid, uri=" + uri);
				Toast.makeText(context, "not support version", Toast.LENGTH_SHORT).show();
			}
			return uriAvailable;
		}
	}

	//解析属性Attr
	public static int resolveThemeAttr(Context context, @AttrRes int attrRes) {
		try {
			TypedValue typedValue = new TypedValue();
			Resources.Theme theme = context.getTheme();
			// Resolves references through to the final resource; if the attribute is not found,
			// resourceId keeps the fresh TypedValue's 0, the same as the exception path.
			theme.resolveAttribute(attrRes, typedValue, true);
			return typedValue.resourceId;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取换肤所使用的应用内资源包
	 *
	 * @param context
	 * @return 可能为空
	 */
	public static ISkinResources getSkinResources(Context context) {

		// Returns null when the context has no skin.
		Skin skin = Skin.getSkin(context);
		if (skin == null) {
			return null;
		}
		return skin.getSkinResources();
	}

	/**
	 * Returns null without skin resources, which lets defaultBackground fall back to grey.
	 */
	public static Drawable getSkinDrawable(Context context, @DrawableRes int drawableRes) {
		ISkinResources skinResources = getSkinResources(context);
		if (skinResources == null) {
			return null;
		}
		Drawable drawable = skinResources.getDrawable(drawableRes);
		Log.d("ChatPartialSkinUtils", "drawable:" + drawable);
		return drawable;
	}

	/**
	 * Returns 0 without skin resources, which cannot be told apart from a transparent colour.
	 */
	public static int getSkinColor(Context context, @ColorRes int colorRes) {
		ISkinResources skinResources = getSkinResources(context);
		if (skinResources == null) {
			return 0;
		}
		int color = skinResources.getColor(colorRes);
		Log.d("ChatPartialSkinUtils", "color:" + color);
		return color;
	}

	public static String getHostAndPath(String uri) {
		try {
			Uri mUri = Uri.parse(uri);
			StringBuilder builderHandler = new StringBuilder();
			builderHandler.append(mUri.getHost());
			builderHandler.append(mUri.getPath());
			return builderHandler.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Collects each query parameter into a map: "?a=1&b=2" gives {a=1, b=2}; a repeated key keeps
	 * the first value, and a parse error returns the entries collected so far.
	 */
	public static Map<String, String> parseQueryParams(String uri) {
		Map<String, String> queryMap = new HashMap();

		try {
			Uri mUri = Uri.parse(uri);
			Set<String> ks = mUri.getQueryParameterNames();
			if (ks != null) {
				Iterator iterator = ks.iterator();

				while(iterator.hasNext()) {
					String key = (String)iterator.next();
					queryMap.put(key, mUri.getQueryParameter(key));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return queryMap;
	}

	public static Observable<Pair<Boolean, CharSequence>> formatMessageResources(ISDPMessage message,  CharSequence content) {
		// Without a message the content is emitted unchanged at once, paired with true.
		if (message == null) {
			return Observable.just(Pair.create(true, content))
					.subscribeOn(Schedulers.immediate())
					.observeOn(Schedulers.immediate());
		}
		MessageHeader_SupportLanguage supportLanguage = message.getHeader(MessageHeader_SupportLanguage.class);
		MessageHeader_LanguageResource msgLanguageResource = message.getHeader(MessageHeader_LanguageResource.class);
		MessageHeader_LanguageTemplate templateHeader = message.getHeader(MessageHeader_LanguageTemplate.class);
		// The support-language, language-resource and language-template headers are read from the
		// message and passed to LanguageManager for formatting.
		return LanguageManager.getInstance().formatResources(templateHeader, content, supportLanguage, msgLanguageResource);
	}

}
