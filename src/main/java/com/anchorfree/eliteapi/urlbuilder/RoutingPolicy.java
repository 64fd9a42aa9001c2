/*
 * Two questions the URL builder asks on each request to choose which domain pool to draw from.
 */
package com.anchorfree.eliteapi.urlbuilder;

public interface RoutingPolicy {

    boolean shouldUsePlanB();

    boolean shouldUseDomOnly();
}
