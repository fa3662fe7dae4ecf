package com.zallerix.vi.emoji;

import android.content.Context;
import android.util.AttributeSet;

import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * The reply bar under a moment: a text box, the emoticon panel and a send button.
 */
public class SimpleUserdefEmoticonsKeyBoard extends XhsEmoticonsKeyBoard {
    public SimpleUserdefEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
