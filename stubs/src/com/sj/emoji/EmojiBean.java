// Stand-in for the emoticons keyboard's com.sj.emoji.EmojiBean: one emoji and its text.
package com.sj.emoji;

public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
