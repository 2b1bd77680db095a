// Stand-in for the billing library's client (here under its obfuscated name), which no registry
// here serves. Behind it stands a store that takes no payment: it answers every buy request with
// code 3 (billing unavailable) unless a test's own call sets another code.
package w1;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class a_2 {
    private static volatile int storeResponseCode = 3;

    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    // Capabilities, set when the connection is made: all but q (alternative billing).
    public boolean h, j, k, l, m, n, o, p, q;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile boolean ready;

    public a_2(Context context) {
        e = context.getApplicationContext();
    }

    // For tests only: the code with which the store answers buy requests.
    public static void setStoreResponseCode(int code) {
        storeResponseCode = code;
    }

    public boolean w() {
        return ready;
    }

    // Connects on the main looper, then runs onConnected there.
    public void startConnection(Runnable onConnected) {
        c.post(() -> {
            h = j = k = l = m = n = o = p = true;
            ready = true;
            onConnected.run();
        });
    }

    // The store's details of one product: a one-time ("inapp") product of this app.
    public f_2 queryProductDetails(String productId) {
        Map<String, Object> json = new HashMap<>();
        json.put("productId", productId);
        json.put("type", "inapp");
        json.put("packageName", e.getPackageName());
        json.put("oneTimePurchaseOfferDetails", Collections.singletonMap("offerIdToken", "offer:" + productId));
        return new f_2(new JSONObject(json));
    }

    // Runs the callable on the client's executor; one still running after timeoutMs is cancelled.
    // The app passes no onTimeout, so none is run.
    public Future<?> z(Callable<?> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future<?> future = executor.submit(callable);
        handler.postDelayed(() -> future.cancel(true), timeoutMs);
        return future;
    }

    // The store's answer to a buy request.
    Bundle buyIntent(String productId) {
        int code = storeResponseCode;
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", code == 0 ? "" : "The store takes no payment.");
        if (code == 0) {
            Intent intent = new Intent(e, ProxyBillingActivity.class).putExtra("productId", productId);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(e, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        return bundle;
    }
}
