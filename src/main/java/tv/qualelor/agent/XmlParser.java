/*
 * Turns the server's XML answers into flat name-to-text maps and fills login or logout response
 * objects from them. parse walks the document with a pull parser while tracking the element depth.
 * Both response builders read its map, and when it returns null they keep the defaults: success
 * false and null strings.
 */
package tv.qualelor.agent;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the monitoring server's login and logout answers, e.g.
 * {@code <login><result>ok</result><success>true</success><id>ME1</id><config>/config/ME1.xml</config></login>}.
 * Unreadable XML gives a response with success false.
 */
final class XmlParser {
    private static final String TAG = XmlParser.class.getSimpleName();

    private XmlParser() {
    }

    static LoginResponse parseLoginResponse(String xml) {
        LoginResponse response = new LoginResponse();
        Map<String, String> values = parse(xml);
        if (values != null) {
            response.result = values.get("result");
            // parseBoolean gives false for a missing success element or for any text other than
            // true, in any letter case.
            response.success = Boolean.parseBoolean(values.get("success"));
            response.id = values.get("id");
            response.config = values.get("config");
        }
        return response;
    }

    static LogoutResponse parseLogoutResponse(String xml) {
        LogoutResponse response = new LogoutResponse();
        Map<String, String> values = parse(xml);
        if (values != null) {
            response.result = values.get("result");
            response.success = Boolean.parseBoolean(values.get("success"));
        }
        return response;
    }

    /**
     * Text of each element under the root, by element name; null when the XML can't be read.
     */
    static Map<String, String> parse(String xml) {
        Map<String, String> values = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml == null ? "" : xml));
            String name = null;
            // Depth 1 is the root element, so depth 2 holds its direct children, the only level
            // read. For the login example, result gives result→ok and id gives id→ME1.
            int depth = 0;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    depth++;
                    name = parser.getName();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        // A child with a name attribute also gives an entry from that attribute to
                        // the child's value attribute, e.g. <item name="a" value="b"/> gives a→b,
                        // or a→null without a value attribute.
                        if (depth == 2 && "name".equals(parser.getAttributeName(i))) {
                            values.put(parser.getAttributeValue(i), parser.getAttributeValue(null, "value"));
                        }
                    }
                } else if (type == XmlPullParser.TEXT && depth == 2 && name != null) {
                    // Text that follows a nested element inside a child is skipped, because every
                    // end tag clears name.
                    values.put(name, parser.getText().trim());
                } else if (type == XmlPullParser.END_TAG) {
                    depth--;
                    name = null;
                }
            }
            // Tags left open give null rather than a partial map.
            return depth == 0 ? values : null;
        } catch (Exception e) {
            Log.e(TAG, "Can't parse server answer", e);
            return null;
        }
    }

    static class LoginResponse {
        String result;
        boolean success = false;
        String id;
        String config;
        int httpCode = NetworkUtils.RESPONSE_INTERNAL_ERROR;
    }

    static class LogoutResponse {
        String result;
        boolean success = false;
    }
}
