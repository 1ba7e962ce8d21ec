/*
 * Adds plugin-supplied items to a chat screen's options menu, by one of two paths. The deprecated
 * path asks IChatMenuItemCreator services for a single item, adds it as an always-visible action,
 * and keeps it in extendMenuItem so its title and icon can be changed later. The newer path uses
 * the first IExtChatMenuItemCreator found at construction: its observable runs on the IO
 * scheduler, and the emitted items are added on the main thread and collected in extendMenuItems.
 * destroy cancels a load that is still running, and a click on an item from either path calls that
 * item's onClick with the stored chat context.
 */
package com.nd.module_im.im.fragment.utils;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.im.extend.interfaces.IChatMenuItem;
import com.nd.android.im.extend.interfaces.IChatMenuItemCreator;
import com.nd.android.im.extend.interfaces.IExtChatMenuItem;
import com.nd.android.im.extend.interfaces.IExtChatMenuItemCreator;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatFragmentMenuManager {

    private IChatContext chatContext;
    private MenuItem extendMenuItem;
    /**
     * Items added by the asynchronous path, in emission order; getExtendMenuItems hands out this
     * same list, so later additions show up in it.
     */
    private List<MenuItem> extendMenuItems = new ArrayList<>();
    /**
     * Subscription of the asynchronous menu load; when it is non-null and still subscribed, a load
     * is in progress, which both destroy and getDynExtendChatMenu check.
     */
    private Subscription mCreateMenuSub;
    private IExtChatMenuItemCreator iExtChatMenuItemCreator;

    /**
     * 销毁资源
     */
    public void destroy() {
        // Cancels only an active load; items already added stay in the menu, but no further items
        // from that load arrive.
        if (mCreateMenuSub != null && !mCreateMenuSub.isUnsubscribed()) {
            mCreateMenuSub.unsubscribe();
        }
    }

    public ChatFragmentMenuManager(IChatContext chatContext) {
        this.chatContext = chatContext;
        List<IExtChatMenuItemCreator> iExtChatMenuItemCreatorList = ServiceLoaderUtils
                .getFromServiceLoader(IExtChatMenuItemCreator.class);
        // With no registered creator the field stays null and getDynExtendChatMenu returns at
        // once.
        if (!ListUtils.isEmpty(iExtChatMenuItemCreatorList)) {
            //todo： 目前只支持一个creator
            iExtChatMenuItemCreator = iExtChatMenuItemCreatorList.get(0);
        }
    }

    /**
     * 单菜单入口
     * @param menu
     */
    @Deprecated
    public boolean appendExtendMenu(Menu menu) {
        // The creator list is fetched from the service loader on every call, not cached.
        final IChatMenuItem iChatMenuItem = getExtendChatMenu();
        //如果有第三方实现这个菜单就进行创建
        if (iChatMenuItem != null) {
            extendMenuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE,
                    iChatMenuItem.getTitleResId());
            Drawable drawable = null;
            // A zero resource id means the item has no icon, so the skin lookup is skipped; a
            // lookup that returns null also leaves the icon unset.
            if (iChatMenuItem.getIConResId() != 0) {
                drawable = ChatPartialSkinUtils.getDrawable(chatContext.getContext(),
                        iChatMenuItem.getIConResId());
            }
            if (drawable != null) {
                extendMenuItem.setIcon(drawable);
            }
            extendMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            extendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Passes the manager's chat context, not the clicked MenuItem, to the plugin;
                    // returning true marks the click as handled.
                    iChatMenuItem.onClick(chatContext);
                    return true;
                }
            });
            // True tells the caller an item was added; false means no creator produced one.
            return true;
        }
        return false;
    }

    /**
     * 获取扩展菜单实体
     */
    @Deprecated
    private IChatMenuItem getExtendChatMenu() {
        List<IChatMenuItemCreator> iChatMenuItemCreators = ServiceLoaderUtils
                .getFromServiceLoader(IChatMenuItemCreator.class);
        if (!ListUtils.isEmpty(iChatMenuItemCreators)) {
            // Creators are asked in loader order and the first non-null item wins; creators after
            // it are not called.
            for (IChatMenuItemCreator iChatMenuItemCreator : iChatMenuItemCreators) {
                IChatMenuItem iChatMenuItem = iChatMenuItemCreator
                        .create(chatContext);
                if (iChatMenuItem == null) {
                    continue;
                }
                //如果有第三方实现这个接口，只优先使用第一个菜单
                return iChatMenuItem;

            }
        }
        return null;
    }
    /**
     * 新增菜单入口
     * @param menu
     * @param verifyDeleteFile
     */
    public void getDynExtendChatMenu(final Menu menu,List<MenuItem> verifyDeleteFile) {
        if (iExtChatMenuItemCreator == null) {
            return;
        }
        //已经创建了菜单，直接返回
        if (mCreateMenuSub != null && !mCreateMenuSub.isUnsubscribed()) {
            return;
        }

        // verifyDeleteFile is forwarded to the creator unchanged; a creator that returns null
        // instead of an observable means there are no extended items.
        Observable<List<IExtChatMenuItem>> menuItemList = iExtChatMenuItemCreator
                .create(chatContext,verifyDeleteFile);
        if (menuItemList  == null) {
            return;
        }
        // The creator's work runs on the IO scheduler, while the Menu is changed only on the main
        // thread.
        mCreateMenuSub = menuItemList
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<IExtChatMenuItem>>() {
            @Override
            public void call(List<IExtChatMenuItem> iExtChatMenuItems) {
                if (iExtChatMenuItems == null) {
                    return;
                }
                for (IExtChatMenuItem item : iExtChatMenuItems) {
                    if (item == null) {
                        continue;
                    }
                    // Uses the item's own id so the added MenuItem can be matched by id; null
                    // entries in the emitted list are skipped.
                    MenuItem menuItem = menu.add(Menu.NONE, item.getItemId(), Menu.NONE,
                            item.getTitleResId());

                    Drawable drawable = null;
                    if (item.getIConResId() != 0) {
                        drawable = ChatPartialSkinUtils.getDrawable(chatContext.getContext(),
                                item.getIConResId());
                    }
                    if (drawable != null) {
                        menuItem.setIcon(drawable);
                    }
                    menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menuItem.setOnMenuItemClickListener(new MenuClick(item));
                    extendMenuItems.add(menuItem);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only logged; items added before the error stay in the menu.
                Logger.e(ChatFragmentMenuManager.this.getClass(), throwable.getMessage());
            }
        });
    }

    /**
     * Click listener for dynamically added items; IExtChatMenuItem instances are passed in here,
     * so they are used through the IChatMenuItem contract.
     */
    private class MenuClick implements MenuItem.OnMenuItemClickListener {

        public MenuClick(IChatMenuItem imi) {
            this.imi = imi;
        }

        private IChatMenuItem imi;

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            imi.onClick(chatContext);
            return true;
        }
    }

    @Deprecated
    public void setExtendMenuItemTitleRes(int titleRes) {
        // Has an effect only after appendExtendMenu has added an item; otherwise the call is
        // ignored.
        if (extendMenuItem != null) {
            extendMenuItem.setTitle(titleRes);
        }
    }

    @Deprecated
    public void setExtendMenuItemIconRes(int iconRes) {
        if (extendMenuItem != null) {
            extendMenuItem.setIcon(iconRes);
        }
    }

    public List<MenuItem> getExtendMenuItems() {
        return extendMenuItems;
    }
}
