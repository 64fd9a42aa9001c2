// Stand-in for the app's native helper library (com.anchorfree.tools.Celper), whose keys hide the
// app's own data: it decodes nothing.
package com.anchorfree.tools;

public final class Celper {

    private Celper() {
    }

    /** The native cipher; here it returns no plain text, so callers fall back to their empty value. */
    public static byte[] NativeThereAndBackA(byte[] data, byte[] salt, int saltLength, byte[] key, boolean encrypt) {
        return new byte[0];
    }

    /** The native key; here an empty placeholder. */
    public static String NativeDusk(android.content.Context context) {
        return "";
    }
}
