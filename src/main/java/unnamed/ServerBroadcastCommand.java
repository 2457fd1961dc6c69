package unnamed;

final class ServerBroadcastCommand extends MenuItem
{

     final MainMenuScreen form;

     ServerBroadcastCommand(MainMenuScreen mainmenuscreen, String s) {
          super(s);
          form = mainmenuscreen;
     }
     /**
      * The submitted text is sent by ServerBroadcastInput with the "7 14" prefix.
      */
     public final void onSelect(ActionEvent actionevent) {
          // The input widget holds this command so that, on submit, it can reach form.
          DisplayManager.getInstance().showTextInput(new ServerBroadcastInput(this), 512, 0, "", true, "\u672C\u670D\u5E7F\u64AD");
     }
}
