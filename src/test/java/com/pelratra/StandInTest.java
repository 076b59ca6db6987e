package com.pelratra;

import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class against the backend stand-in: one stand-in per class, every base URL of the app pointed at it. */
public abstract class StandInTest {

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty(BaseUrls.PROPERTY, backend.url());
    }

    @After
    public void endProcess() throws Exception {
        AndroidHost.endProcess();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BaseUrls.PROPERTY);
        backend.stop();
    }
}
