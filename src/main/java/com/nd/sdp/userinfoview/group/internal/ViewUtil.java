/*
 * Helpers behind UserInfoGroupView's particles and spacing. getParticleList builds particles in
 * template order from a template and user data, reusing compatible particles from an old
 * collection before asking the factory for new ones. getUserInfoMargin gives the horizontal gap
 * that calLineHeight puts between neighbours.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;

import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.sdk.UIVUnCatchableException;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;
import com.nd.sdp.userinfoview.single.utils.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class ViewUtil {

    private static final String TAG = "ViewUtil";

    static int getUserInfoMargin(Context context, IParticle iParticle1, IParticle iParticle2) {
        // A missing neighbour means no gap, e.g. after the last view.
        if (iParticle1 == null || iParticle2 == null) {
            return 0;
        }


        // The icon margin is used for a type 2 followed by a type 3, and in the fallback case. The
        // left margin is used when the first is type 3, when the first is type 2 and the second is
        // not type 3, or when the second is type 2. E.g. (3,1) gives the left margin and (1,1) the
        // icon margin.
        if (iParticle1.getType() == 2 && iParticle2.getType() == 3) {
            return CommonUtils.dip2px(context, R.dimen.user_info_view_group_icon_margin_left);
        } else if (iParticle1.getType() == 3) {
            return CommonUtils.dip2px(context, R.dimen.user_info_view_group_margin_left);
        } else if (iParticle1.getType() == 2 && iParticle2.getType() != 3) {
            return CommonUtils.dip2px(context, R.dimen.user_info_view_group_margin_left);
        } else if (iParticle2.getType() == 2) {
            return CommonUtils.dip2px(context, R.dimen.user_info_view_group_margin_left);
        } else {
            return CommonUtils.dip2px(context, R.dimen.user_info_view_group_icon_margin_left);
        }
    }

    static ArrayList<IParticle> getParticleList(BizTemplate bizTemplate, BizUserData bizUserData, Context context, Collection<IParticle> oldIParticles, IFactory iFactory) {
        ArrayList<IParticle> iParticles = new ArrayList<>();
        // With null or empty user data the result is empty and the template is not read.
        if (bizUserData == null) {//如果没有用户信息，则返回空的List
            return iParticles;
        }
        if (bizUserData.getUserDataList() == null || bizUserData.getUserDataList().isEmpty()) {
            return iParticles;
        }

        // Only valid user data entries are matched against the template entries; an entry with no
        // match is skipped.
        List<DBUserData> validUserDatas = Util.getValidUserData(bizUserData.getUserDataList());
        //模板上定义的那些内容
        for (DBTemplate dbTemplate : bizTemplate.getTemplateList()) {
            DBUserData dbUserData = Util.getUserData(dbTemplate, validUserDatas);
            if (dbUserData == null) {
                continue;
            }
            // 从oldIParticles中找到可以复用的view，已经是正确的类型
            IParticle foundFixedIParticle = null;
            // The first compatible old particle is rebound and removed from the caller's
            // collection through the iterator, so it is matched at most once and the collection
            // keeps only unused particles.
            if (oldIParticles != null && !oldIParticles.isEmpty()) {
                Iterator<IParticle> iterator = oldIParticles.iterator();
                while (iterator.hasNext()) {
                    IParticle next = iterator.next();
                    //找到第一个满足条件的即停止
                    if (isTypeEquals(dbTemplate, next)) {
                        foundFixedIParticle = next;
                        // Rebinding failures are swallowed except UIVUnCatchableException, which
                        // is rethrown.
                        try {
                            next.setDbUserInfo(dbTemplate, dbUserData);
                            iterator.remove();
                            iParticles.add(foundFixedIParticle);
                        } catch (Exception e) {
                            if (e instanceof UIVUnCatchableException) {
                                throw (UIVUnCatchableException) e;
                            }
                        }
                        break;
                    }
                }
            }
            // The factory is used only when nothing was reused; its failures skip the entry unless
            // the exception is uncatchable.
            if (foundFixedIParticle == null) {
                try {
                    iParticles.add(iFactory.get(context, dbTemplate, dbUserData, null));
                } catch (Exception e) {
                    if (e instanceof UIVUnCatchableException) {
                        throw (UIVUnCatchableException) e;
                    }
                }
            }
        }


        return iParticles;
    }

    /**
     * 两个IParticle type 是否相等（考虑TEXT类型的特殊性）
     *
     * @param template  模板
     * @param iParticle 已存在的
     * @return true
     */
    private static boolean isTypeEquals(DBTemplate template, IParticle iParticle) {

        // A TEXT template accepts either TEXT or MUL_TEXT particles; any other type needs an exact
        // match through CommonUtils.equal.
        if ("TEXT".equals(template.getType())) {
            return "TEXT".equals(iParticle.getDbUserInfoType()) || "MUL_TEXT".equals(iParticle.getDbUserInfoType());
        } else {
            return CommonUtils.equal(iParticle.getDbUserInfoType(), template.getType());
        }
    }
}
