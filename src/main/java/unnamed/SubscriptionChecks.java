/*
 * Guards for setting a subscription only once and for request amounts. Violations are reported to
 * ErrorHooks, not thrown.
 */
package unnamed;

public final class SubscriptionChecks {

    /**
     * True when next may be taken: it is not null and no subscription is set yet.
     */
    public static boolean validate(FlowSubscription current, FlowSubscription next) {
        if (next == null) {
            ErrorHooks.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            // The duplicate is cancelled before the error is reported, since it will never be
            // stored.
            next.cancel();
            ErrorHooks.onError(new IllegalStateException("Subscription already set!"));
            return false;
        }
        return true;
    }

    public static boolean validateRequest(long n) {
        // Zero and negative amounts are rejected. For example, n = 0 reports an
        // IllegalArgumentException and returns false.
        if (n <= 0) {
            ErrorHooks.onError(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }
}
