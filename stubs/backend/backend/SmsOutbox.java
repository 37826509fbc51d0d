// Backend stand-in (for local runs and tests): the SMS messages the server would have sent.
// Each code is also printed to the server's log.
package backend;

import java.util.ArrayList;
import java.util.List;

public final class SmsOutbox {
    public record Sms(String phone, String code) {}

    private final List<Sms> sent = new ArrayList<>();

    synchronized void send(String phone, String code) {
        sent.add(new Sms(phone, code));
        System.out.println("SMS to " + phone + ": " + code);
    }

    /** The last code sent to phone (any of 05XXXXXXXX / +9725XXXXXXXX spellings), or null. */
    public synchronized String lastCode(String phone) {
        String p = Store.normalizePhone(phone);
        for (int i = sent.size() - 1; i >= 0; i--) if (sent.get(i).phone().equals(p)) return sent.get(i).code();
        return null;
    }

    public synchronized List<Sms> all() {
        return new ArrayList<>(sent);
    }
}
