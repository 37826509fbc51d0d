// Backend stand-in (for local runs and tests): one user's server-side state (profile, credits,
// saved card, membership, cart, orders, codes, applications, likes).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class User {
    static final String EMAIL = "^[A-z0-9_.-]+@[A-z0-9-]+\\.[A-z0-9-.]+$";

    final int id;
    final String phone;
    final String createdAt;
    /** UserModel keys the app sends in users/register and users/edit. */
    final JsonObject profile = new JsonObject();
    String status = "registration";
    int credits;                 // agorot
    Shop.Card card;              // saved card, or null
    boolean memberActive;
    String memberType, memberTitle;

    final Map<Integer, Integer> cart = new LinkedHashMap<>();    // version id -> quantity
    final Map<Integer, Integer> shipping = new HashMap<>();      // group (company) id -> option id
    JsonObject gift;                                             // cart gift details, or null
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> couponCodes = new ArrayList<>();
    final List<JsonObject> eventCodes = new ArrayList<>();
    final List<JsonObject> benefitCodes = new ArrayList<>();
    final List<JsonObject> benefitLeads = new ArrayList<>();
    final List<JsonObject> jobApplications = new ArrayList<>();
    final List<JsonObject> studyApplications = new ArrayList<>();
    final Map<String, JsonObject> likes = new LinkedHashMap<>(); // "section:id" -> {id, created_at, updated_at}
    final Map<String, JsonObject> uploads = new HashMap<>();     // part name -> {filename, size, url}
    JsonObject device;

    User(int id, String phone, String createdAt) {
        this.id = id;
        this.phone = phone;
        this.createdAt = createdAt;
    }

    private String p(String key) {
        JsonElement e = profile.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
    }

    /** The app's UserModel.isValid: profile, group status dates, ID document and terms. */
    boolean isComplete() {
        String email = p("email"), group = p("user_group");
        boolean profileOk = p("first_name") != null && p("last_name") != null && email != null && email.matches(EMAIL)
                && p("gender") != null && p("bday") != null && p("city") != null;
        boolean start = p("user_group_start_date") != null, end = p("user_group_date") != null;
        boolean statusOk = group != null && switch (group) {
            case "army", "national_service" -> start && end;
            case "before_army" -> start;
            case "after_army" -> end;
            default -> true;
        };
        boolean terms = "1".equals(p("terms_confirm"));
        return profileOk && statusOk && uploads.containsKey("user_group_identification_image") && terms;
    }
}
