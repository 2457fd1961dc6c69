package unnamed;

import cn.mitabex.bot.Mitabex;

final class PrivateChatReply extends MenuItem
{

     final MainMenuScreen owner;

     PrivateChatReply(MainMenuScreen owner, String s) {
          super(s);
          this.owner = owner;
     }

     /**
      * Does nothing unless Mitabex.loginState is 1. With no earlier private-chat target it shows a
      * message and stops. Otherwise it opens an input bound to the target and sender read at
      * selection time.
      */
     public final void onSelect(ActionEvent actionevent) {
          String target = PrivateMessage.getInstance().getTarget();
          String sender = PrivateMessage.getInstance().getSender();
          if (Mitabex.loginState == 1) {
               if (PrivateMessage.getInstance().getTarget() == null || "".equals(PrivateMessage.getInstance().getTarget())) {
                    MainMenuScreen.getGame(owner).showColoredMessage("你没有与别人密聊过，请使用主动密聊", 170);
                    return;
               }
               DisplayManager.getInstance().showTextInput(new PrivateChatSpeaker(this, target, sender), 512, 0, "", true, sender);
          }
     }
}
