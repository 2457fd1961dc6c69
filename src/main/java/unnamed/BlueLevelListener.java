package unnamed;

final class BlueLevelListener implements ValueListener {
  /**
   * The received value is passed straight through as the MP refill level.
   */
  public final void onValue(int value) { ShopSession.getInstance().setBlueLevel(value); }
}
