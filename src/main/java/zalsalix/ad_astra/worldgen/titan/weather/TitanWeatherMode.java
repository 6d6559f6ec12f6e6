/*
 * Three Titan weather states, of which CLEAR alone has no precipitation; each predicate tests a
 * single constant.
 */
package zalsalix.ad_astra.worldgen.titan.weather;

public enum TitanWeatherMode {
    CLEAR,
    THOLIN_SNOW,
    METHANE_RAIN;

    public boolean hasPrecipitation() {
        return this != CLEAR;
    }

    public boolean isTholinSnow() {
        return this == THOLIN_SNOW;
    }

    public boolean isMethaneRain() {
        return this == METHANE_RAIN;
    }
}
