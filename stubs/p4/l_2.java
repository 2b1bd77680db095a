// Stand-in for the Play review library's task (here under its obfuscated name): completes once,
// with a result or a failure, and then runs its queued listeners.
package p4;

import java.util.ArrayDeque;

public final class l_2<T> {
    public final Object a = new Object();
    public final Queue b = new Queue();
    public boolean c;
    public T d;
    private Exception failure;

    // True when the task completed without failure.
    public boolean c() {
        synchronized (a) {
            return c && failure == null;
        }
    }

    public T b() {
        synchronized (a) {
            return d;
        }
    }

    // Runs the queued listeners if the task is complete.
    public void e() {
        b.b(this);
    }

    void complete(T result, Exception exception) {
        synchronized (a) {
            if (c) {
                throw new IllegalStateException("Task is already complete");
            }
            c = true;
            d = result;
            failure = exception;
        }
        b.b(this);
    }

    public static final class Queue {
        private final ArrayDeque<f_2> listeners = new ArrayDeque<>();

        public synchronized void a(f_2 listener) {
            listeners.add(listener);
        }

        // Runs each queued listener once, when the task is complete.
        public void b(l_2<?> task) {
            synchronized (task.a) {
                if (!task.c) {
                    return;
                }
            }
            for (f_2 listener; (listener = next()) != null; ) {
                listener.a(task);
            }
        }

        private synchronized f_2 next() {
            return listeners.poll();
        }
    }
}
