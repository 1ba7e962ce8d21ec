// Stand-in for Play Core's com.google.android.play.core.tasks.OnFailureListener (Play Core is not
// served by Maven Central): told the exception of a failed Task.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
