/*
 * Token pair with its lifetime, plus the login request sent to obtain it.
 */
package com.belneno.android.model;

import java.util.concurrent.TimeUnit;

public class Authorization {

    public enum GrantType {
        password, refresh_token
    }

    public String token_type;
    public String accessToken;
    public String refreshToken;
    public long expiresIn;
    public long createdAt;

    /**
     * Expired only when the current time is strictly past createdAt plus expiresIn, both read as
     * milliseconds; for example createdAt 1000 and expiresIn 500 become expired at 1501, not 1500.
     */
    public boolean isTokenExpaired() {
        long currentTime = System.currentTimeMillis();
        long expairedTime = createdAt + expiresIn;
        return currentTime > expairedTime;
    }

    /**
     * Username and password sent for a password grant.
     */
    public static class UserRequest {

        public String username;
        public String password;
        /**
         * Defaults to password, so a caller needs no extra step for a plain login.
         */
        public GrantType grantType = GrantType.password;

        public UserRequest(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /**
     * Builds sample tokens stamped with the current time.
     */
    public static Authorization mock() {
        Authorization authorization = new Authorization();
        authorization.accessToken = "accessToken";
        authorization.token_type = GrantType.password.toString();
        authorization.expiresIn = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
        authorization.refreshToken = "refreshToken";
        authorization.createdAt = System.currentTimeMillis();

        return authorization;
    }
}
