package app.tasks;

import java.util.concurrent.Executor;

final class TaskExecutors {
    /** Posts to the main looper. */
    static final Executor MAIN_THREAD = new MainThreadExecutor();

    private TaskExecutors() {}
}
