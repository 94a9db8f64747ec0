/*
 * Checks how HeaderHelper builds the x-tn-token header from the saved user. The stored token is
 * verified with the user's jwtKey and then re-signed, with an id built from the given prefix and
 * an issue time shifted by the user's time difference. An empty string is sent instead when there
 * is no user or when verification fails. JwtUtil both creates the input tokens and reads back what
 * the header carries.
 */
package com.tn.omg.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.ShadowARouterClassUtils;
import com.tn.omg.common.model.User;
import com.tn.omg.common.utils.JwtUtil;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * x-tn-token：登录时保存的令牌用用户的 jwtKey 验证后重新签名，签发时间按服务器时间
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class HeaderHelperTest {

    /**
     * One key is used for signing and verifying in both tests. The second test needs the signing
     * key and the saved jwtKey to differ.
     */
    private static final String KEY = "0123456789abcdef0123456789abcdef-user-5";

    @Test
    public void tokenIsResignedWithTheUsersKeyAtServerTime() {
        Claims claims = Jwts.claims();
        claims.put("uid", "U5");
        User user = new User();
        user.setId(5L);
        user.setJwtKey(KEY);
        // The token is issued at local time. The header must carry a fresh issue time, not this
        // one.
        user.setToken(JwtUtil.createJWT("5.1", KEY, claims, System.currentTimeMillis()));
        // 服务器时间比本机快一小时
        user.setTimeDValue(3600000L);
        AppContext.saveUser(user);

        // "5.42" is the prefix of the re-signed token's id, which is asserted below to start with
        // "5.42_omg".
        String token = HeaderHelper.getHeader("5.42").get("x-tn-token");

        Claims read = JwtUtil.parseJWT(KEY, token);
        assertTrue(read.getId().startsWith("5.42_omg"));
        assertEquals("U5", read.get("uid"));
        // With a 3600000 ms offset, the issue time should be about now plus one hour. JWT issue
        // times have second precision, so truncation and run time can bring the shift just under
        // 3600000, and the window allows about 10 s of that.
        long shift = read.getIssuedAt().getTime() - System.currentTimeMillis();
        assertTrue(shift > 3590000L && shift <= 3600000L);
        try {
            // A key with one extra character must fail with SignatureException, which shows the
            // header is signed with the user's own key.
            JwtUtil.parseJWT(KEY + "x", token);
            fail("only the user's key verifies the token");
        } catch (SignatureException expected) {
        }
    }

    @Test
    public void withoutUserOrWithABrokenTokenTheHeaderIsEmpty() {
        AppContext.clearUser();
        // With no saved user, the header map still has the key, holding an empty string.
        assertEquals("", HeaderHelper.getHeader().get("x-tn-token"));

        User user = new User();
        user.setJwtKey(KEY);
        // The token is signed with a key other than the saved jwtKey, so HeaderHelper cannot
        // verify it and sends an empty string rather than passing the token on.
        user.setToken(JwtUtil.createJWT("5.1", "another-key-0123456789abcdef0123", Jwts.claims(), System.currentTimeMillis()));
        AppContext.saveUser(user);
        assertEquals("", HeaderHelper.getHeader().get("x-tn-token"));
    }
}
