/*
 * Immutable data for the account header row, built through Builder, where only the title is
 * required and both flags default to false. Equality and hashing cover all three fields, so two
 * headers with the same values compare equal.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.model;

public class AccountHeaderItem implements MenuListItem {

    public final String title;
    public final boolean elite;
    public final boolean business;

    private AccountHeaderItem(Builder builder) {
        title = builder.title;
        elite = builder.elite;
        business = builder.business;
    }

    /**
     * title must be non-null, because equals and hashCode call methods on it.
     */
    public static Builder builder(String title) {
        return new Builder(title);
    }

    public static class Builder {

        final String title;
        boolean elite;
        boolean business;

        private Builder(String title) {
            this.title = title;
        }

        public Builder setElite(boolean elite) {
            this.elite = elite;
            return this;
        }

        public Builder setBusiness(boolean business) {
            this.business = business;
            return this;
        }

        public AccountHeaderItem build() {
            return new AccountHeaderItem(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountHeaderItem that = (AccountHeaderItem) o;

        return elite == that.elite && business == that.business && title.equals(that.title);
    }

    @Override
    public int hashCode() {
        // Example: a title hash h with elite true and business false gives 31 * (31 * h + 1) + 0.
        int result = title.hashCode();
        result = 31 * result + (elite ? 1 : 0);
        result = 31 * result + (business ? 1 : 0);
        return result;
    }

    @Override
    public int getViewType() {
        // 0 makes MenuAdapter create a MenuHeaderAccountViewHolder and cast the item to this
        // class.
        return 0;
    }
}
