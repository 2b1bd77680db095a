// Stand-in for the billing library's plain buy-intent request (here under its obfuscated name):
// asks the stand-in store of a_2 for a buy intent.
package w1;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class i_2 implements Callable<Bundle> {
    private final a_2 client;
    private final String productId;

    public i_2(a_2 client, String productId, String productType, int unused) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId);
    }
}
