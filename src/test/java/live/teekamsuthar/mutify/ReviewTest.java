/*
 * Checks the review path on the main looper. The button test lets the request task complete and
 * expects the review-screen wrapper activity to start with its three extras. The failure test
 * completes a task with an exception and expects a "!!" toast and no started activity.
 */
package live.teekamsuthar.mutify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.altefen.ui.ReviewFlowCallback;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void reviewButtonStartsReviewFlow() {
        activity.findViewById(R.id.review_button).performClick();
        // One idle runs the posted setResult, which completes the task, and then the listener's
        // own post to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
        // The test expects these extras on the started intent; the wrapper activity reads
        // result_receiver to send its result.
        assertTrue(started.hasExtra("confirmation_intent"));
        assertTrue(started.hasExtra("window_flags"));
        assertTrue(started.hasExtra("result_receiver"));
    }

    @Test
    public void failedRequestShowsToastAndStartsNothing() {
        // The source is built directly so the test can complete its task with a failure, which the
        // review manager never does.
        p4.j_2 request = new p4.j_2();
        // The listener is queued before completion, so completing the task runs it.
        request.a.b.a(new p4.f_2(p4.e_2.a, new ReviewFlowCallback(new m4.d_2(activity), activity)));
        // Completing a task a second time would throw IllegalStateException, so this source is
        // completed only once.
        request.setException(new Exception("review service unavailable"));
        // The listener's executor posts to the main looper, so nothing runs until the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
