/*
 * Keeps a clear icon in the right compound-drawable slot while the text is non-empty and removes
 * it when the text is empty. onTextChanged keeps the slot in step with the text. onTouchEvent
 * treats a finger lift over the icon area as a tap on the icon and empties the text, which then
 * hides the icon through onTextChanged.
 */
package com.zallerix.vi.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An EditText that shows a clear icon at its right end while it holds text; tapping it empties the field. */
public class ClearEditText extends EditText {
    private Drawable mClear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Uses the platform's default EditText style attribute, so the field looks like a plain
        // EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mClear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set to
        // the intrinsic size or the icon would not appear.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        showClear(length() > 0);
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // changes.
        setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the right drawable and its padding, so an x beyond the
        // width minus that value lies over the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // The event still reaches EditText, so focus and cursor handling continue after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // mClear is still null while the superclass constructor runs, and onTextChanged can
        // already be called during that time.
        if (mClear != null) {
            showClear(text.length() > 0);
        }
    }
}
