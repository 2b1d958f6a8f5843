package ad.mobo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ad's content area, as AdViewBinder binds it.
 */
public class ContentLayout extends FrameLayout {

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
