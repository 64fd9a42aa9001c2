/*
 * Immutable holder of the session id, the protocol name and the connection attempt that make up
 * one status report; the constructor stores the three references and each getter hands one back.
 */
package com.anchorfree.hydrasdk.vpnservice;

/**
 * The current session as the SDK reports it; none of the fields is null.
 */
public class ConnectionStatus {

    private final String sessionId;
    private final String protocol;
    private final ConnectionAttemptId connectionAttemptId;

    /**
     * The values are stored as given; nothing here checks them for null.
     */
    public ConnectionStatus(String sessionId, String protocol, ConnectionAttemptId connectionAttemptId) {
        this.sessionId = sessionId;
        this.protocol = protocol;
        this.connectionAttemptId = connectionAttemptId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getProtocol() {
        return protocol;
    }

    public ConnectionAttemptId getConnectionAttemptId() {
        return connectionAttemptId;
    }
}
