// Stand-in for the Huawei Ads SDK's request options: holds the non-personalised-ad choice.
package com.huawei.hms.ads;

/**
 * Only the non-personalised-ad choice is held, unlike the SDK's options, which carry further
 * settings.
 */
public class RequestOptions {
    private Integer nonPersonalizedAd;

    public Integer getNonPersonalizedAd() {
        return nonPersonalizedAd;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.nonPersonalizedAd = nonPersonalizedAd;
        return builder;
    }

    public static class Builder {
        private Integer nonPersonalizedAd;

        public Builder setNonPersonalizedAd(Integer nonPersonalizedAd) {
            this.nonPersonalizedAd = nonPersonalizedAd;
            return this;
        }

        public RequestOptions build() {
            RequestOptions options = new RequestOptions();
            options.nonPersonalizedAd = nonPersonalizedAd;
            return options;
        }
    }
}
