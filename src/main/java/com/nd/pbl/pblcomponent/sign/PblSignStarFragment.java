package com.nd.pbl.pblcomponent.sign;

import com.nd.pbl.pblcomponent.sign.fragment.SignStarFragment;

/**
 * 星级样式的签到页（组件属性 sign_type 为 "star"）, 即连续签到宝箱页
 */
public class PblSignStarFragment extends SignStarFragment {
}
