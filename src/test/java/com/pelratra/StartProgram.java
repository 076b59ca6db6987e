package com.pelratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationBarView;
import com.pelratra.standin.BackendStandIn;
import com.pelratra.v2.repository.api.BaseUrls;
import com.pelratra.voliatv.LoginActivity;
import com.pelratra.voliatv.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README (not a test; surefire runs it only when named with -Dtest=StartProgram):
 * starts the backend stand-in and points the app at it (the BaseUrls setting), then starts the manifest's application
 * and its launcher entry TabsActivity as Android would (a guest sees the main screen) and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty(BaseUrls.PROPERTY, backend.url());
        System.out.println("START: backend stand-in at " + backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        // -Dlauncher=MainActivity starts the second launcher entry, the legacy screens'
        Activity started = "MainActivity".equals(System.getProperty("launcher")) ? openLegacyLogin() : StandInTest.openFromLauncher().get();
        StandInTest.settle(60); // the main screen's tabs and rows come from the backend
        System.out.println("START: " + started.getClass().getName());
        print(started.getWindow().getDecorView());
    }

    /** Starts the legacy screens' launcher entry, their login gate, which opens their login at once: the screen shown first. */
    private static Activity openLegacyLogin() throws Exception {
        Activity gate = StandInTest.openFromLauncher(MainActivity.class).get();
        StandInTest.settle(10);
        System.out.println("START: " + gate.getClass().getName());
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(gate).getNextStartedActivity()).setup().get();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof NavigationBarView) { // its tabs show their titles only when selected
            Menu tabs = ((NavigationBarView) view).getMenu();
            StringBuilder titles = new StringBuilder("SCREEN: tabs:");
            for (int i = 0; i < tabs.size(); i++) titles.append(' ').append(tabs.getItem(i).getTitle()).append(tabs.getItem(i).isChecked() ? " (shown)" : "");
            System.out.println(titles);
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("SCREEN: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
