/*
 * Routes any posted object to subscribers through one serialized publish relay, so post may be
 * called from several threads. Subscribers pick events by class and see only those posted after
 * they subscribe.
 */
package com.anchorfree.hotspotshield.di;

public class EventBus {
    private final com.jakewharton.rxrelay2.Relay<Object> subject;

    public EventBus() {
        this.subject = com.jakewharton.rxrelay2.PublishRelay.create().toSerialized();
    }

    public void post(Object obj) {
        this.subject.accept(obj);
    }

    public <T> io.reactivex.disposables.Disposable subscribe(Class<T> cls, io.reactivex.functions.Consumer<T> handler) {
        return observe(cls).subscribe(handler);
    }

    public <T> io.reactivex.Observable<T> observe(Class<T> cls) {
        return getSubject().ofType(cls);
    }

    public io.reactivex.Observable<Object> getSubject() {
        return this.subject;
    }
}
