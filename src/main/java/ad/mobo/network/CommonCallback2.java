/*
 * Retrofit callback that turns an ad request's outcome into loader calls. Transport failures,
 * unsuccessful responses, empty bodies and processing exceptions become onLoadFailed(-1, ...),
 * while a good body is filtered to apps not installed on the device and passed to onAdsLoaded.
 * Every path casts this to MoboAdLoader.AdRequestCallback to reach its loader and activity, so a
 * subclass must be that type or the cast throws ClassCastException.
 */
package ad.mobo.network;

import ad.mobo.base.Logger;
import ad.mobo.base.bean.AdBean;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mobo.mobo.MoboAdInfo;
import com.mobo.mobo.MoboAdItem;
import com.mobo.mobo.MoboAdLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CommonCallback2<T> implements Callback<T> {
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // The empty default keeps the log line valid when the request or its URL is unavailable.
        String url = "";
        if (call != null && call.request() != null && call.request().url() != null) {
            url = call.request().url().toString();
        }
        Logger.logError("CommonCallback", "Throwable " + t + ", " + url);
        ((MoboAdLoader.AdRequestCallback) this).loader.onLoadFailed(-1, "mobo request failed");
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            Logger.warn("CommonCallback", response.toString());
            ((MoboAdLoader.AdRequestCallback) this).loader.onLoadFailed(-1, "mobo request failed");
            return;
        }

        if (response.body() == null) {
            Logger.warn("CommonCallback", response.toString());
            ((MoboAdLoader.AdRequestCallback) this).loader.onLoadFailed(-1, "mobo request failed");
            return;
        }

        MoboAdLoader.AdRequestCallback callback = (MoboAdLoader.AdRequestCallback) this;
        // The body is cast to MoboAdInfo whatever T is, so requests using this callback must
        // return that type.
        MoboAdInfo info = (MoboAdInfo) response.body();
        try {
            List<MoboAdItem> data = info.getData();
            ArrayList<AdBean> list = new ArrayList<>();
            // A null data list throws here and lands in the outer catch.
            for (MoboAdItem item : data) {
                Context application = callback.activity.getApplication();
                String packageName = item.packagename;
                PackageManager packageManager = application.getPackageManager();
                boolean installed = true;
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, which is how absence is detected; an item naming an uninstalled
                    // package sets installed to false and is kept.
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                } catch (Exception e) {
                    installed = false;
                }
                // only offer apps that are not installed yet
                if (!installed) {
                    list.add(new AdBean(item, "moboapps", callback.loader.adUnit));
                }
            }
            // Called even when every item was filtered out, with an empty list.
            callback.loader.onAdsLoaded(list);
        } catch (Exception e) {
            // Exceptions here are printed and reported to the loader as the same -1 failure.
            e.printStackTrace();
            callback.loader.onLoadFailed(-1, "mobo request failed");
        }
    }
}
