/*
 * Checks that the resource ids hard-coded in `com.renvevia.android.R` resolve, inside the app
 * package, to the keyboard XML and the four delete-key attributes. It also checks that the
 * `RenveViaView` styleable array is identical to the app's own array, and that the keyboard XML
 * parses into a keyboard.
 */
package com.zallerix.vi.mine;

import android.content.res.Resources;
import android.inputmethodservice.Keyboard;

import com.zallerix.vi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The numbers fixed in the given com.renvevia.android.R name the right resources at run time. */
@RunWith(AppRunner.class)
public class CardKeyboardResTest {
    @Test
    public void givenRNumbersNameTheKeyboardResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // `getResourceName` resolves the given number at run time, so a stale id would yield
        // another name or throw.
        assertEquals("com.zallerix.vi:xml/keyboard_number", res.getResourceName(com.renvevia.android.R.xml.keyboard_number));
        assertEquals("com.zallerix.vi:attr/xnkv_deleteDrawable", res.getResourceName(com.renvevia.android.R.attr.xnkv_deleteDrawable));
        assertEquals("com.zallerix.vi:attr/xnkv_deleteWidth", res.getResourceName(com.renvevia.android.R.attr.xnkv_deleteWidth));
        assertEquals("com.zallerix.vi:attr/xnkv_deleteHeight", res.getResourceName(com.renvevia.android.R.attr.xnkv_deleteHeight));
        assertEquals("com.zallerix.vi:attr/xnkv_deleteBackgroundColor", res.getResourceName(com.renvevia.android.R.attr.xnkv_deleteBackgroundColor));
        // Compares the attribute id arrays element by element, so their order must match as well
        // as their contents.
        assertArrayEquals(com.zallerix.vi.R.styleable.RenveViaView, com.renvevia.android.R.styleable.RenveViaView);
        // ten digits and delete
        assertEquals(11, new Keyboard(RuntimeEnvironment.getApplication(), com.renvevia.android.R.xml.keyboard_number).getKeys().size());
    }
}
