/*
 * One polling step for a FrameBufferGrabber, acting only while its busy flag is set: it reloads
 * framebuffer info, reads pixels if still busy, then clears busy. Any exception stores its
 * message, sets failed and clears busy, so busy ends false on every path that acted.
 */
package com.seldetra.screenshotnowtrial;

final class PollRunnable implements Runnable {

    final FrameBufferGrabber target;

    PollRunnable(FrameBufferGrabber frameBufferGrabber) {
        target = frameBufferGrabber;
    }

    @Override
    public final void run() {
        try {
            if (target.busy) {
                FrameBufferGrabber.loadFramebufferInfo(target.useRoot);

                // Rechecked so that a busy flag cleared during the info load skips the pixel read.
                if (target.busy) {
                    target.readPixels();
                    target.busy = false;
                }
            }
        } catch (Exception ex) {
            target.errorMessage = ex.getMessage();
            target.failed = true;
            target.busy = false;
        }
    }

}
