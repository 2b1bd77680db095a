// Stand-in for the Play review manager (here under its obfuscated name) and the store's review
// service behind it, which answers every request with review info for a review screen.
package m4;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

public final class d_2 {
    public final Handler b = new Handler(Looper.getMainLooper());
    private final Context context;

    public d_2(Context context) {
        this.context = context.getApplicationContext();
    }

    // A task that the service completes on the handler with review info that is not a no-op.
    public p4.l_2<Object> requestReviewFlow() {
        p4.j_2 source = new p4.j_2();
        // Stands for the store's review screen.
        PendingIntent reviewScreen = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        b.post(() -> source.setResult(new ReviewInfo(reviewScreen, false)));
        return source.a;
    }
}
