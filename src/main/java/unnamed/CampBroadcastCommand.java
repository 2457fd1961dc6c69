package unnamed;

final class CampBroadcastCommand extends MenuItem
{

     final MainMenuScreen screen;

     CampBroadcastCommand(MainMenuScreen mainmenuscreen, String s) {
          super(s);
          screen = mainmenuscreen;
     }
     /**
      * The submitted text is sent by ChatInputHandler with the "7 65" prefix.
      */
     public final void onSelect(ActionEvent actionevent) {
          DisplayManager.getInstance().showTextInput(new ChatInputHandler(this), 512, 0, "", true, "\u9635\u8425\u5E7F\u64AD");
     }
}
