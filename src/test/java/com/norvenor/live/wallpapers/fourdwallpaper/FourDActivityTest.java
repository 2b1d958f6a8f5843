/*
 * Checks the home screen's start state and its tab switching. The pager opens on page 0, the 3D
 * grid, whose first item has id 201, under the 3D title. Tapping the third tab turns the pager to
 * page 2 and updates the title and the tab's selected state.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.TestSupport;
import com.norvenor.live.wallpapers.fragment.ThreeDFragment;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FourDActivityTest {

    @Test
    public void startsOnThe3DGridAndATabTapTurnsTo4K() {
        FourDActivity home = TestSupport.startHome();
        ThreeDFragment threeD = TestSupport.page(home, 0, ThreeDFragment.class);
        // Items arrive from the network, so the grid is polled until its first item has loaded.
        TestSupport.idleUntil(() -> threeD.wallpaperAdapter.getItem(0) != null);
        assertEquals(201, ((ThreeDWallpaperItem.DataBean) threeD.wallpaperAdapter.getItem(0)).getId());
        assertEquals(home.getString(R.string.title_3d), home.titleView.getText().toString());

        // Child 2 of the tab row goes with pager page 2, so the click must switch to the 4K title
        // and mark that tab selected.
        home.tabRow.getChildAt(2).performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(home.getString(R.string.title_4k), home.titleView.getText().toString());
        assertTrue(home.tabRow.getChildAt(2).isSelected());
    }
}
