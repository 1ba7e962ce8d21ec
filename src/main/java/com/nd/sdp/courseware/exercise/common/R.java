package com.nd.sdp.courseware.exercise.common;

public final class R {
    private R() {}
}
