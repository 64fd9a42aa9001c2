package com.anchorfree.hotspotshield.stub.marker;

/**
 * Empty stub class.
 */

public final class MarkerStub {
}
