package cn.mitabex.bot;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.jar.Attributes;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.JadProperties;

import unnamed.ChoiceMenu;
import unnamed.Dialog;
import unnamed.DisplayManager;
import unnamed.MenuItem;
import unnamed.RecordStorage;
import unnamed.PrivateMessage;

/**
 * Runs the real Mitabex MIDlet on MicroEmulator's headless device, set up as org.microemu.app.Headless
 * does (no-UI display component, J2SE device, memory record store), and lets a test read the console
 * and press keys or choose entries. Every call first waits until the events queued so far are handled.
 */
public final class MidletHarness {
    /** The soft keys of the default device. */
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;
    public static final int FIRE = -5;
    public static final int UP = -1;
    public static final int DOWN = -2;
    /**
     * How long each waitUntil polls, in milliseconds, before failing.
     */
    private static final long TIMEOUT = 5000;

    private static Common emulator;
    private static RecordStoreManager records;
    private static final List<String> platformRequests = new ArrayList<String>();
    private static final Map<String, String> appProperties = new HashMap<String, String>();
    /** The threads there were before the running MIDlet started (those of an old process among them). */
    private static Set<Thread> oldThreads = new HashSet<Thread>();

    private final Mitabex midlet;
    /** The MIDlet's Display, kept: Display.getDisplay fails once the MIDlet has ended. */
    private final Display display;

    private MidletHarness(Mitabex midlet) {
        this.midlet = midlet;
        this.display = Display.getDisplay(midlet);
    }

    /**
     * Sets the headless device up without starting a MIDlet (fonts, Display, record store); once
     * per JVM, later calls do nothing.
     */
    public static synchronized void initDevice() {
        // Only the first call builds a device. A launch builds its own emulator afterwards.
        if (emulator == null) {
            emulator = newEmulator(null);
            records = emulator.getRecordStoreManager();
        }
    }

    /**
     * Starts Mitabex as on a phone it was just installed on (empty record store, process state as
     * new) and waits until its main menu shows the greeting.
     */
    public static MidletHarness start() {
        return launch(null);
    }

    /**
     * Starts Mitabex again as after switching the phone off and on: the record store is kept,
     * everything else (settings not saved to it, login state) is lost.
     */
    public MidletHarness restart() {
        return launch(records);
    }

    private static synchronized MidletHarness launch(RecordStoreManager keptRecords) {
        initDevice();
        // The earlier instance is kept so the wait below can tell a fresh start from the old one.
        Mitabex before = Mitabex.getInstance();
        if (before != null && before.getConnection() != null) {
            // The old connection is closed so no reconnect reaches the new process.
            before.getConnection().close(); // the old process ends: no reconnect reaches the new one
        }
        // Static state is put back to what a fresh process starts with, before the MIDlet is
        // created.
        new BotConfig();
        new PrivateMessage();
        Mitabex.loginState = -2;
        try {
            // RecordStorage's static instance is cleared so the old process's instance is not
            // reused.
            Field ticker = RecordStorage.class.getDeclaredField("instance");
            ticker.setAccessible(true);
            ticker.set(null, null);
            // a text box or dialog left open by the old process does not hold the new one's screen
            Field manager = DisplayManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
            // the old process's scheduled jobs end with it
            Field timer = Util.class.getDeclaredField("timer");
            timer.setAccessible(true);
            ((Timer) timer.get(null)).cancel();
            timer.set(null, new Timer());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Taken before the new emulator starts, so isIdle counts only dialog threads of this run.
        oldThreads = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        emulator = newEmulator("cn.mitabex.bot.Mitabex");
        // The kept store is set before initMIDlet, so the MIDlet reads the old records.
        if (keptRecords != null) {
            emulator.setRecordStoreManager(keptRecords);
        }
        records = emulator.getRecordStoreManager();
        // Properties are applied to the new emulator before the MIDlet can read them.
        applyAppProperties();
        emulator.initMIDlet(true);
        // getInstance may still return the old MIDlet for a while, so a different, non-null
        // instance with a main screen is required.
        waitUntil("Mitabex started", () -> Mitabex.getInstance() != before && Mitabex.getInstance() != null
                && Mitabex.getInstance().getMainScreen() != null);
        MidletHarness h = new MidletHarness(Mitabex.getInstance());
        // The main screen alone does not mean the start is done. The greeting marks it.
        h.waitForText("小助手提醒您");
        return h;
    }

    /**
     * Sets a JAD property (MIDlet.getAppProperty) for the running MIDlet and for later starts.
     */
    public static synchronized void setAppProperty(String key, String value) {
        appProperties.put(key, value);
        applyAppProperties();
    }

    private static void applyAppProperties() {
        // Before any device exists there is nothing to apply. The map still holds the values for
        // the next launch.
        if (emulator == null) {
            return;
        }
        try {
            // JAD properties are written into the emulator's private "jad" attributes. A key
            // already set is overwritten.
            Attributes jad = ((JadProperties) field(emulator, "jad")).getMainAttributes();
            for (Map.Entry<String, String> e : appProperties.entrySet()) {
                jad.putValue(e.getKey(), e.getValue());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Common newEmulator(String midletClass) {
        EmulatorContext context = new EmulatorContext() {
            /** Paints at once, as NoUiDisplayComponent does, but not again from inside a paint. */
            private final DisplayComponent displayComponent = new NoUiDisplayComponent() {
                // Per thread: a repaint requested while the same thread is painting is dropped
                // instead of painting again inside the paint.
                private final ThreadLocal<Boolean> painting = new ThreadLocal<Boolean>();

                public void repaintRequest(int x, int y, int width, int height) {
                    if (painting.get() == null) {
                        painting.set(Boolean.TRUE);
                        try {
                            super.repaintRequest(x, y, width, height);
                        } finally {
                            painting.remove();
                        }
                    }
                }
            };
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return displayComponent;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fontManager;
            }

            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                synchronized (platformRequests) {
                    platformRequests.add(url);
                }
                // False tells the MIDP MIDlet it need not exit for the request to be handled.
                return false;
            }
        };
        Common common = new Common(context);
        // "--rms memory" keeps the record store in memory only.
        List<String> params = new ArrayList<String>(Arrays.asList("--rms", "memory", "--usesystemclassloader"));
        if (midletClass != null) {
            params.add(midletClass);
        }
        common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        return common;
    }

    public Mitabex midlet() {
        return midlet;
    }

    /** The status line, then the log lines, each on its own line ({code} for emoticons). */
    public String consoleText() {
        return onEventThread(() -> {
            ChoiceMenu console = console();
            StringBuilder sb = new StringBuilder();
            Object status = field(console, "text");
            // A missing status still gives an empty first line, so log lines always start on the
            // second line.
            sb.append(status == null ? "" : status).append('\n');
            Vector lines = (Vector) call(console, "getLogLines");
            for (Object line : lines) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        });
    }

    /** The labels of the open list, empty when no list is open. */
    public List<String> entries() {
        return onEventThread(() -> {
            List<String> labels = new ArrayList<String>();
            if ((Boolean) call(console(), "isListShown")) {
                for (MenuItem item : (MenuItem[]) field(console(), "items")) {
                    labels.add(item.getLabel());
                }
            }
            return labels;
        });
    }

    /** The title of the open list (null when it has none). */
    public String listTitle() {
        return onEventThread(() -> (String) field(console(), "listTitle"));
    }

    /**
     * Moves the choice of the open list to the entry with this label with the down key and runs it
     * with the right soft key (选择), then waits 300 ms for lists opened later.
     */
    public void choose(String label) {
        // The entry may show up late, so this waits up to the timeout before moving.
        waitUntil("entry " + label + " in " + entries(), () -> entries().contains(label));
        for (int i = 0;; i++) {
            List<String> now = entries();
            // If the label occurs twice, indexOf picks the first.
            if (onEventThread(() -> (Integer) call(console(), "getSelectedIndex")) == now.indexOf(label)) {
                break;
            }
            // More presses than there are entries, or a label that has disappeared, fails the test
            // instead of pressing forever.
            if (i > now.size() || !now.contains(label)) {
                throw new AssertionError("the choice does not reach " + label + " in " + now);
            }
            pressKey(DOWN);
        }
        pressKey(RIGHT_SOFT);
        pause(300);
    }

    /**
     * Opens the main menu (菜单) after closing any open list with 返回, and waits for its entries.
     */
    public void openMenu() {
        // Up to five 返回 presses, so lists nested deeper stay open.
        for (int i = 0; i < 5 && !entries().isEmpty(); i++) {
            pressKey(LEFT_SOFT);
        }
        pressKey(RIGHT_SOFT);
        // The 系统 entry marks the main menu, as opposed to some other list.
        waitUntil("the main menu", () -> entries().contains("系统"));
    }

    /** Presses and releases a key on the current screen, once the UI is idle. */
    public void pressKey(int keyCode) {
        onEventThread(() -> null); // keys arriving during a transition would be dropped
        org.microemu.DisplayAccess keys = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // Both are queued from MicroEmulator's event thread, which handles neither before both are
        // queued: a screen the press shows (a text box, say) cannot come between them and take
        // the release.
        boolean[] queued = new boolean[1];
        display.callSerially(() -> {
            keys.keyPressed(keyCode);
            keys.keyReleased(keyCode);
            synchronized (queued) {
                queued[0] = true;
            }
        });
        // An ended MIDlet never runs the queued job, so the wait also stops then.
        waitUntil("the key to be queued", () -> {
            synchronized (queued) {
                return queued[0] || isDestroyed();
            }
        });
        // This waits again so the caller sees what the key did.
        onEventThread(() -> null);
    }

    /**
     * Types text into the open text box (DisplayManager.showTextInput) and confirms it with 确定.
     */
    public void typeText(String text) {
        waitUntil("a text box", () -> display.getCurrent() instanceof TextBox);
        TextBox box = (TextBox) display.getCurrent();
        // Replaces the box's text, then fires its okCommand as if the user had chosen it.
        box.setString(text);
        try {
            MIDletBridge.getMIDletAccess(midlet).getDisplayAccess()
                    .commandAction((Command) field(DisplayManager.getInstance(), "okCommand"), box);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        onEventThread(() -> null);
    }

    /** Waits until the console shows text (up to 5 s), then returns the console text. */
    public String waitForText(String text) {
        waitUntil("\"" + text + "\" in the console", () -> consoleText().contains(text));
        return consoleText();
    }

    /** The URLs the MIDlet asked the platform to open, oldest first. */
    public static List<String> platformRequests() {
        synchronized (platformRequests) {
            // A copy, so callers can iterate while the MIDlet adds requests.
            return new ArrayList<String>(platformRequests);
        }
    }

    /** The toolkit's current screen (MainMenuScreen, ConfigPanel, ...). */
    public Object currentScreen() {
        return onEventThread(() -> DisplayManager.getInstance().getCurrent());
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT;
        // Polls every 20 ms and fails with the description once the timeout has passed.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause(20);
        }
    }

    private ChoiceMenu console() {
        return (ChoiceMenu) midlet.getConsole();
    }

    private interface Job<T> {
        T run() throws Exception;
    }

    /**
     * Runs the job once the events queued so far are handled: MicroEmulator's event thread has
     * handed them to DisplayManager, and the UI has settled (isIdle).
     */
    private <T> T onEventThread(Job<T> job) {
        Object done = new Object();
        // A one-element array lets the lambda on the event thread set the flag.
        boolean[] passed = new boolean[1];
        display.callSerially(() -> {
            synchronized (done) {
                passed[0] = true;
                done.notifyAll();
            }
        });
        waitUntil("MicroEmulator's event thread", () -> {
            synchronized (done) {
                return passed[0] || isDestroyed(); // an ended MIDlet's events are not handled any more
            }
        });
        // Both checks must pass, and each one sleeps 5 ms, so a state caught in the middle of a
        // change is not taken for idle.
        waitUntil("the UI thread to be idle", () -> isIdle() && isIdle());
        try {
            return job.run();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True when DisplayManager has nothing left to do: no event queued, no transition running, its
     * UI thread waiting for the next event in step(), and every dialog it opened (each runs in a
     * thread of its own, DisplayManager.enqueueTask and AsyncTask) shown and waiting for an answer.
     * A dialog thread that is still opening or closing its dialog, or has ended without the UI
     * thread having returned from enqueueTask yet, means work is pending: keys would reach the
     * wrong screen, and the screen seen is about to change.
     */
    private static boolean isIdle() {
        try {
            DisplayManager manager = DisplayManager.getInstance();
            boolean idle = ((Vector) field(manager, "events")).isEmpty() && field(manager, "transition") == null;
            Thread ui = (Thread) field(manager, "uiThread");
            if (idle && ui != null) {
                StackTraceElement[] uiStack = ui.getStackTrace();
                // Each enqueueTask frame on the UI stack is one dialog the UI thread is waiting
                // for.
                int opened = 0; // dialogs the UI thread waits for (DisplayManager.enqueueTask)
                for (StackTraceElement frame : uiStack) {
                    if (frame.getClassName().equals(DisplayManager.class.getName())
                            && frame.getMethodName().equals("enqueueTask")) {
                        opened++;
                    }
                }
                int waiting = 0; // dialog threads waiting for an answer
                for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                    StackTraceElement[] stack = t.getValue();
                    // A dialog thread is one whose second-to-last frame is AsyncTask. Threads
                    // older than this launch are skipped.
                    if (!oldThreads.contains(t.getKey()) && stack.length >= 2 && stack[stack.length - 2].getClassName().equals("unnamed.AsyncTask")) {
                        idle &= waitsIn(t.getKey(), stack, "unnamed.AsyncTask");
                        waiting++;
                    }
                }
                int shown = 0; // dialogs open on the screen: the current screen and the ones under it
                Object form = manager.getCurrent();
                // Follows the overlay chain, at most 20 steps deep.
                for (int i = 0; form != null && i < 20; i++, form = field(form, "overlay")) {
                    if (form instanceof Dialog && !(Boolean) field(form, "hidden")) {
                        shown++;
                    }
                }
                // Every dialog the UI thread waits for needs a thread waiting for an answer, and
                // there must be no more such threads than dialogs shown.
                idle &= waitsIn(ui, uiStack, DisplayManager.class.getName()) && waiting == opened && waiting <= shown;
            }
            pause(5);
            return idle;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** True when the thread waits in Object.wait, called from the class (the event or answer loop). */
    private static boolean waitsIn(Thread thread, StackTraceElement[] stack, String className) {
        Thread.State state = thread.getState();
        int i = 0;
        // Leading Object.wait frames are skipped. A thread that is not inside wait, or waits from
        // another class, does not count.
        while (i < stack.length && stack[i].getClassName().equals("java.lang.Object") && stack[i].getMethodName().equals("wait")) {
            i++;
        }
        return (state == Thread.State.TIMED_WAITING || state == Thread.State.WAITING) && i > 0 && i < stack.length
                && stack[i].getClassName().equals(className);
    }

    private static Object field(Object o, String name) throws Exception {
        // Superclasses are searched in turn, and the first field found with the name wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object call(Object o, String name) throws Exception {
        // Only a no-argument method declared in the runtime class itself is found, not an
        // inherited one.
        Method m = o.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(o);
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** True once the MIDlet has ended (notifyDestroyed). */
    public boolean isDestroyed() {
        return MIDletBridge.getMIDletContext(midlet) == null;
    }
}
