// Stand-in for the app's private crypto library (com.anchorfree.crypto.Decryptor): its key hides
// the app's own config, so this decodes nothing.
package com.anchorfree.crypto;

public final class Decryptor {

    private Decryptor() {
    }

    public static Decryptor create(String key) {
        return new Decryptor();
    }

    /** Gives no plain text: callers see an empty result. */
    public byte[] decrypt(byte[] encrypted) {
        return new byte[0];
    }
}
