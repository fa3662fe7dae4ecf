package com.zallerix.vi.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view of the user centre headers (name, id, height, weight, body fat); a plain text view.
 */
public class XxsTextView extends AppCompatTextView {
    public XxsTextView(Context context) {
        super(context);
    }

    public XxsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XxsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
