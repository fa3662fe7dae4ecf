/*
 * Holds the weather answer as a nested data object whose city, temperature and pm25 are strings;
 * with no setters, the fields are filled only reflectively and stay null when absent.
 */
package com.zallerix.vi.bean;

/** Answer of the weather search: the city's current weather. */
public class WeatherBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String city;
        private String temperature;
        private String pm25;

        public String getCity() {
            return city;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getPm25() {
            return pm25;
        }
    }
}
