/*
 * Holds the slot id that a request asks for, fixed when the request is built.
 */
package unnamed;

public class AdRequest {
    public final String slotId;

    public AdRequest(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }
}
