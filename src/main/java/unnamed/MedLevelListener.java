package unnamed;

/**
 * Listener for the med level control. It keeps no state of its own.
 */
final class MedLevelListener implements ValueListener {

   MedLevelListener() {
   }

   public final void onValue(int value) {
      // Passes the value unchanged to ShopSession as the med level.
      ShopSession.getInstance().setMedLevel(value);
   }
}
