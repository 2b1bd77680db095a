/*
 * Exercises the purchase path the way a user would: open the product dialog, tap a row, drain the
 * main looper, then inspect the dialog, the latest toast and any started activity. The store's
 * answer code in w1.a_2 is a static field, so a code set by one test would carry into the next
 * unless reset.
 */
package live.teekamsuthar.mutify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.billingclient.api.ProxyBillingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the connection posted during onCreate, so the client is ready and productDetailsMap
        // is filled before any tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetStore() {
        // Puts back the default code 3 after every test, including tests that set 0.
        w1.a_2.setStoreResponseCode(3);
    }

    // Opens the product list from its button and taps the row at position.
    private AlertDialog tapProductRow(int position) {
        activity.findViewById(R.id.products_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ViewGroup rows = (ViewGroup) shadowOf(dialog).getView();
        // The row list builds one child per entry, so the counts must match before a row can be
        // tapped by index.
        assertEquals(activity.productEntries.size(), rows.getChildCount());
        rows.getChildAt(position).performClick();
        // Runs the work posted to the main looper by the tap before the assertions look at its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void storeAnswerIsShownAsError() {
        AlertDialog dialog = tapProductRow(1);
        assertFalse(dialog.isShowing());
        // With code 3 the test expects the dialog dismissed, a toast that carries the code, and no
        // activity started.
        assertEquals("Error Launching Billing flow: 3", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void acceptedPurchaseStartsBillingActivityForThatRow() {
        // Code 0 makes the store's buy answer include a PendingIntent to ProxyBillingActivity that
        // carries the productId.
        w1.a_2.setStoreResponseCode(0);
        AlertDialog dialog = tapProductRow(1);
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), started.getComponent().getClassName());
        PendingIntent buyIntent = started.getParcelableExtra("BUY_INTENT");
        // Row 1 is the second entry of product_ids, expected to be tip_medium.
        assertEquals("tip_medium", shadowOf(buyIntent).getSavedIntent().getStringExtra("productId"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapWhileClientNotReadyOnlyReconnects() {
        w1.a_2.setStoreResponseCode(0);
        // A fresh client is never connected and the map is cleared, so the tap happens with w()
        // false and no details.
        activity.billingClient = new w1.a_2(activity);
        activity.productDetailsMap.clear();
        tapProductRow(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        // After the tap and idle, the test expects the client connected again and the details for
        // row 0, tip_small, queried again.
        assertTrue(activity.billingClient.w());
        assertNotNull(activity.productDetailsMap.get("tip_small"));
    }
}
