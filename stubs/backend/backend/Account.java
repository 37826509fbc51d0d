// Backend stand-in (for local runs and tests): login by SMS code, the user profile and signup,
// membership, vouchers and notifications.
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class Account {
    /** UserModel keys that users/register may set. */
    private static final List<String> PROFILE_KEYS = List.of("first_name", "last_name", "city", "gender", "bday", "email",
            "user_group_start_date", "user_group_date", "user_group", "user_group_other_text", "terms_confirm", "newsletter");
    private static final Set<String> GROUPS = Set.of("before_army", "after_army", "student", "army", "national_service", "other");
    private static final Set<String> IMAGES = Set.of("profile_pic", "user_group_identification_image");

    private final Store store;
    private final Catalog catalog;
    private final Shop shop;
    private final Billing billing;

    Account(Store store, Catalog catalog, Shop shop, Billing billing) {
        this.store = store;
        this.catalog = catalog;
        this.shop = shop;
        this.billing = billing;
    }

    Object route(Req r) {
        if (r.is("POST", "verify/sendSms")) return sendSms(r.str("phone"));
        if (r.is("POST", "verify/confirm")) return confirm(r.str("phone"), r.str("code"));
        if (r.is("GET", "users/me")) {
            // No token: 401. A token the server doesn't know (e.g. after a restart): no user.
            if (r.token == null) throw Fail.unauthorized(null);
            return r.user == null ? null : me(r.user);
        }
        if (r.is("POST", "users/register")) return register(r.needUser(), r);
        if (r.is("POST", "users/edit")) return edit(r.needUser(), r.body());
        if (r.is("POST", "users/payment.details/remove")) {
            r.needUser().card = null;
            return true;
        }
        if (r.is("GET", "users/membership/details")) return membershipDetails(r.needUser());
        if (r.is("POST", "users/membership/subscribe")) return subscribe(r.needUser(), r.body());
        if (r.is("POST", "vouchers/claim")) return claim(r.needUser(), r.str("code"));
        if (r.is("GET", "system/notifications/get")) return notifications(r);
        if (r.is("POST", "system/notifications/register")) return registerDevice(r);
        if (r.is("POST", "system/report")) {
            JsonObject rep = new JsonObject();
            rep.addProperty("message", r.str("message"));
            rep.addProperty("localized", r.str("localized"));
            rep.addProperty("stackTrace", r.str("stackTrace"));
            store.reports.add(rep);
            return "Report received";
        }
        return Req.NO_ROUTE;
    }

    // ---- login ----

    private String sendSms(String phone) {
        String p = Store.normalizePhone(phone);
        if (p == null || !p.matches("05\\d{8}")) throw Fail.field("phone", "Please enter a valid mobile number");
        String code = String.format("%04d", store.random.nextInt(10000));
        store.smsCodes.put(p, code);
        store.sms.send(p, code);
        return "A code was sent to " + p;
    }

    private JsonObject confirm(String phone, String code) {
        String p = Store.normalizePhone(phone);
        String expected = p == null ? null : store.smsCodes.get(p);
        if (expected == null || code == null || !expected.equals(code.trim())) throw Fail.field("code", "The code is wrong");
        store.smsCodes.remove(p);
        User u = store.userByPhone(p);
        String token = store.randomToken();
        store.usersByToken.put(token, u);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("accessToken", token);
        return o;
    }

    // ---- profile ----

    /** The app's UserModel. */
    JsonObject me(User u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("id", u.id);
        o.addProperty("created_at", u.createdAt);
        o.addProperty("phone", u.phone);
        o.addProperty("status", u.status);
        if (!o.has("terms_confirm")) o.addProperty("terms_confirm", 0);
        if (!o.has("newsletter")) o.addProperty("newsletter", 0);
        o.addProperty("unseen_notification", 0);
        for (String img : IMAGES) if (u.uploads.containsKey(img)) o.add(img, u.uploads.get(img).get("url"));
        o.add("cart", shop.cart(u));
        if (u.card != null) o.add("credit_card", u.card.json());
        JsonObject account = new JsonObject();
        account.addProperty("balance", u.credits);
        account.addProperty("activated", true);
        o.add("account", account);
        JsonObject m = new JsonObject();
        m.addProperty("active", u.memberActive);
        if (u.memberActive) {
            m.addProperty("type", u.memberType);
            m.addProperty("title", u.memberTitle);
        }
        o.add("membership", m);
        return o;
    }

    /** JSON body: merges the profile keys sent. Multipart: stores the profile_pic / ID image. */
    private String register(User u, Req r) {
        if (!r.parts.isEmpty()) {
            for (Req.Part part : r.parts) {
                if (!IMAGES.contains(part.name())) throw Fail.field(part.name(), "Unknown image " + part.name());
                if (part.bytes().length == 0) throw Fail.field(part.name(), "The image is empty");
                JsonObject up = new JsonObject();
                up.addProperty("filename", part.filename());
                up.addProperty("content_type", part.contentType());
                up.addProperty("size", part.bytes().length);
                up.addProperty("url", "http://127.0.0.1/files/users/" + u.id + "/" + part.name() + "-" + store.nextId() + ".jpg");
                u.uploads.put(part.name(), up);
            }
        } else {
            JsonObject b = r.body();
            JsonArray errors = new JsonArray();
            String email = Catalog.str(b, "email"), gender = Catalog.str(b, "gender"), group = Catalog.str(b, "user_group");
            if (email != null && !email.matches(User.EMAIL)) errors.add(Fail.error("email", "Please enter a valid email"));
            if (gender != null && !Set.of("male", "female").contains(gender)) errors.add(Fail.error("gender", "Unknown gender"));
            if (group != null && !GROUPS.contains(group)) errors.add(Fail.error("user_group", "Unknown status"));
            for (String d : new String[]{"bday", "user_group_start_date", "user_group_date"}) {
                String v = Catalog.str(b, d);
                try {
                    if (v != null) LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v);
                } catch (RuntimeException e) {
                    errors.add(Fail.error(d, "Dates are written yyyy-MM-dd"));
                }
            }
            if (!errors.isEmpty()) throw Fail.fields(errors);
            for (String k : PROFILE_KEYS) if (b.has(k) && !b.get(k).isJsonNull()) u.profile.add(k, b.get(k));
        }
        if (!u.status.equals("activated") && u.isComplete()) u.status = "activated";
        return u.status;
    }

    private JsonObject edit(User u, JsonObject b) {
        String first = first(b, "first_name", "firstName"), last = first(b, "last_name", "lastName"), email = Catalog.str(b, "email");
        if (first == null || first.isBlank()) throw Fail.field("first_name", "Please enter a first name");
        if (last == null || last.isBlank()) throw Fail.field("last_name", "Please enter a last name");
        if (email == null || !email.matches(User.EMAIL)) throw Fail.field("email", "Please enter a valid email");
        u.profile.addProperty("first_name", first);
        u.profile.addProperty("last_name", last);
        u.profile.addProperty("email", email);
        return me(u);
    }

    private static String first(JsonObject b, String... keys) {
        for (String k : keys) if (Catalog.str(b, k) != null) return Catalog.str(b, k);
        return null;
    }

    // ---- membership, vouchers ----

    private JsonObject membershipDetails(User u) {
        JsonObject m = store.data.getAsJsonObject("membership");
        JsonObject o = new JsonObject();
        o.addProperty("status", u.memberActive ? "active" : "none");
        if (!u.memberActive) {
            JsonObject offer = new JsonObject();
            offer.add("payment_details", m.get("payment_details"));
            offer.add("action_label", m.get("action_label"));
            offer.add("action_total", m.get("price"));
            o.add("offer", offer);
        }
        return o;
    }

    private JsonObject subscribe(User u, JsonObject b) {
        if (u.memberActive) throw new Fail(422, "You are already a member");
        JsonObject m = store.data.getAsJsonObject("membership");
        Shop.Card card = Shop.card(Catalog.str(b, "cc_number"), Catalog.str(b, "cc_month"),
                Catalog.str(b, "cc_year"), null, Catalog.str(b, "cc_holder_id"), null, null, null);
        if (!billing.charge(String.valueOf(u.id), m.get("price").getAsInt(), card.summary()))
            throw new Fail(402, "The card payment was declined");
        u.memberActive = true;
        u.memberType = m.get("type").getAsString();
        u.memberTitle = m.get("title").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("feed", m.get("feed"));
        o.add("message", m.get("message"));
        return o;
    }

    private JsonObject claim(User u, String code) {
        if (code == null) throw Fail.field("code", "Please enter a code");
        JsonObject voucher = null;
        for (JsonElement v : Store.arr(store.data, "vouchers"))
            if (v.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) voucher = v.getAsJsonObject();
        if (voucher == null) throw Fail.field("code", "This code does not exist");
        String key = voucher.get("code").getAsString();
        if (store.claimedVouchers.containsKey(key)) throw Fail.field("code", "This code was already used");
        store.claimedVouchers.put(key, u.id);
        int amount = voucher.get("amount").getAsInt();
        u.credits += amount;
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        return o;
    }

    // ---- notifications ----

    private List<JsonObject> notifications(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement n : Store.arr(store.data, "notifications")) all.add(n.getAsJsonObject());
        all.sort((a, b) -> b.get("updated_at").getAsString().compareTo(a.get("updated_at").getAsString()));
        return Catalog.page(all, r, o -> o.get("updated_at").getAsString()).stream().map(n -> catalog.notification(n, r.user)).toList();
    }

    private String registerDevice(Req r) {
        String token = r.str("firebase_token"), device = r.str("device_id");
        if (token == null || device == null) throw Fail.field("device_id", "firebase_token and device_id are required");
        JsonObject d = new JsonObject();
        d.addProperty("firebase_token", token);
        d.addProperty("device_id", device);
        d.addProperty("device_type", r.str("device_type") == null ? "android" : r.str("device_type"));
        if (r.user != null) d.addProperty("user_id", r.user.id);
        store.devices.removeIf(x -> x.get("device_id").getAsString().equals(device));
        store.devices.add(d);
        if (r.user != null) r.user.device = d;
        return "Device registered";
    }
}
