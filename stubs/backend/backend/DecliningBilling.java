// Backend stand-in (for local runs and tests): the only Billing here. It declines every charge,
// so nothing is ever paid by card.
package backend;

public final class DecliningBilling implements Billing {
    @Override
    public boolean charge(String userId, int amountAgorot, String cardSummary) {
        System.out.println("billing: declined " + amountAgorot + " agorot for user " + userId + " on " + cardSummary);
        return false;
    }
}
