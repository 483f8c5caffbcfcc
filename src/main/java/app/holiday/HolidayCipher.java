package app.holiday;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encoding of the holiday requests and responses, shared by the app and the holiday server:
 * AES/CBC/PKCS5Padding under a key read at run time from the system property {@link #KEY_PROPERTY}
 * (Base64 of 16, 24 or 32 bytes), or under the key it is made with. A payload is a fresh 16-byte IV
 * followed by the ciphertext, and travels as Base64 text. Without a key, encrypt and decrypt throw.
 */
public final class HolidayCipher {
    public static final String KEY_PROPERTY = "holiday.api.key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE = 16;

    private final SecureRandom random = new SecureRandom();
    private final String fixedKey;

    public HolidayCipher() {
        this(null);
    }

    public HolidayCipher(String key) {
        this.fixedKey = key;
    }

    private SecretKeySpec key() {
        String key = fixedKey != null ? fixedKey : System.getProperty(KEY_PROPERTY);
        if (key == null || key.isEmpty()) {
            throw new IllegalStateException("No holiday payload key (system property " + KEY_PROPERTY + ")");
        }
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }

    public byte[] encrypt(String plain) throws Exception {
        byte[] iv = new byte[IV_SIZE];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] payload = Arrays.copyOf(iv, IV_SIZE + body.length);
        System.arraycopy(body, 0, payload, IV_SIZE, body.length);
        return payload;
    }

    public static String encode(byte[] payload) {
        return Base64.encodeToString(payload, Base64.NO_WRAP);
    }

    public byte[] decrypt(String encoded) throws Exception {
        byte[] payload = Base64.decode(encoded, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(payload, 0, IV_SIZE));
        return cipher.doFinal(payload, IV_SIZE, payload.length - IV_SIZE);
    }
}
