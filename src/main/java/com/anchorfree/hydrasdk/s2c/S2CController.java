/*
 * Starts once, then listens to the VPN service's transport events and forwards them to a helper
 * worker. Text messages reaching onMessage are relayed to every registered listener. Listeners may
 * be added or removed from any thread at any time.
 */
package com.anchorfree.hydrasdk.s2c;

import com.anchorfree.hydrasdk.exceptions.VpnTransportException;
import com.anchorfree.hydrasdk.utils.Logger;
import com.anchorfree.hydrasdk.vpnservice.TransportListener;
import com.anchorfree.hydrasdk.vpnservice.VpnServiceBridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class S2CController implements MessageListener, TransportListener {

  private final Logger logger = Logger.forTag("S2CController");
  private final VpnServiceBridge vpnService;
  private final TransportHelper worker = new TransportHelper();
  private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
  /**
   * Guards start so that repeated or concurrent calls register the listeners only once.
   */
  private final AtomicBoolean started = new AtomicBoolean();

  public S2CController(VpnServiceBridge vpnServiceBridge) {
    this.vpnService = vpnServiceBridge;
  }

  public void start() {
    if (started.get()) return;
    // Checked again under the lock, since two threads may both pass the unlocked check before
    // either sets the flag.
    synchronized (started) {
      if (started.get()) return;
      started.set(true);
      vpnService.addTransportListener(this);
      worker.setListener(this);
    }
  }

  @Override
  public void onTransportReady() {
    worker.onTransportReady();
  }

  @Override
  public void onTransportError(VpnTransportException e) {
    String message = e.getMessage();
    if (message != null) {
      logger.error(message);
    }
    // Transport errors are logged only when they carry a message; the worker is told of the error
    // either way.
    worker.onTransportError();
  }

  @Override
  public void onMessage(String message) {
    // The copy-on-write list iterates a snapshot, so listeners removed during delivery still get
    // this message and no concurrent modification error occurs.
    for (MessageListener messageListener : listeners) {
      messageListener.onMessage(message);
    }
  }

  public void addListener(MessageListener messageListener) {
    listeners.add(messageListener);
  }

  public void removeListener(MessageListener messageListener) {
    listeners.remove(messageListener);
  }

}
