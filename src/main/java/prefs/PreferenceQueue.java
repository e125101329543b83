/*
 * Holds a string deque in insertion order alongside a SharedPreferences handle, a queue name and a
 * separator string.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class PreferenceQueue {
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public SharedPreferences preferences;
    public String queueName;
    public String separator;
}
