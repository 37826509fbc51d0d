// Backend stand-in (for local runs and tests): catalog routes - lists with filters and paging,
// details, categories, companies, search, feeds, content pages, favorites and likes.
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Catalog {
    static final int PAGE = 2;
    /** Path prefix of each section's list/detail routes. */
    private static final Map<String, String> PREFIX = Map.of("coupons", "coupons", "nightlifes", "nightlife",
            "benefits", "benefits", "jobs", "jobs", "education", "education", "articles", "articles");
    /** Key under which a feed card / notification carries the full item. */
    private static final Map<String, String> CARD_KEY = Map.of("coupons", "coupon", "nightlifes", "event",
            "benefits", "benefit", "jobs", "job", "education", "education", "articles", "article",
            "content", "content", "products", "product");
    private static final Map<String, String> NOTIFICATION_KEY = Map.of("coupons", "coupons", "nightlifes", "nightlifes",
            "benefits", "benefits", "jobs", "jobs", "education", "educations", "articles", "articles");

    private final Store store;

    Catalog(Store store) {
        this.store = store;
        for (JsonObject p : store.sections.get("products")) expandProduct(p);
    }

    Object route(Req r) {
        for (Map.Entry<String, String> e : PREFIX.entrySet()) {
            String s = e.getKey(), pre = e.getValue();
            if (r.is("GET", pre + "/get") || r.is("GET", "system/home/" + pre)) return list(s, r);
            if (r.is("GET", pre + "/get/{}")) return view(s, store.item(s, r.id), r.user);
        }
        if (r.is("GET", "coupons/companies")) return companies("coupons", Catalog::companyModel);
        if (r.is("GET", "nightlife/companies")) return companies("nightlifes", Catalog::companyModel);
        if (r.is("GET", "benefits/companies")) return companies("benefits", Catalog::companyModel);
        if (r.is("GET", "jobs/getInstitutes")) return companies("jobs", c -> source(c, "title", "avatar"));
        if (r.is("GET", "education/getInstitutes")) return companies("education", c -> source(c, "ins_name", "avatar"));
        if (r.is("GET", "jobs/categories")) return categories("jobs");
        if (r.is("GET", "education/categories")) return categories("education");
        if (r.is("GET", "system/categories/{}")) return categories(Store.section(r.id));
        if (r.is("GET", "{}/authors") && "articles".equals(Store.section(r.id))) return Store.arr(store.data, "authors");
        if (r.is("GET", "content/info")) return list("content", r);
        if (r.is("GET", "content/{}")) return view("content", store.item("content", r.id), r.user);
        if (r.is("GET", "products")) return products(r);
        if (r.is("GET", "products/home")) return products(r).get("items");
        if (r.is("GET", "products/categories")) return productCategories(r);
        if (r.is("GET", "products/liked")) return likedProducts(r);
        if (r.is("GET", "products/{}")) return view("products", store.item("products", r.id), r.user);
        if (r.is("GET", "companies")) return productCompanies(r);
        if (r.is("GET", "search")) return search(r.str("query"));
        if (r.is("GET", "feeds/{}")) return feed(r.id, r.user);
        if (r.is("GET", "favorites/{}")) return favorites(known(r.id), r);
        if (r.is("GET", "like/{}/{}") || r.is("POST", "like/{}/{}")) return like(known(r.ids.get(0)), r.ids.get(1), r.needUser());
        return Req.NO_ROUTE;
    }

    private static String known(String type) {
        String s = Store.section(type);
        if (s == null) throw new Fail(404, "Unknown type " + type);
        return s;
    }

    // ---- lists ----

    private List<JsonObject> list(String section, Req r) {
        List<JsonObject> rows = new ArrayList<>(filter(section, r));
        Double lat = r.number("latitude"), lng = r.number("longitude");
        if (lat != null && lng != null) {
            rows.sort(Comparator.comparingDouble((JsonObject o) -> distance(o, lat, lng)).thenComparing(o -> o.get("id").getAsInt()));
            Integer off = r.integer("offset");
            Double od = r.number("offset_distance");
            if (off != null) rows = rows.subList(Math.min(off, rows.size()), rows.size());
            else if (od != null) rows = rows.stream().filter(o -> distance(o, lat, lng) > od + 1e-4).toList();
            return views(section, rows.stream().limit(PAGE).toList(), r.user);
        }
        return views(section, page(rows, r, o -> o.get("updated_at").getAsString()), r.user);
    }

    private List<JsonObject> filter(String section, Req r) {
        Integer cat = first(r.integer("category"), r.integer("category_id"), r.integer("course_id"));
        Integer route = r.integer("route_id");
        Integer company = first(r.integer("company_id"), r.integer("institution_id"), r.integer("education_id"), r.integer("institute_id"));
        Integer author = r.integer("author_id");
        String realm = r.str("realm"), shop = r.str("shop");
        return store.sections.get(section).stream()
                .filter(o -> !section.equals("content") || o.has("info") && o.get("info").getAsBoolean())
                .filter(o -> cat == null || store.inCategory(o, cat))
                .filter(o -> route == null || store.inCategory(o, route))
                .filter(o -> company == null || o.has("company_id") && o.get("company_id").getAsInt() == company)
                .filter(o -> author == null || o.has("author_id") && o.get("author_id").getAsInt() == author)
                .filter(o -> realm == null || o.has("realm") && o.get("realm").getAsString().equals(realm))
                .filter(o -> shop == null || o.has("shop") && o.get("shop").getAsString().equals(shop))
                .toList();
    }

    @SafeVarargs
    private static <T> T first(T... values) {
        for (T v : values) if (v != null) return v;
        return null;
    }

    /**
     * One page of rows that are sorted newest first. The cursor is offset_date (rows strictly older),
     * else offset_position (rows after that position), else offset (rows skipped). Past the end: empty.
     */
    static List<JsonObject> page(List<JsonObject> rows, Req r, Function<JsonObject, String> date) {
        String od = r.str("offset_date");
        Integer op = r.integer("offset_position"), off = r.integer("offset");
        var s = rows.stream();
        if (od != null) s = s.filter(o -> date.apply(o).compareTo(od) < 0);
        else if (op != null) s = s.filter(o -> o.has("position") && o.getAsJsonObject("position").get("pos").getAsInt() > op);
        else if (off != null) s = s.skip(Math.max(0, off));
        return s.limit(PAGE).toList();
    }

    /** Distance as the app computes it (its CommonLocation.distanceFrom / 1000), to the nearest location of the item. */
    static double distance(JsonObject item, double lat, double lng) {
        List<JsonObject> points = new ArrayList<>();
        for (String key : new String[]{"branches", "locations"})
            for (JsonElement e : Store.arr(item, key)) points.add(e.getAsJsonObject());
        if (points.isEmpty() && item.has("latitude")) points.add(item);
        double best = Double.MAX_VALUE;
        for (JsonObject p : points) {
            double la = p.get("latitude").getAsDouble(), lo = p.get("longitude").getAsDouble();
            double dy = 69.1 * (lat - la), dx = 69.1 * (lng - lo) * Math.cos(la / 57.3);
            best = Math.min(best, Math.sqrt(dy * dy + dx * dx) + 0.005);
        }
        return best;
    }

    // ---- item views ----

    private List<JsonObject> views(String section, List<JsonObject> items, User u) {
        return items.stream().map(o -> view(section, o, u)).toList();
    }

    /** The item as the app's model for its section parses it. */
    JsonObject view(String section, JsonObject item, User u) {
        JsonObject o = item.deepCopy();
        if (o.has("category_id")) {
            JsonObject c = store.categories.get(o.get("category_id").getAsInt());
            if (c != null) o.addProperty("category", c.get("title").getAsString());
        }
        JsonObject c = o.has("company_id") ? store.companies.get(o.get("company_id").getAsInt()) : null;
        if (c != null) switch (section) {
            case "coupons", "benefits", "nightlifes" -> o.add("company", companyModel(c));
            case "jobs" -> o.add("institute", source(c, "title", "logo"));
            case "products" -> o.add("company", newCompany(c));
            default -> { }
        }
        if (o.has("author_id")) o.add("author", store.authors.get(o.get("author_id").getAsInt()));
        String key = section + ":" + o.get("id").getAsInt();
        o.addProperty("likes", store.usersByPhone.values().stream().filter(x -> x.likes.containsKey(key)).count());
        if (u != null && u.likes.containsKey(key)) o.add("like", u.likes.get(key));
        return o;
    }

    static JsonObject companyModel(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("company_name", c.get("name"));
        o.add("logo", c.get("logo"));
        return o;
    }

    /** The app's NewCompanyModel (shop products). */
    private static JsonObject newCompany(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.add("avatar", c.get("logo"));
        if (c.has("website")) o.add("website", c.get("website"));
        return o;
    }

    private static JsonObject source(JsonObject c, String titleKey, String imageKey) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add(titleKey, c.get("name"));
        o.add(imageKey, c.get("logo"));
        for (String k : new String[]{"email", "phone", "location"}) if (c.has(k)) o.add(k, c.get(k));
        return o;
    }

    /** Companies that have items in the section. */
    private List<JsonObject> companies(String section, Function<JsonObject, JsonObject> shape) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject o : store.sections.get(section)) if (o.has("company_id")) ids.add(o.get("company_id").getAsInt());
        return ids.stream().sorted().map(store.companies::get).map(shape).toList();
    }

    private JsonArray categories(String section) {
        JsonObject all = store.data.getAsJsonObject("categories");
        if (section == null || !all.has(section)) throw new Fail(404, "No categories for this type");
        return all.getAsJsonArray(section);
    }

    // ---- products ----

    /** Gives each variation its option_id and turns each version's item_id/variation_ids into objects. */
    private static void expandProduct(JsonObject p) {
        for (JsonElement oe : Store.arr(p, "options"))
            for (JsonElement ve : Store.arr(oe.getAsJsonObject(), "variations"))
                ve.getAsJsonObject().add("option_id", oe.getAsJsonObject().get("id"));
        for (JsonElement ve : Store.arr(p, "versions")) {
            JsonObject v = ve.getAsJsonObject();
            v.add("product_id", p.get("id"));
            for (JsonElement ie : Store.arr(p, "items"))
                if (ie.getAsJsonObject().get("id").equals(v.get("item_id"))) v.add("item", ie);
            JsonArray vars = new JsonArray();
            for (JsonElement id : Store.arr(v, "variation_ids"))
                for (JsonElement oe : Store.arr(p, "options"))
                    for (JsonElement var : Store.arr(oe.getAsJsonObject(), "variations"))
                        if (var.getAsJsonObject().get("id").equals(id)) vars.add(var);
            v.add("variations", vars);
            if (!v.has("available")) v.addProperty("available", true);
        }
    }

    /** [product, version] for a version id, or null. */
    JsonObject[] version(int versionId) {
        for (JsonObject p : store.sections.get("products"))
            for (JsonElement v : Store.arr(p, "versions"))
                if (v.getAsJsonObject().get("id").getAsInt() == versionId) return new JsonObject[]{p, v.getAsJsonObject()};
        return null;
    }

    private JsonObject products(Req r) {
        List<JsonObject> all = filter("products", r);
        int off = r.integer("offset") == null ? 0 : Math.max(0, r.integer("offset"));
        JsonObject o = new JsonObject();
        o.add("items", Backend.GSON.toJsonTree(views("products", all.stream().skip(off).limit(PAGE).toList(), r.user)));
        o.addProperty("count", all.size());
        o.addProperty("offset", off);
        return o;
    }

    private List<JsonObject> likedProducts(Req r) {
        User u = r.needUser();
        int limit = r.integer("limit") == null ? PAGE : r.integer("limit"), off = r.integer("offset") == null ? 0 : r.integer("offset");
        List<JsonObject> liked = likedItems("products", u);
        return liked.stream().skip(Math.max(0, off)).limit(Math.max(0, limit)).toList();
    }

    /** Top-level shop categories that hold products matching realm / shop / company_id. */
    private List<JsonObject> productCategories(Req r) {
        List<JsonObject> matching = filter("products", r), out = new ArrayList<>();
        for (JsonElement c : categories("products")) {
            int id = c.getAsJsonObject().get("id").getAsInt();
            if (matching.stream().anyMatch(p -> store.inCategory(p, id))) out.add(c.getAsJsonObject());
        }
        return out;
    }

    /** Companies with products matching realm / shop / category_id. */
    private List<JsonObject> productCompanies(Req r) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject p : filter("products", r)) ids.add(p.get("company_id").getAsInt());
        return ids.stream().sorted().map(id -> newCompany(store.companies.get(id))).toList();
    }

    // ---- search, feeds, favorites ----

    static String typeName(String section) {
        return section.equals("products") ? "product" : section;
    }

    private List<JsonObject> search(String query) {
        List<JsonObject> out = new ArrayList<>();
        if (query == null) return out;
        String q = query.toLowerCase();
        for (String s : Store.SECTIONS)
            for (JsonObject o : store.sections.get(s)) {
                String title = str(o, s.equals("education") ? "ins_name" : "title");
                if (title == null || !title.toLowerCase().contains(q)) continue;
                JsonObject hit = new JsonObject();
                hit.add("id", o.get("id"));
                hit.addProperty("type", typeName(s));
                hit.addProperty("title", title);
                hit.addProperty("subtitle", first(str(o, "sub_title"), str(o, "subtitle"), str(o, "category_id") == null ? null
                        : str(store.categories.get(o.get("category_id").getAsInt()), "title")));
                hit.addProperty("avatar", image(o));
                out.add(hit);
            }
        return out;
    }

    /** The item's picture, whichever key its model keeps it under. */
    private static String image(JsonObject o) {
        JsonElement c = o.get("cover");
        String cover = c != null && c.isJsonObject() ? str(c.getAsJsonObject(), "default") : str(o, "cover");
        JsonArray jobCover = Store.arr(o, "cover_image");
        return first(str(o, "image"), str(o, "main_image"), str(o, "logo"), cover, jobCover.isEmpty() ? null : jobCover.get(0).getAsString());
    }

    /** A string value, or null when absent, not a primitive, or blank. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) return null;
        String v = o.get(key).getAsString();
        return v.isBlank() ? null : v;
    }

    /** The feed with each card's "ref" ("coupons/3") replaced by the full item under the app's key. */
    private JsonObject feed(String id, User u) {
        JsonObject feeds = store.data.getAsJsonObject("feeds");
        if (!feeds.has(id)) throw new Fail(404, "No such feed");
        JsonObject f = feeds.getAsJsonObject(id).deepCopy();
        for (JsonElement ie : Store.arr(f, "items")) {
            JsonObject slider = ie.getAsJsonObject().getAsJsonObject("slider");
            if (slider == null) continue;
            for (JsonElement ce : Store.arr(slider, "items")) {
                JsonObject card = ce.getAsJsonObject();
                if (!card.has("ref")) continue;
                String[] ref = card.remove("ref").getAsString().split("/");
                JsonObject item = view(ref[0], store.item(ref[0], ref[1]), u);
                card.add(CARD_KEY.get(ref[0]), item);
                if (!card.has("title")) card.addProperty("title", first(str(item, "title"), str(item, "ins_name")));
                if (!card.has("subtitle") && item.has("sub_title")) card.add("subtitle", item.get("sub_title"));
                if (!card.has("cover")) card.addProperty("cover", image(item));
                JsonArray subs = Store.arr(item, "sub_coupons"); // coupons and events: the first variant's prices
                JsonObject priced = item.has("sale_price") || subs.isEmpty() ? item : subs.get(0).getAsJsonObject();
                if (!card.has("price") && priced.has("sale_price")) card.addProperty("price", str(priced, "sale_price"));
                if (!card.has("original_price") && priced.has("price")) card.addProperty("original_price", str(priced, "price"));
                JsonArray items = Store.arr(item, "items"); // shop products: the first item's prices, agorot -> shekels
                if (!card.has("price") && !items.isEmpty()) {
                    card.addProperty("price", String.format(java.util.Locale.ROOT, "%.2f", items.get(0).getAsJsonObject().get("final_price").getAsInt() / 100.0));
                    card.addProperty("original_price", String.format(java.util.Locale.ROOT, "%.2f", items.get(0).getAsJsonObject().get("original_price").getAsInt() / 100.0));
                }
            }
        }
        return f;
    }

    /** The user's liked items of a section, newest like first, each carrying its "like". */
    private List<JsonObject> likedItems(String section, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (String key : u.likes.keySet()) {
            String[] k = key.split(":");
            if (k[0].equals(section)) out.add(view(section, store.item(section, Integer.parseInt(k[1])), u));
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.getAsJsonObject("like").get("updated_at").getAsString()).reversed());
        return out;
    }

    private List<JsonObject> favorites(String section, Req r) {
        return page(likedItems(section, r.needUser()), r, o -> o.getAsJsonObject("like").get("updated_at").getAsString());
    }

    /** Toggles the user's like of an item; answers the app's CommonLikeStatus. */
    private JsonObject like(String section, String id, User u) {
        JsonObject item = store.item(section, id);
        String key = section + ":" + item.get("id").getAsInt();
        if (u.likes.remove(key) == null) {
            JsonObject like = new JsonObject();
            String now = store.stamp();
            like.addProperty("id", store.nextId());
            like.addProperty("created_at", now);
            like.addProperty("updated_at", now);
            u.likes.put(key, like);
        }
        JsonObject v = view(section, item, u);
        JsonObject o = new JsonObject();
        o.add("totalLikes", v.get("likes"));
        if (v.has("like")) o.add("like", v.get("like"));
        return o;
    }

    /** A notification with its item under the app's key for that type. */
    JsonObject notification(JsonObject n, User u) {
        JsonObject o = n.deepCopy();
        String s = Store.section(str(n, "item_type"));
        if (s != null && NOTIFICATION_KEY.containsKey(s) && n.has("item_id"))
            o.add(NOTIFICATION_KEY.get(s), view(s, store.item(s, str(n, "item_id")), u));
        return o;
    }
}
