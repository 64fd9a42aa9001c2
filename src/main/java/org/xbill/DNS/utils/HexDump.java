/*
 * Formats a byte range as an uppercase hex dump behind a header holding the byte count and an
 * optional title. Rows wrap so continuation lines start at the same tab stop as the first byte.
 */
package org.xbill.DNS.utils;

public class HexDump {

  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  /**
   * @param title
   *            title for dump
   * @param buf
   *            value to be dumped
   * @param offset
   *            starting offset
   * @param count
   *            bytes to dump
   */
  public static String dump(String title, byte[] buf, int offset, int count) {
    StringBuffer ret = new StringBuffer();

    ret.append(count + "b");
    if (title != null)
      ret.append(" (" + title + ")");

    ret.append(':');
    // Rounds the header length up past the next multiple of 8: "16b:" (4 chars) gives 8, and an
    // 8-char header gives 16.
    int width = (ret.toString().length() + 8) & ~7;
    ret.append('\t');
    // Each byte takes three columns, so with width 8 each row holds (80 - 8) / 3 = 24 bytes.
    final int bw = (80 - width) / 3;
    for (int i = 0; i < count; i++) {
      if (i != 0 && i % bw == 0) {
        ret.append('\n');
        for (int j = 0; j < width / 8; j++) {
          ret.append('\t');
        }
      }
      // offset + count must lie within buf, or indexing throws.
      final int v = buf[i + offset] & 0xFF;
      ret.append(HEX_DIGITS[v >> 4]);
      ret.append(HEX_DIGITS[v & 0xF]);
      ret.append(' ');
    }
    ret.append('\n');

    return ret.toString();
  }

  public static String dump(String title, byte[] buf) {
    return dump(title, buf, 0, buf.length);
  }
}
