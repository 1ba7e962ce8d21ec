package com.nd.module_im.plugin.function;

import android.view.View;

/***
 * Lottie动画点击接口
 */
public interface IChatLottieClickListener {

	/***
	 * Lottie点击回调
	 */
    void onClick(View v);

	/***
	 * 获取当前Lottie播放时机，在一条消息中的那个位置播放,如果不需要可以配置为null
	 * @return Lottie播放时机,可为null
	 */
    String getPerformStyle();

	/***
	 * Lottie的Id值
	 * @return LottieId
	 */
    String getLayerId();
}
