/*
 * Turns looping on in BotConfig when index 0 is chosen, and off for any other index.
 */
package unnamed;

import cn.mitabex.bot.BotConfig;

public final class SwitchListener implements ValueListener {
    
    SwitchListener() {}
    
    public final void onValue(int value) {
       BotConfig.getInstance().setLooping(value == 0);
    }   
    
}
