/*
 * Lets the user drag an image view up and down, keeps it between two bands of the screen height,
 * and springs it back afterwards. On a press, onTouchEvent records the starting bounds. Each move
 * shifts the view by the raw-Y change and clamps it to the limits. On release it tells an
 * OntoPointLocalTion listener whether the last move hit the top or bottom limit. Half a second
 * later it lays the view back at its pressed bounds and attaches a decelerating translation from
 * the dragged offset to zero. Screen size is read once in the constructor.
 */
package com.dranorio.jiayouzan.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class mDragCar extends ImageView {
    private static final String TAG = "mDragCar";
    /**
     * Last raw touch position; lastY is the base for the next move's offset.
     */
    private int lastX, lastY;
    /**
     * Bounds from the latest event; the delayed release runnable reads l, r and t when it runs.
     */
    private int l, t, r, b;
    /**
     * Set when the last move was clamped at the top limit; reset on press and on every move, so
     * only the final move counts.
     */
    private boolean mFormTopPoint = false;
    private boolean mFormBottomPoint = false;
    private int screenheigth;
    private int screenwidth;
    /**
     * This view itself; the release handler lays out and animates through it.
     */
    private mDragCar instance;
    /**
     * Fractions of screen height: a top above 0.4 of it and a bottom below 0.8 of it are clamped.
     */
    private static float topheigth = 0.4f;
    private static float pointheigth = 0.4f;
    private static float bottomheigth = 0.8f;
    private DisplayMetrics dm;
    /**
     * Bounds at press time, which the view returns to after release.
     */
    private int initB, initT;
    private OntoPointLocalTion ontoPointLocalTion;
    private Context context;

    public mDragCar(Context context) {
        this(context, null);
    }

    public mDragCar(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public mDragCar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        instance = this;
        getScreen(context);
    }

    /**
     * Reads the default display's pixel size into screenwidth and screenheigth; the constructor
     * calls it once.
     */
    public void getScreen(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenwidth = outMetrics.widthPixels;
        screenheigth = outMetrics.heightPixels;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "最开始的Y:" + getY());
                Log.d(TAG, "最开始的bottom:" + getBottom());


                initB = getBottom();
                initT = getTop();
                // start from the current position so a tap without a move restores it unchanged
                l = getLeft();
                r = getRight();
                t = initT;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                mFormTopPoint = false;
                mFormBottomPoint = false;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "yunxingbottom:" + getBottom());

                mFormTopPoint = false;
                mFormBottomPoint = false;
                // Example: lastY 900 and a raw Y of 940 give dy 40, so top and bottom both grow by
                // 40.
                int dy = (int) event.getRawY() - lastY;//计算出移动的差值，那么top就相当于原来的top+偏移量以达到在窗口中跟着鼠标移动的效果
                l = getLeft();
                b = getBottom() + dy;
                r = getRight();
                t = getTop() + dy;
                // On a 2000-pixel-high screen the limit is 800: a top of 760 becomes 800, and the
                // bottom becomes 800 plus the view height.
                if (t < screenheigth * topheigth) {
                    t = (int) (screenheigth * topheigth);
                    b = t + getHeight();
                    mFormTopPoint = true;

                    setAni(0, 180f);

                }

                // The bottom limit is 1600 on a 2000-pixel screen. It is checked after the top
                // clamp, so if both apply, the bottom clamp sets the final position while both
                // flags stay set.
                if (b > screenheigth * bottomheigth) {
                    b = (int) (screenheigth * bottomheigth);
                    t = b - getHeight();
                    mFormBottomPoint = true;
                }

                // Moves the view directly; the new bounds hold until the parent lays it out again.
                layout(l, t, r, b);

                Log.d(TAG, "b::" + b);

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A drag released at the top or bottom limit tells the listener.
                if (ontoPointLocalTion != null && mFormTopPoint) {
                    ontoPointLocalTion.onPointTop();
                } else if (ontoPointLocalTion != null && mFormBottomPoint) {
                    ontoPointLocalTion.onPointBottom();
                }
                // Runs on the main looper after 500 ms, using l, r and t as they stand at that
                // moment.
                new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Starts displaced by how far the top moved since the press and ends at
                        // zero; e.g. initT 1000 and t 800 give -200, so the image starts 200
                        // pixels up.
                        TranslateAnimation animation = new TranslateAnimation(0, 0, t - initT, 0);

                        Log.d(TAG, "弹起的的b:" + (t - initT));
                        Log.d(TAG, "getH::" + getHeight());

                        Log.d(TAG, "y::" + getY());
                        animation.setDuration(500);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {


                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        animation.setInterpolator(new DecelerateInterpolator());

                        // Puts the view back at its pressed bounds first, so the animation's
                        // offsets are measured from there.
                        instance.layout(l, initT, r, initB);
                        instance.setAnimation(animation);

                    }
                }, 500);

                break;
            default:
                break;
        }
        return true;   //返回true,此view消耗了touch事件。不会向其父亲向下分发
    }


    public void setAni(float b, float y) {


    }


    public interface OntoPointLocalTion {
        public void onPointTop();

        public void onPointBottom();


    }


    /**
     * May be set at any time; while it is null, release skips both callbacks.
     */
    public void setOntoPointLocalTion(OntoPointLocalTion ontoPointLocalTion) {
        this.ontoPointLocalTion = ontoPointLocalTion;
    }

}
