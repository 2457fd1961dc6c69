package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps the theme, the named skins and the localized strings. Every skin name has a default, so
 * the screens draw without any resource file; a theme resource may change the colours.
 */
public final class Localizer
{
    /**
     * Created by the first getInstance call.
     */
    private static Localizer instance;

    private Hashtable skins = new Hashtable();

    /**
     * Colours in the order fg, bg, sfg, sbg, as setTheme reads them back. The last argument is the
     * padding.
     */
    private Skin defaultSkin = new Skin(0x000000, 0xFFFFFF, 0xFFFFFF, 0x3366CC, 1);

    private Hashtable strings = new Hashtable();

    private WidgetTheme theme;

    private Localizer()
    {
        // Title and DialogTitle share one Skin object. getSkin hands out copies, so no widget
        // changes it.
        Skin title = new Skin(0xFFFFFF, 0x3366CC, 0xFFFFFF, 0x3366CC, 2);
        skins.put("Title", title);
        skins.put("DialogTitle", title);
        skins.put("Button", new Skin(0x000000, 0xDDDDDD, 0xFFFFFF, 0x3366CC, 2));
        skins.put("Dialog", new Skin(0x000000, 0xEEEEEE, 0xFFFFFF, 0x3366CC, 2));
        // A focused list or dialog text keeps its background: the list marks the chosen item.
        skins.put("DialogBody", new Skin(0x000000, 0xEEEEEE, 0x000000, 0xEEEEEE, 2));
        skins.put("List", new Skin(0x000000, 0xFFFFFF, 0x000000, 0xFFFFFF, 1));
        // A choice paints its arrow box in its foreground colour; the item text has its own skin.
        skins.put("ChoiceGroup", new Skin(0x7F9DB9, 0xFFFFFF, 0xFFFFFF, 0x3366CC, 1));
        // The scroll bar is as wide as the padding and margins of "Scroll"; the padding insets
        // the track.
        Skin scroll = new Skin(0xBBBBBB, 0xEEEEEE, 0xBBBBBB, 0xEEEEEE, 1);
        scroll.setMargins(0, 0, 2, 2);
        skins.put("Scroll", scroll);
        skins.put("ScrollThumb", new Skin(0x666666, 0x666666, 0x666666, 0x666666, 0));
        // A form's bottom margin is the height a command takes in the command list dialog
        // (ScreenForm.layoutSelectButton).
        Skin form = new Skin(0x000000, 0xFFFFFF, 0xFFFFFF, 0x3366CC, 0);
        form.setMargins(0, 18, 0, 0);
        skins.put("Form", form);
    }

    public static Localizer getInstance()
    {
        if(instance == null)
        {
            instance = new Localizer();
        }
        return instance;
    }

    /**
     * A fresh copy for each call, because widgets change their own skin. Unknown names and null
     * give the default skin.
     */
    public final Skin getSkin(String name)
    {
        Skin skin = null;
        if(name != null)
        {
            skin = (Skin)skins.get(name);
        }
        // Copied, so changing one widget's skin never reaches the table or other widgets.
        return new Skin(skin == null ? defaultSkin : skin);
    }

    public final WidgetTheme getTheme()
    {
        if(theme == null)
        {
            theme = new DefaultTheme();
        }
        return theme;
    }

    /**
     * Applies a theme: each entry "Skin.colour" = hex RGB, where colour is fg, bg, sfg (focused)
     * or sbg (focused background), e.g. "Title.bg=3366CC".
     */
    public final void setTheme(Hashtable entries)
    {
        for(Enumeration keys = entries.keys(); keys.hasMoreElements();)
        {
            String key = (String)keys.nextElement();
            int dot = key.indexOf('.');
            // Keys without a dot name no skin and are skipped.
            if(dot < 0)
            {
                continue;
            }
            String name = key.substring(0, dot);
            Skin old = (Skin)skins.get(name);
            // An unknown skin name starts from the default colours and is added as a new skin.
            if(old == null)
            {
                old = defaultSkin;
            }
            // Each entry changes one colour; the other three keep their current values.
            int[] c = { old.getColor(), old.getBackgroundColor(), old.getFocusedForegroundColor(), old.getFocusedBackgroundColor() };
            String[] props = { "fg", "bg", "sfg", "sbg" };
            for(int i = 0; i < props.length; i++)
            {
                if(props[i].equals(key.substring(dot + 1)))
                {
                    // A value that is not hex throws NumberFormatException, and the entries after
                    // it are not applied.
                    c[i] = Integer.parseInt((String)entries.get(key), 16);
                }
            }
            // The rebuilt skin takes the old skin's top padding as its padding.
            Skin skin = new Skin(c[0], c[1], c[2], c[3], old.getPadding(0));
            skins.put(name, skin);
        }
    }

    /**
     * Adds the strings of a resource; a key without a string localizes to its default.
     */
    public final void setStrings(Hashtable table)
    {
        for(Enumeration keys = table.keys(); keys.hasMoreElements();)
        {
            Object key = keys.nextElement();
            // A key that is already present takes the later resource's string.
            strings.put(key, table.get(key));
        }
    }

    public final String localize(String key)
    {
        // The key itself is the default, so an untranslated key shows as is.
        return localize(key, key);
    }

    public final String localize(String key, String defaultValue)
    {
        String value = (String)strings.get(key);
        return value == null ? defaultValue : value;
    }

    public final DisplayManager getScheduler()
    {
        return DisplayManager.getInstance();
    }

    /**
     * The transition of a dialog that has none of its own: it slides in from the bottom.
     */
    public final Transition getDefaultListener()
    {
        return ScreenTransition.newSlide(1, false, 250, true);
    }
}
