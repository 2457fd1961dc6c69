/*
 * Operations the bot needs from a live chat session: sending text or codes, showing messages,
 * travelling, and opening or closing the connection.
 */
package cn.mitabex.bot;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface ChatSession {
	void sendText(String content);

	void close();

	Connection openConnection() throws IOException;

	void setState(int state);

	void showMessage(String message, int color);

	void setTitle(String title);

	void travel(String area, int id);

	void sendCode(int code);
}
