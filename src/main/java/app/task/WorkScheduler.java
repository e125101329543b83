package app.task;

import java.util.LinkedHashMap;
import java.util.Map;

import transport.TransportContext;

/**
 * Schedules the upload of each transport context: a record of the attempt scheduled for each
 * backend, since the upload server is not here.
 */
public final class WorkScheduler {
    /**
     * Keeps first-scheduled order. Putting an existing key again keeps its place.
     */
    public final Map<String, Integer> scheduled = new LinkedHashMap<>();

    public void schedule(TransportContext context, int attempt, boolean force) {
        // A context that is already scheduled is scheduled again only when forced.
        if (force || !scheduled.containsKey(context.backendName)) {
            // A forced call overwrites the earlier attempt number.
            scheduled.put(context.backendName, attempt);
        }
    }
}
