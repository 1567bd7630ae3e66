package com.seldetra.screenshotnowtrial;

final class ProcessImagesErrorRunnable implements Runnable {
    final ProcessImagesTask task;

    ProcessImagesErrorRunnable(ProcessImagesTask processImagesTask) {
        this.task = processImagesTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
        // Shows the generic error text, followed by the exception message the worker stored in
        // errorMessage.
        ImageUtils.showMessage(this.task.activity, "Information", this.task.activity.getResources().getString(R.string.general_erroroccured) + "\n\n" + this.task.activity.errorMessage);
    }
}
