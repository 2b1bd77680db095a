/*
 * Drives the mute switch and waits on the activity's futures, because the mute and unmute work
 * runs on the scheduler thread, not inside setChecked. Each test starts with the music volume at
 * 7.
 */
package live.teekamsuthar.mutify;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MuteTest {
    private MainActivity activity;
    private AudioManager audioManager;
    private Switch muteSwitch;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // 7 is the baseline that unmuting is expected to restore.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        muteSwitch = activity.findViewById(R.id.mute_switch);
    }

    @Test
    public void switchMutesMusicAndRestoresItsVolume() throws Exception {
        muteSwitch.setChecked(true);
        // Without this wait the assertion could run before the task does; the timeout turns a hang
        // into a failure.
        activity.muteFuture.get(5, TimeUnit.SECONDS);
        assertEquals(0, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        muteSwitch.setChecked(false);
        // The restored 7 is the volume that was saved when the switch was checked.
        activity.unmuteFuture.get(5, TimeUnit.SECONDS);
        assertEquals(7, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void storedLevelMutesToThatLevel() throws Exception {
        // commit writes synchronously, so the stored 3 is in place before the switch flips; the
        // test expects muting to land on 3 instead of 0.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("Mute-vol-level", 3).commit();
        muteSwitch.setChecked(true);
        activity.muteFuture.get(5, TimeUnit.SECONDS);
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
