/*
 * Builds the portal from provider codes passed in the Bundle rather than from a server
 * configuration: a history-only default portal gets its source items from
 * PARAM_PASSED_PROVIDER_CODES, and then unregistered codes are removed.
 */
package com.nd.sdp.android.common.search_widget.provider;

import android.os.Bundle;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class InnerSearchPortalGetter extends BaseSearchPortalGetter {
    @Override
    public Observable<SearchPortal> getSearchPortal(final Bundle argument) {
        return Observable.create(new Observable.OnSubscribe<SearchPortal>() {
            @Override
            public void call(Subscriber<? super SearchPortal> subscriber) {
                SearchPortal defaultSearchPortal = getDefaultSearchPortal(null);
                // If the key is missing this is null, and checkProviders then leaves the null
                // source list as it is.
                ArrayList<String> passedProviderCodes = argument.getStringArrayList("PARAM_PASSED_PROVIDER_CODES");
                defaultSearchPortal.setSourceItems(passedProviderCodes);
                subscriber.onNext(defaultSearchPortal);
                subscriber.onCompleted();
            }
        })
                .map(checkProviders());
    }
}
