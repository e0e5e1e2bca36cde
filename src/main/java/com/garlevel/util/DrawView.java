/*
 * Hosts a GameCanvas on a full-screen SurfaceView, passing raw multi-touch events and queued
 * TouchRequestObjects to the canvas's pointer methods. It also starts and stops a GameThread that
 * draws on this surface. Starting goes through ThreadStarter, which checks on a Timer every 100 ms
 * until the surface exists, no thread is running and GameActivity reports it is in the foreground.
 * surfaceDestroyed calls threadStop, which sets a halt flag that the retry path checks before
 * scheduling again. Painting is done by customDraw, which hands the Canvas to the game canvas.
 */
package com.garlevel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;

import java.util.Timer;
import java.util.TimerTask;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback,  TouchProcessHandler {
    GameCanvas canvas;
    private GameThread _thread;
    private boolean surfaceCreated = false;
    /**
     * Static, so each new DrawView replaces it, and threadStart always uses the starter of the
     * most recently built view.
     */
    public static ThreadStarter  starter;
    
    private SparseArray<PointF> mActivePointers;
    
    @SuppressLint("NewApi")
	public DrawView(Context context, Object object) {
        super(context);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        getHolder().addCallback(this);
        
        if (object != null) {
        	canvas = (GameCanvas) object;
		} else {
            canvas = GameCanvas.getNewInstance(context);
            HoneyBunnyCanvas.getInstance().setGameState(0);
            canvas.setParent(this);
		}

        // Repeated here so a reused canvas is also pointed at this view.
        canvas.setParent(this);
        
        starter = new ThreadStarter();	
        mActivePointers = new SparseArray<PointF>();
    }
    
    @SuppressLint("NewApi")
	public GameCanvas getCanvas(){
    	return canvas;
    }

   
    /**
     * Any exception from paint is printed and swallowed, so one failed frame does not reach the
     * caller.
     */
    protected void customDraw(Canvas canvas) {
        try {
            this.canvas.paint(canvas);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The measure specs are ignored; the view always takes the default display's full width and
     * height.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        setMeasuredDimension(width, height);
    }

    @SuppressLint("NewApi")
	public boolean onTouchEvent(MotionEvent event) {
        if (canvas != null) {
        	if (Constant.pointerDebug) System.out.println("Touch:  11111 ");
            int action = event.getAction();
            int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
            // The pointer index sits in the action's upper bits, so an action of 0x0105 gives
            // masked action 5 (ACTION_POINTER_DOWN) and index 1; for ACTION_DOWN and ACTION_MOVE
            // the index is 0, so a move reports only the first pointer.
            int pointerIndex = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            int pointerId =  event.getPointerId(pointerIndex);
            int x = (int) event.getX(pointerIndex);
            int y = (int) event.getY(pointerIndex);
            
            if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                if (Constant.pointerDebug) System.out.println("Pointer Pressed.........");
                canvas.pointerPressed(x, y, pointerId);
                return true;
            }
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {
                if (Constant.pointerDebug) System.out.println("Pointer Release.........");
                canvas.pointerReleased(x, y , pointerId);
                return true;
            }
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                if (Constant.pointerDebug) System.out.println("Pointer dragged.........");
                canvas.pointerDragged(x, y, pointerId);
                return true;
            }
            
        }
        // Other actions such as cancel, or a null canvas, leave the event unconsumed.
        return false;
    }


    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The thread is stopped before the flag is cleared, so a concurrent internalStart cannot start
     * a new thread on the dying surface.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
       threadStop();
       surfaceCreated = false;
        
    }

    /**
     * Acts only when a running thread exists. It sets the halt flag, asks the thread to stop
     * without waiting for it, and drops the reference so isThreadAlreadyRunning turns false.
     */
    public void threadStop() {
        if(_thread!=null) {
            if (_thread != null && _thread.checkRunning()) {
                starter.setHaltOperation(true);
                _thread.setRunning(false);
                Log.v("GAMELOOP", "Thread Stopped.......");
                _thread = null;
            }
        }
    }
    public void threadStart() {
        if(starter != null){
            starter.startTheThread();
        }
        
    }
    

    /**
     * working blocks a second retry chain while one is pending; it is cleared only after a thread
     * starts successfully.
     */
    class ThreadStarter{
        public boolean working = false;
        private boolean haltOperation = false;
        
        public void setHaltOperation(boolean haltOperation) {
            this.haltOperation = haltOperation;
        }
        private boolean isWorking(){
            return working;
        }
        private  boolean isThreadAlreadyRunning(){
            
            if(_thread != null && _thread.checkRunning()){
                return true;
            }else{
                return false;
            }
            
        }
        
        /**
         * The first attempt runs 100 ms later on a new Timer thread, and a call made while a chain
         * is pending does nothing.
         */
        private void startTheThread(){
            if(!isWorking()){
                haltOperation = false;
                working = true;
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        internalStart();
                    }
                }, 100);
                
            }
        }
        // Starts the game thread once the surface exists and the activity is in front; otherwise retries after 100 ms
        private void internalStart(){
            if(surfaceCreated && !isThreadAlreadyRunning() && GameActivity.getInstance().isInForground()){
                 try{
                     // Pending messages on both the activity handler and the ads handler are
                     // dropped before the new thread runs.
                     GameActivity.handler.removeCallbacksAndMessages(null);
                     AppOnAdActivity.adsActivity.getAdsHandler().removeCallbacksAndMessages(null);
                     
                     _thread = new GameThread(getHolder(), DrawView.this);
                     _thread.setRunning(true);
                     _thread.start();
                     working = false;
                 }catch (Exception e) {
                     // A failed start is retried after 100 ms under the same conditions as the
                     // not-ready branch, unless a halt was requested.
                     if(!isThreadAlreadyRunning() && !haltOperation && GameActivity.getInstance().isInForground()){
                         Timer timer = new Timer();
                         timer.schedule(new TimerTask() {
                             @Override
                             public void run() {
                                 internalStart();
                             }
                         }, 100);
                     }
                }
                 // Logged after the attempt whether it succeeded or failed.
                 Log.v("GAMELOOP", "Thread started......."+surfaceCreated+" : "+isThreadAlreadyRunning() +" : "+ GameActivity.getInstance().isInForground());
            }else{
                Log.v("GAMELOOP", "Will try later......."+surfaceCreated+" : "+isThreadAlreadyRunning() +" : "+ GameActivity.getInstance().isInForground());
                if(!isThreadAlreadyRunning() && !haltOperation && GameActivity.getInstance().isInForground()){
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            internalStart();
                        }
                    }, 100);
                }
            }
        }
        
    }


    @Override
    public   void processRequest(TouchRequestObject requestObject) throws Exception {
        // Event types 0, 1 and 2 map to press, release and drag with pointer id -1; any other type
        // is ignored.
        if (requestObject.getEventType()==0) {
            canvas.pointerPressed(requestObject.getX(), requestObject.getY(), -1);
        }
        if (requestObject.getEventType()==1) {
            canvas.pointerReleased( requestObject.getX(), requestObject.getY(), -1);
        }
        if (requestObject.getEventType()==2) {
            canvas.pointerDragged( requestObject.getX(), requestObject.getY(), -1);
        }
    }
    /**
     * Errors and exceptions from request processing are only printed, and the request is dropped.
     */
    public  void handleError(TouchRequestObject touchRequestObject, Error error) {
        error.printStackTrace();
    }
    
    public  void handleException( TouchRequestObject touchRequestObject, Exception exception ) {
        exception.printStackTrace();
    }

}
