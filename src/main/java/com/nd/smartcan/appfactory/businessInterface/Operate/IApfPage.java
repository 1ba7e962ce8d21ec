package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 容器跳转页面
 * 
 */
public interface IApfPage {
	
	/**
	 * getPage 业务接口,通过apfUri参数获取对应的页面
	 * 
	 * @param context Context对象
	 * @param apfUri ApfUri
	 *            例如：ui://appfactory/page/groupinfo/InfoFragment?param1=abc&param2=def
	 */
	public PageWrapper getPage(Context context, PageUri apfUri);
	
	/**
	 * getFragment
	 * 
	 * @param context
	 * @param apfUri
	 * @return
	 */
	public Fragment getFragment(Context context, PageUri apfUri);
	
	/**
	 * goPage
	 * 
	 * @param context
	 * @param acitivityName
	 */
	@Deprecated
	public void goPage(Context context, String acitivityName);

	/**
	 * goPage
	 * 
	 * @param context
	 * @param acitivityName
	 * @return code res 中比较常用的错误码,错误码匹配信息:
	 * -100 参数错误
	 * -101 参数类型错误
	 * -102 未安装
	 * -103 参数转化错误(错误时res为空值)
	 * -110 JS找不到相应的对象(错误时res为空值)
	 * -111 不能传空对象到JS(错误时res为空值)
	 * -112 JS找不到相应的Function(错误时res为空值)
	 * -113 创建参数对象错误(错误时res为空值)
	 */
	public Map<String, String> goPageWithReturn(Context context, String activityName);

	/**
	 * goPageWithReturn
	 * @param context
	 * @param activityName
	 * @param callback 回调中返回
	 * code res  中比较常用的错误码,错误码匹配信息:
	 * -100 参数错误
	 * -101 参数类型错误
	 * -102 未安装
	 * -103 参数转化错误
	 * -110 JS找不到相应的对象
	 * -111 不能传空对象到JS
	 * -112 JS找不到相应的Function
	 * -113 创建参数对象错误
	 * 
	 */
	public void goPageWithReturn(Context context, String activityName,
								 boolean isAsync, IApfGopageCallback callback);
	
	/**
	 * goPage 业务接口,通过apfUri参数跳转到对应的页面
	 * 
	 * @param context Context对象
	 * @param acitivityName ApfUri
	 *            例如：app://componentName/relative/path
	 */
	public Map<String, String> goPageWithReturn(Context context, String acitivityName,boolean isAsync);

	/**
	 * goPage 业务接口,通过apfUri参数跳转到对应的页面
	 * 
	 * @param context Context对象
	 * @param activityName ApfUri
	 *            例如：app://componentName/relative/path
	 */
	public Map<String, String> goPageWithReturn(IApfPageContext context, String activityName);
	
	/**
	 * goPageForResult
	 * 
	 * @param apfUri
	 * @param activity
     * 数据封装在hashMap ，键是data。 用于替换静态接口类功能，建议使用：goPageForResultWithReturn
	 */
	@Deprecated
	public void goPageForResult(PageUri apfUri, IApfActivity activity);

	/**
	 * goPageForResult
	 * 
	 * @param apfUri
	 * @param callback
	 */
	@Deprecated
	public void goPageForResult(PageUri apfUri, ICallBackListener callback);

	/**
	 *
	 * 跳转到指定Activity, 并获取返回值
	 *
	 * @param apfUri respCode 常用的错误码信息:
	 *                例如：app://componentName/relative/path
	 *                -100 参数错误
	 *                -101 参数类型错误
	 *                -102 未安装
	 *                -103 参数转化错误
	 *                -110 JS找不到相应的对象
	 *                -111 不能传空对象到JS
	 *                -112 JS找不到相应的Function
	 *                -113 创建参数对象错误
	 * 	app内部跳转错误码
	 *                 -200 变量类型错误
	 *                 -201 变量赋值错误
	 *
	 * @param callback 在回调中获取返回值
	 */
	public Map<String, String> goPageForResultWithReturn(PageUri apfUri, ICallBackListener callback);

	/**
	 *
	 * 跳转到指定Activity, 并获取返回值
	 *
	 * @param apfUri respCode 常用的错误码信息:
	 *                例如：app://componentName/relative/path
	 *               -100 参数错误
	 *               -101 参数类型错误
	 *               -102 未安装
	 *               -103 参数转化错误
	 *               -110 JS找不到相应的对象
	 *               -111 不能传空对象到JS
	 *               -112 JS找不到相应的Function
	 *               -113 创建参数对象错误
	 *            app内部跳转错误码
	 *                 -200 变量类型错误
	 *                 -201 变量赋值错误
	 * @param callback 在回调中获取返回值
	 */
	public Map<String, String> goPageForResultWithReturn(PageUri apfUri, ICallBackListener callback, boolean isFinish);
	
	/**
	 *
	 * 跳转到指定Activity, 并获取返回值
	 *
	 * @param apfUri respCode 常用的错误码信息:
	 *                例如：app://componentName/relative/path
	 *                -100 参数错误
	 *                -101 参数类型错误
	 *                -102 未安装
	 *                -103 参数转化错误
	 *                -110 JS找不到相应的对象
	 *                -111 不能传空对象到JS
	 *                -112 JS找不到相应的Function
	 *                -113 创建参数对象错误
	 * 	app内部跳转错误码
	 *                 -200 变量类型错误
	 *                 -201 变量赋值错误
	 *
	 * @param callback 在回调中获取返回值
	 */
	public Map<String, String> goPageForResultWithReturn(PageUri apfUri, IApfActivity callback);

	/**
	 * 
	 *
	 * @param pageUri respCode 常用的错误码信息:
	 *                例如：app://componentName/relative/path
	 *                -100 参数错误
	 *                -101 参数类型错误
	 *                -102 未安装
	 *                -103 参数转化错误
	 *                -110 JS找不到相应的对象
	 *                -111 不能传空对象到JS
	 *                -112 JS找不到相应的Function
	 *                -113 创建参数对象错误
	 * 	app内部跳转错误码
	 *                 -200 变量类型错误
	 *                 -201 变量赋值错误
	 *
	 * @param callback 在回调中获取返回值,同步函数
	 */
	public Map<String, String> goPageForResultWithReturn(PageUri pageUri, IApfActivity callback, boolean isFinish);

	/**
	 * 判断当前网络地址是否可用
	 * 
	 * @param url 例如：goPageForResult.html
	 */
	public boolean urlAvailable(String url);
	
	/**
	 * 进入登录界面
	 * 
	 * @param context
	 */
	public void goInterruptPage(Context context);

	/**
	 * setEnabled
	 * @param isEnabled
	 * @param content
	 */
	public void setEnabled(boolean isEnabled, String content);

	/**
	 * 判断给定的url是否合格
	 * @param apfUri
	 * @return
	 */
	public boolean isValidPageUrl(PageUri apfUri);

	/**
	 * 判断给定的url是否合格
	 * @param apfUri
	 * @return
	 */
	public boolean isValidPageUrl(String apfUri);
}
