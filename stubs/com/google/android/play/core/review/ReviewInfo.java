// Stand-in for the Play review library's ReviewInfo.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent pendingIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }

    // The review screen to show.
    public PendingIntent i() {
        return pendingIntent;
    }

    // True when no review screen is to be shown.
    public boolean m() {
        return noOp;
    }
}
