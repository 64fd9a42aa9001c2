package com.anchorfree.hydrasdk.exceptions;

/**
 * Exception reporting that granted VPN permissions have been revoked by the system
 */
public class SystemPermissionsErrorException extends RuntimeException {

}
