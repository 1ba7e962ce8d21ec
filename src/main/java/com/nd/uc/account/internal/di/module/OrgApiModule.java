/*
 * Dagger module that supplies six organization-structure API clients: institution, organization,
 * node, tag, user and search. Each is built with its no-argument constructor. Every method is
 * marked @Singleton, so within one component each client is created once and shared by all code
 * that injects it, rather than being rebuilt per request.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.request.institution.InstitutionApi;
import com.nd.uc.account.internal.net.request.node.NodeApi;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;
import com.nd.uc.account.internal.net.request.search.SearchApi;
import com.nd.uc.account.internal.net.request.tag.TagApi;
import com.nd.uc.account.internal.net.request.user.UserApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * 组织架构api
 */
@Module
public class OrgApiModule {

    @Singleton
    @Provides
    InstitutionApi getInstitution() {
        return new InstitutionApi();
    }

    @Singleton
    @Provides
    OrganizationApi getOrganization() {
        return new OrganizationApi();
    }

    @Singleton
    @Provides
    NodeApi getNodeDao() {
        return new NodeApi();
    }

    @Singleton
    @Provides
    TagApi getTagDao() {
        return new TagApi();
    }

    @Singleton
    @Provides
    UserApi getUserDao() {
        return new UserApi();
    }

    @Singleton
    @Provides
    SearchApi getSearchApi() {
        return new SearchApi();
    }
}
