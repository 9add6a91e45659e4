/*
 * Turns a report entity into a flat string map through reflection. collect walks an object's
 * public instance fields, stores plain values and queues nested entity objects and Map fields.
 * toMap then merges the queued maps.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flattens a report entity into request parameters: each public field gives a key of its own name.
 * Nested entities (common, service) are flattened into the same map and extra field maps are merged
 * last. A key that is already set is never overwritten, so the event's own fields win over common,
 * common over service, and all of them over the extra maps. Null values are skipped.
 */
public class ParamMapper {
    private static final String ENTITY_PACKAGE = "com.hunantv.media.report.entity.";

    public static HashMap<String, String> toMap(Object entity) {
        // The result map and the map list are shared by every collect call, so the first value
        // stored for a key holds through the whole walk.
        HashMap<String, String> params = new HashMap<>();
        List<Map<?, ?>> extraMaps = new ArrayList<>();
        collect(entity, params, extraMaps);
        // Extra maps are merged only after every entity level has been walked, so any field key
        // beats a map entry. Keys and values are turned into strings with String.valueOf.
        for (Map<?, ?> extra : extraMaps) {
            for (Map.Entry<?, ?> entry : extra.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !params.containsKey(String.valueOf(entry.getKey()))) {
                    params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return params;
    }

    private static void collect(Object entity, HashMap<String, String> params, List<Map<?, ?>> extraMaps) {
        if (entity == null) {
            return;
        }
        List<Object> nested = new ArrayList<>();
        // getFields returns only public fields, inherited ones included; the order of the fields
        // is not defined.
        for (Field field : entity.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value;
            try {
                value = field.get(entity);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value == null) {
                continue;
            }
            if (value instanceof Map) {
                extraMaps.add((Map<?, ?>) value);
            } else if (value.getClass().getName().startsWith(ENTITY_PACKAGE)) {
                nested.add(value);
            } else if (!params.containsKey(field.getName())) {
                // Every other value, a number or enum for instance, is stored as
                // String.valueOf(value).
                params.put(field.getName(), String.valueOf(value));
            }
        }
        for (Object child : nested) {
            collect(child, params, extraMaps);
        }
    }
}
