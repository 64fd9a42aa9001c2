package com.anchorfree.hotspotshield.geo;

import dagger.internal.Factory;

/**
 * Dagger factory whose get, newInstance and createInstance each build a new GeoGenerator; create
 * returns one shared factory instance.
 */
public final class GeoGeneratorFactory implements Factory<GeoGenerator> {

	private static final GeoGeneratorFactory INSTANCE = new GeoGeneratorFactory();

	@Override
	public GeoGenerator get() { return newInstance(); }

	public GeoGenerator newInstance() {
		return createInstance();
	}

	public static GeoGenerator createInstance() {
		return new GeoGenerator();
	}

	public static GeoGeneratorFactory create() {
		return INSTANCE;
	}
}
