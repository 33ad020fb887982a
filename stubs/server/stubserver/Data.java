package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's data set (emergency-data.json on the class path) and the state one server keeps:
 * users with their passwords and followed spots. Row lists are keyed as in the file
 * ("scenery", "hotel", "travel", "guide", "culven", "venue", "dining", "shopping", "recreation",
 * "toilet", "bdcVenues", "teams", "declarations"); every row names its district in "region".
 * Spot-like rows (scenery, bdcVenues) hold "hours" (today's counts per hour from 08:00) and
 * "days" (the totals of the 6 days before today, oldest first); today's total is the sum of "hours".
 * Dates in teams ("startDay", "endDay") and declarations ("day") are day offsets from today.
 */
class Data {

    static final int FIRST_HOUR = 8;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final JsonObject root;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Set<String>> follows = new HashMap<>();

    Data(JsonObject root) {
        this.root = root;
        for (JsonObject user : rows("users")) {
            String phone = user.get("phone").getAsString();
            users.put(phone, user);
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement id : user.getAsJsonArray("follows")) {
                ids.add(id.getAsString());
            }
            follows.put(phone, ids);
        }
    }

    static Data load() {
        InputStreamReader reader = new InputStreamReader(Data.class.getResourceAsStream("/emergency-data.json"), StandardCharsets.UTF_8);
        return new Data(new JsonParser().parse(reader).getAsJsonObject());
    }

    List<JsonObject> rows(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    List<String> levels(String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonObject("levels").getAsJsonArray(key)) {
            list.add(e.getAsString());
        }
        return list;
    }

    JsonObject regionTree() {
        return root.getAsJsonObject("regions");
    }

    /** The nodes from the tree's root down to the node with this code; empty when no node has it. */
    List<JsonObject> regionPath(String code) {
        List<JsonObject> path = new ArrayList<>();
        findPath(regionTree(), code, path);
        return path;
    }

    private boolean findPath(JsonObject node, String code, List<JsonObject> path) {
        path.add(node);
        if (node.get("code").getAsString().equals(code)) {
            return true;
        }
        for (JsonElement child : node.getAsJsonArray("children")) {
            if (findPath(child.getAsJsonObject(), code, path)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }

    String regionName(String code) {
        List<JsonObject> path = regionPath(code);
        return path.isEmpty() ? "" : path.get(path.size() - 1).get("name").getAsString();
    }

    /** The code and the codes of everything under it; empty for an unknown code. */
    Set<String> codesUnder(String code) {
        Set<String> codes = new LinkedHashSet<>();
        List<JsonObject> path = regionPath(code);
        if (!path.isEmpty()) {
            collect(path.get(path.size() - 1), codes);
        }
        return codes;
    }

    private void collect(JsonObject node, Set<String> codes) {
        codes.add(node.get("code").getAsString());
        for (JsonElement child : node.getAsJsonArray("children")) {
            collect(child.getAsJsonObject(), codes);
        }
    }

    List<JsonObject> inRegion(String key, Set<String> codes) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(key)) {
            if (codes.contains(row.get("region").getAsString())) {
                list.add(row);
            }
        }
        return list;
    }

    JsonObject findById(String key, String id) {
        for (JsonObject row : rows(key)) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    static int receptionTotal(JsonObject spot) {
        int total = 0;
        for (JsonElement n : spot.getAsJsonArray("hours")) {
            total += n.getAsInt();
        }
        return total;
    }

    /** Daily totals of the last 7 days, today last. */
    static int[] dayTotals(JsonObject spot) {
        JsonArray days = spot.getAsJsonArray("days");
        int[] totals = new int[days.size() + 1];
        for (int i = 0; i < days.size(); i++) {
            totals[i] = days.get(i).getAsInt();
        }
        totals[days.size()] = receptionTotal(spot);
        return totals;
    }

    static int brokenVideos(JsonObject spot) {
        int n = 0;
        for (JsonElement v : spot.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("isPlay").getAsInt() != 1) {
                n++;
            }
        }
        return n;
    }

    static LocalDate day(int offset) {
        return LocalDate.now().plusDays(offset);
    }
}
