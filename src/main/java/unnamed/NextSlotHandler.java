/*
 * Callback that stores the combo box's selected index plus one as the BotConfig slot, so index 0
 * becomes slot 1.
 */
package unnamed;

import cn.mitabex.bot.BotConfig;

/**
 * 把列表选中序号加 1 后交给 Options 的回调
 *
 */
final class NextSlotHandler implements Callback {

   private final ComboBox list;

   NextSlotHandler(ComboBox list) {
      this.list = list;
   }

   public final void onSelect(ActionEvent e) {
      int index = list.getSelectedIndex();
      BotConfig.getInstance().setSlot(index + 1);
   }
}
