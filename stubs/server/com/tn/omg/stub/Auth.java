/*
 * Issues and checks the x-tn-token of the stub backend. issue signs with the account's own jwtKey,
 * and caller, run per request, picks the key from the token's still unverified userId claim, so
 * finding the user and checking the signature happen in one parse. Since each key belongs to one
 * account, giving an account a new jwtKey makes every token signed with the old one fail. Every
 * jjwt failure is turned into an ApiError code.
 */
package com.tn.omg.stub;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SigningKeyResolverAdapter;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Date;

/**
 * 替身后端的登录凭证 x-tn-token：登录时发给应用一个以用户 jwtKey 签名（HS256）、带 userId、不过期的 token；
 * 应用每次请求把它的声明复制出来，加 jti、iat 和 60 秒的 exp（按服务器时间）后用同一个 jwtKey 重签。
 * 这里先读声明里的 userId 找到用户，再用该用户的 jwtKey 验签。
 */
public class Auth {

    /** 容许的时钟偏差：测试里设备时钟可能是假的、走得慢。 */
    static final long CLOCK_SKEW_SECONDS = 300;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** 新的 jwtKey（40 个字符，HS256 要求至少 32 字节）。 */
    static String newKey() {
        StringBuilder sb = new StringBuilder();
        // 62 possible symbols per character and 40 characters, which are 40 key bytes in UTF-8.
        for (int i = 0; i < 40; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    static String issue(Account a, long now) {
        return Jwts.builder()
                .claim("userId", a.id)
                .setSubject(a.phone)
                .setIssuedAt(new Date(now))
                .signWith(SignatureAlgorithm.HS256, a.jwtKey.getBytes(StandardCharsets.UTF_8))
                .compact();
    }

    /** 识别调用者；没有 token 答 400006，过期 400128，验不过（用户不存在、签名不对）405002。 */
    static Account caller(Store store, String token) {
        if (token == null || token.trim().isEmpty()) {
            throw new ApiError(ApiError.TOKEN_EMPTY, "token 为空");
        }
        // A one-element array lets the anonymous resolver hand back the account it found, since it
        // cannot assign a local variable.
        Account[] found = new Account[1];
        try {
            Jwts.parser()
                    .setAllowedClockSkewSeconds(CLOCK_SKEW_SECONDS)
                    .setSigningKeyResolver(new SigningKeyResolverAdapter() {
                        @Override
                        public byte[] resolveSigningKeyBytes(JwsHeader header, Claims claims) {
                            Object id = claims.get("userId");
                            // The claim comes back as whatever Number type the JSON parser chose,
                            // so any Number is widened to long; a missing or non-numeric userId
                            // ends in 405002.
                            Account a = id instanceof Number ? store.user(((Number) id).longValue()) : null;
                            if (a == null || a.jwtKey == null) {
                                // This ApiError is not a JwtException, so it passes the catch
                                // clauses below and reaches the caller as it is.
                                throw new ApiError(ApiError.NOT_LOGGED_IN, "用户未登录");
                            }
                            found[0] = a;
                            return a.jwtKey.getBytes(StandardCharsets.UTF_8);
                        }
                    })
                    .parseClaimsJws(token.trim());
        } catch (ExpiredJwtException e) {
            // Judged with the 300-second skew: an exp 200 seconds in the past still passes, one
            // 400 seconds past lands here.
            throw new ApiError(ApiError.TOKEN_EXPIRED, "jwt请求过期，请退出登录重试");
        } catch (JwtException | IllegalArgumentException e) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "用户未登录");
        }
        return found[0];
    }
}
