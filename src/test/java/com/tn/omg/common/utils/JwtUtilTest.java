/*
 * Round-trips a token through JwtUtil using the jjwt types. Creation takes an id, a signing key,
 * claims and an issue time in milliseconds, and parsing takes the key.
 */
package com.tn.omg.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import org.junit.Test;

public class JwtUtilTest {

    @Test
    public void tokenVerifiesOnlyWithTheKeyThatSignedIt() {
        Claims claims = Jwts.claims();
        claims.put("uid", 7);
        String token = JwtUtil.createJWT("7.1", "user-key", claims, System.currentTimeMillis());

        Claims read = JwtUtil.parseJWT("user-key", token);
        assertEquals("7.1", read.getId());
        // The int claim comes back as an Integer 7, so assertEquals with 7 matches.
        assertEquals(7, read.get("uid"));
        try {
            JwtUtil.parseJWT("other-key", token);
            // Verifying with any other key is expected to throw SignatureException.
            fail("a token signed with another key must not verify");
        } catch (io.jsonwebtoken.SignatureException expected) {
        }
    }

    @Test(expected = io.jsonwebtoken.ExpiredJwtException.class)
    public void tokenExpiresAMinuteAfterItsIssueTime() {
        // Issued 61 s ago. With expiry set one minute after issue, parsing must throw
        // ExpiredJwtException.
        String token = JwtUtil.createJWT("7.1", "user-key", Jwts.claims(), System.currentTimeMillis() - 61000);
        JwtUtil.parseJWT("user-key", token);
    }
}
