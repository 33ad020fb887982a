package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The answers of the API, each computed from the data set and the request. */
class Answers {

    /** index/brs resource types: the app's type name and the data key of its rows. */
    private static final String[][] RESOURCE_TYPES = {{"scenery", "scenery"}, {"hotel", "hotel"}, {"travel", "travel"},
            {"guide", "guide"}, {"cultureVenues", "culven"}, {"dining", "dining"}, {"toilet", "toilet"},
            {"shopping", "shopping"}, {"recreation", "recreation"}, {"venue", "venue"}};

    private final Data data;

    Answers(Data data) {
        this.data = data;
    }

    // ---- envelopes: {code, message, data | datas (+ page), responseTime}

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("responseTime", System.currentTimeMillis());
        return o;
    }

    static JsonObject ok(JsonElement single) {
        JsonObject o = fail(0, "");
        o.add("data", single);
        return o;
    }

    static JsonObject list(JsonArray datas) {
        JsonObject o = fail(0, "");
        o.add("datas", datas);
        return o;
    }

    static JsonObject paged(List<JsonObject> rows, Req r) {
        int size = r.getInt("pageSize", 10);
        int no = r.getInt("pageNo", 1);
        JsonArray datas = new JsonArray();
        for (int i = (no - 1) * size; i >= 0 && i < rows.size() && i < no * size; i++) {
            datas.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("currPage", no);
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        page.addProperty("total", rows.size());
        JsonObject o = list(datas);
        o.add("page", page);
        return o;
    }

    /** The weather and version servers answer {code, message, data} only. */
    private static JsonObject plain(int code, String message, JsonElement single) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (single != null) {
            o.add("data", single);
        }
        return o;
    }

    // ---- helpers

    /** The region codes the request's "region" names (with everything under it); empty = the user's region. */
    private Set<String> area(Req r) {
        String code = r.get("region");
        return data.codesUnder(code.isEmpty() ? r.userString("region") : code);
    }

    private Set<String> follows(Req r) {
        return data.follows.get(r.userString("phone"));
    }

    /** Rows whose name contains "keyWord" and whose level is "level" (empty, "all" or "focus" = any). */
    private static List<JsonObject> filter(List<JsonObject> rows, String nameKey, Req r) {
        String keyWord = r.get("keyWord");
        String level = r.get("level");
        boolean anyLevel = level.isEmpty() || level.equals("all") || level.equals("focus");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get(nameKey).getAsString().contains(keyWord)
                    && (anyLevel || row.get("level").getAsString().equals(level))) {
                list.add(row);
            }
        }
        return list;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.add(key, from.get(key));
        }
    }

    private static JsonObject timeNum(String time, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        o.addProperty("num", num);
        return o;
    }

    private static JsonObject spotItem(JsonObject s) {
        JsonObject o = new JsonObject();
        copy(s, o, "id", "resourcecode", "name", "level", "rtNum", "maxLoad");
        o.addProperty("receptionTotal", Data.receptionTotal(s));
        o.addProperty("videoNum", s.getAsJsonArray("videos").size());
        o.addProperty("videoErrorNum", Data.brokenVideos(s));
        o.add("videos", s.get("videos"));
        return o;
    }

    private static List<JsonObject> spotItems(List<JsonObject> spots, Set<String> follows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : spots) {
            JsonObject o = spotItem(s);
            o.addProperty("focus", follows.contains(s.get("id").getAsString()) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    private static JsonObject details(JsonObject s) {
        JsonObject o = spotItem(s);
        copy(s, o, "region", "parkTotal", "parkNum", "contact", "phone", "address", "lat", "lng");
        JsonArray hourList = new JsonArray();
        JsonArray hours = s.getAsJsonArray("hours");
        for (int i = 0; i < hours.size(); i++) {
            hourList.add(timeNum(String.format(Locale.ROOT, "%02d:00", Data.FIRST_HOUR + i), hours.get(i).getAsInt()));
        }
        o.add("hourList", hourList);
        JsonArray dayList = new JsonArray();
        int[] totals = Data.dayTotals(s);
        for (int i = 0; i < totals.length; i++) {
            dayList.add(timeNum(Data.day(i - totals.length + 1).format(Data.DAY), totals[i]));
        }
        o.add("dayList", dayList);
        return o;
    }

    /** The summed daily totals of the spots over the last 7 days, today last. */
    private static JsonObject seven(List<JsonObject> spots) {
        int[] sums = new int[7];
        for (JsonObject s : spots) {
            int[] totals = Data.dayTotals(s);
            for (int i = 0; i < 7; i++) {
                sums[i] += totals[totals.length - 7 + i];
            }
        }
        JsonArray datas = new JsonArray();
        for (int i = 0; i < 7; i++) {
            datas.add(timeNum(Data.day(i - 6).format(Data.DAY), sums[i]));
        }
        return list(datas);
    }

    /** {level:"全部", num, value:"all"}, then {level, num, value: level} for each level of the type. */
    private JsonObject levelCounts(String key, List<JsonObject> rows) {
        JsonArray datas = new JsonArray();
        datas.add(levelCount("全部", rows.size(), "all"));
        for (String level : data.levels(key)) {
            int n = 0;
            for (JsonObject row : rows) {
                if (row.get("level").getAsString().equals(level)) {
                    n++;
                }
            }
            datas.add(levelCount(level, n, level));
        }
        return list(datas);
    }

    private static JsonObject levelCount(String level, int num, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("level", level);
        o.addProperty("num", String.valueOf(num));
        o.addProperty("value", value);
        return o;
    }

    /** {name, peopleNum: live count}, busiest first, paged. */
    private static JsonObject liveCounts(List<JsonObject> spots, Req r) {
        List<JsonObject> sorted = new ArrayList<>(spots);
        sorted.sort(Comparator.comparingInt((JsonObject s) -> s.get("rtNum").getAsInt()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sorted) {
            JsonObject o = new JsonObject();
            o.add("name", s.get("name"));
            o.add("peopleNum", s.get("rtNum"));
            rows.add(o);
        }
        return paged(rows, r);
    }

    private List<JsonObject> followedSpots(Req r) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> follows = follows(r);
        for (JsonObject s : data.inRegion("scenery", area(r))) {
            if (follows.contains(s.get("id").getAsString())) {
                list.add(s);
            }
        }
        return list;
    }

    // ---- region and home

    JsonObject regions(Req r) {
        return ok(data.regionTree());
    }

    JsonObject resourceCounts(Req r) {
        Set<String> area = area(r);
        JsonArray datas = new JsonArray();
        for (String[] type : RESOURCE_TYPES) {
            List<JsonObject> rows = data.inRegion(type[1], area);
            JsonArray levels = new JsonArray();
            for (String level : data.levels(type[1])) {
                int n = 0;
                for (JsonObject row : rows) {
                    if (row.get("level").getAsString().equals(level)) {
                        n++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("level", level);
                o.addProperty("num", n);
                o.addProperty("per", rows.isEmpty() ? "0" : String.format(Locale.ROOT, "%.2f", n * 100.0 / rows.size()));
                levels.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", type[0]);
            o.addProperty("total", rows.size());
            o.add("rows", levels);
            datas.add(o);
        }
        return list(datas);
    }

    JsonObject videoCounts(Req r) {
        List<JsonObject> spots = data.inRegion("scenery", area(r));
        int broken = 0;
        int all = 0;
        for (JsonObject s : spots) {
            broken += Data.brokenVideos(s);
            all += s.getAsJsonArray("videos").size();
        }
        JsonArray perLevel = new JsonArray();
        for (String level : data.levels("scenery")) {
            int n = 0;
            for (JsonObject s : spots) {
                if (s.get("level").getAsString().equals(level)) {
                    n += s.getAsJsonArray("videos").size();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("level", level);
            o.addProperty("num", n);
            perLevel.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("joinNum", all - broken);
        o.addProperty("noJoinNum", broken);
        o.add("list", perLevel);
        return ok(o);
    }

    JsonObject scenerySeven(Req r) {
        return seven(data.inRegion("scenery", area(r)));
    }

    JsonObject entryDay(Req r) {
        Set<String> area = area(r);
        int total = 0;
        int live = 0;
        for (JsonObject s : data.inRegion("scenery", area)) {
            total += Data.receptionTotal(s);
            live += s.get("rtNum").getAsInt();
        }
        int people = 0;
        List<JsonObject> teams = data.inRegion("teams", area);
        for (JsonObject t : teams) {
            people += t.get("peopleNum").getAsInt();
        }
        JsonObject reception = new JsonObject();
        reception.addProperty("total", total);
        reception.addProperty("realTimeNum", live);
        JsonObject tour = new JsonObject();
        tour.addProperty("tourNum", teams.size());
        tour.addProperty("peopleNum", people);
        JsonObject o = new JsonObject();
        o.add("reception", reception);
        o.add("tour", tour);
        return ok(o);
    }

    // ---- scenic spots

    JsonObject sceneryList(Req r) {
        return paged(spotItems(filter(data.inRegion("scenery", area(r)), "name", r), follows(r)), r);
    }

    JsonObject sceneryCount(Req r) {
        return levelCounts("scenery", data.inRegion("scenery", area(r)));
    }

    JsonObject focusCount(Req r) {
        return levelCounts("scenery", followedSpots(r));
    }

    JsonObject focusList(Req r) {
        return paged(spotItems(filter(followedSpots(r), "name", r), follows(r)), r);
    }

    JsonObject sceneryDetail(Req r) {
        for (JsonObject s : data.rows("scenery")) {
            if (s.get("id").getAsString().equals(r.get("sid"))
                    || r.get("sid").isEmpty() && s.get("resourcecode").getAsString().equals(r.get("resourcecode"))) {
                return ok(details(s));
            }
        }
        return fail(1, "景区不存在");
    }

    JsonObject follow(Req r) {
        String sid = r.get("sid");
        if (data.findById("scenery", sid) == null) {
            return fail(1, "景区不存在");
        }
        Set<String> follows = follows(r);
        if (!follows.remove(sid)) {
            follows.add(sid);
        }
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        return ok(o);
    }

    JsonObject sceneryLive(Req r) {
        return liveCounts(data.inRegion("scenery", area(r)), r);
    }

    // ---- hotels, travel agencies, guides, venues, dining, shopping, recreation, toilets

    JsonObject resources(String key, Req r) {
        return paged(filter(data.inRegion(key, area(r)), "name", r), r);
    }

    JsonObject resourceLevels(String key, Req r) {
        return levelCounts(key, data.inRegion(key, area(r)));
    }

    // ---- tour teams

    JsonObject teamList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : filter(data.inRegion("teams", area(r)), "tname", r)) {
            JsonObject o = new JsonObject();
            copy(t, o, "tname", "peopleNum");
            o.addProperty("stime", Data.day(t.get("startDay").getAsInt()).format(Data.DATE));
            o.addProperty("etime", Data.day(t.get("endDay").getAsInt()).format(Data.DATE));
            rows.add(o);
        }
        return paged(rows, r);
    }

    /** The region's team declarations of the type (null = any) dated from..to. */
    private List<JsonObject> declarations(Req r, String type, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : data.inRegion("declarations", area(r))) {
            LocalDate date = Data.day(d.get("day").getAsInt());
            if ((type == null || d.get("type").getAsString().equals(type)) && !date.isBefore(from) && !date.isAfter(to)) {
                list.add(d);
            }
        }
        return list;
    }

    private List<String> declareTypes() {
        List<String> types = new ArrayList<>();
        for (JsonElement e : data.root.getAsJsonArray("declareTypes")) {
            types.add(e.getAsString());
        }
        return types;
    }

    private static int people(List<JsonObject> declarations, Boolean audit) {
        int n = 0;
        for (JsonObject d : declarations) {
            if (audit == null || d.get("audit").getAsBoolean() == audit) {
                n += d.get("peopleNum").getAsInt();
            }
        }
        return n;
    }

    private static int tours(List<JsonObject> declarations, boolean audit) {
        int n = 0;
        for (JsonObject d : declarations) {
            if (d.get("audit").getAsBoolean() == audit) {
                n++;
            }
        }
        return n;
    }

    JsonObject todayTeamInfo(Req r) {
        JsonArray datas = new JsonArray();
        LocalDate today = Data.day(0);
        for (String type : declareTypes()) {
            List<JsonObject> ds = declarations(r, type, today, today);
            JsonObject o = new JsonObject();
            o.addProperty("typeName", type);
            o.addProperty("peopleTotal", people(ds, null));
            o.addProperty("auditPeopleNum", people(ds, true));
            o.addProperty("freeAuditPeopleNum", people(ds, false));
            o.addProperty("tourTotal", ds.size());
            o.addProperty("auditTourNum", tours(ds, true));
            o.addProperty("freeAuditTourNum", tours(ds, false));
            datas.add(o);
        }
        return list(datas);
    }

    JsonObject todayTeamPublish(Req r) {
        JsonArray datas = new JsonArray();
        LocalDate today = Data.day(0);
        for (String type : declareTypes()) {
            List<JsonObject> ds = declarations(r, type, today, today);
            JsonObject o = new JsonObject();
            o.addProperty("typeName", type);
            o.addProperty("peopleNum", people(ds, null));
            o.addProperty("tourNum", ds.size());
            datas.add(o);
        }
        return list(datas);
    }

    /** Declarations per day over the last 30 days; declareType n = the n-th declare type, "" = all. */
    JsonObject monthTeamPublish(Req r) {
        String declareType = r.get("declareType");
        List<String> types = declareTypes();
        String type = null;
        if (!declareType.isEmpty()) {
            int n = Integer.parseInt(declareType);
            if (n < 1 || n > types.size()) {
                return fail(1, "申报类型不存在");
            }
            type = types.get(n - 1);
        }
        JsonArray datas = new JsonArray();
        for (int i = -29; i <= 0; i++) {
            LocalDate date = Data.day(i);
            List<JsonObject> ds = declarations(r, type, date, date);
            JsonObject o = new JsonObject();
            o.addProperty("dayTime", date.format(Data.DAY));
            o.addProperty("peopleNum", people(ds, null));
            o.addProperty("tourNum", ds.size());
            datas.add(o);
        }
        return list(datas);
    }

    /** Reception ranking per travel agency for a reception type (1 domestic, 2 inbound) between stime and etime. */
    JsonObject teamReceive(Req r) {
        JsonObject types = data.root.getAsJsonObject("receptionTypes");
        if (!types.has(r.get("type"))) {
            return fail(1, "接待类型不存在");
        }
        LocalDate from = r.get("stime").isEmpty() ? Data.day(0) : LocalDate.parse(r.get("stime"), Data.DATE);
        LocalDate to = r.get("etime").isEmpty() ? Data.day(0) : LocalDate.parse(r.get("etime"), Data.DATE);
        Map<String, JsonObject> perTravel = new LinkedHashMap<>();
        int peopleTotal = 0;
        List<JsonObject> ds = declarations(r, types.get(r.get("type")).getAsString(), from, to);
        for (JsonObject d : ds) {
            String travel = d.get("travel").getAsString();
            if (!perTravel.containsKey(travel)) {
                JsonObject row = new JsonObject();
                row.addProperty("travel", travel);
                row.addProperty("peopleNum", 0);
                row.addProperty("tourNum", 0);
                perTravel.put(travel, row);
            }
            JsonObject row = perTravel.get(travel);
            row.addProperty("peopleNum", row.get("peopleNum").getAsInt() + d.get("peopleNum").getAsInt());
            row.addProperty("tourNum", row.get("tourNum").getAsInt() + 1);
            peopleTotal += d.get("peopleNum").getAsInt();
        }
        List<JsonObject> ranked = new ArrayList<>(perTravel.values());
        ranked.sort(Comparator.comparingInt((JsonObject o) -> o.get("peopleNum").getAsInt()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject row : ranked) {
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("peopleTotal", peopleTotal);
        o.addProperty("tourTotal", ds.size());
        o.add("rows", rows);
        return ok(o);
    }

    // ---- electronic map

    JsonObject mapResources(Req r) {
        JsonArray resource = new JsonArray();
        String source = null;
        for (JsonObject t : data.rows("mapTypes")) {
            JsonObject o = new JsonObject();
            copy(t, o, "name", "type");
            resource.add(o);
            if (t.get("type").getAsString().equals(r.get("type"))) {
                source = t.get("source").getAsString();
            }
        }
        if (source == null) {
            return fail(1, "资源类型不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : data.inRegion(source, area(r))) {
            JsonObject o = new JsonObject();
            o.add("latitude", row.get("lat"));
            o.add("longitude", row.get("lng"));
            copy(row, o, "name", "address");
            o.add("levelName", row.get("level"));
            o.add("tel", row.has("phone") ? row.get("phone") : row.get("contact"));
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("resource", resource);
        o.add("rows", rows);
        return ok(o);
    }

    // ---- venue monitoring (bdc)

    JsonObject venuesList(Req r) {
        return paged(spotItems(filter(data.inRegion("bdcVenues", area(r)), "name", r), follows(r)), r);
    }

    JsonObject venueDetail(Req r) {
        JsonObject v = data.findById("bdcVenues", r.get("sid"));
        return v == null ? fail(1, "场馆不存在") : ok(details(v));
    }

    JsonObject venuesLive(Req r) {
        return liveCounts(data.inRegion("bdcVenues", area(r)), r);
    }

    JsonObject venuesSeven(Req r) {
        return seven(data.inRegion("bdcVenues", area(r)));
    }

    // ---- weather and version servers

    /** Weather of the region "countryCode" (else "code") names, from the nearest entry at or above it. */
    JsonObject weather(Req r) {
        String code = r.get("countryCode").isEmpty() ? r.get("code") : r.get("countryCode");
        JsonObject found = null;
        List<JsonObject> path = data.regionPath(code);
        for (JsonObject node : path) {
            for (JsonObject w : data.rows("weather")) {
                if (w.get("region").getAsString().equals(node.get("code").getAsString())) {
                    found = w;
                }
            }
        }
        if (found == null) {
            return plain(1, "无该地区天气", null);
        }
        JsonObject o = new JsonObject();
        o.add("city", path.get(path.size() - 1).get("name"));
        copy(found, o, "temp", "weather", "wind", "humidity", "aqi", "aqiDesc");
        JsonArray days = new JsonArray();
        JsonArray forecast = found.getAsJsonArray("days");
        for (int i = 0; i < forecast.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("date", Data.day(i).format(Data.DAY));
            copy(forecast.get(i).getAsJsonObject(), day, "weather", "temp", "aqi");
            days.add(day);
        }
        o.add("days", days);
        return plain(0, "", o);
    }

    JsonObject version(Req r) {
        JsonObject versions = data.root.getAsJsonObject("versions");
        if (!r.get("Method").equals("checkVersion") || !versions.has(r.get("AppId"))) {
            return plain(1, "无该应用的版本信息", null);
        }
        return plain(0, "", versions.get(r.get("AppId")));
    }
}
