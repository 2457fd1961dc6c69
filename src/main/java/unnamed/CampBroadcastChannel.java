package unnamed;

/**
 * Channel whose command prefix is "7 65". toString supplies its label text.
 */
final class CampBroadcastChannel implements ChatChannel
{
  public final String getChannelCode()
  {
    return "7 65";
  }
  
  public final String toString()
  {
    return "阵营广播";
  }
}
