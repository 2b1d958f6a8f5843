package ad.mobo.base.bean;

/**
 * The outcome of one ad request, as AdCallback receives it.
 */
public final class AdResult {
}
