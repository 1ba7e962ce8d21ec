/*
 * Int codes 0 to 5 for a learner's enrollment state, from waiting through rejected, paying and
 * cancelled to enrolled and form filling.
 */
package com.nd.ele.android.exp.data.model.status;

import java.io.Serializable;

/**
 * 学员报名状态
 */
public class UserEnrollStatus implements Serializable {

    public static final int WAITING = 0;
    public static final int REJECTED = 1;
    public static final int PAYING = 2;
    public static final int CANCELLED = 3;
    public static final int ENROLLED = 4;
    public static final int FORM_FILLING = 5;
}
