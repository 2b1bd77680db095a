// Stand-in for the billing library's SkuDetails, a type the app only names.
package com.android.billingclient.api;

public final class SkuDetails {
}
