package com.zallerix.vi.emoji;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.sj.emoji.DefEmojiList;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Shared set-up of the emoticon keyboards and emoji text: emoji are plain text here, shown by the
 * platform's own emoji font.
 */
public class SimpleCommonUtils {

    /** Keeps the text box on one input line, as the keyboards' bars expect. */
    public static void initEmoticonsEditText(EmoticonsEditText et) {
        et.setMaxLines(4);
    }

    /** The app's emoji set for a keyboard, with the listener its taps go to. */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        return new PageSetAdapter(DefEmojiList.all(), emoticonClickListener);
    }

    /** The keyboard's delete key: deletes before the cursor as the soft keyboard does. */
    public static void delClick(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** Shows text that may hold emoji. */
    public static void spannableEmoticonFilter(TextView tv, String content) {
        tv.setText(content);
    }
}
