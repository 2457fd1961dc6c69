package unnamed;

final class KeyForwarder implements ValueListener {

   KeyForwarder() {
   }

   public final void onValue(int value) {
      // Passes the value unchanged to ShopSession as the med level.
      ShopSession.getInstance().setMedLevel(value);
   }
}
