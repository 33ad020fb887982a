package stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request: its path, its query and form parameters, and the user its appKey belongs to. */
class Req {

    final String path;
    final Map<String, List<String>> params = new HashMap<>();
    JsonObject user;

    Req(String path) {
        this.path = path;
    }

    /** Adds the pairs of a raw "a=1&b=2" string (URL-encoded, UTF-8). */
    void addParams(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!params.containsKey(name)) {
                params.put(name, new ArrayList<String>());
            }
            params.get(name).add(value);
        }
    }

    /** The last non-empty value of the parameter ("" when none): "code=&code=511700" gives "511700". */
    String get(String name) {
        String found = "";
        if (params.containsKey(name)) {
            for (String value : params.get(name)) {
                if (!value.isEmpty()) {
                    found = value;
                }
            }
        }
        return found;
    }

    int getInt(String name, int absent) {
        String value = get(name);
        return value.isEmpty() ? absent : Integer.parseInt(value);
    }

    String userString(String key) {
        return user.get(key).getAsString();
    }
}
