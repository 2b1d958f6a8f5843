/*
 * Robolectric tests of paging in the 3D and 4K grids, served by the stub API server. Each scroll
 * goes far past the end of a LoadMoreRecyclerView, so its footer asks for the next page. The tests
 * then wait on the adapter's item count or the list's hasLoadAll flag. The second test makes one
 * page fail and loads it again through the retry footer.
 */
package com.norvenor.live.wallpapers.fragment;

import static com.norvenor.live.wallpapers.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.TestSupport;
import com.norvenor.live.wallpapers.adapter.WallpaperAdapter;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.ui.LoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GridPagingTest {

    /** 20 items; reaching the end loads page 2 (10 items), reaching it again the empty page 3. */
    static void pageThrough(LoadMoreRecyclerView list, WallpaperAdapter adapter) {
        idleUntil(() -> adapter.items.size() == 20);
        // 100000 px is far beyond the grid's height, so the footer row comes into view and
        // loadMoreTask asks for page 2.
        list.scrollBy(0, 100000);
        idleUntil(() -> adapter.items.size() == 30);
        assertFalse(list.hasLoadAll);
        list.scrollBy(0, 100000);
        // Page 3 has no items; the test requires that this sets hasLoadAll and leaves the count at
        // 30.
        idleUntil(() -> list.hasLoadAll);
        assertEquals(30, adapter.items.size());
    }

    @Test
    public void threeDAndFourKGridsPageToTheEnd() {
        FourDActivity home = TestSupport.startHome();
        ThreeDFragment threeD = TestSupport.page(home, 0, ThreeDFragment.class);
        pageThrough(threeD.recyclerView, threeD.wallpaperAdapter);
        assertEquals(2, threeD.pageIndex);

        // Page 2 of the home pager holds the 4K grid, page 0 the 3D one.
        FourKFragment fourK = TestSupport.page(home, 2, FourKFragment.class);
        pageThrough(fourK.recyclerView, fourK.wallpaperAdapter);
        assertEquals(2, fourK.page);
    }

    @Test
    public void failedPageShowsRetryFooterThatLoadsIt() {
        ApiServer server = TestSupport.server();
        FourDActivity home = TestSupport.startHome();
        ThreeDFragment threeD = TestSupport.page(home, 0, ThreeDFragment.class);
        LoadMoreRecyclerView list = threeD.recyclerView;
        idleUntil(() -> threeD.wallpaperAdapter.items.size() == 20);
        // With server.down set, the request for page 2 fails, so the list should end in
        // setLoadError rather than gain items.
        server.down = true;
        list.scrollBy(0, 100000);
        idleUntil(() -> list.loadError);
        TextView footer = list.findViewById(R.id.footer_text);
        assertEquals(home.getString(R.string.load_more_error), footer.getText().toString());

        server.down = false;
        ((View) footer.getParent()).performClick();
        idleUntil(() -> threeD.wallpaperAdapter.items.size() == 30);
        assertFalse(list.loadError);
    }
}
