package com.nd.ele.android.exp.core.data.state.answer.controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The submit state the exam pages check before sending answers: a submit in flight blocks another, its end
 * calls the waiting listener once, and a forbidden state sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerControllerTest {

    @Test
    public void aSubmitInFlightBlocksAndItsEndCallsTheListenerOnce() {
        AnswerController controller = new AnswerController();
        assertFalse(controller.isSubmitting());

        controller.startSubmit();
        assertTrue(controller.isSubmitting());
        final int[] finished = new int[1];
        controller.setSubmitListener(new AnswerController.SubmitListener() {
            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        controller.finishSubmit();
        controller.finishSubmit();
        assertEquals(1, finished[0]);
        assertFalse(controller.isSubmitting());
    }

    @Test
    public void aForbiddenStateSendsNothing() {
        AnswerController controller = new AnswerController();
        controller.forbidSubmit();
        assertFalse(controller.isSubmitting());
        assertNull(controller.resultSubmit(null, null));
        assertNull(controller.exitSubmit(null, null, null));
        assertNull(controller.timerSubmit(null, null, null));
    }
}
