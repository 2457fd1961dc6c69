package unnamed;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

/**
 * Runs on its own thread. When no server address is stored, it fetches the login settings from the
 * verification reply, then always ends in openGame unless a step fails first.
 */
final class ConfigFetcher
  implements Runnable
{
  private GameConnection gameConnection;
  private static Vector entries = new Vector();
  private String code;
  private String label;

  ConfigFetcher(GameConnection gameConnection)
  {
    this.gameConnection = gameConnection;
  }

  public final void run()
  {
    Vector parts = new Vector();
    String query = new StringBuffer().append(BotConfig.getInstance().getServer()).append("&pwd=").append(BotConfig.getInstance().getName()).append("&s=").append(Mitabex.sessionId).toString();
    BotConfig config = BotConfig.getInstance();
    // Only a null or empty stored address triggers the verification request. Otherwise the stored
    // address is decoded as it stands.
    if ((config.getAddress() == null) || (config.getAddress().equals("")))
    {
      HttpConnection connection = null;
      // The host picked here is kept as the session id of the game connection and reused below as
      // the URL host or as the X-Online-Host header.
      if (!config.isAutoStart())
        GameConnection.setSessionId(this.gameConnection, "alt.verify.example");
      else
        GameConnection.setSessionId(this.gameConnection, "verify.example");
      String baseUrl;
      if (!config.isAutoRepair())
        baseUrl = new StringBuffer().append(GameConnection.getServerUrl(this.gameConnection)).append(GameConnection.getRequestPath(this.gameConnection)).toString();
      else
        baseUrl = new StringBuffer("http://").append(GameConnection.getSessionId(this.gameConnection)).append(GameConnection.getRequestPath(this.gameConnection)).toString();
      try
      {
        // up to 10 attempts until the reply is served as text/html; after that the last reply is read anyway
        for (int i = 0; i < 10; i++)
        {
          // Each retry closes the previous attempt's connection before opening a new one.
          if (connection != null)
            connection.close();
          String url = new StringBuffer().append(baseUrl).append(query).toString();
          Object opened;
          FakeConnectionA connectionA = new FakeConnectionA();
          if (url.startsWith("sms"))
          {
            opened = connectionA;
          }
          else
          {
            FakeConnectionB connectionB = new FakeConnectionB();
            if (url.startsWith("sms"))
            {
              opened = connectionB;
            }
            else
            {
              FakeConnectionC connectionC = new FakeConnectionC();
              if (url.startsWith("sms"))
                opened = connectionC;
              else
                opened = Connector.open(url, 3, true);
            }
          }
          connection = (HttpConnection)opened;
          if (!config.isAutoRepair())
          {
            connection.setRequestProperty("X-Online-Host", GameConnection.getSessionId(this.gameConnection));
            connection.setRequestProperty("Accept", "*/*");
          }
          connection.setRequestMethod("GET");
          connection.setRequestProperty("Content-Language", "zh-CN");
          connection.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.0");
          // Every request property has to be set before this call, because getHeaderField moves
          // the connection into the connected state.
          if (connection.getHeaderField("Content-Type").indexOf("text/html") != -1)
            break;
        }
        // The stream is stored on the game connection so the finally block can close it on every
        // path.
        GameConnection.setSocketInputStream(this.gameConnection, ((InputConnection)connection).openInputStream());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        int read;
        while ((read = GameConnection.getSocketInputStream(this.gameConnection).read(buffer)) != -1)
          stream.write(buffer, 0, read);
        stream.close();
        GameConnection.setAuthToken(this.gameConnection, new String(stream.toByteArray()));
        // An empty reply sets login state -2 and returns before openGame is reached.
        if ((GameConnection.getAuthToken(this.gameConnection) == null) || (GameConnection.getAuthToken(this.gameConnection).equals("")))
        {
          Mitabex.loginState = -2;
          Mitabex.getInstance().showColoredMessage("连接失败{:-(}", 15990100);
          return;
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
        Mitabex.loginState = -2;
        Mitabex.getInstance().showColoredMessage("访问验证服务器失败{:-(}", 15990100);
        return;
      }
      finally
      {
        try
        {
          if (GameConnection.getSocketInputStream(this.gameConnection) != null)
            GameConnection.getSocketInputStream(this.gameConnection).close();
        }
        catch (Exception e)
        {
        }
        try
        {
          if (connection != null)
            connection.close();
        }
        catch (Exception e)
        {
        }
      }
      // the payload sits after "<@@-" and before the last four characters of the reply
      String[] fields = Util.split(Base64.decrypt(Base64.decodeBase64(new String(Base64.decodeBase64(new String(GameConnection.getAuthToken(this.gameConnection).substring(GameConnection.getAuthToken(this.gameConnection).indexOf("<@@-") + 4, GameConnection.getAuthToken(this.gameConnection).length() - 4))))), Mitabex.authKey), "|");
      // The decrypted text is split on "|". A single field is a message from the server. Otherwise
      // indexes 0 to 10 are read below.
      for (int i = 0; i < fields.length; i++)
        parts.addElement(fields[i]);
      // The single field is shown to the user, then the game connection is dropped.
      if (parts.size() == 1)
      {
        Mitabex.getInstance().showColoredMessage(parts.elementAt(0).toString(), 15990100);
        Mitabex.loginState = -2;
        this.gameConnection.disconnect();
        return;
      }
      // Fields are copied in this fixed order. A reply with 2 to 10 fields makes elementAt throw
      // ArrayIndexOutOfBoundsException.
      config.setAddress(parts.elementAt(0).toString());
      config.setDomain(parts.elementAt(1).toString());
      config.setRealm(parts.elementAt(2).toString());
      config.setToken(parts.elementAt(3).toString());
      config.setSecret(parts.elementAt(4).toString());
      config.setAlias(parts.elementAt(5).toString());
      config.setChannel(parts.elementAt(6).toString());
      config.setOrigin(parts.elementAt(7).toString());
      config.setSuffix(parts.elementAt(8).toString());
      config.setPath(parts.elementAt(9).toString());
      config.setCipher(parts.elementAt(10).toString());
    }
    // This runs for both a stored and a freshly fetched address. The address is decoded from
    // Base64 twice, decrypted with serverKey and split on ";".
    ServerSelector.setServers(Util.split(Base64.decrypt(Base64.decodeBase64(new String(Base64.decodeBase64(config.getAddress()))), Mitabex.serverKey), ";"));
    openGame();
  }

  static Vector getEntries()
  {
    return entries;
  }

  static void setCode(ConfigFetcher fetcher, String code)
  {
    fetcher.code = code;
  }

  static void setLabel(ConfigFetcher fetcher, String label)
  {
    fetcher.label = label;
  }

  /**
   * After the licence check: the socket to a server of ServerSelector, the handshake, the 4-byte
   * item and the login record.
   */
  final void openGame()
  {
    BotConfig config = BotConfig.getInstance();
    try
    {
      GameConnection.setSocket(this.gameConnection, (SocketConnection)ServerSelector.connect());
      // A null socket returns without changing loginState or showing a message.
      if (GameConnection.getSocket(this.gameConnection) == null)
        return;
      GameConnection.setGameInputStream(this.gameConnection, ((InputConnection)GameConnection.getSocket(this.gameConnection)).openInputStream());
      GameConnection.setGameOutputStream(this.gameConnection, ((OutputConnection)GameConnection.getSocket(this.gameConnection)).openOutputStream());
      // Both streams are open before this hook and before the handshake is written.
      GameConnection.onStreamsOpened(this.gameConnection);
      GameConnection.getGameOutputStream(this.gameConnection).write(config.toConnectRequest());
      GameConnection.getGameOutputStream(this.gameConnection).flush();
      GameConnection.onHandshakeSent(this.gameConnection);
      // Four zero bytes are queued ahead of the login record.
      GameConnection.getSendQueue(this.gameConnection).addElement(new byte[4]);
      this.gameConnection.login(config.toRecord());
    }
    catch (IOException e)
    {
      e.printStackTrace();
      Mitabex.getInstance().showStatus(new StringBuffer("联网失败[").append(e.getMessage()).append("]").toString());
      Mitabex.loginState = -2;
    }
  }
}
