/*
 * Holds the five string fields of an ad request and converts them to and from the Jce tagged
 * format. writeTo emits them under tags 0 to 4 and readFrom reads the same tags back, so the two
 * methods must change together. display writes nothing.
 */
package unnamed;

public final class AdRequestInfo extends JceStruct  implements Cloneable {
    public String requestId = "";

    public String userId = "";
    public String deviceId = "";
    public String osVersion = "";
    public String channel = "";


    @Override
    public final void display(StringBuilder builder, int level) {

    }

    // 按标签序号写出字段，标签 0 必写，其余非空时写出
    @Override
    public final void writeTo(JceOutputStream writer) {
        writer.write(requestId, 0);
        if (null != userId) {
            writer.write(userId, 1);
        }
        if (null != deviceId) {
            writer.write(deviceId, 2);
        }
        if (null != osVersion) {
            writer.write(osVersion, 3);
        }
        if (null != channel) {
            writer.write(channel, 4);
        }
    }

    @Override
    public final void readFrom(JceInputStream reader) {
        // Tag 0 is read as required and tags 1 to 4 as optional, matching writeTo, which leaves
        // out only those four when they are null.
        this.requestId = reader.readString(0, true);
        this.userId = reader.readString(1, false);
        this.deviceId = reader.readString(2, false);
        this.osVersion = reader.readString(3, false);
        this.channel = reader.readString(4, false);
    }
}
