/*
 * Carries an expanded-or-collapsed flag together with an action to run next, and both setters
 * return the same instance so calls can be chained.
 */
package com.nd.ele.android.exp.period.vp.model;

public class AppBarExpendedEventObject {
    private boolean isExpended;
    /**
     * May be null; nothing in this class runs it, callers read it through getNextAction.
     */
    private Runnable nextAction;

    public AppBarExpendedEventObject(boolean isExpended, Runnable nextAction) {
        this.isExpended = isExpended;
        this.nextAction = nextAction;
    }

    public boolean isExpended() {
        return isExpended;
    }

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
