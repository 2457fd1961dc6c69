/*
 * Builds a Widget for a value at an index of a SelectList, or a default Widget.
 */
package unnamed;

public interface ComponentFactory
{
  Widget createComponent(SelectList list, Object value, int index, boolean flag);
  Widget createDefault();
}
