// Stand-in for the app's private crypto library (com.anchorfree.crypto.CacheCipher): its key hides
// the app's cached data, so this encodes and decodes nothing; every cache read is a miss.
package com.anchorfree.crypto;

public final class CacheCipher {

    private CacheCipher() {
    }

    public static CacheCipher create(String key) {
        return new CacheCipher();
    }

    public byte[] encrypt(byte[] plain) {
        return new byte[0];
    }

    public byte[] decrypt(byte[] encrypted) {
        return new byte[0];
    }
}
