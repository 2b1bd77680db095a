// Stand-in for the billing library's result delivery (here under its obfuscated name): logs the
// result of a purchase flow.
package w1;

public final class l_2 implements Runnable {
    private final d_2 result;

    public l_2(a_2 client, int kind, d_2 result) {
        this.result = result;
    }

    @Override
    public void run() {
        n2.i_2.f("BillingClient", "Purchases updated: " + result.a + " " + result.b);
    }
}
