// Part of the emoticons keyboard stand-in (com.sj.emoji): the emoji the keyboard offers, as text.
package com.sj.emoji;

import java.util.ArrayList;
import java.util.List;

public final class DefEmojiList {
    private static final int[] CODE_POINTS = {
            0x1f600, 0x1f601, 0x1f602, 0x1f603, 0x1f604, 0x1f609, 0x1f60a, 0x1f60d,
            0x1f618, 0x1f61c, 0x1f622, 0x1f62d, 0x1f631, 0x1f44d, 0x1f44f, 0x1f4aa,
    };

    private DefEmojiList() {
    }

    public static List<EmojiBean> all() {
        List<EmojiBean> list = new ArrayList<>();
        for (int cp : CODE_POINTS) {
            list.add(new EmojiBean(cp, new String(Character.toChars(cp))));
        }
        return list;
    }
}
