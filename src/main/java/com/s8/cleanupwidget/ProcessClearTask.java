package com.s8.cleanupwidget;

import android.content.Context;

/**
 * The clean itself, run on its own thread while ProcessClearReceiver animates the bar.
 */
final class ProcessClearTask implements Runnable {
    final ProcessClearReceiver receiver;
    final Context context;

    ProcessClearTask(ProcessClearReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void run() {
        MemoryUtils.killBackgroundApps(this.context);
    }
}
