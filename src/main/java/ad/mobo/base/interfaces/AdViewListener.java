package ad.mobo.base.interfaces;

/**
 * Listener handed to AdViewBinder.create with the ad's data.
 */
public interface AdViewListener {
}
