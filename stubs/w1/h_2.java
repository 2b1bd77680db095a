// Stand-in for the billing library's buy-intent request with extra params (here under its
// obfuscated name): asks the stand-in store of a_2 for a buy intent.
package w1;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class h_2 implements Callable<Bundle> {
    private final a_2 client;
    private final String productId;

    public h_2(a_2 client, int apiVersion, String productId, String productType, c params, Bundle extras) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId);
    }
}
