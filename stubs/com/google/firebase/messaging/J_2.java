// Stand-in for Firebase messaging's record of an intent under processing: the intent and the
// pending result that is set once the intent is done with.
package com.google.firebase.messaging;

import android.content.Intent;

import tasks.TaskSource;

public final class J_2 {
    public final Intent a;
    public final TaskSource b;

    public J_2(Intent a, TaskSource b) {
        this.a = a;
        this.b = b;
    }
}
