/*
 * Each run advances the given AdSlotController countdown by one tick.
 */
package unnamed;

public class CountdownTickRunnable implements Runnable {
    public final AdSlotController.Countdown countdown;

    public CountdownTickRunnable(AdSlotController.Countdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        countdown.tick();
    }
}
