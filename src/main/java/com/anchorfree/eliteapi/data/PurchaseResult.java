/*
 * Outcome of a purchase call: a status, a transaction id, whether the purchase had already been
 * processed, and the resulting user. PurchaseResultBuilder starts with status ERROR, an empty
 * transaction id and no user, and the constructor swaps a missing user for an empty User. A result
 * built with no setter calls therefore reads as an error carrying a default user. equals and
 * hashCode call user, purchaseStatus and transactionId directly and rely on these defaults.
 */
package com.anchorfree.eliteapi.data;

public class PurchaseResult {

    private final boolean alreadyProcessed;
    private final PurchaseStatus purchaseStatus;
    private final String transactionId;
    private final User user;

    private PurchaseResult(PurchaseResultBuilder pB) {
        this.alreadyProcessed = pB.alreadyProcessed;
        this.purchaseStatus = pB.purchaseStatus;
        this.transactionId = pB.transactionId;
        // A null user becomes User.newBuilder().build(), whose constructor in turn supplies a
        // default UserStatus, so getUser().isElite() works without null checks.
        this.user = pB.user != null ? pB.user : User.newBuilder().build();
    }

    public static PurchaseResultBuilder newBuilder() {
        return new PurchaseResultBuilder();
    }

    public User getUser() {
        return user;
    }

    public PurchaseStatus getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public boolean isAlreadyProcessed() {
        return alreadyProcessed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseResult that = (PurchaseResult) o;

        if (alreadyProcessed != that.alreadyProcessed) return false;
        // User.equals compares status, token and white-label id, so two results with equal but
        // distinct User objects still match.
        if (!user.equals(that.user)) return false;
        if (purchaseStatus != that.purchaseStatus) return false;
        return transactionId.equals(that.transactionId);

    }

    @Override
    public int hashCode() {
        int result = user.hashCode();
        result = 31 * result + purchaseStatus.hashCode();
        result = 31 * result + transactionId.hashCode();
        result = 31 * result + (alreadyProcessed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseResult{" +
                "user=" + user +
                ", purchaseStatus=" + purchaseStatus +
                ", transactionId='" + transactionId + '\'' +
                ", alreadyProcessed=" + alreadyProcessed +
                '}';
    }

    public static final class PurchaseResultBuilder {
        private User user;
        private boolean alreadyProcessed;
        /**
         * These defaults keep an unset result non-null. The setters store whatever they receive,
         * including null, and equals and hashCode expect status and transaction id to be non-null.
         */
        private PurchaseStatus purchaseStatus = PurchaseStatus.ERROR;
        private String transactionId = "";

        private PurchaseResultBuilder() {
        }

        public PurchaseResultBuilder setUser(User user) {
            this.user = user;
            return this;
        }

        public PurchaseResultBuilder setPurchaseStatus(PurchaseStatus purchaseStatus) {
            this.purchaseStatus = purchaseStatus;
            return this;
        }

        public PurchaseResultBuilder setAlreadyProcessed(boolean alreadyProcessed) {
            this.alreadyProcessed = alreadyProcessed;
            return this;
        }

        public PurchaseResultBuilder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public PurchaseResult build() {
            return new PurchaseResult(this);
        }
    }
}
