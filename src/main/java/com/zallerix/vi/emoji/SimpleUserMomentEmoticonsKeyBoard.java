package com.zallerix.vi.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zallerix.vi.R;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * The tool bar of the new-moment screen: photo and place buttons beside the emoticon button; the
 * text goes into the screen's own text box, so the bar's text box and send button stay hidden.
 */
public class SimpleUserMomentEmoticonsKeyBoard extends XhsEmoticonsKeyBoard {
    public SimpleUserMomentEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputBar.addView(tool(context, R.id.img_pohoto, "照片"), 0);
        inputBar.addView(tool(context, R.id.img_location, "地点"), 1);
    }

    private static TextView tool(Context context, int id, String word) {
        TextView v = new TextView(context);
        v.setId(id);
        v.setText(word);
        v.setPadding(16, 16, 16, 16);
        return v;
    }

    /** The screen's text box takes the emoticons; the bar's own box and send button are hidden. */
    public void initEditView(EmoticonsEditText editText) {
        etChat.setVisibility(View.INVISIBLE);
        btnSend.setVisibility(View.GONE);
    }
}
