package ad.mobo.base.init;

/**
 * Set-up of one ad family, held by InitRegistry.
 */
public interface AdInit {
    /**
     * Puts the family's test ids into the config; called when test mode is turned on.
     */
    void addTestId();
}
