package unnamed;

final class ListPaintHandler implements Bounds
{
  private ListView owner;
  
  ListPaintHandler(ListView owner)
  {
    this.owner = owner;
  }
  
  /**
   * Delegates list painting to the theme. The layout's sizes, item count, selection and scroll
   * offsets are read fresh on every paint.
   */
  public final void paint(OffsetGraphics graphics, Box bounds)
  {
    Localizer.getInstance().getTheme().paintComponent(owner, graphics, bounds, ListView.getLayout(owner).getMinSize(),
                          ListView.getLayout(owner).getItemCount(),
                          ListView.getLayout(owner).getSelectedIndex(),
                          ListView.getLayout(owner).getItemSize(true),
                          ListView.getLayout(owner).getScrollX(), ListView.getLayout(owner).getScrollY());
  }
}
