/*
 * Read-only model of a nested response, with the city under result and then addressComponent;
 * nothing here sets a field, so any getter may return null.
 */
package com.example.admin.qygs.bean;

public class GpsBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private AddressComponent addressComponent;

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponent {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
