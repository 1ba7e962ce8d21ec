/*
 * Creates a Vita with a new RequestManagerRetriever; Vita.initializeVita calls it with the
 * application context.
 */
package com.nd.ent.lifecycle;

import android.content.Context;

import com.nd.ent.lifecycle.manager.RequestManagerRetriever;

public final class VitaBuilder {
    public VitaBuilder() {
    }

    public Vita build(Context context) {
        RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();
        return new Vita(context, requestManagerRetriever);
    }
}
