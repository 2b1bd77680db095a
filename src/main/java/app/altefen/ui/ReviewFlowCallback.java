/*
 * Acts on the task passed to b. When task.c() is true, the task's result is taken as a ReviewInfo
 * and a flow is launched from the given Activity; otherwise a short toast is shown. If
 * reviewInfo.m() is true, a task already completed with a null result is built by hand. Otherwise
 * PlayCoreDialogWrapperActivity is started, and the task of a completion source tied to a result
 * receiver is used. Both tasks then get the same listener and an e() call.
 */
package app.altefen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.z0_2;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewFlowCallback implements p4.a_2 {
    public final m4.d_2 reviewManager;
    public final Context context;

    public ReviewFlowCallback(m4.d_2 reviewManager, Context context) {
        this.reviewManager = reviewManager;
        this.context = context;
    }

    @Override
    public final void b(p4.l_2 task) {
        if (task.c()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.b();
            // context must be an Activity, because it is cast here and then used to start the
            // wrapper and read its window.
            Activity activity = (Activity) context;
            p4.l_2 launchTask;
            if (reviewInfo.m()) {
                p4.l_2 completedTask = new p4.l_2<>();
                synchronized (completedTask.a) {
                    if (!completedTask.c) {
                        completedTask.c = true;
                        completedTask.d = null;
                    } else {
                        throw new IllegalStateException("Task is already complete");
                    }
                }
                completedTask.b.b(completedTask);
                launchTask = completedTask;
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.i());
                // The wrapper receives the confirmation intent from i(), the decor view's current
                // system UI visibility flags, and a receiver built from reviewManager.b and the
                // completion source.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                p4.j_2 taskCompletionSource = new p4.j_2();
                intent.putExtra("result_receiver", new m4.c(reviewManager.b, taskCompletionSource));
                activity.startActivity(intent);
                launchTask = taskCompletionSource.a;
            }
            launchTask.b.a(new p4.f_2(p4.e_2.a, new z0_2()));
            launchTask.e();
            return;
        }
        Toast.makeText(context, "!!", Toast.LENGTH_SHORT).show();
    }
}
