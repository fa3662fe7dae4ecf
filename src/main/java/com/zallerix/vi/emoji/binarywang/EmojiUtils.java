/*
 * Keeps a static set of characters built from a char table and answers whether a character, or any
 * character of a string, is in that set. The table is empty as shown, so the set is empty and
 * every check returns false.
 */
package com.zallerix.vi.emoji.binarywang;

import com.google.common.base.Joiner;
import com.google.common.collect.Sets;

import java.util.Set;

public class EmojiUtils {

    private static final char[] EMOJI_SOFTBANK_TABLEAPP = {
    };

    /**
     * A LinkedHashSet keeps the table's order, which allSbEmojis keeps when it joins the
     * characters with spaces.
     */
    private static final Set<Character> EMOJI_SETS =
            Sets.newLinkedHashSetWithExpectedSize(EMOJI_SOFTBANK_TABLEAPP.length);

    static {
        for (int i = 0; i < EMOJI_SOFTBANK_TABLEAPP.length; i++) {
            EMOJI_SETS.add(EMOJI_SOFTBANK_TABLEAPP[i]);
        }
    }

    /**
     * 返回所有Emoji
     */
    public static String allSbEmojis() {
        return Joiner.on(" ").join(EMOJI_SETS);
    }

    public static boolean isSbEmoji(char c) {
        return EMOJI_SETS.contains(c);
    }

    /**
     * Returns the same static set the checks use, so a caller that changes it changes the results
     * of isSbEmoji.
     */
    public static Set<Character> getEmojiSet() {
        return EMOJI_SETS;
    }

    /**
     * Stops at the first matching char. A null string throws a NullPointerException, and an empty
     * string returns false.
     */
    public static boolean containsSbEmoji(String string) {

        for (int i = 0; i < string.length(); i++) {
            if (isSbEmoji(string.charAt(i))) {
                return true;
            }
        }
        return false;
    }

}
