package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.HttpConnection;

/**
 * What ConfigFetcher opens for an "sms" address: a connection with no network behind it, whose
 * reply is an empty text/html page.
 */
class FakeConnectionA implements HttpConnection {
    private String method = GET;

    public String getURL() {
        return "sms:";
    }

    public String getProtocol() {
        return "sms";
    }

    public String getHost() {
        return "";
    }

    public String getFile() {
        return null;
    }

    public String getRef() {
        return null;
    }

    public String getQuery() {
        return null;
    }

    public int getPort() {
        return 0;
    }

    public String getRequestMethod() {
        return method;
    }

    public void setRequestMethod(String method) {
        this.method = method;
    }

    public String getRequestProperty(String key) {
        return null;
    }

    public void setRequestProperty(String key, String value) {
    }

    public int getResponseCode() {
        return HTTP_OK;
    }

    public String getResponseMessage() {
        return "OK";
    }

    public long getExpiration() {
        return 0;
    }

    public long getDate() {
        return 0;
    }

    public long getLastModified() {
        return 0;
    }

    public String getHeaderField(String name) {
        return "Content-Type".equalsIgnoreCase(name) ? getType() : null;
    }

    public int getHeaderFieldInt(String name, int def) {
        return def;
    }

    public long getHeaderFieldDate(String name, long def) {
        return def;
    }

    public String getHeaderField(int n) {
        return n == 0 ? getType() : null;
    }

    public String getHeaderFieldKey(int n) {
        return n == 0 ? "Content-Type" : null;
    }

    public String getType() {
        return "text/html";
    }

    public String getEncoding() {
        return null;
    }

    public long getLength() {
        return 0;
    }

    public InputStream openInputStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    public DataInputStream openDataInputStream() {
        return new DataInputStream(openInputStream());
    }

    public OutputStream openOutputStream() {
        return new ByteArrayOutputStream();
    }

    public DataOutputStream openDataOutputStream() {
        return new DataOutputStream(openOutputStream());
    }

    public void close() {
    }
}
