/*
 * Calls showAds twice from a worker thread and checks that each call shows one interstitial toast
 * only once the main looper runs, and that another ad is ready for the next call.
 */
package daltevo.mantracounter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleAppApplicationTest {
    // showAds from another thread shows on the main thread; a new ad loads after each close.
    @Test
    public void showAdsFromAnyThreadShowsOnMainThreadAndReloads() throws Exception {
        for (int shown = 1; shown <= 2; shown++) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    SimpleAppApplication.getSimpleAppApplication().showAds();
                }
            });
            thread.start();
            thread.join();
            // join() finishes the worker, yet no toast appears until idle() runs what showAds
            // posted; idling also runs the reload queued when the ad closed.
            assertEquals(shown - 1, ShadowToast.shownToastCount());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown, ShadowToast.shownToastCount());
        }
    }
}
