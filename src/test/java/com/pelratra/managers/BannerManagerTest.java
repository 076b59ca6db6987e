package com.pelratra.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.pelratra.models.BannerAd;
import com.pelratra.StandInTest;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The home banners: BannerManager fetches the banner list and its images from the backend stand-in the setting names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerManagerTest extends StandInTest {


    @Test
    public void theBannerListComesWithItsImages() throws Exception {
        TestObserver<List<BannerAd>> banners = BannerManager.getInstance(RuntimeEnvironment.getApplication()).getBanners().test();
        // Pumps the main looper and gives the network threads real time, in up to 200 rounds of 25
        // ms, until the stream completes or fails.
        for (int i = 0; i < 200 && !banners.isTerminated(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        banners.assertComplete();
        // Checks the last value emitted before completion.
        List<BannerAd> shown = banners.values().get(banners.valueCount() - 1);
        assertEquals(5, shown.size());
        assertEquals(backend.url() + "/sb/public/asset/501?deviceType=MOBILE", shown.get(0).getUrl());
        assertNotNull(shown.get(0).getImage());
    }
}
