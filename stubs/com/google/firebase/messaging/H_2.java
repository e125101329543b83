// Stand-in for Firebase messaging's wake-lock holder: the intents it holds a wake lock for.
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public final class H_2 {
    public static final Set<Intent> held = new HashSet<>();

    public static void b(Intent a) {
        held.remove(a);
    }
}
