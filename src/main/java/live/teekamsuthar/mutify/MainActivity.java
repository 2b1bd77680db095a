/*
 * Builds the main screen: it reads the paired product_ids and product_labels arrays into
 * productEntries, wires the mute switch and the two buttons, and connects the billing client.
 * Switch changes schedule ScheduledMuteTask runs on a single-thread scheduler and keep their
 * futures in muteFuture and unmuteFuture, where tests wait for them. muteToLevel saves the current
 * music volume before lowering it, and unmute restores that saved value. productDetailsMap stays
 * empty until the billing client's connection callback runs on the main looper.
 */
package live.teekamsuthar.mutify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.altefen.ui.CloseDialogListener;
import app.altefen.ui.ReviewFlowCallback;
import app.altefen.ui.ScheduledMuteTask;
import app.altefen.ui.VolumeSwitchListener;

/**
 * The main screen: a switch that mutes and unmutes the music stream, a button that opens the
 * product list, and a button that asks for an in-app review.
 */
public class MainActivity extends Activity {
    // Both start as finished futures, so a ScheduledMuteTask never reads null.
    public volatile Future<?> muteFuture = CompletableFuture.completedFuture(null);
    public volatile Future<?> unmuteFuture = CompletableFuture.completedFuture(null);
    /**
     * Id-label pairs kept in array order; ProductAdapter reads rows from this list by position, so
     * row 1 is the second id.
     */
    public final List<Map.Entry<String, String>> productEntries = new ArrayList<>();
    /**
     * Keyed by product id and filled only inside the connection callback of
     * startBillingConnection, so it is empty right after onCreate returns.
     */
    public final Map<String, w1.f_2> productDetailsMap = new HashMap<>();
    public w1.a_2 billingClient;
    /**
     * A single thread means mute and unmute tasks run one at a time, in the order they were
     * scheduled.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private AudioManager audioManager;
    /**
     * Holds 0 until a mute has run, so an unmute before any mute sets the music volume to 0.
     */
    private int volumeBeforeMute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        String[] ids = getResources().getStringArray(R.array.product_ids);
        String[] labels = getResources().getStringArray(R.array.product_labels);
        // Indexes labels with the ids' indexes, so a labels array shorter than ids throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < ids.length; i++) {
            productEntries.add(new AbstractMap.SimpleImmutableEntry<>(ids[i], labels[i]));
        }
        ((Switch) findViewById(R.id.mute_switch)).setOnCheckedChangeListener(new VolumeSwitchListener(this));
        findViewById(R.id.products_button).setOnClickListener(view -> showProducts());
        findViewById(R.id.review_button).setOnClickListener(view -> requestReview());
        // Must be assigned before startBillingConnection, because its callback calls methods on
        // this field.
        billingClient = new w1.a_2(this);
        startBillingConnection();
    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new tasks, but tasks already scheduled still run by default.
        scheduler.shutdown();
        super.onDestroy();
    }

    public void onSwitchChecked(boolean checked) {
        if (checked) {
            // With zero delay the task runs as soon as the scheduler thread is free, off the main
            // thread; the checked case passes 0 and the unchecked case passes 1. Each call
            // replaces the stored future, so only the latest one can be waited on.
            muteFuture = scheduler.schedule(new ScheduledMuteTask(this, 0), 0, TimeUnit.MILLISECONDS);
        } else {
            unmuteFuture = scheduler.schedule(new ScheduledMuteTask(this, 1), 0, TimeUnit.MILLISECONDS);
        }
    }

    public void muteFully() {
        muteToLevel(0);
    }

    public void muteToLevel(int level) {
        // Each mute overwrites the saved volume: at 7, a mute to 0 saves 7, a second mute saves 0,
        // and the next unmute restores 0.
        volumeBeforeMute = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
    }

    public void unmute() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeBeforeMute, 0);
    }

    // Connects the billing client, then asks it for the details of every product in the list.
    public void startBillingConnection() {
        // The callback is posted to the main looper, so the loop below runs there after
        // connecting, not during this call.
        billingClient.startConnection(() -> {
            for (Map.Entry<String, String> entry : productEntries) {
                // Each query runs in turn on the main thread; a duplicate id keeps only its last
                // details.
                productDetailsMap.put(entry.getKey(), billingClient.queryProductDetails(entry.getKey()));
            }
        });
    }

    private void showProducts() {
        // setAdapter binds every row at once, so all rows exist before the dialog is shown.
        ProductAdapter adapter = new ProductAdapter(this);
        RecyclerView list = new RecyclerView(this);
        list.setAdapter(adapter);
        // Assigned only after show returns, so until then the adapter's dialog field is null.
        adapter.dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.products)
                .setView(list)
                .setNegativeButton(R.string.close, new CloseDialogListener())
                .show();
    }

    private void requestReview() {
        // Completion is posted to the manager's main-thread handler, so the task is not yet
        // complete when it is returned.
        m4.d_2 reviewManager = new m4.d_2(this);
        p4.l_2 task = reviewManager.requestReviewFlow();
        // The listener runs on the main-thread executor p4.e_2.a once the task completes.
        task.b.a(new p4.f_2(p4.e_2.a, new ReviewFlowCallback(reviewManager, this)));
        // Runs any queued listeners if the task is already complete, and otherwise does nothing;
        // completion runs them later.
        task.e();
    }
}
