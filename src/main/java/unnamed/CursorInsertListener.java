package unnamed;

/**
 * T9 文本输入组件 - 字符插入回调。
 * 选中一项后，将其文本插入到当前光标位置。
 * 实现了 Callback 接口。
 */
final class CursorInsertListener implements Callback {

    /** 所属的 T9 文本输入组件 */
    private T9TextInput target;

    /**
     * @param textInput 所属的 T9 文本输入组件
     */
    CursorInsertListener(T9TextInput textInput) {
        // The cursor is advanced before the split, so the choice lands at the old cursor position.
        // With "ab", cursor 1 and choice "x", the result is "axb" with cursor 2.
        this.target = textInput;
    }

    /**
     * 回调：用户选择了一项。
     * 将选中的文本插入到光标当前位置。
     */
    public final void onSelect(ActionEvent event) {
        // 获取选中项的文本内容
        String selectedChar = ((Button) event.getSource()).getText();

        // 读取当前文本
        String current = target.getText();

        // 光标位置后移一格
        T9TextInput.writeCursorPos(target, T9TextInput.readCursorPos(target) + 1);

        // 在光标位置插入选中的字符
        // 新文本 = [0, 光标-1) + 选中字符 + [光标-1, 文本末尾)
        target.setText(
            new StringBuffer(String.valueOf(
                current.substring(0, T9TextInput.readCursorPos(target) - 1)
            )).append(selectedChar)
            .append(current.substring(T9TextInput.readCursorPos(target) - 1, current.length()))
            .toString()
        );

        // 同步新的光标位置
        T9TextInput.fireListeners(target, T9TextInput.readCursorPos(target));

        // 刷新当前界面
        DisplayManager.getInstance().getCurrent().invalidate();
    }
}
