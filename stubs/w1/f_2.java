// Stand-in for the billing library's product details (here under its obfuscated name), read from
// the store's JSON.
package w1;

import org.json.JSONObject;

public final class f_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    private final OneTimeOffer offer;

    public f_2(JSONObject json) {
        b = json;
        c = json.optString("productId");
        d = json.optString("type");
        f = json.optString("skuDetailsToken");
        g = json.optString("serializedDocid");
        JSONObject offerJson = json.optJSONObject("oneTimePurchaseOfferDetails");
        offer = offerJson == null ? null : new OneTimeOffer(offerJson.optString("offerIdToken"));
    }

    // The one-time purchase offer, or null when the product has none.
    public OneTimeOffer a() {
        return offer;
    }

    public static final class OneTimeOffer {
        public final String c;

        OneTimeOffer(String offerToken) {
            c = offerToken;
        }
    }
}
