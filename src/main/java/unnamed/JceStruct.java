/*
 * Holds the wire type codes that both streams share, and the two methods through which each struct
 * writes and reads its own fields; display does nothing unless a subclass overrides it.
 */
package unnamed;

/**
 * A struct of the tagged binary format (see JceOutputStream): each field is written under its own
 * tag, in ascending tag order.
 */
public abstract class JceStruct {
    /**
     * Each code fills the low four bits of a head byte, so codes can run from 0 to 15; only 0 to
     * 13 are defined.
     */
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int LONG = 3;
    public static final int FLOAT = 4;
    public static final int DOUBLE = 5;
    public static final int STRING1 = 6;
    public static final int STRING4 = 7;
    public static final int MAP = 8;
    public static final int LIST = 9;
    public static final int STRUCT_BEGIN = 10;
    public static final int STRUCT_END = 11;
    public static final int ZERO_TAG = 12;
    public static final int SIMPLE_LIST = 13;

    public abstract void writeTo(JceOutputStream output);

    /**
     * Must read fields in the same ascending tag order that writeTo writes them, because
     * JceInputStream never moves back past a field.
     */
    public abstract void readFrom(JceInputStream input);

    public void display(StringBuilder sb, int level) {
    }
}
