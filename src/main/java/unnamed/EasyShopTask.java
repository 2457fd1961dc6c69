package unnamed;

/**
 * Buys through the quick shop (easyshop, first option) when the bag is full.
 */
final class EasyShopTask implements Runnable {
    private ShopSession session;

    EasyShopTask(ShopSession session) {
        this.session = session;
    }

    public final void run() {
        ShopSession.awaitReady(session);
        ShopSession.getConsole().getConnection().sendText("easyshop\nsp0");
        ShopSession.setLastSpendMillis(session, System.currentTimeMillis());
    }
}
