package com.nd.sdp.userinfoview.single;

import android.view.LayoutInflater;

import java.util.List;
import java.util.Map;

/**
 * userinfoview对外能力接口.<br>
 * 建议外部模块通过{@link UserInfoViewDispatcher}拿到该接口的单例对象
 */
public interface IUserInfoViewManager {

	/**
	 * 获取可以显示的userinfoview的集合<br>
	 * 主要是用于组装显示<br>
	 * 组装显示建议直接在{@link #bindUserInfoView(String, long, Map, List)}中处理<br>
	 *
	 * @param componentId 组件id
	 * @param uid 用户id
	 * @param extParams 扩展参数
	 * @param isHead 是否需要head组件（头像+昵称）
	 * @param inflater 建议直接传入LayoutInflater.from(context)
	 */
	List<UserInfoView> getUserInfoView(String componentId, long uid, Map<String, String> extParams, @UserInfoView.ShowType int isHead, LayoutInflater inflater);

	/**
	 * 数据与视图绑定（异步）<br>
	 * <b>必须在UI线程调用</b><br>
	 * <br>
	 * 1、将UserInfoView集合与数据绑定，动态获取并显示数据<br>
	 * 2、外部不可见的UserInfoView需要先移除，再重新绑定，否则部分手机有性能问题<br>
	 * 3、和{@link #getUserInfoView(String, long, Map, int, LayoutInflater)}配套使用，避免UI控件重复侦测数据变化，造成性能问题<br>
	 *
	 *
	 * @param componentId 组件id
	 * @param uid 用户id
	 * @param extParams 扩展参数
	 * @param userInfoViewList 待绑定的userInfoViewList
	 */
	void bindUserInfoView(String componentId, long uid, Map<String, String> extParams, List<UserInfoView> userInfoViewList);

	/**
	 * 发送数据刷新事件
	 *
	 * @param componentId 组件id
	 * @param uid 用户id
	 * @param extParams 扩展参数
	 * @param sourceType EXTERNAL外部、INTERNAL内部
	 * @param item 待刷新项
	 * @param itemIds 待刷新的itemId列表
	 * @see ViewType
	 */
	void postEventRefresh(String componentId, long uid, Map<String, String> extParams, int sourceType, String item, List<String> itemIds);

}
