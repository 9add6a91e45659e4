/*
 * Builds a query-style string from ordered pairs.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Joins key-value pairs in insertion order as "k1=v1&k2=v2"; a null value is written as "null".
 */
public class ParamBuilder {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public ParamBuilder put(String key, String value) {
        // Putting a key again replaces its value but keeps the key's first position. Keys and
        // values are appended as they are, without URL encoding.
        this.params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            // The separator goes only between entries, so an empty builder gives "".
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
