/*
 * Immutable value pairing a data string with a sig string. Equality and hashing compare both
 * fields, while toString prints only data.
 */
package com.anchorfree.eliteapi.data;

public class PurchasePayload {
    private final String data;
    private final String sig;

    public PurchasePayload(String data, String sig) {
        this.data = data;
        this.sig = sig;
    }

    public String getData() {
        return data;
    }

    public String getSig() {
        return sig;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PurchasePayload that = (PurchasePayload) o;

        // Both fields are dereferenced here and in hashCode, so every instance needs non-null data
        // and sig for these calls to succeed.
        return data.equals(that.data) && sig.equals(that.sig);
    }

    @Override
    public int hashCode() {
        int result = data.hashCode();
        result = 31 * result + sig.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // sig is left out of the text, so two payloads that differ only in sig print alike.
        return new StringBuilder()
                .append("PurchasePayload{")
                .append("data='").append(data).append('\'')
                .append('}').toString();
    }
}
