/*
 * Forwards each switch change, with its new checked state, to MainActivity.onSwitchChecked, then
 * plays long-press haptic feedback on the switch.
 */
package app.altefen.ui;

import android.view.HapticFeedbackConstants;
import android.widget.CompoundButton;

import live.teekamsuthar.mutify.MainActivity;

public final class VolumeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public VolumeSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Feedback follows the activity call, so it plays only when onSwitchChecked returns
        // without throwing.
        activity.onSwitchChecked(checked);
        compoundButton.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
}
