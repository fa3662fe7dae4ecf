// Stand-in for MagicIndicator's IPagerIndicator: a mark drawn under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** The title view now selected; it lies in the same coordinates as the indicator. */
    void onPageSelected(View selectedTitle);
}
