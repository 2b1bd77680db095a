/*
 * Handles a tap on a product row by trying to start a purchase for that row's product. The click
 * stores the row position on the adapter, closes the adapter's dialog, and then works through the
 * adapter's MainActivity listener, whose productEntries, productDetailsMap and billingClient
 * supply the product key, its details and the client. When the client is null or its w() check is
 * false, the activity is asked to start a connection and no purchase is tried in this click.
 * Otherwise a one-product parameter object is built and validated, a request bundle is filled, a
 * buy bundle is awaited for up to 5000 ms, and ProxyBillingActivity is started with its
 * BUY_INTENT. A non-zero result code ends in a long toast.
 */
package app.altefen.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import live.teekamsuthar.mutify.MainActivity;
import live.teekamsuthar.mutify.ProductAdapter;

/**
 * Holds one row's holder and its adapter for the listener's lifetime; the adapter is also written
 * to on each click, through selectedPosition.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final ProductAdapter.ProductViewHolder viewHolder;
    public final ProductAdapter adapter;

    @Override
    public final void onClick(View view) {
        // The position comes from the holder's RecyclerView field r. With r null, selectedPosition
        // becomes -1; otherwise it is whatever F returns for this holder. It is stored before the
        // listener check, so the adapter keeps it even when no listener is set.
        RecyclerView recyclerView = viewHolder.r;
        adapter.selectedPosition = recyclerView == null ? -1 : recyclerView.F(viewHolder);
        // Without a listener nothing else happens, so the dialog stays open in that case.
        if (adapter.listener != null) {
            // The dialog is dismissed before any purchase work, so it closes even when the flow
            // later fails or throws.
            adapter.dialog.dismiss();
            // The row position read back from the adapter is used directly as the index into
            // productEntries.
            int position = adapter.selectedPosition;
            MainActivity mainActivity = adapter.listener;
            // With no entries, the click does nothing beyond the dismissal; the closing log line
            // is inside this check and is skipped too.
            if (!mainActivity.productEntries.isEmpty()) {
                // The entry's key is both the lookup key for productDetailsMap and the value
                // written to the final log line.
                String productKey = mainActivity.productEntries.get(position).getKey();
                w1.a_2 billingClient = mainActivity.billingClient;
                // A null client or a false w() hands off to startBillingConnection and ends this
                // click without a purchase, so a later tap is needed to buy.
                if (billingClient == null || !billingClient.w()) {
                    mainActivity.startBillingConnection();
                } else if (productKey != null && !productKey.isEmpty()) {
                    // The map must already hold details for this key, since productDetails.a() is
                    // called on the result below.
                    w1.f_2 productDetails = mainActivity.productDetailsMap.get(productKey);
                    // w() is asked again here; when it is false the user only sees a short toast.
                    if (!billingClient.w()) {
                        Toast.makeText(mainActivity, "Billing Client not ready", Toast.LENGTH_SHORT).show();
                    } else {
                        // The builder takes the details as a and, when details.a() is non-null,
                        // that object's c as b, the offer token named in the exception text. Both
                        // are required by the two checks that follow, so details whose a() is null
                        // end in the offerToken NullPointerException.
                        w1.c.a_2.a_3 productDetailsParamsBuilder = new w1.c.a_2.a_3();
                        productDetailsParamsBuilder.a = productDetails;
                        if (productDetails.a() != null) {
                            productDetailsParamsBuilder.b = productDetails.a().c;
                        }
                        if (productDetailsParamsBuilder.a == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        if (productDetailsParamsBuilder.b == null) {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                        }
                        // The list always holds exactly this one entry, so the isEmpty guard
                        // always passes and the type and package checks below compare the entry
                        // with itself.
                        ArrayList<w1.c.a_2> productDetailsParamsList = new ArrayList<>(Collections.singletonList(new w1.c.a_2(productDetailsParamsBuilder)));
                        if (!productDetailsParamsList.isEmpty()) {
                            w1.c.a_2 firstProductParams = productDetailsParamsList.get(0);
                            int index = 0;
                            // Index 0 is accepted unconditionally. Any later entry must share the
                            // first entry's type d or have type play_pass_subs; otherwise an
                            // IllegalArgumentException leaves onClick.
                            while (true) {
                                if (index >= productDetailsParamsList.size()) {
                                    break;
                                }
                                w1.c.a_2 otherParams = productDetailsParamsList.get(index);
                                if (otherParams == null) {
                                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                } else if (index == 0 || otherParams.a.d.equals(firstProductParams.a.d) || otherParams.a.d.equals("play_pass_subs")) {
                                    index++;
                                } else {
                                    throw new IllegalArgumentException("All products should have same ProductType.");
                                }
                            }
                            // Every entry's packageName, read with optString from b, must equal
                            // the first entry's unless either type is play_pass_subs. The first
                            // entry is also checked against itself.
                            String firstPackageName = firstProductParams.a.b.optString("packageName");
                            Iterator<w1.c.a_2> paramsIterator = productDetailsParamsList.iterator();
                            while (true) {
                                if (!paramsIterator.hasNext()) {
                                    break;
                                }
                                w1.c.a_2 otherParams = paramsIterator.next();
                                if (!firstProductParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs") && !firstPackageName.equals(otherParams.a.b.optString("packageName"))) {
                                    throw new IllegalArgumentException("All products must have the same package name.");
                                }
                            }
                            w1.c billingFlowParams = new w1.c();
                            // a is true only when the first entry has a non-empty packageName.
                            // With b and c null, d.b zero and g false, a alone decides the
                            // extra-params check below. Example: a present packageName makes a
                            // true, so a client with j false gets q_2.d.
                            billingFlowParams.a = !productDetailsParamsList.isEmpty() && !productDetailsParamsList.get(0).a.b.optString("packageName").isEmpty();
                            billingFlowParams.b = null;
                            billingFlowParams.c = null;
                            // Both isEmpty(null) calls return true, so hasOldSkuInfo is 0.
                            // hasExternalTransactionId is false, so the either-or check passes.
                            int hasOldSkuInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                            if (hasOldSkuInfo != 0 && hasExternalTransactionId) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }
                            // A null token a and a mode b of 0 keep oldSkuPurchaseToken and
                            // prorationMode out of the bundle later.
                            w1.c.b_2 subscriptionUpdateParams = new w1.c.b_2();
                            subscriptionUpdateParams.a = null;
                            subscriptionUpdateParams.b = 0;
                            billingFlowParams.d = subscriptionUpdateParams;
                            // f is set to a new empty list, so skuDetailsList below is empty,
                            // skuDetails is null, and the bundle is built from e in the
                            // per-product branch.
                            billingFlowParams.f = new ArrayList();
                            billingFlowParams.g = false;
                            // e holds n2.s_2.i of the one-entry list; the launch code iterates it
                            // as immutableList.
                            billingFlowParams.e = n2.s_2.i(productDetailsParamsList);
                            // ready is read again from w() just before the launch. The handler
                            // from c is both passed to the request future and used to post
                            // results.
                            boolean ready = billingClient.w();
                            Handler handler = billingClient.c;
                            w1.d_2 billingResult;
                            // Build the buy-intent request and launch the billing flow
                            finished:
                            {
                                // The labels route every outcome. Leaving disconnected, either by
                                // falling out when ready is false or by break disconnected on an
                                // unexpected exception, sets q_2.g. break failed skips that
                                // assignment but still posts billingResult to the handler. break
                                // finished skips both and is used after a success, or after a
                                // non-zero code that has already been posted.
                                failed:
                                {
                                    disconnected:
                                    {
                                        // When ready is false nothing inside runs, and control
                                        // falls through to the q_2.g assignment after the
                                        // disconnected block.
                                        if (ready) {
                                            ArrayList skuDetailsList = new ArrayList();
                                            skuDetailsList.addAll(billingFlowParams.f);
                                            n2.s_2 immutableList = billingFlowParams.e;
                                            Iterator skuDetailsIterator = skuDetailsList.iterator();
                                            // skuDetails is null because skuDetailsList is empty.
                                            // firstParams is the single entry of immutableList,
                                            // and its a supplies productId c and productType d.
                                            SkuDetails skuDetails = (SkuDetails) (skuDetailsIterator.hasNext() ? skuDetailsIterator.next() : null);
                                            Iterator immutableListIterator = immutableList.iterator();
                                            w1.c.a_2 firstParams = (w1.c.a_2) (immutableListIterator.hasNext() ? immutableListIterator.next() : null);
                                            if (skuDetails != null) {
                                                throw null;
                                            }
                                            w1.f_2 firstProduct = firstParams.a;
                                            String productId = firstProduct.c;
                                            String productType = firstProduct.d;
                                            // The capability checks run in this order, and the
                                            // first one that matches logs its message, picks a
                                            // failure result and breaks to failed for posting:
                                            // subs without h, extra params without j, more than
                                            // one SKU without n. The final else, reached when
                                            // immutableList has entries and o is false, gives
                                            // q_2.l.
                                            if (productType.equals("subs") && !billingClient.h) {
                                                n2.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                                billingResult = w1.q_2.i;
                                            } else if (!(billingFlowParams.b == null && billingFlowParams.c == null && billingFlowParams.d.b == 0 && !billingFlowParams.a && !billingFlowParams.g) && !billingClient.j) {
                                                n2.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                billingResult = w1.q_2.d;
                                            } else if (skuDetailsList.size() > 1 && !billingClient.n) {
                                                n2.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                                billingResult = w1.q_2.j;
                                            } else if (immutableList.isEmpty() || billingClient.o) {
                                                Callable callable;
                                                // With j set, a full bundle and a chosen apiVersion
                                                // go to h_2. Without j, i_2 receives only productId
                                                // and productType, and no bundle is built.
                                                if (billingClient.j) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("playBillingLibraryVersion", billingClient.b);
                                                    int prorationMode = billingFlowParams.d.b;
                                                    if (prorationMode != 0) {
                                                        bundle.putInt("prorationMode", prorationMode);
                                                    }
                                                    if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                                        bundle.putString("accountId", billingFlowParams.b);
                                                    }
                                                    if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                                        bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                                                    }
                                                    if (billingFlowParams.g) {
                                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                                    }
                                                    if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                                        bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("oldSkuPurchaseId", null);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("originalExternalTransactionId", null);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("paymentsPurchaseParams", null);
                                                    }
                                                    // These two flags come from the client fields k with
                                                    // p, and q, not from billingFlowParams.
                                                    if (billingClient.k && billingClient.p) {
                                                        bundle.putBoolean("enablePendingPurchases", true);
                                                    }
                                                    if (billingClient.q) {
                                                        bundle.putBoolean("enableAlternativeBilling", true);
                                                    }
                                                    if (!skuDetailsList.isEmpty()) {
                                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                        Iterator skuDetailsTokenIterator = skuDetailsList.iterator();
                                                        if (skuDetailsTokenIterator.hasNext()) {
                                                            ((SkuDetails) skuDetailsTokenIterator.next()).getClass();
                                                            throw null;
                                                        }
                                                        if (!skuDetailsTokens.isEmpty()) {
                                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                        }
                                                        if (skuDetailsList.size() > 1) {
                                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                            if (1 < skuDetailsList.size()) {
                                                                ((SkuDetails) skuDetailsList.get(1)).getClass();
                                                                throw null;
                                                            }
                                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    } else {
                                                        // This branch always runs, because skuDetailsList is
                                                        // empty. For each entry it adds details.f to
                                                        // skuDetailsTokens when non-empty, always adds the
                                                        // offer token b, adds g to the doc-id list when
                                                        // non-empty, and from the second entry on adds its
                                                        // id c and type d to the additional lists. Example:
                                                        // one product gives a one-item offer token list and
                                                        // empty additional lists, so additionalSkus and
                                                        // additionalSkuTypes are not put.
                                                        ArrayList<String> additionalSkus = new ArrayList<>(immutableList.size() - 1);
                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(immutableList.size() - 1);
                                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                                        for (int i = 0; i < immutableList.size(); i++) {
                                                            w1.c.a_2 params = (w1.c.a_2) immutableList.get(i);
                                                            w1.f_2 details = params.a;
                                                            if (!details.f.isEmpty()) {
                                                                skuDetailsTokens.add(details.f);
                                                            }
                                                            offerIdTokens.add(params.b);
                                                            String serializedDocId = details.g;
                                                            if (!TextUtils.isEmpty(serializedDocId)) {
                                                                serializedDocIds.add(serializedDocId);
                                                            }
                                                            if (i > 0) {
                                                                additionalSkus.add(((w1.c.a_2) immutableList.get(i)).a.c);
                                                                additionalSkuTypes.add(((w1.c.a_2) immutableList.get(i)).a.d);
                                                            }
                                                        }
                                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                        if (!skuDetailsTokens.isEmpty()) {
                                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                        }
                                                        if (!serializedDocIds.isEmpty()) {
                                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                        }
                                                        if (!additionalSkus.isEmpty()) {
                                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    }
                                                    // The offer token list is always present on this
                                                    // path, so the request needs l. Without l the result
                                                    // is q_2.k and control breaks to failed for posting.
                                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.l) {
                                                        billingResult = w1.q_2.k;
                                                        break failed;
                                                    }
                                                    if (skuDetails != null) {
                                                        throw null;
                                                    }
                                                    w1.f_2 details = firstParams.a;
                                                    boolean hasSkuPackageName;
                                                    // hasSkuPackageName records whether skuPackageName
                                                    // was put; it feeds the apiVersion choice below.
                                                    if (!TextUtils.isEmpty(details.b.optString("packageName"))) {
                                                        bundle.putString("skuPackageName", details.b.optString("packageName"));
                                                        hasSkuPackageName = true;
                                                    } else {
                                                        hasSkuPackageName = false;
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("accountName", null);
                                                    }
                                                    // PROXY_PACKAGE is read from the intent that started
                                                    // MainActivity. A null intent is only logged and the
                                                    // request goes on without proxy keys.
                                                    Intent intent = mainActivity.getIntent();
                                                    if (intent == null) {
                                                        n2.i_2.f("BillingClient", "Activity's intent is null.");
                                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                                        bundle.putString("proxyPackage", proxyPackage);
                                                        try {
                                                            // The proxy package's versionName is looked up
                                                            // through the package manager obtained from e. An
                                                            // unknown package is recorded as the literal package
                                                            // not found instead of failing the launch.
                                                            bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                        } catch (PackageManager.NameNotFoundException e) {
                                                            bundle.putString("proxyPackageVersion", "package not found");
                                                        }
                                                    }
                                                    // The first matching case wins: o with a non-empty
                                                    // list gives 17, else m with a package name gives
                                                    // 15, else k gives 9, else 6. Example: o false, m
                                                    // true and a present packageName give 15; o false, m
                                                    // false and k true give 9.
                                                    int apiVersion = billingClient.o && !immutableList.isEmpty() ? 17
                                                            : billingClient.m && hasSkuPackageName ? 15 : billingClient.k ? 9 : 6;
                                                    callable = new w1.h_2(billingClient, apiVersion, productId, productType, billingFlowParams, bundle);
                                                } else {
                                                    callable = new w1.i_2(billingClient, productId, productType, 0);
                                                }
                                                // The future returned by z is awaited on the click's
                                                // thread for at most 5000 ms, so onClick returns
                                                // only after the buy bundle arrives, the wait times
                                                // out or the future fails.
                                                Future future = billingClient.z(callable, 5000L, null, handler);
                                                try {
                                                    Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                    int responseCode = n2.i_2.a("BillingClient", buyBundle);
                                                    String debugMessage = n2.i_2.d("BillingClient", buyBundle);
                                                    // A non-zero code is posted to the handler here and
                                                    // also kept in billingResult, so the toast below
                                                    // still shows paramsIterator.
                                                    if (responseCode != 0) {
                                                        n2.i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                        billingResult = new w1.d_2();
                                                        billingResult.a = responseCode;
                                                        billingResult.b = debugMessage;
                                                        // Thread.interrupted clears the interrupt flag as it
                                                        // tests it, so an interrupted thread posts nothing
                                                        // and also loses its flag.
                                                        if (!Thread.interrupted()) {
                                                            handler.post(new w1.l_2(billingClient, 0, billingResult));
                                                        }
                                                        // break finished skips the shared post after the
                                                        // labels, so this result is posted exactly once.
                                                        break finished;
                                                    }
                                                    // The PendingIntent from BUY_INTENT is passed on
                                                    // under the same key to ProxyBillingActivity, which
                                                    // is started from mainActivity.
                                                    Intent buyIntent = new Intent(mainActivity, ProxyBillingActivity.class);
                                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                                    mainActivity.startActivity(buyIntent);
                                                } catch (TimeoutException | CancellationException e) {
                                                    n2.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                                    billingResult = w1.q_2.h;
                                                    break failed;
                                                } catch (Exception e) {
                                                    n2.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                                    break disconnected;
                                                }
                                                // Starting the activity yields q_2.f, which is not
                                                // posted to the handler.
                                                billingResult = w1.q_2.f;
                                                break finished;
                                            } else {
                                                n2.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                                billingResult = w1.q_2.l;
                                            }
                                            break failed;
                                        }
                                    }
                                    billingResult = w1.q_2.g;
                                }
                                // Every failure path that reaches here posts its result once,
                                // unless the thread was interrupted.
                                if (!Thread.interrupted()) {
                                    handler.post(new w1.l_2(billingClient, 0, billingResult));
                                }
                            }
                            // billingResult is assigned on every path through the labels, so its
                            // code a is always set here. A non-zero code shows a long toast, and
                            // the code is logged either way.
                            int resultCode = billingResult.a;
                            if (resultCode != 0) {
                                Toast.makeText(mainActivity, "Error Launching Billing flow: " + resultCode, Toast.LENGTH_LONG).show();
                            }
                            Log.d("PlayBillingHelper", "RESPONSE CODE: " + resultCode);
                        } else {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                    }
                }
                // Logged whether the purchase started, failed, was skipped for an empty key or was
                // replaced by a connection attempt, unless an exception left onClick earlier.
                Log.d("PlayBillingHelper", "attempting to purchase " + productKey);
            }
        }
    }

    /**
     * The adapter supplies the dialog, selectedPosition and listener used on each click; the
     * holder supplies the RecyclerView used to find the position.
     */
    public PurchaseClickListener(ProductAdapter productAdapter, ProductAdapter.ProductViewHolder productViewHolder) {
        this.adapter = productAdapter;
        this.viewHolder = productViewHolder;
    }
}
