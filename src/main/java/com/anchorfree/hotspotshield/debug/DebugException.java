/*
 * Unchecked exception type that adds no fields, messages or constructors of its own.
 */
package com.anchorfree.hotspotshield.debug;

public class DebugException extends RuntimeException {
}
