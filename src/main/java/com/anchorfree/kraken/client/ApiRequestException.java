/*
 * An IOException subtype that adds no fields or constructors of its own.
 */
package com.anchorfree.kraken.client;

import java.io.IOException;

public class ApiRequestException extends IOException {
}
