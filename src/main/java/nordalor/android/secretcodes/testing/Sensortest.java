/*
 * Rolls eight ball views around the screen according to the accelerometer. onSensorChanged stores
 * the latest reading, turned to match the display rotation. Each onDraw then advances a physics
 * step from that reading, pushes apart balls that overlap, clamps them to the view's edges, moves
 * each ball view by translation and calls invalidate() to draw again. Positions are kept in meters
 * around the view's center and turned into pixels with the display's dots per inch. onResume takes
 * a screen wake lock and starts listening, and onPause stops listening and releases the lock, so
 * the two stay paired.
 */
package nordalor.android.secretcodes.testing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import nordalor.android.secretcodes.R;




public class Sensortest extends Activity {
    private PowerManager powerManager;
    private WindowManager windowManager;

    private Display display;
    private PowerManager.WakeLock wakeLock;

    private SensorView sensorView;

    private SensorManager sensorManager;

    /**
     * Must run before SensorView is built, because SensorView's sensor field reads sensorManager
     * when the view is created.
     */
    private void initServices() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        display = windowManager.getDefaultDisplay();
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on while the balls are shown; it is acquired in
        // onResume and released in onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                getClass().getName());
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initServices();
        sensorView = new SensorView(this);
        sensorView.setBackgroundResource(R.color.two);
        setContentView(sensorView);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean v;
        switch (item.getItemId()) {


            case android.R.id.home:

                finish();
                v = true;
                break;

            default:
                v = super.onOptionsItemSelected(item);

                break;

        }

        return v;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listening stops here and starts again in onResume, matching the lock's release and
        // acquire.
        sensorView.stopSensing();
        wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        sensorView.startSensing();
    }

    class SensorView extends FrameLayout implements SensorEventListener {
        private final ParticleSystem particles;

        /**
         * Time in milliseconds of the last step; zero means no step has run yet, so the first
         * update only records the time.
         */
        private long lastTime;

        /**
         * Latest accelerometer reading in screen axes, written by onSensorChanged and read on each
         * draw.
         */
        private float gravityX;
        private float gravityY;

        private final int ballWidth;
        private final int ballHeight;

        /**
         * Pixel translation that puts a ball at physics position 0,0, the view's center; set in
         * onSizeChanged.
         */
        private float originX;
        private float originY;

        /**
         * Largest distance in meters a ball's center may move from the center before constrain()
         * stops it; set in onSizeChanged.
         */
        private float maxOffsetX;
        private float maxOffsetY;

        private Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        private float xdpi;
        private float ydpi;

        private float pixelsPerMeterX;
        private float pixelsPerMeterY;

        class ParticleSystem {
            private Particle[] particles = new Particle[BALL_COUNT];

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            ParticleSystem() {
                // Each ball is a child view sized ballWidth by ballHeight; onDraw sets where it is
                // drawn by translation, not by layout.
                for (int i = 0; i < particles.length; i++) {
                    particles[i] = new Particle(getContext());
                    particles[i].setBackgroundResource(R.drawable.round);
                    particles[i].setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    addView(particles[i], new ViewGroup.LayoutParams(ballWidth, ballHeight));
                }
            }

            public float getX(int i) {
                return particles[i].posX;
            }

            public float getY(int i) {
                return particles[i].posY;
            }

            /**
             * dT is in seconds: two time stamps 16 ms apart give dT = 0.016.
             */
            private void advanceTime(float gravityX, float gravityY, long timeStamp) {
                if (lastTime != 0) {
                    final float dT = (float) (timeStamp - lastTime) / 1000.0f;

                    for (Particle particle : particles) {
                        particle.integrate(gravityX, gravityY, dT);
                    }
                }
                lastTime = timeStamp;
            }

            public int getCount() {
                return particles.length;
            }

            public void update(float gravityX, float gravityY, long timeStamp) {
                advanceTime(gravityX, gravityY, timeStamp);
                boolean collisionDetected = true;
                // Up to ten passes over all pairs; a pass that moves no ball ends the loop early.
                final int iterationMax = 10;
                int length = particles.length;

                // repeat until no overlapping pair is left or the iteration limit is hit
                for (int k = 0; k < iterationMax && collisionDetected; k++) {
                    collisionDetected = false;

                    for (int i = 0; i < length; i++) {
                        Particle particleA = particles[i];

                        for (int j = i + 1; j < length; j++) {
                            Particle particleB = particles[j];
                            float dX = particleB.posX - particleA.posX;
                            float dY = particleB.posY - particleA.posY;

                            // distance holds the squared distance here and is compared with the
                            // squared ball size, so pairs that do not touch need no square root.
                            float distance = dX * dX + dY * dY;
                            if (distance <= particleSize*particleSize) {
                                collisionDetected = true;

                                // A tiny random nudge of under EPSILON / 2 on each axis makes it
                                // unlikely that two balls at the same spot give a zero distance in
                                // the division below.
                                dX += ((float) Math.random() - 0.5f) * EPSILON;
                                dY += ((float) Math.random() - 0.5f) * EPSILON;

                                distance = (float) Math.sqrt(dX * dX + dY * dY);

                                // push both particles apart by half the overlap each
                                final float factor = 0.5f * (particleSize - distance) / distance;
                                // Example: with size 0.004 m and distance 0.003 m, factor is 0.5 *
                                // 0.001 / 0.003, so each ball moves 0.0005 m along the line
                                // between them and they end 0.004 m apart.
                                dX *= factor;
                                dY *= factor;

                                particleA.posX -= dX;
                                particleA.posY -= dY;

                                particleB.posX += dX;
                                particleB.posY += dY;
                            }
                        }

                        // A ball is clamped once every pair that can move it in this pass is done,
                        // so each ball ends the pass inside the limits.
                        particleA.constrain();
                    }
                }

            }
        }

        class Particle extends View {
            /**
             * Random start between 0 and 1 m on each axis; constrain() brings any ball past
             * maxOffsetX or maxOffsetY back to the edge.
             */
            private float posX = (float) Math.random();
            private float posY = (float) Math.random();

            private float velocityX;
            private float velocityY;

            public Particle(Context context) {
                super(context);
            }

            /**
             * Clamping also zeroes the velocity on that axis, so a ball resting on an edge does
             * not keep gaining speed into it.
             */
            public void constrain() {
                final float maxX = maxOffsetX;
                final float maxY = maxOffsetY;

                if (posX > maxX) {
                    posX = maxX;
                    velocityX = 0f;
                } else {
                    if (posX < -maxX) {
                        posX = -maxX;
                        velocityX = 0f;
                    }
                }

                if (posY > maxY) {
                    posY = maxY;
                    velocityY = 0.0f;
                } else {
                    if (posY < -maxY) {
                        posY = -maxY;
                        velocityY = 0f;
                    }
                }
            }

            /**
             * The reading is divided by 5 and negated, so a reading of 9.8 gives an acceleration
             * of -1.96 m/s² on that axis. Position uses p += v*dT + a*dT²/2 before v is updated,
             * so each step uses the velocity from the start of the interval.
             */
            public void integrate(float gravityX, float gravityY, float dT) {
                gravityX /= 5.0f;
                gravityY /= 5.0f;
                gravityX = -gravityX;
                gravityY = -gravityY;
                posX += velocityX * dT + gravityX * dT * dT / 2;
                posY += velocityY * dT + gravityY * dT * dT / 2;

                velocityX += gravityX * dT;
                velocityY += gravityY * dT;
            }
        }

        public SensorView(Context context) {
            super(context);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            xdpi = displayMetrics.xdpi;
            ydpi = displayMetrics.ydpi;
            // dots per inch converted to pixels per meter
            pixelsPerMeterX = xdpi / 0.0254f;
            pixelsPerMeterY = ydpi / 0.0254f;
            // Ball size in pixels is 0.004 m times pixels per meter, rounded: at 160 dpi that is
            // about 6299 px/m, so 25.2 becomes 25 px.
            ballWidth = (int) (pixelsPerMeterX * particleSize + 0.5f);
            ballHeight = (int) (pixelsPerMeterY * particleSize + 0.5f);
            // Built last, because the ParticleSystem constructor reads ballWidth and ballHeight to
            // size each child view.
            particles = new ParticleSystem();
        }

        public void startSensing() {
            // Each reading only stores gravity; the physics runs in onDraw.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }

        public void stopSensing() {
            sensorManager.unregisterListener(this);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final ParticleSystem particleSystem = particles;
            // Wall-clock milliseconds serve as the step's time stamp, so the step length follows
            // the real time between draws.
            final long now = System.currentTimeMillis();
            particleSystem.update(gravityX, gravityY, now);
            final float originX = this.originX;
            final float originY = this.originY;
            final float pixelsPerMeterX = this.pixelsPerMeterX;
            final float pixelsPerMeterY = this.pixelsPerMeterY;

            final int count = particleSystem.getCount();
            for (int i = 0; i < count; i++) {
                float x = originX + particleSystem.getX(i) * pixelsPerMeterX;
                // Screen y grows downward while physics y grows upward, so y is subtracted from
                // the origin.
                float y = originY - particleSystem.getY(i) * pixelsPerMeterY;

                // setTranslationX and setTranslationY exist only from HONEYCOMB on; below that the
                // balls are not moved.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    particleSystem.particles[i].setTranslationX(x);
                    particleSystem.particles[i].setTranslationY(y);
                }
            }
            // Asking for another draw at the end keeps the simulation stepping every frame while
            // the view is shown.
            invalidate();
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Accelerometer axes are fixed to the device, so the reading is turned into the
                // current screen axes: for ROTATION_90, screen x is the device's -y and screen y
                // is the device's x.
                switch (display.getRotation()) {
                    case Surface.ROTATION_0:
                        gravityX = event.values[0];
                        gravityY = event.values[1];
                        break;
                    case Surface.ROTATION_90:
                        gravityX = -event.values[1];
                        gravityY = event.values[0];
                        break;
                    case Surface.ROTATION_180:
                        gravityX = -event.values[0];
                        gravityY = -event.values[1];
                        break;
                    case Surface.ROTATION_270:
                        gravityX = event.values[1];
                        gravityY = -event.values[0];
                        break;
                }

            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Centers a ball in the view: a view 1080 px wide with 25 px balls gives originX =
            // 527.5.
            originX = (w - ballWidth) * 0.5f;
            originY = (h - ballHeight) * 0.5f;

            // Half the view's size in meters, less one ball: 1080 px at 6299 px/m is about 0.1715
            // m, so maxOffsetX is about (0.1715 - 0.004) / 2 = 0.0837 m.
            maxOffsetX = (w / pixelsPerMeterX - particleSize) * 0.5f;
            maxOffsetY = (h / pixelsPerMeterY - particleSize) * 0.5f;
        }
    }

    /**
     * Eight balls, each 0.004 m across, and the size of the random nudge used when separating
     * them.
     */
    private static final int BALL_COUNT = 8;
    private static final float EPSILON = 0.0001f;
    private static final float particleSize = 0.004f;
}
