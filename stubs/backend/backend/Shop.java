// Backend stand-in (for local runs and tests): money and purchases - cart, orders, coupon / event /
// benefit purchases, job and study applications. Payments use the user's credits first (when asked)
// and send the rest to Billing.
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

final class Shop {
    private static final int GREEN = 0xFF2E7D32, ORANGE = 0xFFEF6C00;

    private final Store store;
    private final Catalog catalog;
    private final Billing billing;

    Shop(Store store, Catalog catalog, Billing billing) {
        this.store = store;
        this.catalog = catalog;
        this.billing = billing;
    }

    Object route(Req r) {
        if (r.is("POST", "cart/add")) return cartAdd(r.needUser(), req(r, "version_id"));
        if (r.is("POST", "cart/remove")) return cartRemove(r.needUser(), req(r, "version_id"));
        if (r.is("POST", "cart/change")) return cartChange(r.needUser(), req(r, "from_version_id"),
                r.integer("to_version_id") == null ? req(r, "from_version_id") : r.integer("to_version_id"), req(r, "quantity"));
        if (r.is("POST", "cart/shipping.change")) return cartShipping(r.needUser(), req(r, "group_id"), req(r, "option_id"));
        if (r.is("POST", "cart/gift.change")) return cartGift(r.needUser(), r.body());
        if (r.is("POST", "orders/create")) return createOrder(r.needUser(), r.body());
        if (r.is("GET", "orders")) return newestFirst(r.needUser().orders).stream()
                .skip(Math.max(0, r.integer("offset") == null ? 0 : r.integer("offset"))).limit(Catalog.PAGE).toList();
        if (r.is("POST", "coupons/purchase")) return buyCoupon("coupons", r.needUser(), r.body());
        if (r.is("POST", "nightlife/purchase")) return buyCoupon("nightlifes", r.needUser(), r.body());
        if (r.is("GET", "coupons/purchaseList")) return byDate(r.needUser().couponCodes, r);
        if (r.is("GET", "nightlife/purchaseList")) return byDate(r.needUser().eventCodes, r);
        if (r.is("POST", "benefits/purchase")) return buyBenefit(r.needUser(), req(r, "id"));
        if (r.is("GET", "benefits/list/purchase")) return myBenefits(r.needUser(), r);
        if (r.is("POST", "jobs/apply")) return applyJob(r);
        if (r.is("POST", "education/apply")) return apply("education", r.needUser().studyApplications, r.needUser(), req(r, "education_id"), r);
        if (r.is("GET", "jobs/applied")) return byDate(r.needUser().jobApplications, r);
        if (r.is("GET", "education/applied")) return byDate(r.needUser().studyApplications, r);
        return Req.NO_ROUTE;
    }

    private static int req(Req r, String name) {
        Integer v = r.integer(name);
        if (v == null) throw Fail.field(name, name + " is required");
        return v;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> l = new ArrayList<>(rows);
        Collections.reverse(l);
        return l;
    }

    private static List<JsonObject> byDate(List<JsonObject> rows, Req r) {
        return Catalog.page(newestFirst(rows), r, o -> o.get("updated_at").getAsString());
    }

    // ---- payment ----

    /** A payment card as the server keeps it: no CVV, the number only for charging. */
    record Card(String number, String month, String year, String holderId, String holderName, String email,
                String phone, String type) {
        String summary() {
            return type + " ****" + number.substring(Math.max(0, number.length() - 4));
        }

        /** The app's CreditCard (saved card) shape. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("number", number.substring(Math.max(0, number.length() - 4)));
            o.addProperty("holderName", holderName);
            o.addProperty("holderId", holderId);
            o.addProperty("expirationMonth", month);
            o.addProperty("expirationYear", year);
            o.addProperty("phone", phone);
            o.addProperty("email", email);
            o.addProperty("type", type);
            o.addProperty("save", true);
            return o;
        }
    }

    /** Checks a card the way the app's form does (brand length, Luhn / Isracard checksum, expiry, CVV, ID). */
    static Card card(String number, String month, String year, String cvv, String holderId, String holderName,
                     String email, String phone) {
        JsonArray errors = new JsonArray();
        String n = number == null ? "" : number.replaceAll("[ -]", "");
        String type = n.startsWith("4") ? "visa" : n.startsWith("34") || n.startsWith("37") ? "amex"
                : n.matches("5[1-5].*") ? "mastercard" : "isracard";
        boolean lengthOk = type.equals("amex") ? n.length() == 15 : type.equals("isracard") ? n.length() == 8 || n.length() == 9 : n.length() == 16;
        if (!n.matches("\\d+") || !lengthOk || !(type.equals("isracard") ? isracardOk(n) : luhnOk(n)))
            errors.add(Fail.error("cc_number", "The card number is not valid"));
        try {
            int m = Integer.parseInt(month.trim()), y = Integer.parseInt(year.trim());
            if (m < 1 || m > 12 || YearMonth.of(y < 100 ? 2000 + y : y, m).isBefore(YearMonth.now()))
                errors.add(Fail.error("cc_exp", "The card has expired or the date is not valid"));
        } catch (RuntimeException e) {
            errors.add(Fail.error("cc_exp", "The expiry date is not valid"));
        }
        if (cvv != null && !cvv.matches("\\d{3}")) errors.add(Fail.error("cvv", "The CVV must be 3 digits"));
        if (holderId == null || !holderId.matches("\\d{9}")) errors.add(Fail.error("holder_id", "The holder ID must be 9 digits"));
        if (!errors.isEmpty()) throw Fail.fields(errors);
        return new Card(n, month.trim(), year.trim(), holderId, holderName, email, phone, type);
    }

    private static boolean luhnOk(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static boolean isracardOk(String n) {
        String p = n.length() == 8 ? "0" + n : n;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (p.charAt(i) - '0') * (9 - i);
        return sum % 11 == 0;
    }

    /**
     * Pays total agorot: credits first when useCredits, the rest on the card through billing.
     * Nothing is taken if billing declines. Returns the amount charged to the card.
     */
    int pay(User u, int total, boolean useCredits, Supplier<Card> card, boolean saveCard) {
        int fromCredits = useCredits ? Math.min(u.credits, total) : 0;
        int rest = total - fromCredits;
        if (rest > 0) {
            Card c = card.get();
            if (c == null) throw new Fail(402, "Card details are needed to pay " + rest + " agorot");
            if (!billing.charge(String.valueOf(u.id), rest, c.summary()))
                throw new Fail(402, "The card payment was declined");
            if (saveCard) u.card = c;
        }
        u.credits -= fromCredits;
        return rest;
    }

    private static Card saved(User u) {
        if (u.card == null) throw new Fail(422, "There is no saved card");
        return u.card;
    }

    // ---- cart ----

    JsonObject cart(User u) {
        Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : u.cart.entrySet()) {
            JsonObject[] pv = catalog.version(e.getKey());
            if (pv == null) continue;
            JsonObject p = pv[0], v = pv[1];
            int price = v.getAsJsonObject("item").get("final_price").getAsInt(), qty = e.getValue();
            JsonObject line = new JsonObject();
            line.add("id", v.get("id"));
            line.add("title", p.get("title"));
            List<String> vars = new ArrayList<>();
            for (JsonElement x : Store.arr(v, "variations")) vars.add(x.getAsJsonObject().get("title").getAsString());
            line.addProperty("description", vars.isEmpty() ? Catalog.str(v.getAsJsonObject("item"), "title") : String.join(", ", vars));
            line.add("product", catalog.view("products", p, u));
            line.add("version", v);
            line.addProperty("quantity", qty);
            line.addProperty("item_price", price);
            line.addProperty("price", price * qty);
            groups.computeIfAbsent(p.get("company_id").getAsInt(), k -> new ArrayList<>()).add(line);
        }
        JsonArray groupsJson = new JsonArray();
        int items = 0, shipping = 0;
        boolean needsAddress = false;
        for (Map.Entry<Integer, List<JsonObject>> g : groups.entrySet()) {
            JsonObject c = store.companies.get(g.getKey());
            int subtotal = g.getValue().stream().mapToInt(l -> l.get("price").getAsInt()).sum();
            JsonObject selected = option(c, u.shipping.get(g.getKey()));
            int ship = selected == null ? 0 : selected.get("price").getAsInt();
            needsAddress |= selected != null && selected.get("address_details_required").getAsBoolean();
            JsonObject group = new JsonObject();
            group.add("id", c.get("id"));
            group.add("name", c.get("name"));
            group.add("title", c.get("name"));
            group.addProperty("subtitle", g.getValue().size() + " item(s)");
            group.add("options", Store.arr(c, "shipping_options"));
            if (selected != null) group.add("selected_option", selected);
            group.add("products", Backend.GSON.toJsonTree(g.getValue()));
            group.addProperty("amount", subtotal + ship);
            JsonArray additions = new JsonArray();
            additions.add(addition("items", "Items", subtotal, "small"));
            additions.add(addition("shipping", "Shipping", ship, "small"));
            group.add("additions", additions);
            groupsJson.add(group);
            items += subtotal;
            shipping += ship;
        }
        int giftPrice = store.data.get("gift_price").getAsInt();
        boolean giftOn = u.gift != null;
        JsonObject gift = new JsonObject();
        gift.addProperty("available", true);
        gift.addProperty("enabled", giftOn);
        gift.addProperty("type", "box");
        gift.addProperty("price", giftPrice);
        if (giftOn) for (String k : new String[]{"receiver_name", "sender_name", "message"}) if (u.gift.has(k)) gift.add(k, u.gift.get(k));
        int total = items + shipping + (giftOn ? giftPrice : 0);
        JsonObject cart = new JsonObject();
        cart.add("shipping_groups", groupsJson);
        cart.add("gift", gift);
        cart.add("payments_number", store.data.get("max_payments"));
        cart.addProperty("total_amount", total);
        cart.addProperty("requires_address", needsAddress);
        JsonArray additions = new JsonArray();
        additions.add(addition("items", "Items", items, "small"));
        additions.add(addition("shipping", "Shipping", shipping, "small"));
        if (giftOn) additions.add(addition("gift", "Gift wrapping", giftPrice, "small"));
        additions.add(addition("total", "Total", total, "regular"));
        cart.add("additions", additions);
        return cart;
    }

    private static JsonObject option(JsonObject company, Integer optionId) {
        if (optionId == null) return null;
        for (JsonElement o : Store.arr(company, "shipping_options"))
            if (o.getAsJsonObject().get("id").getAsInt() == optionId) return o.getAsJsonObject();
        return null;
    }

    private static JsonObject addition(String id, String title, int amount, String size) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("title", title);
        a.addProperty("amount", amount);
        a.addProperty("size", size);
        return a;
    }

    private JsonObject[] availableVersion(int versionId) {
        JsonObject[] pv = catalog.version(versionId);
        if (pv == null) throw new Fail(404, "No such product version");
        if (!pv[1].get("available").getAsBoolean()) throw new Fail(422, "This product version is not available");
        return pv;
    }

    private static void checkQuantity(JsonObject product, int quantity) {
        int max = product.has("maximum_per_purchase") ? product.get("maximum_per_purchase").getAsInt() : 1;
        if (quantity > max) throw new Fail(422, "You can buy at most " + max + " of this product");
    }

    private JsonObject cartAdd(User u, int versionId) {
        JsonObject[] pv = availableVersion(versionId);
        int qty = u.cart.getOrDefault(versionId, 0) + 1;
        checkQuantity(pv[0], qty);
        u.cart.put(versionId, qty);
        return cart(u);
    }

    private JsonObject cartRemove(User u, int versionId) {
        if (u.cart.remove(versionId) == null) throw new Fail(404, "This item is not in the cart");
        dropUnusedShipping(u);
        return cart(u);
    }

    private JsonObject cartChange(User u, int from, int to, int quantity) {
        if (!u.cart.containsKey(from)) throw new Fail(404, "This item is not in the cart");
        if (quantity <= 0) return cartRemove(u, from);
        JsonObject[] pv = availableVersion(to);
        int qty = from == to ? quantity : quantity + u.cart.getOrDefault(to, 0);
        checkQuantity(pv[0], qty);
        if (from != to) u.cart.remove(from);
        u.cart.put(to, qty);
        dropUnusedShipping(u);
        return cart(u);
    }

    private void dropUnusedShipping(User u) {
        u.shipping.keySet().removeIf(g -> u.cart.keySet().stream().noneMatch(v -> catalog.version(v)[0].get("company_id").getAsInt() == g));
    }

    private JsonObject cartShipping(User u, int groupId, int optionId) {
        boolean inCart = u.cart.keySet().stream().anyMatch(v -> catalog.version(v)[0].get("company_id").getAsInt() == groupId);
        if (!inCart) throw new Fail(404, "No such shipping group in the cart");
        if (option(store.companies.get(groupId), optionId) == null) throw new Fail(404, "No such shipping option");
        u.shipping.put(groupId, optionId);
        return cart(u);
    }

    private JsonObject cartGift(User u, JsonObject b) {
        if (b.has("enabled") && !b.get("enabled").getAsBoolean()) {
            u.gift = null;
        } else {
            if (Catalog.str(b, "sender_name") == null || Catalog.str(b, "receiver_name") == null)
                throw Fail.field("receiver_name", "Sender and receiver names are required");
            u.gift = b.deepCopy();
        }
        return cart(u);
    }

    // ---- orders ----

    private JsonObject createOrder(User u, JsonObject b) {
        if (u.cart.isEmpty()) throw new Fail(422, "The cart is empty");
        JsonObject cart = cart(u);
        for (JsonElement ge : cart.getAsJsonArray("shipping_groups")) {
            JsonObject g = ge.getAsJsonObject();
            if (!g.getAsJsonArray("options").isEmpty() && !g.has("selected_option"))
                throw new Fail(422, "Choose a shipping option for " + g.get("title").getAsString());
            for (JsonElement le : g.getAsJsonArray("products"))
                if (!le.getAsJsonObject().getAsJsonObject("version").get("available").getAsBoolean())
                    throw new Fail(422, "An item in the cart is not available");
        }
        JsonObject address = b.has("shipping_address") && b.get("shipping_address").isJsonObject() ? b.getAsJsonObject("shipping_address") : null;
        if (cart.get("requires_address").getAsBoolean())
            for (String k : new String[]{"address", "city", "number"})
                if (Catalog.str(address, k) == null) throw Fail.field("shipping_address." + k, "The shipping address is incomplete");
        JsonObject legacy = b.has("payment_method") ? b.getAsJsonObject("payment_method").getAsJsonObject("legacy_credit_card") : null;
        JsonObject pm = legacy == null ? new JsonObject() : legacy;
        boolean useSaved = pm.has("use_saved") && pm.get("use_saved").getAsBoolean();
        int total = cart.get("total_amount").getAsInt();
        int before = u.credits;
        int charged = pay(u, total, b.has("use_credits") && b.get("use_credits").getAsBoolean(),
                () -> useSaved ? saved(u) : pm.has("number") ? card(Catalog.str(pm, "number"), Catalog.str(pm, "expire_month"),
                        Catalog.str(pm, "expire_year"), Catalog.str(pm, "cvv"), Catalog.str(pm, "holder_id"),
                        Catalog.str(pm, "holder_name"), Catalog.str(pm, "email"), Catalog.str(pm, "phone")) : null,
                pm.has("should_save") && pm.get("should_save").getAsBoolean());
        int id = store.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("number", "A" + (100000 + id));
        order.addProperty("created_at", Store.isoNow());
        order.addProperty("total_amount", total);
        order.add("cart", cart);
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", total);      // what the app shows as "total paid"
        payment.addProperty("card", charged);
        payment.addProperty("credits", before - u.credits);
        payment.add("payments_number", pm.get("payments_number"));
        order.add("payment", payment);
        order.add("status", status("Paid", "paid", GREEN));
        if (address != null) {
            JsonObject s = new JsonObject();
            for (String k : new String[]{"city", "address", "number", "receiver_name", "receiver_phone"}) if (address.has(k)) s.add(k, address.get(k));
            if (address.has("apartment")) s.add("appartment", address.get("apartment"));
            s.add("status", status("Processing", "processing", ORANGE));
            order.add("shipping", s);
        }
        if (u.gift != null) {
            JsonObject g = u.gift.deepCopy();
            g.remove("type");
            g.remove("enabled");
            g.add("price", cart.getAsJsonObject("gift").get("price"));
            order.add("gift", g);
        }
        order.addProperty("updated_at", store.stamp());
        u.orders.add(order);
        u.cart.clear();
        u.shipping.clear();
        u.gift = null;
        return order;
    }

    private static JsonObject status(String title, String value, int color) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.addProperty("value", value);
        s.addProperty("color", color);
        return s;
    }

    // ---- coupons, events, benefits ----

    private static int agorot(JsonObject o, String key) {
        return o.has(key) ? (int) Math.round(o.get(key).getAsDouble() * 100) : -1;
    }

    /** coupons/purchase and nightlife/purchase: coupon_id is the sub-coupon (or the coupon if it has none). */
    private List<JsonObject> buyCoupon(String section, User u, JsonObject b) {
        Integer subId = b.has("coupon_id") ? b.get("coupon_id").getAsInt() : null;
        int qty = b.has("amount") ? b.get("amount").getAsInt() : 1;
        if (subId == null) throw Fail.field("coupon_id", "coupon_id is required");
        if (qty < 1) throw Fail.field("amount", "The quantity must be at least 1");
        JsonObject parent = null, sub = null;
        for (JsonObject c : store.sections.get(section)) {
            if (Store.arr(c, "sub_coupons").isEmpty() && c.get("id").getAsInt() == subId) { parent = c; sub = c; }
            for (JsonElement s : Store.arr(c, "sub_coupons"))
                if (s.getAsJsonObject().get("id").getAsInt() == subId) { parent = c; sub = s.getAsJsonObject(); }
        }
        if (sub == null) throw new Fail(404, "Not found");
        List<JsonObject> mine = section.equals("coupons") ? u.couponCodes : u.eventCodes;
        int limit = parent.has("coupon_per_user") ? parent.get("coupon_per_user").getAsInt() : 0;
        int parentId = parent.get("id").getAsInt();
        long had = mine.stream().filter(c -> c.get("parent_id").getAsInt() == parentId).count();
        if (limit > 0 && had + qty > limit) throw new Fail(422, "You can buy at most " + limit + " of this item");
        int unit = u.memberActive && agorot(sub, "membership_price") >= 0 ? agorot(sub, "membership_price")
                : agorot(sub, "sale_price") >= 0 ? agorot(sub, "sale_price") : Math.max(0, agorot(sub, "price"));
        boolean useSaved = b.has("use_saved_card") && b.get("use_saved_card").getAsBoolean();
        pay(u, unit * qty, b.has("use_credits") && b.get("use_credits").getAsBoolean(),
                () -> useSaved ? saved(u) : b.has("cc_number") ? card(Catalog.str(b, "cc_number"), Catalog.str(b, "cc_exp_month"),
                        Catalog.str(b, "cc_exp_year"), Catalog.str(b, "cc_cvv"), Catalog.str(b, "holder_id"),
                        Catalog.str(b, "cc_holder_name"), Catalog.str(b, "email"), Catalog.str(b, "phone")) : null,
                Catalog.str(b, "save_card") != null && !"0".equals(Catalog.str(b, "save_card")));
        JsonObject item = catalog.view(section, parent, u);
        JsonObject gift = b.has("gift") && b.get("gift").isJsonObject() ? b.getAsJsonObject("gift") : null;
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < qty; i++) {
            JsonObject code = code(u, subId, unit);
            code.addProperty("parent_id", parentId);
            if (gift != null) {
                code.add("gift_name", gift.get("receiver_name"));
                code.add("gift_text", gift.get("message"));
                for (JsonElement c : Store.arr(gift, "contacts"))
                    if ("email".equals(Catalog.str(c.getAsJsonObject(), "type"))) code.add("gift_email", c.getAsJsonObject().get("value"));
            }
            code.add("coupon", item);
            if (section.equals("nightlifes")) {
                code.add("event", item);
                code.add("nightlife", item);
            }
            mine.add(code);
            out.add(code);
        }
        return out;
    }

    private JsonObject code(User u, int itemId, int price) {
        int id = store.nextId();
        String now = store.stamp();
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("user_id", u.id);
        c.addProperty("coupon_id", itemId);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(store.random.nextInt(32)));
        c.addProperty("coupon_code", code.toString());
        c.addProperty("price", price);
        c.addProperty("transaction_id", "T" + id);
        c.addProperty("created_at", now);
        c.addProperty("updated_at", now);
        return c;
    }

    /** A lead for a form benefit (answers []), else one code (paid from credits, then the saved card, if it has a price). */
    private List<JsonObject> buyBenefit(User u, int id) {
        JsonObject benefit = store.item("benefits", String.valueOf(id));
        JsonObject view = catalog.view("benefits", benefit, u);
        String now = store.stamp();
        if (benefit.has("is_form") && benefit.get("is_form").getAsInt() == 1) {
            if (u.benefitLeads.stream().anyMatch(l -> l.getAsJsonObject("benefit").get("id").getAsInt() == id))
                throw new Fail(422, "Your details were already sent for this benefit");
            JsonObject lead = new JsonObject();
            lead.addProperty("created_at", now);
            lead.addProperty("updated_at", now);
            lead.add("benefit", view);
            u.benefitLeads.add(lead);
            return List.of();
        }
        int limit = benefit.has("coupon_per_user") ? benefit.get("coupon_per_user").getAsInt() : 0;
        if (limit > 0 && u.benefitCodes.stream().filter(c -> c.get("coupon_id").getAsInt() == id).count() >= limit)
            throw new Fail(422, "You already got this benefit");
        int price = Math.max(0, agorot(benefit, "sale_price"));
        pay(u, price, true, () -> saved(u), false);
        JsonObject code = code(u, id, price);
        code.add("benefit", view);
        u.benefitCodes.add(code);
        return List.of(code);
    }

    /** MyBenefitsResponse: the newest page of leads and codes together, split back into the two lists. */
    private JsonObject myBenefits(User u, Req r) {
        List<JsonObject> all = new ArrayList<>(u.benefitLeads);
        all.addAll(u.benefitCodes);
        all.sort((a, b) -> b.get("updated_at").getAsString().compareTo(a.get("updated_at").getAsString()));
        JsonArray leads = new JsonArray(), purchases = new JsonArray();
        for (JsonObject o : Catalog.page(all, r, o -> o.get("updated_at").getAsString()))
            (o.has("coupon_code") ? purchases : leads).add(o);
        JsonObject out = new JsonObject();
        out.add("leads", leads);
        out.add("purchases", purchases);
        return out;
    }

    // ---- applications ----

    private String applyJob(Req r) {
        JsonObject b = r.body();
        if (b.has("user") && b.get("user").isJsonObject()) {
            JsonObject g = b.getAsJsonObject("user");
            int jobId = req(r, "job_id");
            store.item("jobs", String.valueOf(jobId));
            JsonArray errors = new JsonArray();
            if (Catalog.str(g, "name") == null) errors.add(Fail.error("name", "Please enter your name"));
            if (Catalog.str(g, "email") == null || !Catalog.str(g, "email").matches(User.EMAIL)) errors.add(Fail.error("email", "Please enter a valid email"));
            if (Catalog.str(g, "phone") == null || !Store.normalizePhone(Catalog.str(g, "phone")).matches("05\\d{8}"))
                errors.add(Fail.error("phone", "Please enter a valid phone number"));
            if (!errors.isEmpty()) throw Fail.fields(errors);
            JsonObject a = g.deepCopy();
            a.addProperty("id", store.nextId());
            a.addProperty("job_id", jobId);
            a.addProperty("created_at", store.stamp());
            store.guestApplications.add(a);
            return "Your details were sent";
        }
        return apply("jobs", r.needUser().jobApplications, r.user, req(r, "job_id"), r);
    }

    private String apply(String section, List<JsonObject> mine, User u, int itemId, Req r) {
        JsonObject item = store.item(section, String.valueOf(itemId));
        String key = section.equals("jobs") ? "job" : "education";
        if (mine.stream().anyMatch(a -> a.getAsJsonObject(key).get("id").getAsInt() == itemId))
            throw new Fail(422, "You already applied");
        String now = store.stamp();
        JsonObject a = new JsonObject();
        a.addProperty("id", store.nextId());
        a.addProperty("created_at", now);
        a.addProperty("updated_at", now);
        if (r.integer("parent_category_id") != null) a.addProperty("parent_category_id", r.integer("parent_category_id"));
        if (r.integer("child_category_id") != null) a.addProperty("child_category_id", r.integer("child_category_id"));
        a.add(key, catalog.view(section, item, u));
        mine.add(a);
        return "Your details were sent";
    }
}
