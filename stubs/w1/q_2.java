// Stand-in for the billing library's fixed results (here under their obfuscated names).
package w1;

public final class q_2 {
    public static final d_2 f = result(0, "");
    public static final d_2 g = result(-1, "Service disconnected.");
    public static final d_2 h = result(-3, "Timeout communicating with service.");
    public static final d_2 d = result(-2, "Client does not support extra params.");
    public static final d_2 i = result(-2, "Client does not support subscriptions.");
    public static final d_2 j = result(-2, "Client does not support multi-item purchases.");
    public static final d_2 k = result(-2, "Client does not support offer id tokens.");
    public static final d_2 l = result(-2, "Client does not support ProductDetails.");

    private static d_2 result(int code, String debugMessage) {
        d_2 result = new d_2();
        result.a = code;
        result.b = debugMessage;
        return result;
    }
}
