/*
 * Callback that receives each text message as it is delivered.
 */
package com.anchorfree.hydrasdk.s2c;

public interface MessageListener {

  void onMessage(String message);

}
