/*
 * Loads the product list from the live server as an RxJava Observable and keeps the first
 * successfully parsed list in a static field shared by every instance. Each subscription builds
 * the request and adds the token through RxDao. If the cache is filled, it emits the cached list
 * and completes without a request. Otherwise it runs a GET, parses the body with Jackson, caches
 * the list and emits it, and parse or resource failures go to onError.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.net.Uri;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.livepush.core.base.dao.RxDao;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.entity.Product;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.IJsonConverter;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GetProductDao {
    /**
     * This field is static, so one cached list serves all instances. It stays null after a failed
     * fetch, so the next subscription tries again.
     */
    private static List<Product> products;

    public Observable<List<Product>> get() {
        return Observable.create(new Observable.OnSubscribe<List<Product>>() {
            @Override
            public void call(final Subscriber<? super List<Product>> subscriber) {
                String url = SmartLivePushEnvironment.getLiveServerHost() + "/api/broadcasts/product";
                Uri inputUri = Uri.parse(url);
                Uri.Builder builder = inputUri.buildUpon();
                // The builder adds nothing, so des is the url after a round trip through Uri.
                Uri queryUri = builder.build();
                String des = queryUri.toString();
                ClientResource clientResource = new ClientResource(des);
                clientResource = RxDao.addTokenToResoure(clientResource);
                if (products != null) {
                    // cached result is emitted and the stream completes
                    subscriber.onNext(products);
                    subscriber.onCompleted();
                    return;
                } else {
                    // A one-element array lets the anonymous converter pass its exception back
                    // out, because a local captured by an inner class must be effectively final.
                    final IOException[] parseError = new IOException[1];
                    try {
                        products = clientResource.get(new IJsonConverter() {
                            @Override
                            public String toJson(Object param) {
                                return null;
                            }

                            @Override
                            public <T> T toObject(String json) {
                                // Parses the body as a JSON array of Product. A parse failure
                                // is kept for onError and returns null.
                                ObjectMapper mapper = new ObjectMapper();
                                List<Product> eventListEntity = null;
                                try {
                                    eventListEntity = mapper.readValue(json, new TypeReference<List<Product>>() {
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    parseError[0] = e;
                                }
                                return (T) eventListEntity;
                            }
                        });
                        // On a parse error the converter returned null, so products is null here
                        // and the cache stays empty.
                        if (parseError[0] != null) {
                            subscriber.onError(parseError[0]);
                            return;
                        }
                        subscriber.onNext(products);
                    } catch (ResourceException e) {
                        subscriber.onError(e);
                        return;
                    }
                }
                // This line is reached only after a successful onNext in the fetch path; the
                // cached path completes on its own above.
                subscriber.onCompleted();
            }
        });
    }
}
