/*
 * Fills a title view from a pulled mobo ad and opens that app's store page on a tap. show must run
 * first, because it sets the package name the click handler needs, and a tap before that does
 * nothing.
 */
package ad.mobo.base.view;

import ad.mobo.base.Logger;
import ad.mobo.base.bean.AdBean;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobo.mobo.MoboAdItem;

/**
 * Native ad without controls: shows the ad's title; a tap opens the store page of its package.
 */
public class NativeNoControllView extends FrameLayout implements View.OnClickListener {
    public TextView titleView;
    public String packageName;
    /**
     * Set: the view logs what it shows and taps through the ad library's Logger.
     */
    public Logger logger;

    public NativeNoControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // Converts 12 dp to pixels, e.g. 24 px at density 2.0; the cast truncates any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView);
        setOnClickListener(this);
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void show(AdBean bean) {
        // The bean's data must be a MoboAdItem, or this cast throws.
        MoboAdItem item = (MoboAdItem) bean.data;
        packageName = item.packagename;
        titleView.setText(item.title);
        setVisibility(View.VISIBLE);
        if (logger != null) {
            Logger.debug("NativeNoControllView", "show " + bean.family + " " + packageName);
        }
    }

    @Override
    public void onClick(View v) {
        if (packageName == null) return;
        if (logger != null) {
            Logger.debug("NativeNoControllView", "click " + packageName);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed because the view's context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
