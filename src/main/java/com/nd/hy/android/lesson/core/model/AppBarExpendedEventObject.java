/*
 * Event payload that carries whether the app bar is expended and a Runnable to run next; both
 * values are given to the constructor.
 */
package com.nd.hy.android.lesson.core.model;

public class AppBarExpendedEventObject {

    private boolean isExpended;


    private Runnable nextAction;

    public AppBarExpendedEventObject(boolean isExpended, Runnable nextAction) {
        this.isExpended = isExpended;
        this.nextAction = nextAction;
    }

    public boolean isExpended() {
        return isExpended;
    }

    /**
     * Both setters return this, so a caller can change a received event in one chained expression.
     */
    public AppBarExpendedEventObject setExpended(boolean expended) {
        isExpended = expended;
        return this;
    }

    public Runnable getNextAction() {
        return nextAction;
    }

    public AppBarExpendedEventObject setNextAction(Runnable nextAction) {
        this.nextAction = nextAction;
        return this;
    }
}
