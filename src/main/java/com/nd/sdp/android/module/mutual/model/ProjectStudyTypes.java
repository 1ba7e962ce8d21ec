/*
 * Binds a project's list of StudyTypeItem entries and a migration value from JSON. migration is a
 * primitive int, so an absent field reads as 0, whereas an absent items list stays null.
 */
package com.nd.sdp.android.module.mutual.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ProjectStudyTypes implements Serializable {
    @JsonProperty("items")
    private List<StudyTypeItem> items;

    @JsonProperty("migration")
    private int migration;

    public List<StudyTypeItem> getItems() {
        return items;
    }

    public void setItems(List<StudyTypeItem> items) {
        this.items = items;
    }

    public int getMigration() {
        return migration;
    }

    public void setMigration(int migration) {
        this.migration = migration;
    }
}
