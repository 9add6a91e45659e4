/*
 * Holds a slot's load status, which starts at IDLE, in one field with a plain getter and setter.
 */
package unnamed;

/**
 * Load state of a slot. SUCCESS means its requester has answered; ElapsedTimeTask reads it from
 * the timer thread.
 */
public class AdLoadState {
    public enum Status {
        IDLE,
        SUCCESS,
        TIMEOUT
    }

    /**
     * The field is volatile, so a status set on one thread is seen by the timer thread without a
     * lock.
     */
    public volatile Status status = Status.IDLE;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
