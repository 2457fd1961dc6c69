/*
 * Runs one unit of work, either showing a form or running a wrapped Runnable in one of three
 * modes. The form constructor leaves task null, and the Runnable constructor leaves form null, so
 * run() takes the mode switch. Both paths share DisplayManager.lock: showing a dialog and mode 2
 * both wait on it in 40 ms slices, and mode 0 notifies one waiter when it finishes. The done flag
 * is set by mode 0 itself or from outside through setDone, and mode 2 only returns once the flag
 * is true.
 */
package unnamed;

final class AsyncTask implements Runnable {
    private boolean done;
    private Runnable task;
    private int mode;
    private RuntimeException error;
    private ScreenForm form;

    private Background background;
    
    public AsyncTask(ScreenForm form, Background background) {
        this.done = false;
        this.form = form;
        this.background = background;
    }
    
    public AsyncTask(Runnable task, int mode) {
        this.done = false;
        this.task = task;
        this.mode = mode;
    }
    
    /**
     * Null until a mode 1 task throws a RuntimeException. It is never cleared, so a later
     * successful run leaves an earlier error in place.
     */
    public final RuntimeException getError() {
        return this.error;
    }
    
    public final void setDone(boolean flag) {
        this.done = flag;
    }
    
    public final boolean isDone() {
        return this.done;
    }
    
    public final void run() {
        if(this.form != null) {
            // Without a background, the form is only shown. No focus, listener or wait step happens.
            if(background == null) {
                DisplayManager.getInstance().switchScreen(this.form);
                return;
            }
            
            // Focus is fixed before the switch. A form with neither transition gets Localizer's
            // default listener as its incoming transition, while a form with either transition
            // keeps its own.
            this.form.ensureFocus();
            if (this.form.getTransitionOut() == null
                    && this.form.getTransitionIn() == null) {
                this.form.setTransitionIn(Localizer.getInstance().getDefaultListener());
            }
                            
            // onAttachedHook runs before the screen switch and onShown after it, so each hook sees
            // the form in the matching state.
            this.form.onAttachedHook();
            DisplayManager.getInstance().switchScreen(this.form);
            this.form.onShown();
            
            // When a background is given, the form must be a Dialog or this throws ClassCastException.
            Dialog dialog = (Dialog)this.form;
            // This polls every 40 ms until the dialog is hidden. Interrupts are ignored and the
            // loop rechecks. The skin background is restored only after that.
            while (!dialog.isHidden()) {
                try {
                    synchronized (DisplayManager.lock) {
                        DisplayManager.lock.wait(40);
                    }
                } catch (InterruptedException ex) {}
            }
            
            this.form.getSkin().setBackground(background);
        } else {
            // 0: 执行后通知等待者；1: 执行并记录异常；2: 等待完成标志
            switch(this.mode) {
            case 0:
                this.task.run();
                // done is set before the notify, so a thread woken by it can find the flag already
                // true.
                this.done = true;
                
                synchronized(DisplayManager.lock) {
                    DisplayManager.lock.notify();
                }

                return;
            case 1:
                try {
                    this.task.run();
                    return;
                } catch (RuntimeException ex) {
                    this.error = ex;
                    return;
                }
            // Mode 2 runs nothing itself. It blocks the calling thread until done becomes true,
            // then falls into the empty default.
            case 2:
                while(!this.done) {

                    synchronized(DisplayManager.lock) {
                        try {
                            DisplayManager.lock.wait(40);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            default:

            }
        }
    }
    
}
