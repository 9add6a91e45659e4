/*
 * Each helper walks the array in order, and isAnyRunning stops at the first running drawable. A
 * null array is allowed, but a null element throws NullPointerException.
 */
package unnamed;

/**
 * Start, stop and running state of a group of drawables; a null group has none.
 */
public final class ChildAnimators {

    public static boolean isAnyRunning(AnimatedDrawable[] drawables) {
        if (drawables != null) {
            for (AnimatedDrawable drawable : drawables) {
                if (drawable.isRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void startAll(AnimatedDrawable[] drawables) {
        if (drawables != null) {
            for (AnimatedDrawable drawable : drawables) {
                drawable.start();
            }
        }
    }

    public static void stopAll(AnimatedDrawable[] drawables) {
        if (drawables != null) {
            for (AnimatedDrawable drawable : drawables) {
                drawable.stop();
            }
        }
    }
}
