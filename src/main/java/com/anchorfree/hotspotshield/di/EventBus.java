package com.anchorfree.hotspotshield.di;

/**
 * Publish/subscribe hub: anything posted reaches current subscribers, filtered by class.
 */
public class EventBus {
    private final com.a.a.d<Object> subject;

    public EventBus() {
        this.subject = com.a.a.c.a().b();
    }

    public void post(Object obj) {
        this.subject.accept(obj);
    }

    /**
     * Returns the subscription handle; the caller has to keep it in order to stop delivery.
     */
    public <T> io.reactivex.b.b subscribe(Class<T> cls, io.reactivex.d.g<T> handler) {
        return observe(cls).b(handler);
    }

    /**
     * Only posted objects matching the given class reach this stream.
     */
    public <T> io.reactivex.q<T> observe(Class<T> cls) {
        return getSubject().b(cls);
    }

    public io.reactivex.q<Object> getSubject() {
        return this.subject;
    }
}
