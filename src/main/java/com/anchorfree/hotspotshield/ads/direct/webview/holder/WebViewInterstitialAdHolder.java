/*
 * Keeps listeners, WebViews and context wrappers in three separate maps keyed by an integer id, so
 * parts of the ad flow can hand these objects to each other by id.
 */
package com.anchorfree.hotspotshield.ads.direct.webview.holder;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.SparseArray;
import android.webkit.WebView;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class WebViewInterstitialAdHolder {
  private final SparseArray<CustomEventInterstitialListener> listeners = new SparseArray<>();
  private final SparseArray<WebView> _webViews = new SparseArray<>();
  private final SparseArray<MutableContextWrapper> contexts = new SparseArray<>();

  /**
   * Removes the view as it returns it, so each stored view can be taken only once and a second
   * call with the same id gets null.
   */
  public WebView getWebView(int id) {
    WebView view;

    view = _webViews.get(id);
    _webViews.remove(id);
    return view;
  }

  public void setWebView(int id,WebView view) {
    _webViews.put(id,view);
  }

  /**
   * Unlike the WebView, the listener stays stored after being read, until removeListener is
   * called.
   */
  public CustomEventInterstitialListener getListener(int id) {
    return listeners.get(id);
  }

  public void addListener(int id, CustomEventInterstitialListener listener) {
    listeners.put(id, listener);
  }

  public void removeListener(int id) {
    listeners.remove(id);
  }

  public MutableContextWrapper getContextWrapper(int id){
    return contexts.get(id);
  }

  public void setContextWrapper(int id, MutableContextWrapper context){
    contexts.put(id,context);
  }

  /**
   * Swaps the base context of the wrapper stored under id, and does nothing when no wrapper is
   * stored there.
   */
  public void setNewBaseContext(int id, Context newBase){
    MutableContextWrapper context = getContextWrapper(id);
    if(context != null){
      context.setBaseContext(newBase);
    }
  }

}
