package com.anchorfree.hydrasdk.vpnservice.credentials;

/**
 * The app's source of VPN credentials, handed to the SDK; no code in the project calls a member
 * on it.
 */
public interface CredentialsSource {
}
