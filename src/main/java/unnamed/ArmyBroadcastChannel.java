package unnamed;

/**
 * Channel whose command prefix is "7 61". toString supplies its label text.
 */
final class ArmyBroadcastChannel implements ChatChannel
{
  public final String getChannelCode()
  {
    return "7 61";
  }
  
  public final String toString()
  {
    return "军团广播";
  }
}
