package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Base64 text decoding for the licence fields. The keyed step hands its input back unchanged.
 */
public final class Base64 {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Characters outside the alphabet (line breaks, '=') are skipped; null gives an empty array.
     */
    public static byte[] decodeBase64(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (text == null) {
            return out.toByteArray();
        }
        int bits = 0;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            int v = ALPHABET.indexOf(text.charAt(i));
            if (v == -1) {
                continue;
            }
            bits = (bits << 6) | v;
            count += 6;
            if (count >= 8) {
                count -= 8;
                out.write((bits >> count) & 0xFF);
            }
        }
        return out.toByteArray();
    }

    public static String decodeBase64(byte[] text) {
        return toUtf8String(decodeBase64(toUtf8String(text)));
    }

    public static byte[] decodeBase64Keyed(String data, String key) {
        try {
            return data.getBytes("UTF-8");
        } catch (Exception e) {
            return data.getBytes();
        }
    }

    public static String decrypt(byte[] data, String key) {
        return toUtf8String(data);
    }

    public static String toUtf8String(byte[] data) {
        try {
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return new String(data);
        }
    }
}
