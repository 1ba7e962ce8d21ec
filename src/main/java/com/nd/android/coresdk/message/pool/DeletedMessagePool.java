package com.nd.android.coresdk.message.pool;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Messages deleted while they were still sending or transferring, by local id: their late send
 * results are dropped instead of bringing them back.
 */
public class DeletedMessagePool extends AbstractFactory<String, IMMessage> implements Clearable {

    private DeletedMessagePool() {
    }
}
