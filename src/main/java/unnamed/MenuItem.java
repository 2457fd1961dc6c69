/*
 * Base menu entry holding a label and an enabled flag; onSelect does nothing here, so subclasses
 * override it to act.
 */
package unnamed;

/**
 * 菜单项
 *
 */
public class MenuItem implements Callback {
   String label;
   boolean enabled = true;

   public MenuItem(String label) {
      this.label = label;
   }

   public final String getLabel() {
      return label;
   }

   public final String toString() {
      return label;
   }

   public final boolean equals(Object o) {
      // Equal only for the same concrete class and the very same label reference.
      if (o != null && o.getClass() == getClass()) {
         MenuItem mi = (MenuItem) o;
         return mi.label == label;
      }

      return false;
   }

   public final int hashCode() {
      // Hashes by class alone, which keeps equal items, always of one class, hashing alike.
      return getClass().hashCode();
   }

   /* ### Interface Callback ### */

   /**
    * 选择执行
    */
   public void onSelect(ActionEvent e) {
   }

   final void disable() {
      // No method sets enabled back to true, so disabling an item is one-way.
      enabled = false;
   }

   public final boolean isEnabled() {
      return enabled;
   }

}
