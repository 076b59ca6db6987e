package com.pelratra.v2.repository.api;

import java.util.regex.Matcher;

/**
 * The one setting that points every server the app talks to at another address, for example a local stand-in:
 * the system property "pelratra.server", holding scheme://host:port. The hosts written in the code stay the defaults.
 */
public final class BaseUrls {

    public static final String PROPERTY = "pelratra.server";

    private BaseUrls() {
    }

    /** The url with its scheme, host and port replaced by the setting's value when that is set, else the url as it is. */
    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) return url;
        return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/]*", Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }
}
