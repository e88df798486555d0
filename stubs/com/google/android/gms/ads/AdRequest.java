// Stand-in for Google Mobile Ads (not served here): a request holds no targeting, as no ad
// server is asked.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
