package unnamed;

final class CommandInputHandler extends Widget {
   private MainMenuScreen owner;

   CommandInputHandler(MainMenuScreen screen) {
      owner = screen;
   }

   protected final void onTextEntered(String text) {
      // Null or blank input is dropped; otherwise the line is sent as typed.
      if (text == null || text.trim().length() <= 0) {
         return;
      }

      MainMenuScreen.sendToChat(owner, text);
   }

   public final ScreenForm getWindow() {
      return owner;
   }

}
