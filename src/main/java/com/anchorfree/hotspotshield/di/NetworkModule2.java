/*
 * Provides networking infrastructure: singleton OkHttpClient, NetworkTypeSource, ProbeSet and
 * RetryHandler, plus an unscoped TelephonyManager lookup. The RetryHandler depends on
 * NetworkStateMonitor and AppSchedulers from other modules, while NetworkTypeSource and
 * TelephonyManager are both derived from the Application.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.hydrasdk.network.probe.DefaultNetworkProbeFactory;
import com.anchorfree.hydrasdk.network.probe.ProbeSet;
import com.anchorfree.hydrasdk.network.probe.SocketProtector;

import dagger.Module;
import dagger.Provides;

import java.net.DatagramSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
class NetworkModule2 {

	@Provides
	@Singleton
	public OkHttpClient provideOkHttpClient(SharedPrefsStore repository) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// With retry on connection failure off, OkHttp reports a failed connection attempt
		// straight to the caller instead of quietly trying again or trying another route.
		builder.retryOnConnectionFailure(false);

		return builder.build();
	}

	@Provides
	@Singleton
	public NetworkTypeSource provideNetworkClient(Application application) {
		return new NetworkTypeSource(application);
	}

	@Provides
	public TelephonyManager provideTelephonyManager(Application application) {
		return (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Provides
	@Singleton
	public ProbeSet provideNetworkProbeFactory(Context context) {
		// every socket is reported as protected
		return new DefaultNetworkProbeFactory().create(context, new SocketProtector() {
			@Override
			public boolean protect(Socket socket) {
				return true;
			}

			@Override
			public boolean protect(DatagramSocket socket) {
				return true;
			}

			@Override
			public boolean protect(int fd) {
				return true;
			}
		});
	}

	@Provides
	@Singleton
	public RetryHandler provideNetworkMonitor(NetworkStateMonitor networkStateMonitor, AppSchedulers appSchedulers) {
		// These values are the only retry settings in this graph. The handler is a singleton, so
		// changing them changes the behaviour for every consumer, including RemoteConfigRepository
		// in AppModule.
		return new RetryHandler.RetryHandlerBuilder(networkStateMonitor, appSchedulers)
				.setMaxRetries(-1)
				.setDelayedRetries(3)
				.setBackoffStrategy(new RetryHandler.ExponentialBackoff(30, TimeUnit.SECONDS))
				.setDelay(3L, TimeUnit.SECONDS)
				.build();
	}

}
