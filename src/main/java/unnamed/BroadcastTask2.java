package unnamed;

import java.util.TimerTask;

final class BroadcastTask2 extends TimerTask {
    
    private AutoChatScreen screen;
    
	BroadcastTask2(AutoChatScreen screen) {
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
										            .abs(AutoChatScreen
										                     .getRandom(this.screen)
										                     .nextInt() % this.screen.sentences.size())).toString();
			
			if (content.length() <= 0)
				continue;

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < this.screen.channels.size(); i++) {
			    Style channel = 
				    (Style) this.screen.channels.elementAt(i);
				// Every channel must have a Boolean entry, because a missing one throws
				// NullPointerException here. Each enabled channel gets one line: code, text,
				// newline.
				if (((Boolean)AutoChatScreen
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
