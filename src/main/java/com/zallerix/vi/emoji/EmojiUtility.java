package com.zallerix.vi.emoji;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between emoji and the short codes the server stores: each emoji code point is sent
 * as ":u" + its hex code + ":" (for example ":u1f600:") and turned back for display.
 */
public class EmojiUtility {
    private static final Pattern SHORT_CODE = Pattern.compile(":u(10[0-9a-f]{4}|[0-9a-f]{4,5}):");

    public static String transferEmojiToShortCode(Context context, String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp) || Character.getType(cp) == Character.OTHER_SYMBOL) {
                sb.append(":u").append(String.format("%04x", cp)).append(':');
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public static String transferShortCodeToEmoji(Context context, String text) {
        if (text == null) {
            return null;
        }
        Matcher m = SHORT_CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, new String(Character.toChars(Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
