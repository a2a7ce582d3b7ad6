// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (a plain request with no options).
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public Builder() {
        }
    }

    public AdRequest(Builder builder) {
    }
}
