package nd.sdp.elearning.autoform.view;

import nd.sdp.common.leaf.core.base.BaseRxFragment;

/**
 * 可处理返回键的 Fragment: 宿主 Activity 按返回键时先交给当前 Fragment
 */
public abstract class BackHandledFragment extends BaseRxFragment {

    /**
     * 处理返回键
     *
     * @return true 已处理(宿主不再返回)
     */
    protected abstract boolean onBackPressed();
}
