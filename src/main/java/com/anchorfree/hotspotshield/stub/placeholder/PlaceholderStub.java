package com.anchorfree.hotspotshield.stub.placeholder;

/**
 * Empty stub class.
 */

public class PlaceholderStub {
}
