/*
 * Immutable value holder for AppPolicy that stores a policy code and a non-null app list.
 * Equality, hash and text are defined by those two values.
 */
package com.anchorfree.kraken.vpn;

import java.util.List;

abstract class $AutoValue_AppPolicy extends AppPolicy {

  private final int policy;

  private final List<String> appList;

  $AutoValue_AppPolicy(
      int policy,
      List<String> appList) {
    this.policy = policy;
    // A null list is rejected at construction, which lets equals and hashCode call it without a
    // null check.
    if (appList == null) {
      throw new NullPointerException("Null appList");
    }
    this.appList = appList;
  }

  @Override
  public int policy() {
    return policy;
  }

  @Override
  public List<String> appList() {
    return appList;
  }

  @Override
  public String toString() {
    return "AppPolicy{"
        + "policy=" + policy + ", "
        + "appList=" + appList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison goes through the accessors, so any AppPolicy with equal values matches, not
    // only this class.
    if (o instanceof AppPolicy) {
      AppPolicy that = (AppPolicy) o;
      return (this.policy == that.policy())
           && (this.appList.equals(that.appList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and then XORing, so the order of the
    // fields changes the result.
    h *= 1000003;
    h ^= this.policy;
    h *= 1000003;
    h ^= this.appList.hashCode();
    return h;
  }

}
