package core;

import java.util.concurrent.ThreadFactory;

// Makes the threads of worker executors, named "worker".
public final class WorkerThreadFactory implements ThreadFactory {
    public static final WorkerThreadFactory INSTANCE = new WorkerThreadFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "worker");
    }
}
