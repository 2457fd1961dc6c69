package cn.jalvotia.robber;

/**
 * Process-wide token holder; it starts empty and changes only by direct assignment to the field.
 */
public final class AccessToken {
    public static String accessToken = "";

    public static String getAccessToken() { return accessToken; }
}
