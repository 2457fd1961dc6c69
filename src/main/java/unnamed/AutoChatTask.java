package unnamed;

import cn.mitabex.bot.Util;

import java.util.Hashtable;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

public final class AutoChatTask extends AutoTaskBase
  implements GameEventListener
{
  protected Vector channels = new Vector();
  private Timer chatTimer = null;
  protected Vector sentences = new Vector();
  private int intervalSeconds = 30;
  private Hashtable channelEnabled = new Hashtable();
  private Random random = new Random();

  public AutoChatTask()
  {
    this.channels.addElement(ChatChannel.CAMP);
    this.channels.addElement(ChatChannel.CHANNEL);
    this.channels.addElement(ChatChannel.BROADCAST);
    this.channels.addElement(ChatChannel.SERVER);
    this.channels.addElement(ChatChannel.TEAM);
    this.channels.addElement(ChatChannel.EVENT);
    this.sentences.addElement("");
    this.sentences.addElement("");
    this.sentences.addElement("");
    this.sentences.addElement("");
    this.sentences.addElement("");
    for (int i = 0; i < this.channels.size(); i++)
      this.channelEnabled.put(this.channels.elementAt(i), new Boolean(false));
  }

  protected final void step()
  {
    int j = 0;
    int i;
    for (i = 0; i < this.sentences.size(); i++)
      if (this.sentences.elementAt(i).toString().length() > 0)
      {
        j = 1;
        break;
      }
    if (j == 0)
    {
      this.client.showStatus("请先设置好语句");
      return;
    }
    j = 0;
    for (i = 0; i < this.channels.size(); i++)
      if (((Boolean)this.channelEnabled.get(this.channels.elementAt(i))).booleanValue())
      {
        j = 1;
        break;
      }
    if (j == 0)
    {
      this.client.showStatus("至少选择一个频道");
      return;
    }
    this.chatTimer = new Timer();
    this.chatTimer.schedule(new AutoChatSendTask(this), 1000L, this.intervalSeconds * 1000);
  }

  private void addSentenceItems(ItemContainer container)
  {
    for (int i = 0; i < this.sentences.size(); i++)
    {
      FixedT9TextInput input = new FixedT9TextInput((String)this.sentences.elementAt(i));
      input.addChangeListener(new ListEntryUpdater(this, input, i));
      container.add((Widget)Util.labeledRow(new StringBuffer().append("语句").append(i + 1).toString(), input));
    }
  }

  private void stopAutoChat()
  {
    if (this.chatTimer != null)
    {
      this.chatTimer.cancel();
      this.chatTimer = null;
    }
  }

  public final void buildMenu(ItemContainer container)
  {
    super.buildMenu(container);
    T9TextInput intervalInput = new T9TextInput(new StringBuffer().append(this.intervalSeconds).toString());
    intervalInput.setInputConstraint(2);
    intervalInput.addChangeListener(new IntervalListener(this, intervalInput));
    addSentenceItems(container);
    for (int i = 0; i < this.channels.size(); i++)
    {
      CheckBox checkBox = new CheckBox();
      checkBox.setListener(new BooleanOptionListener(this, i, checkBox));
      container.add((Widget)Util.labeledRow(this.channels.elementAt(i).toString().substring(0, 2), checkBox));
    }
    container.add((Widget)Util.labeledRow("间隔", intervalInput));
  }

  public final void pause()
  {
    super.pause();
    stopAutoChat();
  }

  public final void resume()
  {
    super.resume();
    step();
  }

  public final void start()
  {
    super.start();
    step();
  }

  public final void stop()
  {
    super.stop();
    stopAutoChat();
  }

  public final String toString()
  {
    return "自动喊话";
  }

  static Random getRandom(AutoChatTask screen)
  {
    return screen.random;
  }

  static Hashtable getChannelEnabled(AutoChatTask screen)
  {
    return screen.channelEnabled;
  }

  static void setIntervalSeconds(AutoChatTask screen, int seconds)
  {
    screen.intervalSeconds = seconds;
  }

  static int getIntervalSeconds(AutoChatTask screen)
  {
    return screen.intervalSeconds;
  }
}
