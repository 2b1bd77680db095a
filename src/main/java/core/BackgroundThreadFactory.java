package core;

import java.util.concurrent.ThreadFactory;

// Makes the threads of background executors, named "background", at the lowest priority.
public final class BackgroundThreadFactory implements ThreadFactory {
    public static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "background");
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
