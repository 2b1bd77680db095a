/*
 * Runs a mute or an unmute through MainActivity: mode 0 mutes and any other mode unmutes. Muting
 * reads the saved Mute-vol-level preference, where 0 means a full mute and any other value a mute
 * to that level. Failures are only logged.
 */
package app.altefen.ui;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import live.teekamsuthar.mutify.MainActivity;

public final class ScheduledMuteTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public ScheduledMuteTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                try {
                    // The preference is read twice, once for the test and once for the level.
                    // Example: a stored 3 fails the test, so muteToLevel(3) is called.
                    if (PrefsHelper.getInt(activity, "Mute-vol-level") == 0) {
                        activity.muteFully();
                    } else {
                        activity.muteToLevel(PrefsHelper.getInt(activity, "Mute-vol-level"));
                    }
                    // get is called only on a finished future, so it returns at once and serves to
                    // rethrow that future's failure or cancellation for logging. An unfinished
                    // future is left alone.
                    if (activity.muteFuture.isDone()) {
                        activity.muteFuture.get(300L, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException | CancellationException | ExecutionException | TimeoutException | OutOfMemoryError e) {
                    // Only the cause is logged, and it may be null for an exception that carries
                    // none.
                    Log.e("Exception", "Scheduled execution was interrupted/cancelled (muteTask):", e.getCause());
                }
                break;
            }
            default: {
                try {
                    activity.unmute();
                    if (activity.unmuteFuture.isDone()) {
                        activity.unmuteFuture.get(300L, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException | CancellationException | ExecutionException | TimeoutException | OutOfMemoryError e) {
                    Log.e("Exception", "Scheduled execution was interrupted/cancelled (Un-muteTask):", e.getCause());
                }
            }
        }
    }
}
