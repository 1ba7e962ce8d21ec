package com.nd.ele.android.exp.core.data.model;

import android.content.Intent;
import java.util.UUID;

/**
 * 代理页面（选图、看图等）返回的结果：uuid 为发起方的 id，data 为返回的 Intent
 */
public class ExpActivityResult {

    private UUID uuid;

    private Intent data;

    public ExpActivityResult(UUID uuid, Intent data) {
        this.uuid = uuid;
        this.data = data;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Intent getData() {
        return data;
    }
}
