/*
 * Checks how the default getTabTitle of ITabsHandler picks a tab's title for a language code,
 * using tabs parsed by Gson that differ only in their per-language title map.
 */
package com.pelratra.v2.ui.tabs;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab;

import org.junit.Test;

/** A bottom tab's title comes from the server's per-language titles, else from its plain title. */
public class TabTitleTest {
    /**
     * An anonymous class that overrides nothing, so the interface's default getTabTitle is the
     * code under test.
     */
    private final ITabsHandler handler = new ITabsHandler() { };

    /**
     * The titles value is spliced into the JSON raw, so passing "null" gives the tab a null map
     * rather than an empty one.
     */
    private DashboardTab tab(String titles) {
        return new Gson().fromJson("{\"id\":1,\"position\":0,\"title\":\"Home\",\"titles\":" + titles
                + ",\"detailsUrl\":\"sb/dashboard/elements/1\",\"dashboardTag\":\"HOME\"}", DashboardTab.class);
    }

    @Test
    public void picksTheLanguageTitleAndFallsBackToTheTitle() {
        DashboardTab tab = tab("{\"RU\":\"Главная\",\"UA\":\"Головна\",\"EN\":\"Main\"}");
        // The code uk is matched to the UA key and ru to RU, while de, with no key of its own,
        // gets the EN title; when the key it needs is absent, as in the RU-only map, the plain
        // title "Home" is used.
        assertEquals("Головна", handler.getTabTitle(tab, "uk"));
        assertEquals("Главная", handler.getTabTitle(tab, "ru"));
        assertEquals("Main", handler.getTabTitle(tab, "de"));
        assertEquals("Home", handler.getTabTitle(tab("{\"RU\":\"Главная\"}"), "uk"));
        assertEquals("Home", handler.getTabTitle(tab("null"), "ru"));
    }
}
