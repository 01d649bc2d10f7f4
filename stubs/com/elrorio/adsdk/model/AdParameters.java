// Stand-in for the ad SDK's ad request parameters (com.elrorio.adsdk, served by no registry):
// it keeps the placement key, the one value read back; the other setters only chain.
package com.elrorio.adsdk.model;

public class AdParameters {
    private final String placementKey;

    private AdParameters(final Builder builder) {
        placementKey = builder.placementKey;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public static class Builder {
        private String placementKey;

        public Builder setAppKey(final String appKey) {
            return this;
        }

        public Builder setAffId(final String affId) {
            return this;
        }

        public Builder setPlacementKey(final String placementKey) {
            this.placementKey = placementKey;
            return this;
        }

        public Builder setPublisherId(final String publisherId) {
            return this;
        }

        public Builder setMarket(final String market) {
            return this;
        }

        public AdParameters build() {
            return new AdParameters(this);
        }
    }
}
