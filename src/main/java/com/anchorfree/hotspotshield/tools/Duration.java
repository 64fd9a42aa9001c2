/*
 * Immutable value that holds a time span broken into whole days, hours, minutes and seconds, with
 * equality and hashing over all four fields.
 */
package com.anchorfree.hotspotshield.tools;

import java.util.concurrent.TimeUnit;

public class Duration {

  private final int days;
  private final int hours;
  private final int mins;
  private final int secs;

  public Duration(int days, int hours, int mins, int secs) {
    this.days = days;
    this.hours = hours;
    this.mins = mins;
    this.secs = secs;
  }

  /**
   * Takes off each unit in turn by integer division and subtracts it before the next, and the
   * sub-second remainder is dropped. For example, 90061500 ms leaves 3661500 after 1 day, 61500
   * after 1 hour, 1500 after 1 minute, giving 1 second with 500 ms lost.
   */
  public static Duration fromMillis(long millis) {
    int days = (int) (millis / TimeUnit.DAYS.toMillis(1));
    millis -= days * TimeUnit.DAYS.toMillis(1);

    int hours = (int) (millis / TimeUnit.HOURS.toMillis(1));
    millis -= hours * TimeUnit.HOURS.toMillis(1);

    int mins = (int) (millis / TimeUnit.MINUTES.toMillis(1));
    millis -= mins * TimeUnit.MINUTES.toMillis(1);

    int secs = (int) (millis / TimeUnit.SECONDS.toMillis(1));

    return new Duration(days, hours, mins, secs);
  }

  public int getDays() {
    return days;
  }

  public int getHours() {
    return hours;
  }

  public int getMins() {
    return mins;
  }

  /**
   * Alias of getMins; both return the same field.
   */
  public int getMinutes() {
    return mins;
  }

  public int getSecs() {
    return secs;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Duration duration = (Duration) o;

    if (days != duration.days) {
      return false;
    }
    if (hours != duration.hours) {
      return false;
    }
    if (mins != duration.mins) {
      return false;
    }
    return secs == duration.secs;
  }

  @Override
  public int hashCode() {
    // The usual 31-multiplier combination over the same four fields that equals compares, so equal
    // durations hash alike.
    int result = days;
    result = 31 * result + hours;
    result = 31 * result + mins;
    result = 31 * result + secs;
    return result;
  }

  @Override
  public String toString() {
    return "Duration{"
        + "days="
        + days
        + ", hours="
        + hours
        + ", mins="
        + mins
        + ", secs="
        + secs
        + '}';
  }
}
