package unnamed;

/**
 * Channel whose command prefix is "7 11". toString supplies its label text.
 */
final class NearbyChatChannel implements ChatChannel
{
  public final String getChannelCode()
  {
    // Always the same code; the channel keeps no state.
    return "7 11";
  }
  
  public final String toString()
  {
    return "同屏聊天";
  }
}
