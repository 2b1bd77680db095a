/*
 * Launches MainActivity through Robolectric's setup, which runs create, start and resume. It then
 * checks that the switch and both buttons from activity_main have the expected widget types and
 * are on screen.
 */
package live.teekamsuthar.mutify;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app in Robolectric: the README's start command.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsSwitchAndBothButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View muteSwitch = activity.findViewById(R.id.mute_switch);
        View productsButton = activity.findViewById(R.id.products_button);
        View reviewButton = activity.findViewById(R.id.review_button);
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window, which resume provides.
        assertTrue(muteSwitch instanceof Switch && muteSwitch.isShown());
        assertTrue(productsButton instanceof Button && productsButton.isShown());
        assertTrue(reviewButton instanceof Button && reviewButton.isShown());
    }
}
