/*
 * Holds an ad configuration read from the DirectDealApi response in four string fields, with
 * getters that turn null into an empty string and a check for whether there is a page to show.
 */
package com.anchorfree.hotspotshield.ads.direct;

import android.net.Uri;

import com.anchorfree.hotspotshield.common.StringUtils;

class DirectDealConfig {

  private String url;
  private String log;
  private String html;
  private String bannerid;

  public String getUrl() {
    return url != null ? url : "";
  }

  public String getLog() {
    return log != null ? log : "";
  }

  public String getBannerid() {
    return bannerid != null ? bannerid : "";
  }

  /**
   * Returns the HTML Base64-encoded rather than raw; a failure while encoding yields the same
   * empty string as a missing value.
   */
  public String getHtml() {
    if (html != null) {
      try {
        return StringUtils.encodeBase64(html);
      } catch (Throwable e) {
        // Ignore;
      }
    }
    return "";
  }

  /**
   * Returns true as soon as Uri.parse on url does not throw, whatever html holds. The html is only
   * consulted when parsing throws, and then counts as valid if it can be encoded.
   */
  public boolean hasValidPage() {
    try {
      Uri.parse(url);
      return true;
    } catch (Throwable e) {
      if (html != null) {
        try {
          StringUtils.encodeBase64(html);
          return true;
        } catch (Throwable e2) {
          return false;
        }
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DirectDealConfig that = (DirectDealConfig) o;

    // Compares the raw fields null-safely, so a null field and an empty one are unequal even
    // though their getters return the same empty string.
    if (url != null ? !url.equals(that.url) : that.url != null)
      return false;
    if (log != null ? !log.equals(that.log) : that.log != null)
      return false;
    if (html != null ? !html.equals(that.html) : that.html != null)
      return false;
    return bannerid != null ? bannerid.equals(that.bannerid) : that.bannerid == null;

  }

  @Override
  public int hashCode() {
    // Combines the same four fields as equals, each null counting as 0, so equal configs always
    // hash alike.
    int result = url != null ? url.hashCode() : 0;
    result = 31 * result + (log != null ? log.hashCode() : 0);
    result = 31 * result + (html != null ? html.hashCode() : 0);
    result = 31 * result + (bannerid != null ? bannerid.hashCode() : 0);
    return result;
  }

  @Override

  public String toString() {
    // Gives Object's identity form, so field values never show up in this string.
    return super.toString();
  }
}
