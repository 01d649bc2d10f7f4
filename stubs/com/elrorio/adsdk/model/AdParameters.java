// Stand-in for the ad SDK's ad request parameters (com.elrorio.adsdk, served by no registry):
// a plain value class with the members this app calls.
package com.elrorio.adsdk.model;

public class AdParameters {
    private final String appKey;
    private final String affId;
    private final String placementKey;
    private final String publisherId;
    private final String market;

    private AdParameters(final Builder builder) {
        appKey = builder.appKey;
        affId = builder.affId;
        placementKey = builder.placementKey;
        publisherId = builder.publisherId;
        market = builder.market;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public static class Builder {
        private String appKey;
        private String affId;
        private String placementKey;
        private String publisherId;
        private String market;

        public Builder setAppKey(final String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAffId(final String affId) {
            this.affId = affId;
            return this;
        }

        public Builder setPlacementKey(final String placementKey) {
            this.placementKey = placementKey;
            return this;
        }

        public Builder setPublisherId(final String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder setMarket(final String market) {
            this.market = market;
            return this;
        }

        public AdParameters build() {
            return new AdParameters(this);
        }
    }
}
