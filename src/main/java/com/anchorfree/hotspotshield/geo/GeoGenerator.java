/*
 * Returns a random Location inside a country, drawn from a mixture of 2D Gaussians whose
 * coefficients are stored per country in CountryParams. getLocation finds the entry by
 * case-insensitive code, or returns null if there is none. generateLocation picks one mixture
 * component by weight, then samples it.
 */
package com.anchorfree.hotspotshield.geo;

import android.location.Location;

import com.anchorfree.hotspotshield.common.log.Log2;

import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeoGenerator {
    private final Random random = new Random();

    @Inject
    public GeoGenerator() {
    }

    public Location getLocation(String countryCode) {
        Log2.verbose("GeoGenerator", countryCode);
        // First matching entry wins; a code with no matching entry returns null.
        for (CountryParams.CountryEntry countryEntry : CountryParams.countryModels) {
            if (countryCode.equalsIgnoreCase(countryEntry.countryCode)) {
                return generateLocation(countryEntry);
            }
        }

        return null;
    }

    /**
     * Coefficients come in groups of six: weight, mean longitude, mean latitude, then covariance
     * xx, xy and yy. The loop stops before the last group, so the last group is used whenever the
     * earlier weights do not use up the draw.
     */
    private Location generateLocation(CountryParams.CountryEntry entry) {
        Log2.verbose("GeoGenerator", entry.countryCode);
        int i = 0;
        double n至于coin = random.nextDouble();

        // Selecting
        for(i=0; i<entry.coefficients.length - 6; i+=6){
            // Example with two groups weighted 0.3 and 0.7: a draw of 0.2 drops below zero at i=0
            // and picks the first group. A draw of 0.5 leaves 0.2, the loop ends and i=6 picks the
            // second group.
            n至于coin -= entry.coefficients[i+0];
            if(n至于coin <= 0){
                break;
            }
        }

        // generating
        double[] mean = {entry.coefficients[i+1], entry.coefficients[i+2]};
        // The 2x2 matrix is symmetric by construction, since the xy term fills both off-diagonal
        // cells. commons-math rejects a matrix that is not positive definite.
        double[][] covariance = {
                {entry.coefficients[i+3], entry.coefficients[i+4]},
                {entry.coefficients[i+4], entry.coefficients[i+5]}
        };
        org.apache.commons.math3.distribution.MultivariateNormalDistribution gaussian =
                new org.apache.commons.math3.distribution.MultivariateNormalDistribution(mean, covariance);
        double[] samples = gaussian.sample();
        // Index 0 is longitude and index 1 is latitude, matching the order of the mean.
        double lon = samples[0];
        double lat = samples[1];

        Log2.debug("GeoGenerator", "lat,lon = " + lat + "," + lon);

        Location location = new Location("hssb.android.free.app");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

}
