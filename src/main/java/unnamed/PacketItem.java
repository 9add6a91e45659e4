/*
 * A JCE struct with empty serialization, so it takes no bytes on the wire.
 */
package unnamed;

/**
 * An item of a RequestPacket's list. Its fields are not known, so it writes and reads none.
 */
public class PacketItem extends JceStruct {
    @Override
    public void writeTo(JceOutputStream output) {
    }

    @Override
    public void readFrom(JceInputStream input) {
    }
}
