package unnamed;

import cn.mitabex.bot.Preferences;

public final class SwitchListener implements ValueListener {
    
    SwitchListener() {}
    
    public final void onValue(int value) {
       // Only value 0 enables the preference. Any other value disables it.
       Preferences.getInstance().setEnabled(value == 0);
    }   
    
}
