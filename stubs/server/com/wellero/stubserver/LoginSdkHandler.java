/*
 * Answers the login SDK's hosts from login_sdk.json, which is read again on every request, and
 * handle serialises the requests made to one instance. Sign-in and token requests share sGrants: a
 * sign-in stores a code with its user, client and PKCE challenge, and each token answer stores a
 * new refresh token, and both are removed when redeemed. Access tokens are signed with an RSA pair
 * made lazily by keys(), which is the same key jwks publishes.
 */
package com.wellero.stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The login SDK's servers (HTTPS, reached through TlsTunnel), from login_sdk.json (its config, error texts and users):
 *
 *   https://sdk-config.example/AAA_CONFIG.json, AAA_ERROR_CODE.json, AAA_GA.json   the SDK's remote config files
 *   https://clients3.google.com/generate_204      the SDK's connectivity probe: 204
 *   https://auth.example/signin                   GET: the sign-in page (a form); POST username, password and the
 *                           PKCE query: a redirect to redirect_uri?code=..&state=.., or the page again with the error
 *   https://auth.example/token                    grant_type password (password base64), authorization_code (with
 *                           the PKCE verifier) or refresh_token: expires_in, access_token (an RS256 JWT of the user's
 *                           profile), refresh_token, root tokens; a wrong user/password/code: HTTP 400 {error}
 *   https://auth.example/jwks                     the JWKS of the signing key (made at start)
 *   https://auth.example/userinfo, /revoke        user info and logout: the handler sees no Authorization header,
 *                           so revoke forgets nothing and user info answers 401
 */
public class LoginSdkHandler implements StubServer.Handler {

    private static final String AUTH = "auth.example";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static KeyPair sKeys;
    /** Authorization codes and refresh tokens -> [user, client_id, code_challenge or null]. */
    private static final Map<String, Object[]> sGrants = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Object handle(String host, String path, Map<String, String> params) throws Exception {
        if ("sdk-config.example".equals(host)) {
            String key = path.equals("/AAA_CONFIG.json") ? "config" : path.equals("/AAA_ERROR_CODE.json") ? "errors"
                    : path.equals("/AAA_GA.json") ? "analytics" : null;
            return key != null ? StubServer.readData("login_sdk.json").get(key) : null;
        } else if ("clients3.google.com".equals(host) && "/generate_204".equals(path)) {
            StubServer.Raw raw = new StubServer.Raw(new byte[0], "text/plain");
            raw.status = 204;
            return raw;
        } else if (!AUTH.equals(host)) {
            return null;
        }
        Map<String, Object> data = StubServer.readData("login_sdk.json");
        if ("/signin".equals(path)) {
            return signIn(data, params);
        } else if ("/token".equals(path)) {
            return token(data, params);
        } else if ("/jwks".equals(path)) {
            return jwks(data);
        } else if ("/revoke".equals(path)) {
            return new LinkedHashMap<String, Object>();
        } else if ("/userinfo".equals(path)) {
            return error(data, 401, "1400180");
        }
        return null;
    }

    private Object signIn(Map<String, Object> data, Map<String, String> params) {
        String error = "";
        if (params.containsKey("username")) {
            Map<String, Object> user = user(data, params.get("username"), params.get("password"));
            if (user != null) {
                String code = newToken();
                sGrants.put(code, new Object[]{user, params.get("client_id"), params.get("code_challenge")});
                StubServer.Raw raw = new StubServer.Raw(new byte[0], "text/html");
                raw.status = 302;
                raw.headers.put("Location", params.get("redirect_uri") + "?code=" + code + "&state=" + params.get("state"));
                return raw;
            }
            error = "<p class=\"error\">" + message(data, "1400038") + "</p>";
        }
        StringBuilder hidden = new StringBuilder();
        for (String name : Arrays.asList("client_id", "redirect_uri", "state", "code_challenge")) {
            hidden.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                    .append(params.get(name) != null ? params.get(name).replace("\"", "&quot;") : "").append("\">");
        }
        String page = "<html><body><form method=\"post\" action=\"/signin\">" + error + hidden
                + "<input name=\"username\"><input name=\"password\" type=\"password\"><button>Sign in</button>"
                + "</form></body></html>";
        return new StubServer.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    @SuppressWarnings("unchecked")
    private Object token(Map<String, Object> data, Map<String, String> params) throws Exception {
        String grant = params.get("grant_type");
        Map<String, Object> user = null;
        String clientId = params.get("client_id");
        if ("password".equals(grant)) {
            String password = new String(Base64.getUrlDecoder().decode(params.get("password").trim()),
                    StandardCharsets.UTF_8);
            user = user(data, params.get("username"), password);
        } else if ("authorization_code".equals(grant) || "refresh_token".equals(grant)) {
            // An authorization code is redeemed without checking redirect_uri or whether the
            // request's client_id is the one the code was issued to, both of which RFC 6749
            // requires of the server. Here the stored client_id simply replaces the request's.
            String key = params.get("authorization_code".equals(grant) ? "code" : "refresh_token");
            Object[] found = key != null ? sGrants.remove(key) : null;
            // The stored challenge is always compared with the base64url SHA-256 of code_verifier,
            // and code_challenge_method is ignored. Under RFC 7636 an absent method means plain,
            // where the verifier must equal the challenge itself, so a plain-PKCE client fails
            // here.
            if (found != null && (found[2] == null || found[2].equals(challenge(params.get("code_verifier"))))) {
                user = (Map<String, Object>) found[0];
                clientId = (String) found[1];
            }
        }
        if (user == null) {
            return error(data, 400, "1400038");
        }
        int expiresIn = ((Number) data.get("expires_in")).intValue();
        String refresh = newToken();
        sGrants.put(refresh, new Object[]{user, clientId, null});
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("expires_in", expiresIn);
        answer.put("access_token", jwt(data, user, clientId, expiresIn));
        answer.put("refresh_token", refresh);
        answer.put("root_access_token", newToken());
        answer.put("root_refresh_token", newToken());
        answer.put("token_type", "Bearer");
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(Map<String, Object> data, String username, String password) {
        for (Object item : (List<Object>) data.get("users")) {
            Map<String, Object> user = (Map<String, Object>) item;
            if (user.get("username").equals(username) && user.get("password").equals(password)) {
                return user;
            }
        }
        return null;
    }

    /** The SDK's error envelope: {error: {code, message, messages: {en, th}}} with that HTTP status. */
    @SuppressWarnings("unchecked")
    private static Object error(Map<String, Object> data, int status, String code) {
        Map<String, Object> text = (Map<String, Object>) ((Map<String, Object>) data.get("errors")).get(code);
        Map<String, Object> messages = new LinkedHashMap<>();
        messages.put("en", text.get("message_en"));
        messages.put("th", text.get("message_th"));
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", text.get("message_default"));
        error.put("messages", messages);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        StubServer.Raw raw = new StubServer.Raw(StubServer.Json.write(body).getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8");
        raw.status = status;
        return raw;
    }

    @SuppressWarnings("unchecked")
    private static String message(Map<String, Object> data, String code) {
        return (String) ((Map<String, Object>) ((Map<String, Object>) data.get("errors")).get(code)).get("message_en");
    }

    /** An RS256 JWT whose claims are the user's profile, for that client. */
    private static String jwt(Map<String, Object> data, Map<String, Object> user, String clientId, int expiresIn)
            throws Exception {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("alg", "RS256");
        header.put("typ", "JWT");
        header.put("kid", data.get("kid"));
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", data.get("issuer"));
        claims.put("aud", clientId);
        claims.put("sub", user.get("uid"));
        claims.put("iat", now);
        claims.put("exp", now + expiresIn);
        for (String key : Arrays.asList("uid", "display_name", "email_contact", "mobile_contact", "idcard")) {
            claims.put(key, user.get(key));
        }
        claims.put("login_account", user.get("username"));
        String signed = base64(StubServer.Json.write(header).getBytes(StandardCharsets.UTF_8)) + "."
                + base64(StubServer.Json.write(claims).getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys().getPrivate());
        signature.update(signed.getBytes(StandardCharsets.US_ASCII));
        return signed + "." + base64(signature.sign());
    }

    private static Object jwks(Map<String, Object> data) throws Exception {
        RSAPublicKey key = (RSAPublicKey) keys().getPublic();
        Map<String, Object> jwk = new LinkedHashMap<>();
        jwk.put("kty", "RSA");
        jwk.put("kid", data.get("kid"));
        jwk.put("use", "sig");
        jwk.put("alg", "RS256");
        jwk.put("n", base64(unsigned(key.getModulus())));
        jwk.put("e", base64(unsigned(key.getPublicExponent())));
        List<Object> list = new ArrayList<>();
        list.add(jwk);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("keys", list);
        return answer;
    }

    private static synchronized KeyPair keys() throws Exception {
        if (sKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            sKeys = generator.generateKeyPair();
        }
        return sKeys;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String challenge(String verifier) throws Exception {
        if (verifier == null) {
            return null;
        }
        return base64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return base64(bytes);
    }
}
