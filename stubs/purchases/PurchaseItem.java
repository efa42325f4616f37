/* Part of the billing stand-in (the store's billing service is not rebuilt here): one purchase. */
package purchases;

public class PurchaseItem {
    private final String token;
    private final boolean purchased;
    private final boolean acknowledged;

    public PurchaseItem(String token, boolean purchased, boolean acknowledged) {
        this.token = token;
        this.purchased = purchased;
        this.acknowledged = acknowledged;
    }

    public String getToken() {
        return token;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
