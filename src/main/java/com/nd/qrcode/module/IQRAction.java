package com.nd.qrcode.module;

import android.content.Context;

/**
 * 扫码结果的处理者, 通过 QRCodeManager.registerAction 注册
 */
public interface IQRAction {

	/**
	 * @param context 上下文
	 * @param url     扫描得到的内容
	 * @return true 表示已处理, 后续不再处理
	 */
	boolean onAfterScan(Context context, String url);
}
