package unnamed;

final class TabFrameBackground implements Background
{
  /**
   * Keeps the pane rather than its list, so each paint reaches the pane's current tabs.
   */
  private TabPane owner;
  
  TabFrameBackground(TabPane owner)
  {
    this.owner = owner;
  }
  
  /**
   * Delegates list painting to the theme. The layout's sizes, item count, selection and scroll
   * offsets are read fresh on every paint.
   */
  public final void paint(OffsetGraphics graphics, Box bounds)
  {
    // Every getLayout call returns the same SelectList. getItemSize(true) measures item 0 in its
    // selected look.
    Localizer.getInstance().getTheme().paintComponent(owner, graphics, bounds, TabPane.getLayout(owner).getMinSize(),
                          TabPane.getLayout(owner).getItemCount(),
                          TabPane.getLayout(owner).getSelectedIndex(),
                          TabPane.getLayout(owner).getItemSize(true),
                          TabPane.getLayout(owner).getScrollX(), TabPane.getLayout(owner).getScrollY());
  }
}
