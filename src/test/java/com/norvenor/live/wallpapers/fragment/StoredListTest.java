package com.norvenor.live.wallpapers.fragment;

import static org.junit.Assert.assertEquals;

import com.norvenor.live.wallpapers.TestSupport;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;
import com.norvenor.live.wallpapers.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The list SPManager stores: the grids fall back to it when their first page fails, and every
 * loaded page is merged into it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredListTest {

    @Test
    public void failedFirstPageShowsTheStoredList() {
        SPManager.getInstance().put3DBean(new ArrayList<>(List.of(threeD(7), threeD(8))));
        SPManager.getInstance().put4KBean(new ArrayList<>(List.of(fourK(9))));
        TestSupport.server().down = true;
        FourDActivity home = Robolectric.buildActivity(FourDActivity.class).setup().get();
        ThreeDFragment threeDPage = TestSupport.page(home, 0, ThreeDFragment.class);
        TestSupport.idleUntil(() -> threeDPage.usingLocalCache);
        assertEquals(List.of(threeD(7), threeD(8)), threeDPage.wallpaperAdapter.items);

        FourKFragment fourKPage = TestSupport.page(home, 2, FourKFragment.class);
        TestSupport.idleUntil(() -> fourKPage.useLocalData);
        assertEquals(List.of(fourK(9)), fourKPage.wallpaperAdapter.items);
    }

    @Test
    public void loadedPageReplacesEqualItemsAndAppendsNewOnes() {
        ThreeDWallpaperItem.DataBean stale = threeD(201);
        stale.setTitle("old");
        SPManager.getInstance().put3DBean(new ArrayList<>(List.of(stale, threeD(999))));
        ThreeDFragment threeDPage = TestSupport.page(TestSupport.startHome(), 0, ThreeDFragment.class);
        TestSupport.idleUntil(() -> threeDPage.pageIndex >= 1);
        threeDPage.recyclerView.scrollBy(0, 100000);
        // page 2 holds the stand-in's last 10 items
        TestSupport.idleUntil(() -> threeDPage.pageIndex >= 2);

        List<ThreeDWallpaperItem.DataBean> stored = SPManager.getInstance().get3DBean();
        assertEquals(31, stored.size());
        assertEquals("3D 1", stored.get(0).getTitle());
        assertEquals(999, stored.get(1).getId());
        assertEquals(202, stored.get(2).getId());
        assertEquals(230, stored.get(30).getId());
    }

    private static ThreeDWallpaperItem.DataBean threeD(int id) {
        ThreeDWallpaperItem.DataBean bean = new ThreeDWallpaperItem.DataBean();
        bean.setId(id);
        return bean;
    }

    private static FourKWallpaperItem.DataBean fourK(int id) {
        FourKWallpaperItem.DataBean bean = new FourKWallpaperItem.DataBean();
        bean.setId(id);
        return bean;
    }
}
