/*
 * Declares protection for stream sockets, datagram sockets and raw file descriptors, each
 * reporting success as a boolean.
 */
package com.anchorfree.hydrasdk.network.probe;

import java.net.DatagramSocket;
import java.net.Socket;

/**
 * Keeps a probe's socket out of the VPN tunnel; each method tells whether that worked.
 */
public interface SocketProtector {

    boolean protect(Socket socket);

    boolean protect(DatagramSocket socket);

    boolean protect(int fd);
}
