/*
 * Draws a number pad from a fixed key layout and turns key presses into text or delete callbacks.
 * The constructor reads the delete-key styling from XML attributes, installs the keyboard and
 * registers the view as its own action listener, so onKey is the only path from a press to the
 * IOnKeyboardListener. onDraw paints the delete key's background and icon first, then lets
 * KeyboardView draw the labels over them.
 */
package com.renvevia.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * Number keyboard for entering a code: the keys of xml/keyboard_number, reported to an
 * IOnKeyboardListener. The delete key is drawn on its own background colour with the delete
 * drawable (sizes from the xnkv_* attributes) under its label.
 */
public class RenveViaView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    /**
     * Null when the attribute is absent; onDraw then marks the delete key only with the background
     * colour.
     */
    private Drawable deleteDrawable;
    private int deleteWidth;
    private int deleteHeight;
    private int deleteBackgroundColor;
    private IOnKeyboardListener listener;

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    public RenveViaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenveViaView);
        deleteDrawable = a.getDrawable(R.styleable.RenveViaView_xnkv_deleteDrawable);
        // -1 means the attribute was not given; onDraw then sizes the drawable to the whole key in
        // that direction.
        deleteWidth = a.getDimensionPixelSize(R.styleable.RenveViaView_xnkv_deleteWidth, -1);
        deleteHeight = a.getDimensionPixelSize(R.styleable.RenveViaView_xnkv_deleteHeight, -1);
        // Defaults to 0, a fully transparent colour, so without the attribute drawColor leaves the
        // key area as it was.
        deleteBackgroundColor = a.getColor(R.styleable.RenveViaView_xnkv_deleteBackgroundColor, 0);
        a.recycle();
        setKeyboard(new Keyboard(context, R.xml.keyboard_number));
        // With the preview off, no enlarged popup of the pressed key appears.
        setPreviewEnabled(false);
        // The view handles its own actions, so every press reaches onKey below.
        setOnKeyboardActionListener(this);
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                // Key coordinates are relative to the keyboard's content area, so the padding is
                // added to get canvas coordinates.
                int left = getPaddingLeft() + key.x;
                int top = getPaddingTop() + key.y;
                // save and restore limit the clip to the background fill, so the drawable and the
                // labels drawn later are not cut to this rectangle.
                canvas.save();
                canvas.clipRect(left, top, left + key.width, top + key.height);
                canvas.drawColor(deleteBackgroundColor);
                canvas.restore();
                if (deleteDrawable != null) {
                    int w = deleteWidth < 0 ? key.width : deleteWidth;
                    int h = deleteHeight < 0 ? key.height : deleteHeight;
                    // Centres the drawable in the key; e.g. a 120 px key with a 48 px icon puts
                    // the icon 36 px in from the key's left. A drawable wider than the key gets a
                    // negative offset and overhangs both sides equally.
                    int x = left + (key.width - w) / 2;
                    int y = top + (key.height - h) / 2;
                    deleteDrawable.setBounds(x, y, x + w, y + h);
                    deleteDrawable.draw(canvas);
                }
            }
        }
        // The keys have a transparent background in the layout, so their labels come on top.
        super.onDraw(canvas);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Only the delete key is handled apart; every other code is taken as a character code,
        // e.g. 49 becomes "1".
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            listener.onDeleteKeyEvent();
        } else {
            listener.onInsertKeyEvent(String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
