/*
 * Checks that tapping the shared back arrow (view id goback) finishes a screen that adds no back
 * handling of its own, using YSActivity as that screen.
 */
package com.zallerix.vi.base;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.settings.YSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class BaseActivityTest {
    @Test
    public void backArrowClosesAScreenThatDoesNotHandleIt() {
        YSActivity screen = Robolectric.buildActivity(YSActivity.class).setup().get();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.goback).performClick();
        assertTrue(screen.isFinishing());
    }
}
