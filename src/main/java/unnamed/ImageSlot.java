/*
 * Pairs an image index, -1 unless given, with a loaded flag that toString reports.
 */
package unnamed;

final class ImageSlot {
   int index = -1;
   boolean loaded = false;

   public ImageSlot(int index) {
      this.index = index;
   }

   public final String toString() {
      return "image[" + index + "][" + loaded + "]";
   }

}
