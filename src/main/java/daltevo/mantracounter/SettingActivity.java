/*
 * Shows the counter's settings screen, loads every option from the private "Setting" preferences,
 * and writes each change back at once with commit. The switches, checkbox, target dialog and seek
 * bar each own one key. The activity is its own listener for the switches and checkbox, so
 * onCheckedChanged routes by view id. When ads are not removed, it creates a banner, an
 * interstitial and a rewarded video. Each reward adds 50 coins, and at 1000 coins a tap on the
 * reward row sets "removeads" and hides the ad rows. sharedPreferences is assigned in onCreate
 * before any listener is attached, and every callback relies on that.
 */
package daltevo.mantracounter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Implements both listener interfaces so one instance can be registered on the switches and
 * checkbox and on the rewarded video ad.
 */
public class SettingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, RewardedVideoAdListener{
    String banner_id = "YOUR_BANNER_AD_UNIT_ID";
    String fullscreen_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    String rewarded_video_id = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    String rewared_video_10_coins_id = "YOUR_REWARDED_VIDEO_10_COINS_AD_UNIT_ID";
    AdView adView;

    InterstitialAd mInterstitial;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * In-memory copy of "reward_coins", set in onCreate and onRewarded, and compared against 1000
     * by the reward row's click handler.
     */
    int rewardCoins = 0;
    /**
     * Read from "removeads" in onCreate. When true, no ad objects are built, so mInterstitial and
     * mRewardedVideoAd stay null for the activity's lifetime.
     */
    boolean isRemoveAds = false;
    TextView remove_txt,remove_txt1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With ads removed the activity just closes; otherwise the interstitial is shown if one
        // was created, else StartApp's back handling runs, and the activity then finishes.
        if (isRemoveAds)
            finish();
        else
        {
            if (mInterstitial != null)
                mInterstitial.show();
            else
                StartAppAd.onBackPressed(this);
            finish();
        }

    }

    private void loadRewardedVideoAd() {
        // The null check covers the case where the rewarded instance was never created because ads
        // were already removed at onCreate.
        if (isRemoveAds)
            return;
        if (mRewardedVideoAd!=null)
            mRewardedVideoAd.loadAd(rewarded_video_id, new AdRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        // Lifecycle calls are forwarded to the rewarded ad only when it exists, for the same
        // reason as in loadRewardedVideoAd.
        if (mRewardedVideoAd!=null)
            mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mRewardedVideoAd!=null)
            mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mRewardedVideoAd!=null)
            mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Adds a fixed 50 coins to the stored count, whatever amount rewardItem reports. For
        // example, 980 stored gives 1030, which reaches 1000, so the remove prompt appears and
        // remove_txt1 is hidden. 500 gives 550, which shows the progress text and a toast.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int coins = sharedPreferences.getInt("reward_coins", 0);
        editor.putInt("reward_coins", coins + 50);

        if ((coins + 50) >= 1000)
        {
            remove_txt.setText("Now you have " + (coins + 50) + " coins. Click here to completely REMOVE ADS." );
            remove_txt1.setVisibility(View.GONE);
        }
        else
        {
            remove_txt.setText("To Remove ads collect 1000 Coins. You Have " + (coins + 50) + " coins.");

            Toast.makeText(this, "onRewarded! You received : " + rewardItem.getAmount() + " " + rewardItem.getType(), Toast.LENGTH_SHORT).show();
        }
        // Keeps the field in step with the stored value, so the reward row's next click sees the
        // new total without reading preferences again.
        rewardCoins = (coins+50);
        editor.commit();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts loading the next video as soon as one closes, so a later tap on the reward row
        // can find one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this,"Please try later, Video not available!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }



    /**
     * Assigned in onCreate; onRewarded, onCheckedChanged and the click handlers all read or write
     * through it.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.setting);

        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setHomeButtonEnabled(true);

        this.sharedPreferences = getSharedPreferences("Setting", Context.MODE_PRIVATE);



        rewardCoins = sharedPreferences.getInt("reward_coins",0);
        isRemoveAds = sharedPreferences.getBoolean("removeads",false);

        // Users who already removed ads see neither the remove-ads row nor the reward row, and no
        // ad SDK object is created.
        if (isRemoveAds)
        {
            findViewById(R.id.remove_ads).setVisibility(View.GONE);
            findViewById(R.id.reward_layout).setVisibility(View.GONE);
        }
        else
        {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner_id);
        // The banner is built in code and added into the banner_adview container after its load is
        // requested.
        adView.loadAd(new AdRequest.Builder()
                .addKeyword("horoscope,people,astrology,future")
                .build());
            ((RelativeLayout)findViewById(R.id.banner_adview)).addView(adView);


            mInterstitial =   new InterstitialAd(this);
            mInterstitial.setAdUnitId(fullscreen_id);

            mInterstitial.loadAd(new AdRequest.Builder().build());

            // Each time the interstitial closes, a new one is requested, so the next back press
            // has one to show.
            mInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    mInterstitial.loadAd(new AdRequest.Builder()
                            .addKeyword("horoscope,people,astrology,future")
                            .build());

                }
            });

            // The activity registers itself as the listener before the first load, so the load
            // callbacks reach it.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);

            loadRewardedVideoAd();
        }


         remove_txt = findViewById(R.id.remove_txt);
         remove_txt1 = findViewById(R.id.remove_txt1);

        vibrate_switch = findViewById(R.id.vibrate_switch);
        voulum_switch = findViewById(R.id.volume_switch);
        screen_touch_switch = findViewById(R.id.touch_switch);
        sound_switch = findViewById(R.id.sound_switch);
         checkBox = findViewById(R.id.targetCount_chk);


        // Chooses the message from the stored count. For example, 1000 coins with ads still on
        // gives the remove prompt and hides remove_txt1, while 400 coins gives the progress text.
        if (!isRemoveAds && (rewardCoins >= 1000))
        {
            remove_txt.setText("Now you have " + (rewardCoins) + " coins. Click here to completely remove ads." );
            remove_txt1.setVisibility(View.GONE);
        }
        else
            remove_txt.setText("To Remove ads collect 1000 Coins. You Have " + (rewardCoins) + " coins.");

        // Defaults are vibrate off, sound on, volume keys off and screen touch on. The volume and
        // touch defaults are complements, matching the rule kept in onCheckedChanged.
        vibrate_switch.setChecked(sharedPreferences.getBoolean("vibrate",false));
        sound_switch.setChecked(sharedPreferences.getBoolean("sound",true));
        voulum_switch.setChecked(sharedPreferences.getBoolean("volume",false));
        screen_touch_switch.setChecked(sharedPreferences.getBoolean("touch",true));

        checkBox.setChecked(sharedPreferences.getBoolean("target_check",false));

        ((TextView)findViewById(R.id.targetCount)).setText("" +sharedPreferences.getInt("targetvalue", 108));
        // Listeners are attached only after the saved states are restored, so the setChecked calls
        // above do not trigger writes back to preferences.
        vibrate_switch.setOnCheckedChangeListener(this);
        voulum_switch.setOnCheckedChangeListener(this);
        screen_touch_switch.setOnCheckedChangeListener(this);
        sound_switch.setOnCheckedChangeListener(this);
        checkBox.setOnCheckedChangeListener(this);

        linearLayout = findViewById(R.id.target_layout);
        // Attached whatever the checkbox state; OnLinerarClick checks the box itself before
        // opening the dialog.
        linearLayout.setOnClickListener(new OnLinerarClick());




        SeekBar seekBar1 = findViewById(R.id.volume_level_seekbar);
        // The default volume level is 4.
        seekBar1.setProgress(this.sharedPreferences.getInt("volume_level", 4));
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Starts from the restored progress, so a touch that ends without any change saves the
            // same value again.
            int progressChangedValue = seekBar1.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The value is saved only when the user lifts their finger, not on each progress
                // step.
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.putInt("volume_level", progressChangedValue);
                editor1.commit();
            }
        });

        findViewById(R.id.reward_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below 1000 coins, a tap plays a rewarded video if one is loaded. At 1000 or more
                // with ads still on, the tap unlocks ad removal instead.
                if (rewardCoins < 1000 || isRemoveAds)
                {
                    if (mRewardedVideoAd.isLoaded())
                        mRewardedVideoAd.show();
                    else
                        Toast.makeText(SettingActivity.this,"Video not avaiable, Please wait few seconds.",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Sets the flag in memory, persists it and hides both ad rows. The stored coin
                    // count is left unchanged.
                    isRemoveAds = true;
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putBoolean("removeads", true);
                    editor.commit();
                    findViewById(R.id.remove_ads).setVisibility(View.GONE);
                    findViewById(R.id.reward_layout).setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        // One editor per toggle, committed after the switch below has set its keys.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (compoundButton.getId())
        {
            case R.id.targetCount_chk:
                editor.putBoolean("target_check",isCheck);
                // Enabling the target checkbox reattaches the dialog listener to the target row;
                // disabling it removes the listener.
                if (isCheck)
                    linearLayout.setOnClickListener(new OnLinerarClick());

                else
                    linearLayout.setOnClickListener(null);

                break;
            case R.id.vibrate_switch:
                editor.putBoolean("vibrate",isCheck);
                break;
            case R.id.sound_switch:
                editor.putBoolean("sound",isCheck);
                break;
            // Volume-key and screen-touch counting are mutually exclusive.
            case R.id.volume_switch:
                // setChecked on the other switch re-enters this method for that switch, which sets
                // this one to the state it already has and writes the same key pair. Because
                // setChecked with an unchanged state fires no callback, the recursion stops after
                // one level.
                screen_touch_switch.setChecked(!isCheck);
                editor.putBoolean("volume",isCheck);
                editor.putBoolean("touch",!isCheck);
                break;
            case R.id.touch_switch:
                voulum_switch.setChecked(!isCheck);
                editor.putBoolean("touch",isCheck);
                editor.putBoolean("volume",!isCheck);
                break;
        }

        editor.commit();
    }

    CheckBox checkBox ;
    LinearLayout linearLayout;
    SwitchCompat vibrate_switch,voulum_switch,screen_touch_switch,sound_switch;


    /**
     * Click handler for the target row that lets the user edit the target count in a dialog.
     */
    public class OnLinerarClick implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {
            // Returns without a dialog while the target checkbox is unchecked.
            if (!checkBox.isChecked())
                return;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SettingActivity.this);
            alertDialog.setCancelable(true);

            View inflate = getLayoutInflater().inflate(R.layout.list_item,null);


            final EditText editText = inflate.findViewById(R.id.target_edt);
            // The field is prefilled with the stored target (default 108), and the cursor is
            // placed after the last digit.
            editText.setText("" + sharedPreferences.getInt("targetvalue", 108));
            editText.setSelection(editText.getText().toString().length());

            alertDialog.setView(inflate);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try
                    {
                        // Empty or non-numeric input such as "abc" throws here and is caught, so
                        // neither the label nor the stored value changes.
                        int targetNumber = Integer.parseInt(editText.getText().toString());
                        ((TextView)findViewById(R.id.targetCount)).setText(targetNumber+"");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("targetvalue", targetNumber);
                        editor.commit();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            alertDialog.create().show();
        }
    }


}
