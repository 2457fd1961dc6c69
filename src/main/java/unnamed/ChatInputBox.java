/*
 * Chat input widget that sends non-blank entered text, prefixed with "7 11", through the owning
 * menu's chat sender.
 */
package unnamed;

final class ChatInputBox extends Widget {
   private NearbyChatCommand owner;

   ChatInputBox(NearbyChatCommand command) {
      owner = command;
   }

   protected final void onTextEntered(String text) {
      if (text == null || text.trim().length() <= 0) {
         return;
      }

      MainMenuScreen.sendToChat(owner.owner, "7 11" + text);
   }

   public final ScreenForm getWindow() {
      return owner.owner;
   }

}
