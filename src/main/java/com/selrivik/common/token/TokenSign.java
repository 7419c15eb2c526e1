/*
 * Issues and checks HMAC-SHA256 JWTs carrying accountName, id and farmIds claims that expire seven
 * days after signing. JWTInterceptor calls verify on the token header for each protected request.
 * getMemberIdByJwtToken verifies again before reading the id claim, so a token yields an id only
 * when both its signature and its expiry check out.
 */
package com.selrivik.common.token;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class TokenSign {

    /** Header that carries the token. */
    public static final String HEADER = "token";
    /**
     * 7*24*3600 equals 604800, which fits in an int; multiplying by 1000L gives 604,800,000 ms as
     * a long.
     */
    private static final long EXPIRE_TIME = 7 * 24 * 3600 * 1000L;
    /**
     * The key is read once at class load from the token.secret system property, with a built-in
     * fallback. Tokens signed under one key fail verify once the key changes.
     */
    private static final Algorithm ALGORITHM = Algorithm.HMAC256(
            System.getProperty("token.secret", "selrivik-admin-token-secret"));

    /**
     * The two-argument form passes a null farmIds claim.
     */
    public static String sign(String accountName, Integer id) {
        return sign(accountName, id, null);
    }

    public static String sign(String accountName, Integer id, String farmIds) {
        return JWT.create()
                .withClaim("accountName", accountName)
                .withClaim("id", id)
                .withClaim("farmIds", farmIds)
                .withExpiresAt(new Date(System.currentTimeMillis() + EXPIRE_TIME))
                .sign(ALGORITHM);
    }

    /**
     * Returns true when the token is signed here and not expired.
     */
    public static boolean verify(String token) {
        // The check covers both the signature and the exp claim. A malformed token is caught as
        // well, and also yields false.
        try {
            JWT.require(ALGORITHM).build().verify(token);
            return true;
        } catch (JWTVerificationException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Returns null when the header is absent or fails verify; only then is the id claim decoded.
     */
    public static Integer getMemberIdByJwtToken(HttpServletRequest request) {
        String token = request.getHeader(HEADER);
        if (token == null || !verify(token)) {
            return null;
        }
        return JWT.decode(token).getClaim("id").asInt();
    }
}
