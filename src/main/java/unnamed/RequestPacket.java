/*
 * Serialisable request record in JCE tag form: writeTo emits type at tag 0 and each non-null field
 * at tags 1 to 4, and readFrom reads them back from the same tags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RequestPacket extends JceStruct implements Cloneable {
    public byte type = 0;
    public String key = "";
    public String value = "";
    public ArrayList<PacketItem> items = null;
    public Map<String, String> extras = null;

    @Override
    public final void writeTo(JceOutputStream output) {
        // type is always written; null fields are skipped rather than written, so a reader sees
        // them as absent.
        output.write(this.type, 0);
         if (this.key != null) {
            output.write(this.key, 1);
        }
        if (this.value != null) {
            output.write(this.value, 2);
        }
        if (this.items != null) {
            output.write(this.items, 3);
        }
        if (this.extras != null) {
            output.write(this.extras, 4);
        }
    }

    /**
     * Static prototypes that tell the reader the element types for tags 3 and 4; they are created
     * on the first read and shared by every instance.
     */
    public static ArrayList<PacketItem> defaultList;
    public static Map<String, String> defaultMap;

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // true marks tag 0 as required, while tags 1 to 4 are read as optional.
        type = jceInputStream.read(type , 0, true);
        key = jceInputStream.readString(1, false);

        value = jceInputStream.readString(2, false);

        if (defaultList == null) {
            defaultList = new ArrayList<PacketItem>();
            PacketItem item = new PacketItem();
            defaultList.add(item);
        }
        items = (ArrayList<PacketItem>)jceInputStream.read(defaultList, 3, false);
        if (defaultMap == null) {
            defaultMap = new HashMap<String, String>();
             defaultMap.put("", "");
        }
        extras = (Map<String, String>)jceInputStream.read(defaultMap, 4, false);
   }

   @Override
    public final void display(StringBuilder sb, int level) {

    }
}
