/*
 * Holds the executor, event store, scheduler and guard that the scheduling step reads; none of the
 * fields change after construction.
 */
package app.task;

import guard.Guard;

import java.util.concurrent.Executor;

import store.EventStore;

public final class WorkContext {

    public final Executor executor;
    /**
     * Must be a SqliteEventStore for the scheduling step.
     */
    public final EventStore store;
    public final WorkScheduler dispatcher;
    public final Guard guard;

    public WorkContext(Executor executor, EventStore store, WorkScheduler dispatcher, Guard guard) {
        this.executor = executor;
        this.store = store;
        this.dispatcher = dispatcher;
        this.guard = guard;
    }
}
