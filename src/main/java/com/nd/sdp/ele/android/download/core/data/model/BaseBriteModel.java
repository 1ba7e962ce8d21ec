/*
 * Base for DBFlow models whose insert, save, update and delete are overridden to go through
 * DbflowBrite instead of BaseModel's own versions.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public abstract class BaseBriteModel extends BaseModel{

    @Override
    public void insert() {
        // No call to super, so BaseModel's insert never runs here; each of these four writes is
        // handled by DbflowBrite alone.
        DbflowBrite.insert(this);
    }

    @Override
    public void save() {
        DbflowBrite.save(this);
    }

    @Override
    public void update() {
        DbflowBrite.update(this);
    }

    @Override
    public void delete() {
        DbflowBrite.delete(this);
    }
}
