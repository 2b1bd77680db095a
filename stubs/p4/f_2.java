// Stand-in for the Play review library's queued listener (here under its obfuscated name): runs
// the listener on its executor.
package p4;

import java.util.concurrent.Executor;

public final class f_2 {
    private final Executor executor;
    private final a_2 listener;

    public f_2(Executor executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(l_2<?> task) {
        executor.execute(() -> listener.b(task));
    }
}
