/*
 * Parses a Content-Type value, keeping the whole text and its charset parameter, and turns that
 * name into a Charset where the platform knows it.
 */
package com.zx.a.module;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A content type such as "application/json; charset=utf-8", with its charset.
 */
public class MediaTypeParser {
    /**
     * lookingAt anchors only at the start, so "text/plain; charset=utf-8" passes but " text/plain"
     * with a leading space fails.
     */
    public static final Pattern TYPE = Pattern.compile("[\\w!#$&.+^-]+/[\\w!#$&.+^-]+");
    /**
     * Group 1 is the value without its optional quotes, matched case-insensitively, so ";
     * Charset=\"UTF-8\"" gives UTF-8. Only the first match is used.
     */
    public static final Pattern CHARSET = Pattern.compile(";\\s*charset=\"?([^\";\\s]+)\"?", Pattern.CASE_INSENSITIVE);

    /**
     * The whole input text, parameters included, not just type/subtype.
     */
    public final String type;
    public final String charsetName;

    public MediaTypeParser(String type, String charsetName) {
        this.type = type;
        this.charsetName = charsetName;
    }

    /**
     * Returns the parsed type, or null where the text is no type/subtype.
     */
    public static MediaTypeParser parseOrNull(String text) {
        if (text == null || !TYPE.matcher(text).lookingAt()) {
            return null;
        }
        Matcher charset = CHARSET.matcher(text);
        // A type without a charset parameter still parses, with a null charsetName.
        return new MediaTypeParser(text, charset.find() ? charset.group(1) : null);
    }

    public Charset charset() {
        try {
            // Gives null instead of throwing for unknown or malformed names.
            // UnsupportedCharsetException and IllegalCharsetNameException both extend
            // IllegalArgumentException.
            return charsetName == null ? null : Charset.forName(charsetName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return type;
    }
}
