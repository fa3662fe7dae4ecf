/*
 * Checks that the main screen opens on the home tab with a single fragment, and that switching to
 * the mine tab and back keeps both fragments, hiding the inactive one rather than replacing it.
 */
package com.zallerix.vi;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnHomeTabAndSwitchesTabs() throws Exception {
        AppRunner.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((TextView) main.findViewById(R.id.tab_home)).getText().toString());
        // Only the home fragment exists at first. The mine tab's fragment is created by its first
        // click, so after going there and back there are two, and the second is hidden.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        main.findViewById(R.id.tab_mine).performClick();
        main.findViewById(R.id.tab_home).performClick();
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertNotNull(main.findViewById(R.id.tab_more));
    }
}
