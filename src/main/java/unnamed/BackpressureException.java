/*
 * A checked exception with only a message, so callers must catch or declare it.
 */
package unnamed;

public final class BackpressureException extends Exception {

    public BackpressureException(String message) {
        super(message);
    }
}
