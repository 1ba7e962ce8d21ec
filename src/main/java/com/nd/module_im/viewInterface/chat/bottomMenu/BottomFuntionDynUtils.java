/*
 * Builds chat-input menu entries from key-value data providers found under two filter names.
 * Providers under the first filter are read with the type's numeric value as key, and the parsed
 * entries are cached per type in a static map. Providers under the second filter are read with a
 * JSON description of the conversation as key, and are queried again on every call. Both paths
 * parse JSON arrays through extraDataFromJSON and wrap each result in a
 * BottomFunction_FromProvider. mergeBuildInAndProviderBottomFunction then drops built-in dynamic
 * entries whose URI a provider entry already uses and appends the provider entries.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.text.TextUtils;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.viewInterface.burn.DefaultBurnModeManager;
import com.nd.module_im.viewInterface.chat.longClick.LongClickFromProviderUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public final class BottomFuntionDynUtils {
    /**
     * Providers under this filter are keyed by type value alone, so their results are cached.
     */
    private final static String TITLE_BOTTOMFUNCTION_PROVIDER_FILTER = "com.nd.social.im.GetChatInputMenuItem";
    /**
     * Providers under this filter are keyed by the conversation JSON, so their results vary per
     * conversation and are not cached.
     */
    private final static String TITLE_BOTTOMFUNCTION_PROVIDER_FILTER_EXTRA = "com.nd.social.im.GetChatInputMenuItem2";

    /**
     * Keyed by BottomFuncProviderType.getValue(). A list, even an empty one, is stored on the
     * first lookup of a type and never removed, so providers that appear later are not seen for
     * that type.
     */
    private static Map<Integer, List<BottomFunctionProviderData>> mProviderDataMap = new HashMap<>();

    private static final String TAG = "BottomFuntionDynUtils";

    private static BottomFunctionProviderData extraDataFromJSON(JSONObject jo) {
        String cmpId = jo.optString("cmpId");
        int icon = jo.optInt("icon");
        String url = jo.optString("url");
        int title = jo.optInt("title");
        String code = jo.optString("code");
        if (TextUtils.isEmpty(url) || title == 0 || icon == 0) {
            Logger.e(TAG, "json " + jo.toString());
            return null;
        }

        BottomFunctionProviderData data = new BottomFunctionProviderData();
        data.CompID = cmpId;
        data.IconResID = icon;
        data.Url = url;
        data.TitleResID = title;
        data.serviceConfigCode = code;

        return data;
    }

    public static List<BottomFunctionProviderData> getBottomFunctionProviderData(BottomFuncProviderType type) {
        // A cache hit returns the same list instance each time, so callers must not modify it.
        if (mProviderDataMap.get(type.getValue()) != null) {
            return mProviderDataMap.get(type.getValue());
        }

        List<IKvDataProvider> mKvDataProviders = AppFactory.instance().getDataCenter().queryKvProviderByFilter
                (TITLE_BOTTOMFUNCTION_PROVIDER_FILTER);

        // With no providers at all, an empty list is cached as well, so the lookup is not repeated
        // for this type.
        if (mKvDataProviders == null) {
            List<BottomFunctionProviderData> res = new ArrayList<>();
            mProviderDataMap.put(type.getValue(), res);
            return res;
        }

		List<BottomFunctionProviderData> mBottomFunctionProviderItems = new ArrayList<>();

        for (IKvDataProvider p : mKvDataProviders) {
            // The key is the type value written as a decimal string; a value of 2 gives the key
            // "2".
            String s = p.getString("" + type.getValue());
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // A malformed array ends reading for this provider only. Objects parsed before the
            // failure are kept, and the remaining providers are still read.
            try {
                JSONArray ja = new JSONArray(s);
                int c = ja.length();
                for (int i = 0; i < c; ++i) {
                    BottomFunctionProviderData boi = extraDataFromJSON(ja.getJSONObject(i));
                    if (boi != null) {
                        mBottomFunctionProviderItems.add(boi);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cached even when empty, so later calls for this type skip the provider query.
        mProviderDataMap.put(type.getValue(), mBottomFunctionProviderItems);

        return mBottomFunctionProviderItems;
    }

    public static List<IBottomFunction> getBottomFunctionFromProviderSync(BottomFuncProviderType type, IConversation pConversation,
                                                                          BottomFunction_DynChatInput.TypeClickListener typeClickListener) {
        // Entries from the cached providers come first, then entries from the extra providers,
        // each in provider order. Entries appearing in both lists are not removed.
        List<IBottomFunction> iBottomFunctionItem = new ArrayList<IBottomFunction>();

        List<BottomFunctionProviderData> mBottomFunctionProviderItems = getBottomFunctionProviderData(type);
        for (BottomFunctionProviderData p : mBottomFunctionProviderItems) {
            iBottomFunctionItem.add(new BottomFunction_FromProvider(p.CompID, p.IconResID, p.TitleResID, p.Url,
                    pConversation, typeClickListener, p.serviceConfigCode));
        }

        mBottomFunctionProviderItems = getBottomFunctionProviderDataExtra(type, pConversation);
        for (BottomFunctionProviderData p : mBottomFunctionProviderItems) {
            iBottomFunctionItem.add(new BottomFunction_FromProvider(p.CompID, p.IconResID, p.TitleResID, p.Url,
                    pConversation, typeClickListener, p.serviceConfigCode));
        }

        return iBottomFunctionItem;
    }

    /**
     * Returns "" when a JSONException stops the build, and getBottomFunctionProviderDataExtra then
     * returns no items. For P2P the burn flag comes from DefaultBurnModeManager. For Group it is
     * set only when the group is found locally by the chatter URI parsed as a long.
     */
    private static String createProviderArgument(BottomFuncProviderType pType, IConversation pConversation) {
        String ret = "";
        JSONObject jo = new JSONObject();
        String chatterURI = pConversation.getChatterURI();
        try {
            if (pType == BottomFuncProviderType.P2P) {
                jo.put("type", BottomFuncProviderType.P2P.getValue());
                jo.put("entityType", BottomFuncProviderType.P2P.getValue());
                jo.put("subType", LongClickFromProviderUtils.getSubTypeWhenEntityTypeP2P(chatterURI));
                jo.put("isBurnAfterRead", new DefaultBurnModeManager(pConversation.getChatterURI(), null)
                        .isBurn());
            } else if (pType == BottomFuncProviderType.Group) {
                jo.put("type", BottomFuncProviderType.Group.getValue());
                jo.put("entityType", BottomFuncProviderType.Group.getValue());
                jo.put("subType", LongClickFromProviderUtils.getSubTypeWhenEntityTypeGroup(chatterURI));
                Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(pConversation
                        .getChatterURI()));
                if (group != null) {
                    jo.put("isBurnAfterRead", group.getMsgPolicy() == GroupMsgPolicy.Burn);
                }
            }
            // Added for every type, so even types other than P2P and Group give a non-empty
            // argument carrying only contactId.
            jo.put("contactId", pConversation.getChatterURI());
            ret = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 以会话信息的JSON串为参数，从扩展Provider中获取菜单项
     *
     * @param type
     * @param pConversation
     * @return
     */
    public static List<BottomFunctionProviderData> getBottomFunctionProviderDataExtra(BottomFuncProviderType type,
                                                                                      IConversation pConversation) {
        // No cache: the lookup key depends on the conversation, so providers are queried anew on
        // each call.
        List<IKvDataProvider> mKvDataProviders = AppFactory.instance().getDataCenter().queryKvProviderByFilter
                (TITLE_BOTTOMFUNCTION_PROVIDER_FILTER_EXTRA);

        if (mKvDataProviders == null) {
            Logger.e(TAG, "no provider found");
            return new ArrayList<>();
        }

        Logger.e(TAG, "get from provider 2:" + mKvDataProviders.size());

        // Built once and used as the lookup key for every provider under this filter.
        String arg = createProviderArgument(type, pConversation);
        if (TextUtils.isEmpty(arg)) {
            return new ArrayList<>();
        }

		List<BottomFunctionProviderData> mBottomFunctionProviderItems = new ArrayList<>();

        for (IKvDataProvider p : mKvDataProviders) {
            String s = p.getString(arg);
            Logger.e(TAG, "get from provider 2:" + s);
            if (TextUtils.isEmpty(s)) {
                continue;
            }

            try {
                JSONArray ja = new JSONArray(s);
                int c = ja.length();
                for (int i = 0; i < c; ++i) {
                    BottomFunctionProviderData boi = extraDataFromJSON(ja.getJSONObject(i));
                    if (boi != null) {
                        mBottomFunctionProviderItems.add(boi);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mBottomFunctionProviderItems;
    }

    public static Observable<List<IBottomFunction>> getBottomFunctionFromProvider(final BottomFuncProviderType pType, final
    IConversation pConversation, final BottomFunction_DynChatInput.TypeClickListener pListener) {

        // No scheduler is set here, so the provider queries run on the subscribing thread. The
        // Observable emits a single list and then completes.
        return Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {
            @Override
            public void call(Subscriber<? super List<IBottomFunction>> e) {
                e.onNext(getBottomFunctionFromProviderSync(pType, pConversation, pListener));
                e.onCompleted();
            }
        });
    }

    /**
     * The result keeps the built-in entries in their order, minus each BottomFunction_DynChatInput
     * whose URI equals a provider entry's URL exactly, and then appends all provider entries.
     * Built-ins [photo, dyn(uri A)] with providers [entry(url A)] give [photo, entry(url A)].
     * Provider items must be BottomFunction_FromProvider with a non-null URL, because each one is
     * cast and its getUrl() result is dereferenced.
     */
    public static List<IBottomFunction> mergeBuildInAndProviderBottomFunction(List<IBottomFunction> pBuildInFunc,
                                                                               List<IBottomFunction> pProviderFunc) {
        List<IBottomFunction> ret = new ArrayList<>();
        for (IBottomFunction f : pBuildInFunc) {
            if (f instanceof BottomFunction_DynChatInput) {
                String uri = ((BottomFunction_DynChatInput) f).getUri();
                boolean found = false;
                for (IBottomFunction f2 : pProviderFunc) {
                    if (((BottomFunction_FromProvider) f2).getUrl().equals(uri)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ret.add(f);
                }
            } else {
                ret.add(f);
            }
        }

        ret.addAll(pProviderFunc);

        return ret;
    }
}
