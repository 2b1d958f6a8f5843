/*
 * Wraps the given text in a new StringBuilder for further appending.
 */
package ad.mobo.base;

public final class AdHelper {

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }
}
