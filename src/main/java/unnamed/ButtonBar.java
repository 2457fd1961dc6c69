package unnamed;

import java.util.Vector;

/**
 * The soft-key bar of a form. With up to two commands, the left and right soft keys fire them.
 * With more, the right soft key opens a list of the others in a dialog.
 */
final class ButtonBar extends ItemContainer implements Callback
{
    private ScreenForm form;

    private Vector commands = new Vector();

    private Button[] cells = new Button[0];

    private MenuItem[] cellCommands = new MenuItem[0];

    private MenuItem menuCommand = new MenuItem(Localizer.getInstance().localize("menu"));

    private Transition menuIn;

    private Transition menuOut;

    ButtonBar(ScreenForm form)
    {
        super(new GridLayout(1, 2));
        this.form = form;
    }

    final Button[] getCells()
    {
        return cells;
    }

    final int countButtons()
    {
        return commands.size();
    }

    final MenuItem buttonAt(int index)
    {
        return (MenuItem)commands.elementAt(index);
    }

    final void addButtonAt(MenuItem item, int index)
    {
        commands.insertElementAt(item, index);
        layoutButtons();
    }

    final void append(MenuItem item)
    {
        commands.addElement(item);
        layoutButtons();
    }

    final void remove(MenuItem item)
    {
        commands.removeElement(item);
        layoutButtons();
    }

    final void removeAll()
    {
        commands.removeAllElements();
        layoutButtons();
    }

    /**
     * The transitions of the command list dialog.
     */
    final void setListeners(Transition in, Transition out)
    {
        menuIn = in;
        menuOut = out;
    }

    /**
     * Builds the cells: the first command on the left, then the second or, with more than two,
     * the menu command on the right. Commands may change from another thread meanwhile, so this
     * works on a copy and one rebuild runs at a time.
     */
    final synchronized void layoutButtons()
    {
        MenuItem[] all;
        synchronized(commands)
        {
            all = new MenuItem[commands.size()];
            commands.copyInto(all);
        }
        int count = Math.min(all.length, 2);
        Button[] newCells = new Button[count];
        MenuItem[] newCommands = new MenuItem[count];
        clearItems();
        for(int i = 0; i < count; i++)
        {
            newCommands[i] = all.length > 2 && i == 1 ? menuCommand : all[i];
            newCells[i] = new Button(newCommands[i].getLabel());
            newCells[i].setListener(this);
            add(newCells[i]);
        }
        if(count == 1)
        {
            add(new TextLabel(""));
        }
        cells = newCells;
        cellCommands = newCommands;
    }

    /**
     * A cell was released: fire its command. FIRE on the command list of a dialog chooses like its
     * first command.
     */
    public final void onSelect(ActionEvent e)
    {
        if(e.getSource() instanceof SelectList)
        {
            fire(buttonAt(0));
            return;
        }
        Button[] current = cells;
        MenuItem[] currentCommands = cellCommands;
        for(int i = 0; i < current.length && i < currentCommands.length; i++)
        {
            if(current[i] == e.getSource())
            {
                fire(currentCommands[i]);
            }
        }
    }

    private void fire(MenuItem command)
    {
        if(command == menuCommand)
        {
            showMenu();
            return;
        }
        command.onSelect(new ActionEvent(command, (byte)0));
        ScreenForm.applyDefaultButton(form, command);
    }

    /**
     * Shows the commands not on a soft key in a list dialog and fires the one chosen.
     */
    private void showMenu()
    {
        Vector rest = new Vector();
        for(int i = 1; i < commands.size(); i++)
        {
            rest.addElement(commands.elementAt(i));
        }
        final SelectList list = ScreenForm.createCommandList(rest);
        final Dialog dialog = new Dialog(list.getTitle());
        final MenuItem select = new MenuItem(Localizer.getInstance().localize("select"));
        dialog.addCommand(select);
        dialog.addCommand(new MenuItem(Localizer.getInstance().localize("cancel")));
        dialog.setLayout(new BorderLayout());
        dialog.add("Center", list);
        list.setListener(ScreenForm.getButtonBar(dialog));
        dialog.setTransitionIn(menuIn);
        dialog.setTransitionOut(menuOut);
        if(form.layoutSelectButton(dialog) == select)
        {
            fire((MenuItem)list.getSelectedItem());
        }
    }

    public final void onKeyUp(int key)
    {
        int index = -1;
        if(key == ScreenForm.keyLeftSoft)
        {
            index = 0;
        } else if(key == ScreenForm.keyRightSoft)
        {
            index = 1;
        }
        MenuItem[] current = cellCommands;
        if(index >= 0 && index < current.length)
        {
            fire(current[index]);
        }
    }
}
