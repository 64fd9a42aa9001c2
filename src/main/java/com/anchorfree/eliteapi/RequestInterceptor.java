/*
 * Hook that receives each outgoing protobuf message before it is encrypted.
 */
package com.anchorfree.eliteapi;

import com.google.protobuf.MessageLite;

public interface RequestInterceptor {
    void onRequest(MessageLite msg);
}
