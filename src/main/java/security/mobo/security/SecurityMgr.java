package security.mobo.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature of the API protocol: the lowercase MD5 hex of "k1=v1&k2=v2..." over the
 * parameters sorted by key. The caller adds the result as "sign", after every other parameter.
 */
public final class SecurityMgr {

    public static String mdEncryption(Context context, Map<?, ?> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Object, Object> entry : new TreeMap<Object, Object>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
