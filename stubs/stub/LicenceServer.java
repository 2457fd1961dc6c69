package stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the licence (verification) server that ConfigFetcher asks over HTTP before any
 * game login. It always refuses: every request, whatever its URL (the client sends the account
 * name unencoded), gets 200, Content-Type text/html and an empty body, which the client reports
 * as 连接失败{:-(}. It never hands out licence fields.
 * Start: java -cp target/test-classes stub.LicenceServer 8080
 */
public final class LicenceServer {
    private final ServerSocket server;

    public LicenceServer(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "licence-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String line;
                // Only the blank line ending the headers is looked for, so every request gets the
                // same empty refusal, whatever account it names.
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // request line and headers are read and ignored
                }
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\nContent-Length: 0\r\n"
                        + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (IOException e) {
                // a client that went away, or the stand-in closed
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        LicenceServer s = new LicenceServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("licence stand-in (always refuses) on http://127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }
}
