/*
 * Base view model that creates its own LdEventSenderImp and lets the hosting activity or fragment
 * subscribe to it. It relays events that models post through that sender. Hosts drive it through
 * lifecycle hooks, which do nothing here, and ask it about menu items, back presses and the
 * toolbar title. The host pushes the arguments bundle in through setBundle before calling
 * onCreate.
 */
package com.nd.sdp.nduc.base.frame;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.nd.sdp.nduc.base.ld.ILdEventSender;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventSenderImp;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 实验用例—模型层，页面基类
 */
public abstract class BaseViewModel extends ViewModel {
    private ILdEventSender ldEventSender;
    private static final String TAG = BaseViewModel.class.getSimpleName();

    /**
     * 默认使用{@link LdEventSenderImp}进行实例化，并调用{@link #afterNewInstance()}
     */
    public BaseViewModel() {
        Logger.d(TAG, "NdUcLifeCycle ----- ViewModel newInstance");
        // The sender exists before afterNewInstance runs, so an override can already use
        // getLdEventSender. Subclass field initializers have not run yet at that point.
        ldEventSender = new LdEventSenderImp();
        afterNewInstance();
    }

    /**
     * Arguments or intent extras set by the host. It stays null until setBundle is called and can
     * be null if the host has none.
     */
    private Bundle mBundle;

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    protected Bundle getBundle() {
        return mBundle;
    }

    /**
     * 实例化完成后进行回调
     */
    protected void afterNewInstance() {
    }

    /**
     * 获取资源
     *
     * @return 资源
     */
    protected Resources getResources() {
        return AppContextUtils.getContext().getResources();
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    protected Context getContext() {
        return AppContextUtils.getContext();
    }

    /**
     * 供{@link NdUcBaseMvvmActivity}与{@link BaseMvvmFragment}订阅<br/>
     * 由Model层发起，ViewModel作为消息转发器进行消息分发<br/>
     *
     * @param owner owner：LifecycleOwner 即{@link NdUcBaseMvvmActivity}或{@link BaseMvvmFragment}
     * @param ldc   observer的生命周期为owner管理，当Activity或Fragment销毁时，对应的ViewModel和LiveData同时销毁，以此来规避内存泄漏的风险
     */
    public void observe(LifecycleOwner owner, Observer<LdEvent> ldc) {
        // Subscriptions go straight to the sender. Both shown hosts subscribe during their own
        // creation.
        ldEventSender.observe(owner, ldc);
    }

    /**
     * 复位Model消息类型
     */
    public void resetLdEventSender() {
        // Both shown hosts call this right after handling each non-null event.
        ldEventSender.reset();
    }

    /**
     * 获取SDK内部统一LiveData事件发送器
     *
     * @return SDK内部统一LiveData事件发送器
     */
    protected ILdEventSender getLdEventSender() {
        return ldEventSender;
    }

    /**
     * 创建ViewModel
     */
    @Deprecated
    public void onCreate() {

    }

    /**
     * 创建ViewModel
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Activity与该ViewModel建立关系
     */
    public void onActivityCreated() {

    }

    /**
     * ViewModel显示到用户界面（Activity：可见；Fragment：可见且当前在栈顶）<br/>
     * 发起一个网络请求获取必要的数据来初始化ViewModel<br/>
     * 检查一份许可权等任何需要在页面可见期间有效的任务
     */
    public void onShow() {
    }

    /**
     * Activity恢复、或者Fragment可见（包括视图之间跳转）
     */
    public void onResume() {
        //do nothing
    }

    /**
     * Fragment可见（从父页面返回）
     */
    public void onStart() {

    }

    /**
     * ViewModel彻底清除<br/>
     * 取消Call,取消Observable,停止其他操作（避免内存泄露， 避免在ViewModel生命周期之外耗费成本）
     */
    public void onDestroy() {

    }

    /**
     * 响应菜单创建，ViewModel负责填充视图，View负责Option条目的显示<br/>
     *
     * @param menu     条目显示集合
     * @param inflater 构造工具
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    /**
     * 响应Option条目点击操作
     *
     * @param item 被点击条目
     * @return true表示事件已被处理，反之表示事件应被上层处理
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item unhandled, so other handlers still receive it.
        return false;
    }

    /**
     * 响应Back键事件
     *
     * @return true表示事件已被处理，反之表示事件应被上层处理
     */
    public boolean onBackPressed() {
        // Returning false lets NdUcBaseMvvmActivity carry on with its own back handling: it either
        // pops the top fragment or finishes.
        return false;
    }

    /**
     * 获取当前ViewModel对应的Activity或Fragment页面标题，且由ViewModel提供
     *
     * @return 当前ViewModel对应的Activity或Fragment页面标题
     */
    public int getTitleId() {
        // Zero counts as no resource, and initToolbar then falls back to getTitleStr.
        return 0;
    }

    /**
     * Read only when getTitleId is not positive; an empty string gives the toolbar a blank title.
     */
    public String getTitleStr() {
        return "";
    }
}
