package unnamed;

import cn.mitabex.bot.Mitabex;

final class PrivateChatCommand extends MenuItem
{

     /**
      * PrivateChatTarget uses this screen as the window its prompt belongs to.
      */
     final MainMenuScreen owner;
     /** Carries the screen for the speaker that sends the typed text. */
     final PrivateChatReply reply;

     PrivateChatCommand(MainMenuScreen owner, String s) {
          super(s);
          this.owner = owner;
          // Built once with the same label and reused for every chat started from this command.
          reply = new PrivateChatReply(owner, s);
     }

     /**
      * Does nothing unless Mitabex.loginState is 1. Asks for the partner; PrivateChatTarget then asks
      * for the text, which is sent as "im <partner> say <text>".
      */
     public final void onSelect(ActionEvent actionevent) {
          if (Mitabex.loginState == 1) {
               DisplayManager.getInstance().showTextInput(new PrivateChatTarget(this), 512, 0, "", true, "对方ID或昵称");
          }
     }
}
