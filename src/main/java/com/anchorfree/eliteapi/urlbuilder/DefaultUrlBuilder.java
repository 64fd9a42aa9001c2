/*
 * Builds HTTPS API URLs from a host taken from one of three domain pools: the full set, the
 * backup-only set and the primary-only set. Each getUrl call asks the RoutingPolicy which pool
 * applies, takes that pool's current host and formats the path onto it. updateDomains pushes a new
 * host list into all pools at once. setHost reports the host of the last used URL to every pool so
 * each can move past it.
 */
package com.anchorfree.eliteapi.urlbuilder;

import com.anchorfree.eliteapi.log.EliteLog;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class DefaultUrlBuilder implements UrlBuilder {
    private final DomainPool fullPool;
    private final DomainPool planBPool;
    private final DomainPool domPool;

    private final RoutingPolicy routingPolicy;

    public DefaultUrlBuilder(DomainPool fullPool, DomainPool planBPool, DomainPool domPool, RoutingPolicy routingPolicy) {
        this.fullPool = fullPool;
        this.planBPool = planBPool;
        this.domPool = domPool;
        this.routingPolicy = routingPolicy;
    }

    /**
     * All three pools read the same source, each filtered to its own subset of hosts. The system
     * property "eliteapi.hosts" (host[:port], comma-separated) takes the place of the source when
     * set, for instance to point the client at a backend on this machine.
     */
    public static DefaultUrlBuilder create(
            Single<Domains> source,
            RoutingPolicy routingPolicy) {
        final String hosts = System.getProperty("eliteapi.hosts");
        if (hosts != null && !hosts.isEmpty()) {
            // Each listed entry goes into both lists, so every pool sees the same hosts, and the
            // full pool treats each one as both primary and backup.
            final List<String> list = Arrays.asList(hosts.split(","));
            source = Single.just(new Domains(list, list));
        }

        // Each derived Single subscribes to source separately, so a cold source may be read once
        // per pool.
        final Single<Domains> planBSource = source
                .map(new Function<Domains, Domains>() {
                    @Override
                    public Domains apply(Domains domains) {
                        return domains.copyPlanBOnly();
                    }
                });
        final Single<Domains> domSource = source
                .map(new Function<Domains, Domains>() {
                    @Override
                    public Domains apply(Domains domains) {
                        return domains.copyDomOnly();
                    }
                });

        return new DefaultUrlBuilder(
                new DomainPool(source),
                new DomainPool(planBSource),
                new DomainPool(domSource),
                routingPolicy
        );
    }

    @Override
    public void updateDomains(Domains domains) {
        // Each pool receives the same filtered subset that create feeds it, so the backup pool
        // gets only backup hosts and the primary pool only primary hosts.
        fullPool.updateDomains(domains);
        planBPool.updateDomains(domains.copyPlanBOnly());
        domPool.updateDomains(domains.copyDomOnly());
    }

    @Override
    public Single<String> getUrl(String path) {
        return selectPool().nextDomain()
                .map(urlMapper(path));
    }

    private DomainPool selectPool() {
        // Whenever shouldUseDomOnly holds, the primary-only pool is returned, whatever
        // shouldUsePlanB says.
        if (routingPolicy.shouldUseDomOnly()) {
            return domPool;
        }
        if (routingPolicy.shouldUsePlanB()) {
            return planBPool;
        }
        return fullPool;
    }

    private static String buildUrl(String path, String host) {
        return "https://" + host + "/api/1/" + path + "/";
    }

    private Function<String, String> urlMapper(final String path) {
        return new Function<String, String>() {
            @Override
            public String apply(String host) {
                return buildUrl(path, host);
            }
        };
    }

    @Override
    public void setHost(String lastUrl) {
        try {
            URL url = new URL(lastUrl);
            // The authority keeps a port, so the host matches a pool entry written as host:port.
            String host = url.getAuthority();

            // Every pool is told, not only the one in use. A pool advances only when this host is
            // its current entry, so the other pools keep their position.
            fullPool.reportUsed(host);
            planBPool.reportUsed(host);
            domPool.reportUsed(host);
        } catch (MalformedURLException ex) {
            // A malformed URL is logged and otherwise ignored, leaving every pool's index
            // unchanged.
            EliteLog.logError(ex.getMessage(), ex);
        }
    }
}
