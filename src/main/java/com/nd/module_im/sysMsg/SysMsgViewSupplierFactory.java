/*
 * Singleton that turns a system message's command into a view supplier, using two registries.
 * Supplier classes are built by reflection through a public (Context, SystemMessageImpl, View)
 * constructor. Creators supply extension classes, which are built with a no-arg constructor,
 * initialised with initParam and wrapped in SysMsgViewSupplierAdapter. A command in the class
 * registry wins over a creator. Every failure along the way is printed and yields null, so callers
 * must handle a null supplier.
 */
package com.nd.module_im.sysMsg;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.module_im.friend.sysMsg.FriendSysMsgViewSupplierFactory;
import com.nd.module_im.group.sysMsg.GroupSysMsgViewSupplierFactory;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

/**
 * 系统消息View提供者工厂
 */
@SuppressWarnings("unchecked")
public class SysMsgViewSupplierFactory {

    private static SysMsgViewSupplierFactory ourInstance = new SysMsgViewSupplierFactory();

    public static SysMsgViewSupplierFactory getInstance() {
        return ourInstance;
    }

    //系统消息View提供类的map
    private Map<String, Class> mSupplierContainer = new HashMap<>();
    //动态生成系统消息View提供类的map
    private Map<String, ISysMsgViewSupplierCreator> mSupplierCreatorMap = new HashMap<>();

    /**
     * The friend entries are injected first, so injectContainer keeps them over group entries with
     * the same command. Service-loaded old creators are added last with put and override both.
     */
    private SysMsgViewSupplierFactory() {
        injectContainer(FriendSysMsgViewSupplierFactory.getSysMsgViewSupplierMap());
        injectContainer(GroupSysMsgViewSupplierFactory.getSysMsgViewSupplierMap());
        initFromServiceLoad();
    }

    private void initFromServiceLoad() {
        Iterator<ISysMsgViewSupplierCreator> iterator = AnnotationServiceLoader.load(ISysMsgViewSupplierCreator.class)
                .iterator();
        while (iterator.hasNext()) {
            ISysMsgViewSupplierCreator creator = iterator.next();
            // A later creator with the same command replaces an earlier one.
            mSupplierCreatorMap.put(creator.getCmd(), creator);
        }
        for (ISysMsgViewSupplierCreatorOld old : ServiceLoaderUtils.getFromServiceLoader(ISysMsgViewSupplierCreatorOld.class)) {
            mSupplierContainer.put(old.getCmd(), old.getSupplierClass());
        }
    }

    /**
     * Adds only commands that are not yet present, so existing mappings are never replaced. A null
     * map is ignored.
     */
    public void injectContainer(Map<String, Class> supplierMap) {
        if (supplierMap == null) {
            return;
        }
        for (Map.Entry<String, Class> entry : supplierMap.entrySet()) {
            if (mSupplierContainer.containsKey(entry.getKey())) {
                continue;
            }
            mSupplierContainer.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 构建一个系统消息View提供者
     */
    public ISysMsgViewSupplier generateViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        // A null message or an empty command gives no supplier.
        if (systemMessage != null && !TextUtils.isEmpty(systemMessage.getCommand())) {
            Class supplierClass = mSupplierContainer.get(systemMessage.getCommand());
            // The creator registry is consulted only when no class is registered for the command.
            // An unknown command in both registries gives null.
            if (supplierClass == null) {
                ISysMsgViewSupplierCreator creator = mSupplierCreatorMap.get(systemMessage.getCommand());
                if (creator == null) {
                    return null;
                }
                Class<? extends ISysMsgViewSupplierExt> clazz = creator.getSupplierClass();
                ISysMsgViewSupplierExt supplier = null;
                try {
                    // Needs an accessible no-arg constructor. Any failure leaves the supplier
                    // null, which returns null below.
                    supplier = clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(supplier == null){
                    return null;
                }
                // initParam runs before wrapping. The view argument is not used on this path.
                supplier.initParam(context, systemMessage);
                return new SysMsgViewSupplierAdapter(supplier);
            }
            try {
                // getConstructor finds only a public constructor with exactly these parameter
                // types, as BaseSysMsgViewSupplier declares. InvocationTargetException covers an
                // exception thrown inside that constructor.
                return ((Class<ISysMsgViewSupplier>) supplierClass).getConstructor(Context.class, SystemMessageImpl.class, BaseSysMsgItemPresenter.View.class)
                        .newInstance(context, systemMessage, view);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                return null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
