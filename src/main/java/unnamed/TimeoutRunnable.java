/*
 * Runnable that, when run, fires onTimeout on the owning loader's ad listener.
 */
package unnamed;

public class TimeoutRunnable implements Runnable {

    public final TimeoutAdLoader owner;

    public TimeoutRunnable(TimeoutAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void run() {
        TimeoutAdLoader.getAdListener(owner).onTimeout();
    }

}
