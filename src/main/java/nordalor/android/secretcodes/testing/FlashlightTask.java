/*
 * Blinks the camera torch on a worker thread until stopRequested is set, with onDuration and
 * offDuration giving each phase in milliseconds. getInstance() hands out one shared object, so the
 * screen that sets flashtest, the durations and stopRequested works on the same task that runs.
 * When the loop ends, or the camera cannot be opened, the task clears running and posts
 * flashtest.flashRunnable to flashtest.handler, so the screen can read errorMessage and update.
 */
package nordalor.android.secretcodes.testing;

import android.hardware.Camera;

public class FlashlightTask implements Runnable {

    private static FlashlightTask instance = null;
    public volatile boolean stopRequested = false;
    public volatile boolean running = false;
    public volatile String errorMessage = "";
    public volatile double onDuration = 40;
    public volatile double offDuration = 40;
    public volatile Flashtest flashtest;
    public FlashlightTask() {

    }

    public static FlashlightTask getInstance() {

        if (instance == null) {
            instance = new FlashlightTask();
        }

        return instance;
    }

    @Override
    public void run() {
        // running keeps a second run() from starting a loop while one is active; it is cleared
        // before each post to the handler.
        if (!running) {
            running = true;
            Camera camera;
            try {
                camera = Camera.open();
            } catch (RuntimeException re) {
                // The camera is in use by another app: report it as a camera error and stay idle.
                running = false;
                this.errorMessage = "Error in flash..Your Camera or Device may be unsupported..";
                // flashtest must already be set when run() starts, because both the open failure
                // and the normal end post through it.
                flashtest.handler.post(flashtest.flashRunnable);
                return;
            }
            Camera.Parameters flashOnParameters = camera.getParameters();
            // Two parameter sets are built once, so each blink phase only swaps which one is
            // applied.
            Camera.Parameters flashOffParameters = camera.getParameters();
            flashOnParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            flashOffParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            // blink the torch until a stop is requested or the camera fails
            while (!stopRequested) {
                try {

                    if (onDuration > 0) {
                        camera.setParameters(flashOnParameters);
                        // Durations are doubles rounded to whole milliseconds: 40 gives 40 ms, and
                        // a value of zero or less skips that phase.
                        Thread.sleep(Math.round(onDuration));
                    }
                    if (offDuration > 0) {
                        camera.setParameters(flashOffParameters);
                        Thread.sleep(Math.round(offDuration));
                    }
                } catch (InterruptedException ex) {
                } catch (RuntimeException re) {
                    this.stopRequested = true;
                    this.errorMessage = "Error in flash..Your Camera or Device may be unsupported..";
                }
            }
            try {
                camera.setParameters(flashOffParameters);
            } catch (RuntimeException re) {
                // The camera failed in the loop, and errorMessage already tells of it.
            }
            // stopRequested is reset after release, so the next run() blinks instead of leaving at
            // once.
            camera.release();
            running = false;
            this.stopRequested = false;
            flashtest.handler.post(flashtest.flashRunnable);

        }

    }
}
