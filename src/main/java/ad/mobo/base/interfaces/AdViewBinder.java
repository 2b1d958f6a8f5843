/*
 * Chainable builder that binds title, description, call-to-action, container and content views,
 * each call returning the binder. create turns ad data and a listener into an AdViewAdapter,
 * attach takes a source and a destination group, and release ends use.
 */
package ad.mobo.base.interfaces;

import ad.mobo.base.adapter.AdViewAdapter;
import ad.mobo.base.view.ContentLayout;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public interface AdViewBinder {

    AdViewBinder bindTitle(TextView textView);

    AdViewBinder bindDescription(TextView textView);

    AdViewBinder bindCallToAction(TextView textView);

    AdViewBinder bindContainer(FrameLayout container);

    AdViewBinder bindContent(ContentLayout contentLayout);

    AdViewBinder setContentLayout(ContentLayout layout);

    AdViewBinder build();

    AdViewAdapter create(Object data, AdViewListener listener);

    void attach(ViewGroup src, ViewGroup dst);

    void release();
}
