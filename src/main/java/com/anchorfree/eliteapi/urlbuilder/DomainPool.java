package com.anchorfree.eliteapi.urlbuilder;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a shuffled list of API hosts and a cursor into it. It hands out the current host and
 * advances only when told that host was used. The list comes from the hosts set by updateDomains
 * when any exist, and otherwise from the constructor's source. Either way, primary and backup
 * hosts are shuffled and interleaved two to one, and the result is cached until updateDomains
 * resets it. nextDomain and reportUsed both resolve the same cached list through getDomainsSource,
 * and currentIndex modulo the list size picks the entry, so the cursor wraps around.
 */
public class DomainPool {
    /**
     * Holds the primary and backup hosts from the last updateDomains. These lists are empty until
     * then, which makes getDomainsSource fall back to domainFlow.
     */
    private final CopyOnWriteArrayList<String> domainsList;
    private final CopyOnWriteArrayList<String> planBList;

    /**
     * Built once in the constructor and cached, so the source's shuffle stays fixed for the pool's
     * lifetime.
     */
    private final Observable<String> domainFlow;

    /**
     * Null until first needed and again after each updateDomains; getDomainsSource rebuilds it
     * lazily.
     */
    private Single<List<String>> cachedDomains;

    /**
     * Only increases between updates, where updateDomains resets it to zero. Reads take it modulo
     * the list size, so it wraps around the list.
     */
    private int currentIndex;

    public DomainPool(Single<Domains> domainsSource) {
        domainsList = new CopyOnWriteArrayList<>();
        planBList = new CopyOnWriteArrayList<>();
        currentIndex = 0;
        domainFlow = createDomainFlow(domainsSource);
    }

    // Shuffles both lists, then alternates taking up to times1 items from the first and times2 from the second
    private static List<String> interleave(List<String> list1, int times1, List<String> list2, int times2) {
        list1 = shuffled(list1);
        list2 = shuffled(list2);

        List<String> result = new ArrayList<>(list1.size() + list2.size());

        Iterator<String> iterator1 = list1.listIterator();
        Iterator<String> iterator2 = list2.listIterator();

        // Example: with times1 2 and times2 1, primaries shuffled to [a,b,c] and backups to [x,y]
        // give a,b,x,c,y. Once one list runs out, the other is drained in its own chunk size.
        while (iterator1.hasNext() || iterator2.hasNext()) {
            int left1 = times1;
            while (iterator1.hasNext() && left1-- > 0) {
                result.add(iterator1.next());
            }

            int left2 = times2;
            while (iterator2.hasNext() && left2-- > 0) {
                result.add(iterator2.next());
            }
        }

        return result;
    }

    private static List<String> shuffled(List<String> list) {
        // Copies the list first, so the caller's list, including the CopyOnWriteArrayList fields,
        // keeps its order.
        list = new ArrayList<>(list);
        Collections.shuffle(list);
        return list;
    }

    /**
     * Shuffles and interleaves the source lists in the same 2:1 pattern, then collects them into a
     * list; cache() keeps the result so the source is read once.
     */
    private static Observable<String> createDomainFlow(Single<Domains> domainsSource) {
        return domainsSource
                .map(new Function<Domains, List<String>>() {
                    @Override
                    public List<String> apply(Domains domains) throws Exception {
                        return interleave(domains.getDom(), 2, domains.getPlanB(), 1);
                    }
                })
                .flatMapObservable(new Function<List<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(List<String> list) throws Exception {
                        return Observable.fromIterable(list);
                    }
                })
                .concatWith(Observable.<String>empty())
                .cache();
    }

    public void updateDomains(Domains domains) {
        // Clearing cachedDomains under the same lock used by getDomainsSource makes the next read
        // rebuild from the new lists. Resetting the index starts at the first entry of the new
        // shuffle.
        synchronized (this) {
            cachedDomains = null;

            domainsList.clear();
            domainsList.addAll(domains.getDom());

            planBList.clear();
            planBList.addAll(domains.getPlanB());

            currentIndex = 0;
        }
    }

    public Single<String> nextDomain() {
        // fromCallable defers getDomainsSource until subscription, so a Single created before an
        // updateDomains call still reads the newer list.
        return Single.fromCallable(new Callable<Single<List<String>>>() {
            @Override
            public Single<List<String>> call() throws Exception {
                return getDomainsSource();
            }
        }).flatMap(new Function<Single<List<String>>, SingleSource<List<String>>>() {
            @Override
            public SingleSource<List<String>> apply(Single<List<String>> source) throws Exception {
                return source;
            }
        }).map(new Function<List<String>, String>() {
            @Override
            public String apply(List<String> domains) throws Exception {
                // Reads currentIndex without moving it, so repeated calls return the same host
                // until reportUsed advances it.
                return domains.get(currentIndex % domains.size());
            }
        });
    }

    @SuppressLint("RxSubscribeOnError")
    public Disposable reportUsed(final String domain) {
        // Subscribes at once instead of returning a lazy Single. The returned Disposable lets a
        // caller cancel a pending lookup.
        return Single.fromCallable(new Callable<Single<List<String>>>() {
            @Override
            public Single<List<String>> call() throws Exception {
                return getDomainsSource();
            }
        }).flatMap(new Function<Single<List<String>>, SingleSource<List<String>>>() {
            @Override
            public SingleSource<List<String>> apply(Single<List<String>> source) throws Exception {
                return source;
            }
        }).subscribe((List<String> domains) -> {
            // Advances only when the reported host is the current entry. A report for any other
            // host, or one made while the list is empty, does nothing. Example: for list [a,b,x]
            // at index 0, reporting a moves the cursor to b, while reporting x leaves it on a.
            if (!domains.isEmpty() && domains.get(currentIndex % domains.size()).equals(domain)) {
                currentIndex++;
            }
        });
    }

    /**
     * Double-checked creation of the shared list; cache() keeps it so the shuffle stays fixed until
     * updateDomains clears it.
     */
    private Single<List<String>> getDomainsSource() {
        Single<List<String>> result = cachedDomains;

        if (result == null) {
            synchronized (this) {
                if (cachedDomains == null) {
                    // Hosts from updateDomains are freshly shuffled here. If both lists are empty,
                    // the stream is empty and switchIfEmpty falls back to the constructor source's
                    // cached flow.
                    cachedDomains = Observable.fromCallable(domainsCallable())
                            .flatMap(new Function<List<String>, ObservableSource<String>>() {
                                @Override
                                public ObservableSource<String> apply(List<String> strings) throws Exception {
                                    return Observable.fromIterable(strings);
                                }
                            })
                            .switchIfEmpty(domainFlow)
                            .toList()
                            .cache();
                }
                result = cachedDomains;
            }
        }

        return result;
    }

    private Callable<List<String>> domainsCallable() {
        return new Callable<List<String>>() {

            @Override
            public List<String> call() throws Exception {
                return buildDomainList();
            }
        };
    }

    private List<String> buildDomainList() {
        // Runs on each rebuild, so every updateDomains produces a new shuffle.
        return interleave(domainsList, 2, planBList, 1);
    }

    @Override
    public String toString() {
        return "DomainPool{" +
                "domainsList=" + domainsList +
                ", planBList=" + planBList +
                ", allDomains=" + cachedDomains +
                '}';
    }
}
