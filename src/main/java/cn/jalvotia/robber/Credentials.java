package cn.jalvotia.robber;

/**
 * Process-wide login fields; both start empty, and only the password has a getter.
 */
public final class Credentials {
    public static String username = "";
    public static String password = "";

    public static String getPassword() {
        return password;
    }
}
