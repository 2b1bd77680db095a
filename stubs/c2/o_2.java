// Stand-in for the Play review library's main-thread executor (here under its obfuscated name).
package c2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class o_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
