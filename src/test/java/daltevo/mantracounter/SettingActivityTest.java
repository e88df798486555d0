/*
 * Drives SettingActivity through Robolectric and checks that its switches, target dialog, volume
 * seek bar and reward panel read from and write to the "Setting" shared preferences. Tests that
 * write keys before open() expect those values on screen; the others expect defaults. The ad
 * classes post their loads to the main looper, so idle() must run before a second ad can show. An
 * interstitial appears as a toast, which lets back-press behaviour be checked through ShadowToast.
 */
package daltevo.mantracounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The preference file the activity uses, so tests can seed values before open() and inspect
     * what a click saved.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Setting", Context.MODE_PRIVATE);

    /**
     * setup() takes the activity through create, start and resume, so views are bound to stored
     * values before get() returns; each call builds a fresh instance that rereads preferences.
     */
    SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static boolean checked(SettingActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task queued on the main looper, such as ad loads posted by the ad classes or work
     * posted from a dialog button.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFullScreenWithDefaultsThenStoredValues() {
        SettingActivity activity = open();
        assertEquals("Settings", activity.getSupportActionBar().getTitle());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(checked(activity, R.id.sound_switch) && checked(activity, R.id.touch_switch));
        assertFalse(checked(activity, R.id.vibrate_switch) || checked(activity, R.id.volume_switch) || checked(activity, R.id.targetCount_chk));
        assertEquals("108", text(activity, R.id.targetCount));
        assertEquals(4, ((SeekBar) activity.findViewById(R.id.volume_level_seekbar)).getProgress());
        assertEquals("To Remove ads collect 1000 Coins. You Have 0 coins.", text(activity, R.id.remove_txt));

        // commit() writes before the second open(), which must then show these values in place of
        // the defaults: target 21, volume 7 and 300 coins.
        prefs.edit().putBoolean("vibrate", true).putBoolean("sound", false).putBoolean("volume", true).putBoolean("touch", false)
                .putBoolean("target_check", true).putInt("targetvalue", 21).putInt("volume_level", 7).putInt("reward_coins", 300).commit();
        activity = open();
        assertTrue(checked(activity, R.id.vibrate_switch) && checked(activity, R.id.volume_switch) && checked(activity, R.id.targetCount_chk));
        assertFalse(checked(activity, R.id.sound_switch) || checked(activity, R.id.touch_switch));
        assertEquals("21", text(activity, R.id.targetCount));
        assertEquals(7, ((SeekBar) activity.findViewById(R.id.volume_level_seekbar)).getProgress());
        assertEquals("To Remove ads collect 1000 Coins. You Have 300 coins.", text(activity, R.id.remove_txt));
    }

    @Test
    public void vibrateAndSoundTogglesAreSaved() {
        SettingActivity activity = open();
        activity.findViewById(R.id.vibrate_switch).performClick();
        activity.findViewById(R.id.sound_switch).performClick();
        assertTrue(prefs.getBoolean("vibrate", false));
        assertFalse(prefs.getBoolean("sound", true));
    }

    @Test
    public void volumeAndTouchCountingExcludeEachOther() {
        SettingActivity activity = open();
        // Turning volume counting on must switch touch counting off, both on screen and in
        // preferences, and the reverse holds for touch.
        activity.findViewById(R.id.volume_switch).performClick();
        assertFalse(checked(activity, R.id.touch_switch));
        assertTrue(prefs.getBoolean("volume", false) && !prefs.getBoolean("touch", true));

        activity.findViewById(R.id.touch_switch).performClick();
        assertFalse(checked(activity, R.id.volume_switch));
        assertTrue(prefs.getBoolean("touch", false) && !prefs.getBoolean("volume", true));
    }

    /**
     * The dialog appears only while the target checkbox is checked, so callers set it first;
     * idle() then runs anything the OK handler posted.
     */
    static void enterTarget(SettingActivity activity, String target) {
        activity.findViewById(R.id.target_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.target_edt)).setText(target);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void checkedTargetRowOpensDialogThatSavesTheTarget() {
        SettingActivity activity = open();
        activity.findViewById(R.id.targetCount_chk).performClick();
        assertTrue(prefs.getBoolean("target_check", false));

        activity.findViewById(R.id.target_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The field starts at the current target, which is 108 when nothing is stored.
        assertEquals("108", ((EditText) dialog.findViewById(R.id.target_edt)).getText().toString());
        dialog.dismiss();

        enterTarget(activity, "33");
        assertEquals(33, prefs.getInt("targetvalue", 108));
        assertEquals("33", text(activity, R.id.targetCount));
    }

    @Test
    public void badTargetTextChangesNothingAndUncheckedRowOpensNoDialog() {
        // target_check is stored before opening so the row opens its dialog.
        prefs.edit().putBoolean("target_check", true).commit();
        SettingActivity activity = open();
        enterTarget(activity, "");
        enterTarget(activity, "12a");
        // Neither empty text nor "12a" is saved, so the key stays absent and the screen keeps 108.
        assertFalse(prefs.contains("targetvalue"));
        assertEquals("108", text(activity, R.id.targetCount));

        // Clears the latest dialog so getLatestDialog() stays null unless an unchecked row opens
        // one.
        ShadowDialog.reset();
        activity.findViewById(R.id.targetCount_chk).performClick();
        activity.findViewById(R.id.target_layout).performClick();
        // A fresh activity opened after the uncheck must also open no dialog.
        open().findViewById(R.id.target_layout).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void volumeLevelIsSavedWhenTheDragEnds() {
        SeekBar seekBar = open().findViewById(R.id.volume_level_seekbar);
        // setProgress alone must not save; the level is written only when onStopTrackingTouch
        // runs, called here through the listener the SeekBar holds.
        seekBar.setProgress(9);
        assertFalse(prefs.contains("volume_level"));
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(9, prefs.getInt("volume_level", 4));
    }

    // At exactly 1000 coins the text offers ad removal.
    @Test
    public void rewardedVideoAddsFiftyCoinsAndTheNextLoadsAfterClose() {
        prefs.edit().putInt("reward_coins", 900).commit();
        SettingActivity activity = open();
        View reward = activity.findViewById(R.id.reward_layout);
        // The video is already loaded when setup() returns, so this tap shows it and its grant
        // takes 900 to 950.
        reward.performClick();
        assertEquals(950, prefs.getInt("reward_coins", 0));
        assertEquals("To Remove ads collect 1000 Coins. You Have 950 coins.", text(activity, R.id.remove_txt));

        // Showing cleared the loaded flag and the next load was only posted, so this tap gets the
        // not-available toast until idle() runs that load.
        reward.performClick();
        assertEquals("Video not avaiable, Please wait few seconds.", ShadowToast.getTextOfLatestToast());
        idle();
        reward.performClick();
        // 950 + 50 = 1000, at which remove_txt changes to the removal offer and remove_txt1 is
        // hidden.
        assertEquals(1000, prefs.getInt("reward_coins", 0));
        assertEquals("Now you have 1000 coins. Click here to completely REMOVE ADS.", text(activity, R.id.remove_txt));
        assertEquals(View.GONE, activity.findViewById(R.id.remove_txt1).getVisibility());
    }

    // Opened again with ads removed, the screen creates no ads and back only closes it.
    @Test
    public void thousandCoinsRemoveAdsForGood() {
        prefs.edit().putInt("reward_coins", 1000).commit();
        SettingActivity activity = open();
        assertEquals("Now you have 1000 coins. Click here to completely remove ads.", text(activity, R.id.remove_txt));
        assertEquals(View.GONE, activity.findViewById(R.id.remove_txt1).getVisibility());

        // With 1000 coins the reward row removes ads instead of playing a video: removeads is
        // saved and both rows are hidden.
        activity.findViewById(R.id.reward_layout).performClick();
        assertTrue(prefs.getBoolean("removeads", false));
        assertEquals(View.GONE, activity.findViewById(R.id.remove_ads).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reward_layout).getVisibility());

        activity = open();
        // With removeads stored, the banner container gets no AdView, and back must finish without
        // an interstitial toast.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_adview)).getChildCount());
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerShowsAndBackShowsTheInterstitialThenCloses() {
        SettingActivity activity = open();
        // AdView.loadAd posts its "Ad" text, and that post has run by the time setup() returns.
        View banner = ((ViewGroup) activity.findViewById(R.id.banner_adview)).getChildAt(0);
        assertEquals("Ad", ((AdView) banner).getText().toString());
        // The interstitial loaded during setup shows as a toast on back, and the activity then
        // finishes.
        activity.onBackPressed();
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
