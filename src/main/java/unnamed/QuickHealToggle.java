package unnamed;

/**
 * Keeps no state; each value goes straight to ShopSession.
 */
final class QuickHealToggle implements ValueListener {
    public final void onValue(int value) {
        // Only value 1 enables sending; every other value disables it.
        ShopSession.getInstance().setSendOk(value == 1);
    }
}
