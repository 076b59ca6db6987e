package com.pelratra.v2.repository.alrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelratra.StandInTest;

import android.app.Application;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account calls of AuthRemoteDataSource, as the app builds it, answered by the backend stand-in through the setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthRemoteDataSourceTest extends StandInTest {


    @Test
    public void craftCredentialsAndPushTokenReachTheContract() throws Exception {
        AuthRemoteDataSource source = new AuthRemoteDataSource(new OkHttpClient());

        CraftResponse known = source.getCraftCredentials("CR1").execute().body();
        assertEquals(backend.account("100200300").password(), known.getData().getPassword());
        assertNull(source.getCraftCredentials("CR999").execute().body().getData());

        assertEquals("OK", source.setDeviceTokenForPush("CR1", "fcm-token").execute().body());
        assertEquals(404, source.setDeviceTokenForPush("CR999", "fcm-token").execute().code());
    }
}
