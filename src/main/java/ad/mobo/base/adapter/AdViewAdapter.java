package ad.mobo.base.adapter;

/**
 * An ad bound to its views, as AdViewBinder.create returns it.
 */
public interface AdViewAdapter {
}
