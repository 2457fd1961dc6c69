package unnamed;

import cn.mitabex.bot.Options;

/**
 * 把列表选中序号加 1 后交给 Options 的回调
 *
 */
final class NextSlotHandler implements Callback {

   private final ItemsElement list;

   NextSlotHandler(ItemsElement list) {
      this.list = list;
   }

   public final void onSelect(ActionEvent e) {
      // The list index is 0-based and Options receives it 1-based: index 2 becomes 3.
      int index = list.getSelectedIndex();
      Options.getInstance().setSelection(index + 1);
   }
}
