// Stand-in for the emoticons keyboard's PageSetAdapter: the emoticons one keyboard offers and
// the listener their taps go to.
package sj.keyboard.adpater;

import com.sj.emoji.EmojiBean;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetAdapter {
    final List<EmojiBean> emoticons;
    final EmoticonClickListener listener;

    public PageSetAdapter(List<EmojiBean> emoticons, EmoticonClickListener listener) {
        this.emoticons = emoticons;
        this.listener = listener;
    }

    public List<EmojiBean> getEmoticons() {
        return emoticons;
    }

    public EmoticonClickListener getListener() {
        return listener;
    }
}
