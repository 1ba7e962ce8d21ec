/*
 * Serializable carrier for the exam id that is handed to the prepare screen through intent extras.
 * Its field is set only by the nested Builder, which copies its value into a new config in build.
 */
package com.nd.ele.android.exp.ability.vp.prepare;

import java.io.Serializable;

public class AbilityPrepareConfig implements Serializable {

    private String mAbilityExamId;

    public String getAbilityExamId() {
        return mAbilityExamId;
    }

    public static class Builder {

        private String mAbilityExamId;

        private void apply(AbilityPrepareConfig config) {
            config.mAbilityExamId = mAbilityExamId;
        }

        public Builder setAbilityExamId(String abilityExamId) {
            mAbilityExamId = abilityExamId;
            return this;
        }

        public AbilityPrepareConfig build() {
            AbilityPrepareConfig config = new AbilityPrepareConfig();
            apply(config);
            return config;
        }

    }

}
