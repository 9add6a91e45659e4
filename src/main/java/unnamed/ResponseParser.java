package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * ResponseParser
 */
public class ResponseParser {

    /**
     * Parses the "data" object of a successful response into the given class.
     *
     * @return the parsed object, or null on failure
     */
    public static <T> T parseData(Event response, Class<T> tClass) {
        // Returns null for a missing or non-OK response, a nonzero code, or any parse error.
        if (response == null || response.getStatus() != Event.Status.OK) {
            return null;
        }
        try {
            JsonObject json = response.getBody();
            if (json.get("code").getAsInt() != 0) {
                return null;
            }
            Gson gson = new Gson();
            JsonObject data;
            // When DataCodec is enabled, "data" arrives as an encoded string that is decoded to
            // JSON text first. Otherwise it is already an object.
            if (DataCodec.enabled) {
                data = gson.fromJson(DataCodec.decode(json.get("data").getAsString()), JsonObject.class);
            } else {
                data = json.getAsJsonObject("data");
            }

            return gson.fromJson(data, tClass);
        } catch (Throwable t) {
            return null;
        }
    }
}
