package unnamed;

final class SoundForwarder implements ValueListener {
  /**
   * The received value is passed straight through as a sound id.
   */
  public final void onValue(int value) { cn.mitabex.bot.SoundManager.getInstance().playSound(value); }
}
