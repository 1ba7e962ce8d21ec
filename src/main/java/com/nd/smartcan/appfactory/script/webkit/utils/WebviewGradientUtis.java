/*
 * Removes and later restores the top margin of a RelativeLayout that holds web content, and works
 * out how far that content must scroll through a gradient band. setGradientWebview saves a
 * positive top margin in the view's tag and zeros the margins; resetGradientWebview reads the tag
 * back, so it restores something only after a set call has saved a positive margin. Both methods
 * post their work to the view's message queue. getGradientDevidingParam reads a ratio from a
 * Bundle and clamps it to 0..1, and calculateGradientDivideHeight multiplies the ratio by the
 * content height from measureWebContentHeight minus the view's own height.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.smartcan.commons.util.logger.Logger;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 透明沉浸式渐变状态栏Helper
 */

public class WebviewGradientUtis {

	private static final String TAG = WebviewGradientUtis.class.getSimpleName();

	/**
	 * 为网页主视图容器更改布局参数
	 * 
	 * @param content
	 *            承载网页视图的容器
	 */
	public static void setGradientWebview(final RelativeLayout content) {
		if (content == null) {
			Logger.w(TAG, "setGradientWebview: RelativeLayout content is null");
			return;
		}

		// 将更改布局参数任务加入到消息队列
		content.post(new Runnable() {
			@Override
			public void run() {
				// The cast needs the parent to have given RelativeLayout.LayoutParams; any other
				// params type throws ClassCastException inside the posted Runnable.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
				if (params != null) {
					// Only a positive margin is backed up, so a second set call does not overwrite
					// the saved value with the zero written by the first call.
					if (params.topMargin > 0) {
						// 备份上一次的Margin Top值
						content.setTag(params.topMargin);
					}
					// All four margins are zeroed, not only the top one; reset later restores only
					// the top margin.
					params.setMargins(0, 0, 0, 0);
					content.setLayoutParams(params);
				} else {
					Logger.w(TAG, "setGradientWebview: LayoutParams is null");
				}
			}
		});
	}

	/**
	 * 重置网页主视图容器布局参数
	 * 
	 * @param content
	 *            承载网页视图的容器
	 */
	public static void resetGradientWebview(final RelativeLayout content) {
		if (content == null) {
			Logger.w(TAG, "setGradientWebview: RelativeLayout content is null");
			return;
		}

		content.post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
				if (params != null) {
					// The tag is expected to be the Integer that setGradientWebview stored; a null
					// tag means no positive margin was saved, and the margins are then left as
					// they are.
					Integer tag = (Integer) content.getTag();
					if (tag != null && tag > 0) {
						// Only the top margin comes back; left, right and bottom stay at the zero
						// written by set.
						params.setMargins(0, tag, 0, 0);
						content.setLayoutParams(params);
					} else {
						Logger.w(TAG, "resetGradientWebview: getTag is 0");
					}
				} else {
					Logger.w(TAG, "resetGradientWebview: LayoutParams is null");
				}

			}
		});
	}

	public static boolean isNumber(String value) {
		if (value == null) {
			Logger.w(TAG, "isNumber: param String is null");
			return false;
		}
		// Accepts an optional minus sign, digits, and an optional fraction with at least one digit
		// after the point: "0.5" and "-3" match, while ".5", "1." and "1e2" do not. The pattern is
		// compiled again on every call.
		Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
		return pattern.matcher(value).matches();
	}

	/**
	 * 测量WebView真实内容高度
	 *
	 * @param webview
	 *            需要测量的WebView视图
	 * @return 内容真实高度，-1表示视图为空
	 */
	public static int measureWebContentHeight(View webview) {
		if (webview == null) {
			Logger.w(TAG, "measureWebContentHeight: param webview is null");
			return -1;
		}

		// UNSPECIFIED with size 0 places no parent limit on the measurement, so the measured
		// height is the view's full desired height rather than its on-screen height.
		webview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		int webConentHeight = webview.getMeasuredHeight();

		Logger.i(TAG, "当前网页真实高度为 webConentHeight =" + webConentHeight);

		return webConentHeight;
	}

	/**
	 * 计算标题栏渐变区间总高度
	 *
	 * @param webView
	 *            需要计算的WebView视图
	 * @param gradientDividingIndex
	 *            渐变区间比率 0<=x<=1
	 * @return 标题栏渐变区间总高度，-1表示计算失败
	 */
	public static int calculateGradientDivideHeight(View webView, float gradientDividingIndex) {
		if (webView == null) {

			Logger.w(TAG, "calculateGradientDivideHeight: param webview is null");
			return -1;
		}

		// An out-of-range ratio is replaced by 1, which makes the whole scrollable range the
		// gradient band.
		if ((gradientDividingIndex < 0) || (gradientDividingIndex > 1)) {
			Logger.w(TAG, "calculateGradientDivideHeight: gradientDividingIndex is not available");
			gradientDividingIndex = 1;
		}

		// 获取真实内容高度
		int canScrollHeight = measureWebContentHeight(webView);
		if (canScrollHeight != -1) {
			// 可滚动的高度
			canScrollHeight -= webView.getHeight();

			// Content that is no taller than the view leaves nothing to scroll, and this is
			// reported as -1 like the other failures.
			if (canScrollHeight <= 0) {
				Logger.w(TAG, "calculateGradientDivideHeight: canScrollHeight less than 0:" + canScrollHeight);
				return -1;
			} else {
				// 计算渐变区间总高度 ： （内容真实高度-视图高度）* 比率
				int gradientDividingHeight = BigDecimal.valueOf(canScrollHeight)
						.multiply(BigDecimal.valueOf(gradientDividingIndex)).intValue();

				Logger.i(TAG, "标题栏渐变区间总高度 gradientDividingHeight=" + gradientDividingHeight);
				return gradientDividingHeight;
			}
		} else {
			Logger.w(TAG, "获取网页内容高度失败");
			return -1;
		}

	}

	/**
	 * 得到渐变区间比例参数
	 * 
	 * @return 渐变区间比例，无效时默认为1
	 */
	public static float getGradientDevidingParam(Bundle bundle) {
		if (bundle == null) {
			Logger.i(TAG, "getGradientDevidingParam:当前url传入intent是 null: ");
			return 1;
		}

		float gradientDividingIndex;
		// A missing key gives null, which falls through to the default of 1.
		String specGradientDividingIndex = bundle.getString("_maf_navigationbar_opaque_dividing_index");

		if (specGradientDividingIndex != null && isNumber(specGradientDividingIndex)) {
			gradientDividingIndex = Float.valueOf(specGradientDividingIndex);
			Logger.i(TAG, "getGradientDevidingParam:当前url传入的渐变区间比例是 mGradientDividingIndex: " + gradientDividingIndex);
		} else {
			gradientDividingIndex = 1;
			Logger.i(TAG, "getGradientDevidingParam:参数解析异常,使用默认值:1 ");
		}
		// A numeric string such as "1.5" or "-0.2" passes isNumber but is replaced by 1 here, so
		// the returned value always lies in 0..1.
		if (gradientDividingIndex > 1 || gradientDividingIndex < 0) {
			gradientDividingIndex = 1;
			Logger.i(TAG, "getGradientDevidingParam:参数值不在有效范围以内,使用默认值:1 ");
		}

		return gradientDividingIndex;
	}

}
