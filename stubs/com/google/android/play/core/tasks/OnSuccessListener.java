// Stand-in for Play Core's com.google.android.play.core.tasks.OnSuccessListener (Play Core is not
// served by Maven Central): told the result of a successful Task.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
