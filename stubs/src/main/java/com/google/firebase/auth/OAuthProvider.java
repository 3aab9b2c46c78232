// Stand-in for com.google.firebase.auth.OAuthProvider (firebase-auth is not served here); only the
// members LoginActivity calls: a provider id such as "apple.com". The scopes asked for are not
// kept, since nothing signs in through the stand-in.
package com.google.firebase.auth;

import java.util.List;

public class OAuthProvider {

    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder setScopes(List<String> scopes) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
