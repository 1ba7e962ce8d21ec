/*
 * Exposes the ConfigurationParams given at construction, and values derived from it or from the
 * signed-in user, as injectable bindings told apart by the nested qualifier annotations. App id
 * and account type are read straight from the params. User id and org id ask AuthenticationManager
 * for the current user, and inst id asks OrgManager. No method is scoped, so each injection
 * computes its value again.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OrgUser;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.Module;
import dagger.Provides;

import javax.inject.Qualifier;

@Module
public class CommonParamsModule {
    private ConfigurationParams mParams;

    public CommonParamsModule(ConfigurationParams params) {
        this.mParams = params;
    }

    @Provides
    ConfigurationParams params() {
        return mParams;
    }

    @Provides
    @AppId
    String getAppId() {
        return mParams.getAppId();
    }

    @Provides
    @AccountType
    String getAccountType() {
        return mParams.getAccountType();
    }

    @Provides
    @UserId
    long getCurrentUserId(AuthenticationManager authenticationManager) {
        ICurrentUser user = authenticationManager.getOrgUser();
        if (user != null) {
            return user.getCurrentUserId();
        }
        // With no current user there is no id to give, so the binding throws instead of returning
        // a default value.
        throw new IllegalStateException("NDUC/ACCOUNT_TYPE_ERROR");
    }

    @Provides
    @OrgId
    long getCurrentOrgId(AuthenticationManager authenticationManager) {
        ICurrentUser user = authenticationManager.getOrgUser();
        if (user != null) {
            try {
                // The cast to OrgUser is needed because getOrgId is not part of ICurrentUser.
                return ((OrgUser) user).getOrgId();
            } catch (NdUcSdkException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalStateException("NDUC/ACCOUNT_TYPE_ERROR");
        }
        // Reached only when getOrgId throws NdUcSdkException: the trace is printed and -1 is
        // returned. A missing user takes the else branch and throws instead.
        return -1;
    }

    @Provides
    @InstId
    long getInstId(OrgManager orgManager) {
        try {
            return orgManager.getInstId();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
        // An NdUcSdkException from OrgManager gives -1 rather than a failure.
        return -1;
    }

    @Qualifier
    public @interface AppId {
    }

    @Qualifier
    public @interface AccountType {
    }

    @Qualifier
    public @interface UserId {
    }

    @Qualifier
    public @interface OrgId {
    }

    @Qualifier
    public @interface InstId {
    }
}
