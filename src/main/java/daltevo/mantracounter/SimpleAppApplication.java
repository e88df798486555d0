/*
 * Keeps one interstitial for the whole process, and exposes the running Application through a
 * static getter so other code can call showAds. The ad is built and first loaded in onCreate.
 */
package daltevo.mantracounter;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one interstitial for the whole process and reloads it after each close, or on the next
 * showAds call after a failed load.
 */
public class SimpleAppApplication extends Application {
     /**
      * Created when the Application is constructed, on the main thread, so posted work runs there
      * whatever thread calls showAds.
      */
     Handler handler = new Handler();

    InterstitialAd interstitialAd;

    /**
     * Set at the start of onCreate; the getter returns null before then.
     */
    private static SimpleAppApplication simpleAppApplication;

    public static SimpleAppApplication getSimpleAppApplication() {
        return simpleAppApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        simpleAppApplication = this;


        interstitialAd = new InterstitialAd(simpleAppApplication);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());


        // Load results are only logged. A close triggers a fresh load so the next showAds call can
        // find an ad ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                System.out.println("FAILED ADS: "+i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("ADS LOADED ============");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }





    public void showAds()
    {

        // Show and load calls are posted to the handler instead of running directly, so they run
        // on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                System.out.println("Show ADS:=======");

                try
                {
                    // When no ad is ready, a new load is started before show is called. Any
                    // exception is caught and logged, so the caller never sees it.
                    if (!interstitialAd.isLoaded())
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.show();
                }catch (Exception e)
                {
                    System.out.println("FAILED ADS:=======");
                }
            }
        });

    }
}
