// Backend stand-in (for local runs and tests): the server's state. The catalog comes from the data
// file (read once); users, codes, carts and orders live in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    /** Canonical section keys, as in the data file and the app's CommonDataType names. */
    static final List<String> SECTIONS = List.of("coupons", "benefits", "nightlifes", "jobs", "education", "articles", "content", "products");
    private static final Map<String, String> ALIASES = new HashMap<>();

    static {
        for (String s : SECTIONS) ALIASES.put(s, s);
        String[][] more = {{"coupon", "coupons"}, {"benefit", "benefits"}, {"nightlife", "nightlifes"}, {"event", "nightlifes"},
                {"events", "nightlifes"}, {"night_life", "nightlifes"}, {"night_lifes", "nightlifes"}, {"job", "jobs"},
                {"educations", "education"}, {"study", "education"}, {"studies", "education"}, {"article", "articles"},
                {"magazine", "articles"}, {"contents", "content"}, {"usefulness", "content"}, {"product", "products"},
                {"shop", "products"}, {"shopping", "products"}};
        for (String[] m : more) ALIASES.put(m[0], m[1]);
    }

    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject data;
    final SmsOutbox sms = new SmsOutbox();
    final SecureRandom random = new SecureRandom();
    final Map<String, List<JsonObject>> sections = new LinkedHashMap<>();
    final Map<Integer, JsonObject> companies = new HashMap<>();
    final Map<Integer, JsonObject> authors = new HashMap<>();
    final Map<Integer, JsonObject> categories = new HashMap<>();
    final Map<Integer, Integer> parentCategory = new HashMap<>();

    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();          // phone -> code waiting for verify/confirm
    final Map<String, Integer> claimedVouchers = new HashMap<>();  // voucher code -> user id
    final List<JsonObject> guestApplications = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    private int nextId = 1000;
    private LocalDateTime lastStamp = LocalDateTime.MIN;

    Store(String dataPath) {
        try {
            data = JsonParser.parseString(Files.readString(Path.of(dataPath), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read data file " + dataPath, e);
        }
        for (JsonElement c : arr(data, "companies")) companies.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        for (JsonElement a : arr(data, "authors")) authors.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject());
        JsonObject cats = data.getAsJsonObject("categories");
        for (String s : cats.keySet()) indexCategories(cats.getAsJsonArray(s), null);
        for (String s : SECTIONS) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : arr(data, s)) items.add(e.getAsJsonObject());
            // Newest first; the position cursor follows the same order.
            items.sort(Comparator.comparing((JsonObject o) -> o.get("updated_at").getAsString()).reversed()
                    .thenComparing(o -> o.get("id").getAsInt()));
            for (int i = 0; i < items.size(); i++) {
                JsonObject pos = new JsonObject();
                pos.addProperty("pos", i + 1);
                items.get(i).add("position", pos);
            }
            sections.put(s, items);
        }
    }

    private void indexCategories(JsonArray list, Integer parent) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            categories.put(id, c);
            if (parent != null) parentCategory.put(id, parent);
            if (c.has("children")) indexCategories(c.getAsJsonArray("children"), id);
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The canonical section for an app type name ("Coupon", "coupons", "event", ...), or null. */
    static String section(String alias) {
        return alias == null ? null : ALIASES.get(alias.toLowerCase());
    }

    JsonObject item(String section, int id) {
        for (JsonObject o : sections.get(section)) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    JsonObject item(String section, String id) {
        try {
            JsonObject o = item(section, Integer.parseInt(id));
            if (o != null) return o;
        } catch (NumberFormatException ignored) {
        }
        throw new Backend.Fail(404, "Not found");
    }

    /** True if the item's category is catId or a child of catId. */
    boolean inCategory(JsonObject item, int catId) {
        if (!item.has("category_id")) return false;
        int c = item.get("category_id").getAsInt();
        return c == catId || Integer.valueOf(catId).equals(parentCategory.get(c));
    }

    int nextId() {
        return nextId++;
    }

    String randomToken() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    /** "yyyy-MM-dd HH:mm:ss", strictly later than the previous stamp so date cursors never tie. */
    String stamp() {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
        lastStamp = now.isAfter(lastStamp) ? now : lastStamp.plusSeconds(1);
        return lastStamp.format(SQL);
    }

    /** An SQL stamp as ISO-8601 (for the app's java.util.Date fields). */
    static String iso(String sqlStamp) {
        return LocalDateTime.parse(sqlStamp, SQL).toInstant(ZoneOffset.UTC).toString();
    }

    static String isoNow() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** 05XXXXXXXX form: digits only, +972/972 turned into a leading 0. */
    static String normalizePhone(String phone) {
        if (phone == null) return null;
        String d = phone.replaceAll("[^0-9]", "");
        if (d.startsWith("972")) d = "0" + d.substring(3);
        return d;
    }

    User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    User userByPhone(String phone) {
        return usersByPhone.computeIfAbsent(phone, p -> new User(nextId(), p, stamp()));
    }
}
