/*
 * Checks LanguageManager's saved language choices under Robolectric. The interface, audio and
 * subtitle locales a user chooses must survive a new getInstance call and a change of the JVM
 * default locale. Without a choice, the defaults follow the device locale. Each test changes
 * Locale.getDefault, and the After hook restores the value captured when JUnit built the test
 * instance.
 */
package com.pelratra.managers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this holds the default as it was before that
     * test, and restoreLocale undoes only that test's change.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void theChosenLanguagesAreKeptForTheNextStart() {
        LanguageManager.getInstance(app).setLocale(LanguageManager.LOCALE_ENGLISH);
        LanguageManager.getInstance(app).setAudioLocale(LanguageManager.LOCALE_RUSSIAN);
        LanguageManager.getInstance(app).setSubtitlesLocale(LanguageManager.LOCALE_UKRAINIAN);
        // The default changes only after the choices are saved, so the getters below must return
        // the saved values rather than anything derived from the device locale.
        Locale.setDefault(new Locale("bg"));

        LanguageManager manager = LanguageManager.getInstance(app);
        assertEquals("en", manager.getLocale());
        assertEquals("ru", manager.getAudioLocale());
        assertEquals("uk", manager.getSubtitlesLocale());
    }

    @Test
    public void withoutAChoiceTheDeviceLanguageIsUsedIfSupportedElseUkrainianAndNoSubtitles() {
        Locale.setDefault(new Locale("ru", "UA"));
        LanguageManager manager = LanguageManager.getInstance(app);
        assertEquals("ru", manager.getLocale());
        assertEquals("ru", manager.getAudioLocale());
        assertEquals(LanguageManager.NONE_SUBTITLES, manager.getSubtitlesLocale());

        // Germany is the unsupported case, so the interface and audio locales fall back to "uk"
        // instead of following the device.
        Locale.setDefault(Locale.GERMANY);
        manager = LanguageManager.getInstance(app);
        assertEquals("uk", manager.getLocale());
        assertEquals("uk", manager.getAudioLocale());
    }
}
