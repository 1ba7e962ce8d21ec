/*
 * Base for files and directories. It holds the parent, the HTTP operator and the bean of server
 * data, and turns rename and stick into lazy observables that emit true once the operator call
 * returns. getOwnerNameObservable resolves the owner's display name in two steps: first a friend
 * remark name from a key-value provider, then a contact-cache name when no remark exists. It emits
 * "" instead of null.
 */
package com.nd.android.im.filecollection.sdk.domainModel;

import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.basicService.IEntityHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.domainModel.base.IEntityOperator;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class CSBaseEntity implements ICSEntity, IEntityOperator {

    /**
     * Set by subclass constructors or by setParent; CSBaseDir stores its parent directory here.
     */
    protected ICSEntity mParent = null;
    protected IEntityHttpOperator mHttpOperator = null;
    protected IEntityBean mEntityBean = null;

    public CSBaseEntity(IEntityHttpOperator pHttpOperator, IEntityBean pEntityBean) {
        mHttpOperator = pHttpOperator;
        mEntityBean = pEntityBean;
    }

    @Override
    public Observable<Boolean> rename(final String pNewName) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Success is inferred from the call returning without an exception; only
                    // DaoException is caught here and routed to onError.
                    mHttpOperator.rename(CSBaseEntity.this, pNewName);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void setParent(ICSEntity pParent) {
        mParent = pParent;
    }

    @Override
    public Observable<Boolean> stick(final boolean pIsTop) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    mHttpOperator.stick(CSBaseEntity.this, pIsTop);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void setBeanData(IEntityBean pEntityBean) {
        mEntityBean = pEntityBean;
    }

    @Override
    public IEntityBean getBeanData() {
        return mEntityBean;
    }

    @Override
    public Observable<String> getOwnerNameObservable() {
       // The owner ID is converted to its decimal string, for example 1001 becomes "1001", and
       // used as the lookup key for both name sources.
       return  getNameFriendRemarkFirst("" +getBeanData().getOwnerID())
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        // A null or empty name from either source is emitted as "", so subscribers
                        // never receive null.
                        if (TextUtils.isEmpty(charSequence)) {
                            return "";
                        }
                        return charSequence.toString();
                    }
                });
    }


    /**
     * Parses the stored friend value as JSON and reads its "remarkname" field. It returns null for
     * an empty value or unparsable text, and optString yields "" when the field is absent:
     * {"remarkname":"x"} gives "x", while {} gives "".
     */
    private String value2RemarkName(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject valueJson = new JSONObject(value);
            return valueJson.optString("remarkname");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Observable<CharSequence> getNameFriendRemarkFirst(final String uri) {

        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                // The provider is looked up by a fixed name on every subscription; if none is
                // registered, null is emitted so the contact-cache fallback is used.
                IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData()
                                .getDataCenter().getKvProvider("com.nd.social.im.GetFriendInfo");
                if (kvDataProvider != null) {
                    String value = kvDataProvider.getString(uri);
                    subscriber.onNext(value2RemarkName(value));
                } else {
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
            @Override
            public Observable<CharSequence> call(CharSequence charSequence) {
                // Any non-empty remark wins; an empty result, including the "" from a missing
                // field, falls through to the contact cache's user display name for the same key.
                if (!TextUtils.isEmpty(charSequence)) {
                    return Observable.just(charSequence);
                }
                return ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uri);
            }
        });
    }
}
