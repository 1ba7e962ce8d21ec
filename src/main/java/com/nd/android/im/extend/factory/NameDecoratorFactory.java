/*
 * Gathers decoration texts for names from INameDecorator implementations. The service loader loads
 * and sorts these once, when the class initializes.
 */
package com.nd.android.im.extend.factory;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.INameDecorator;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 用于决策会话列表昵称装饰信息对外提供
 * */
public class NameDecoratorFactory {

    private static final List<INameDecorator> mDecorators;


    static {
        mDecorators = new ArrayList<>();
        mDecorators.addAll(ServiceLoaderUtils.getFromServiceLoaderAndSort(INameDecorator.class));
    }

    /**
     * 收集指定类型的装饰器返回的非空装饰文本
     * */
    public static List<CharSequence> decorate(Context context, int type, String str, Map<String, Object> extra){
        List<CharSequence> result = new ArrayList<>();
        CharSequence charSequence;
        for (INameDecorator decorator : mDecorators){
            // Only decorators with a matching type are asked, in loaded order, and null or empty
            // results are dropped. For example, matches returning "VIP" and "" give ["VIP"], and
            // no match gives an empty list.
            if (decorator.getType() == type){

                charSequence = decorator.decorate(context, str, extra);

                if (charSequence != null && charSequence.length() > 0) {
                    result.add(charSequence);
                }
            }
        }
        return result;


    }
}
