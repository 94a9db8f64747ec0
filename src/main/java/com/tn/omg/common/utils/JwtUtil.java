package com.tn.omg.common.utils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

public class JwtUtil {

    /**
     * 生成token
     * @param id 用户标识
     * @param jwtKey 签名key
     * @param claims 自定义内容(可在解析token时获取)
     * @param nowMillis 签发时间
     *  jwt总体可以分成3个部分：Header、Payload、Signature
     *  1.JWT由Base64URL编码组成
     *  2.JWT包括私有声明，用以共享信息
     */
    public static String createJWT(String id,String jwtKey, Claims claims, long nowMillis) {
        // HS256 uses the key bytes as the HMAC secret, so parseJWT needs the same key.
        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;
        Date nowDate = new Date(nowMillis);
        // setClaims comes first because it replaces the whole claims map. The id, issue time and
        // expiry set after it are added on top.
        JwtBuilder builder = Jwts.builder()
                .setClaims(claims)
                .setId(id)
                .setIssuedAt(nowDate)
                .setExpiration(new Date(nowMillis + 60000))//过期时间=签发时间+60秒
                .signWith(signatureAlgorithm, jwtKey.getBytes());//签名key
        return builder.compact();
    }

    /**
     * 解析token
     *
     * @param jwtKey jwtKey 签名key
     * @param jwt token
     */
    public static Claims parseJWT(String jwtKey, String jwt) {
        // Throws if the signature does not match or the token has expired.
        Claims claims = Jwts.parser()
                .setSigningKey(jwtKey.getBytes())
                .parseClaimsJws(jwt).getBody();
        return claims;
    }
}
