/*
 * Builds a new default Gson on every call and returns the JSON text.
 */
package unnamed;

import com.google.gson.Gson;

public class Serializer {
    public static String serialize(Object o) {
        return new Gson().toJson(o);
    }
}
