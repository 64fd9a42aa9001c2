/*
 * Wraps a map from names to experiment values, which Gson reads from "map", and offers typed
 * lookups that fall back to a default the caller supplies. equals and hashCode delegate to the
 * map.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Experiments {

	@SerializedName(value = "map")
	private final Map<String, Object> map;

	public Experiments(Map<String, Object> map) {
		this.map = map;
	}

	public String getString(String name, String defaultValue) {
		Object value = map.get(name);
		// A missing key yields null, which fails the instanceof test, so an absent entry and an
		// entry of another type both return defaultValue. For example, a stored Boolean requested
		// as a String gives the default.
		return value instanceof String ? (String) value : defaultValue;
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		Object value = map.get(name);
		return value instanceof Boolean ? (boolean) value : defaultValue;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("Experiments{");

		// Entries appear in the map's own iteration order, each as "name = value; ".
		for (String name : map.keySet()) {
			b.append(name);
			b.append(" = ");
			b.append(map.get(name));
			b.append("; ");
		}

		return b.append("}").toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Experiments that = (Experiments) o;

		return map.equals(that.map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}
}
