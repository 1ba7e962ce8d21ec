/*
 * Describes when data is uploaded and whether the whole data set is sent. The Builder leaves
 * isFullQuantity false unless it is set and falls back to Opportunity.BACKGROUND when no state is
 * given, so a built Strategy never has a null state.
 */
package com.nd.apm;

public class Strategy {
    private Opportunity state;

    //全量上传
    private boolean isFullQuantity;

    private Strategy(Builder builder) {
        this.state = builder.state;
        this.isFullQuantity = builder.isFullQuantity;
    }

    public Opportunity getState() {
        return state;
    }

    public boolean isFullQuantity() {
        return isFullQuantity;
    }

    public static class Builder{
        private Opportunity state;
        private boolean isFullQuantity;

        public Builder state(Opportunity state){
            this.state = state;
            return this;
        }

        public Builder fullQuantity(boolean isFullQuantity){
            this.isFullQuantity = isFullQuantity;
            return this;
        }


        public Strategy build(){
            if(this.state==null){
                this.state = Opportunity.BACKGROUND;
            }
            return new Strategy(this);
        }
    }
    /**
     * The three upload moments a Strategy can name.
     */
    public enum Opportunity {
            BACKGROUND, FOREGROUND, IMMEDIATELY
        }
}
