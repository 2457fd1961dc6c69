package unnamed;

import java.util.TimerTask;

final class AutoChatSendTask extends TimerTask {
    
    private AutoChatTask screen;
    
	AutoChatSendTask(AutoChatTask screen) {
	    this.screen = screen;
	}
	
	public final void run() {
		while (true) {
			// The remainder has the sign of nextInt(), and abs maps it into 0..size-1. For
			// example, -7 % 3 = -1 gives index 1. An empty sentences list throws
			// ArithmeticException.
			String content = this
									.screen.sentences
											.elementAt(Math
										            .abs(AutoChatTask
										                     .getRandom(this.screen)
										                     .nextInt() % this.screen.sentences.size())).toString();
			
			if (content.length() <= 0)
				continue;

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < this.screen.channels.size(); i++) {
			    ChatChannel channel = 
				    (ChatChannel) this.screen.channels.elementAt(i);
				// Every channel must have a Boolean entry, because a missing one throws
				// NullPointerException here. Each enabled channel gets one line: code, text,
				// newline.
				if (((Boolean)AutoChatTask
				                   .getChannelEnabled(this.screen)
				                           .get(channel)).booleanValue()) {
					sb.append(channel.getChannelCode())
												.append(content)
												.append('\n');
				}	
			}

			this.screen.client.getConnection()
			        .sendText(sb.toString());
			break;
		}
	}
	
}
