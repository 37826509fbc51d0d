// Backend stand-in (for local runs and tests): the card-charging side of the app's backend.
package backend;

/** Charges a card. The backend stand-in calls this for every payment that credits do not cover. */
public interface Billing {
    /**
     * @param userId      the paying user's id
     * @param amountAgorot the amount to charge, in agorot (1/100 shekel)
     * @param cardSummary the card as "brand ****last4"
     * @return true if the charge went through, false if it was declined
     */
    boolean charge(String userId, int amountAgorot, String cardSummary);
}
