package com.nd.hy.android.lesson.data;

/**
 * A studied span of a resource: start and end positions (seconds into the resource) and the start
 * and end times (seconds since the epoch), reported as ps/pe/ts/te (the study plan player's StudyProgress).
 */
public class StudyProgress extends com.nd.sdp.android.ele.study.plan.player.model.StudyProgress {
}
