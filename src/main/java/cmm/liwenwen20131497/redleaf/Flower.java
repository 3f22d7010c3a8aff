/*
 * Animates one sprite on a canvas. The constructor picks random spin, scale and speed values and
 * bakes the scale into a copy of the bitmap; initFirstPostion then places the sprite on a screen
 * edge with a starting velocity chosen by V.getFlytype(). Each draw call runs nextFrame. nextFrame
 * checks the shared touch state in V and latches a fly-away when a fresh touch lands close enough.
 * It then moves the sprite along its accelerating drift or away from the stored touch point, and
 * advances the rotation. The sprite is drawn at its position, spun about its own centre, and
 * Destroyed hands the scaled copy to Sc.recycle.
 */
package cmm.liwenwen20131497.redleaf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.sc.Sc;
import cmm.v.V;
import cmm.v.Var;

public class Flower extends Layer {
	
	int angle = 1;
	int trueangle = 360;
	boolean isClockwise = true;
	int anglejia = 1;
	Paint paint;
	float flowalpha = 0;
	boolean ifbig = true;
	private float scale = 2;
	boolean ifadd = true;
	private boolean ifalpha = false;
	private boolean touchFlyAway = false;
	float xjia = 1;
	float yjia = 1;
	float flowalphajia = 1;
	float yjiajia = 1;
	float xjiajia = 1;
	private float scalejia = 0.01f;
	private float addspeed = 0.05f;
	private int touchx = 0;
	private int touchy = 0;
	private int cirrr = 200;
	Bitmap sourceImage;
	Matrix matrix;
	Bitmap bitmap;
	private Long touchTime;
	
	public Flower(Bitmap bitmap){
		
		super();
		paint = new Paint();
		this.sourceImage = bitmap;
		setWidth(bitmap.getWidth());
		setHeight(bitmap.getHeight());
		matrix = new Matrix();
		scalejia=(float) ((nextRandomInt(10)+1)*0.01);
		isClockwise= convertIntToBoolean(nextRandomInt(2));
		if(nextRandomInt(3)==1){
			flowalphajia=(nextRandomInt(20)+10)*3;
		}else{
			flowalphajia=(nextRandomInt(20)+10)*3;
		}
		addspeed = (float) ((nextRandomInt(10)+1)*0.001);
		// The scale is applied once, by creating the scaled copy below; draw then uses that copy
		// as it was built.
		scale = (float) (RandomInt(4, 7)* 0.1);
		anglejia= nextRandomInt(9)+2;
		matrix.postScale(scale, scale);
		flowalpha=250;
		// Bitmap.createBitmap rejects a zero width or height, so an empty source leaves bitmap
		// null and draw skips it.
		if(sourceImage.getWidth()>0 && sourceImage.getHeight()>0){
			this.bitmap = Bitmap.createBitmap(sourceImage, 0, 0, sourceImage.getWidth(), sourceImage.getHeight(), matrix, true);
		}
	}
	public void draw(Canvas canvas,int referencex,int referencey){
		if(canvas.getMatrix()!=null){
			matrix=canvas.getMatrix();
		}
		if(Var.pgma==0){
			matrix.reset();
			nextFrame();
			if(bitmap!=null){
				matrix.postTranslate(x, y);
				// preRotate acts before the translation, so the bitmap spins about its own centre,
				// e.g. (50,30) for a 100x60 image, before being moved to (x,y).
				matrix.preRotate(trueangle,bitmap.getWidth()/2,bitmap.getHeight()/2);
				paint.setAlpha(200);
				canvas.drawBitmap(bitmap, matrix,paint);
			}
		}
	}
	
	public void nextFrame(){
		setIfFlyAway(V.isTouch(),V.getTouchTime(),V.getTouchx(),V.getTouchy());
		if(!FlyAway()){
			normalrun();
		}
		computeangle();
	}
	
    public void computeangle(){
    	// Example: angle 355 with anglejia 7 gives 2, and counterclockwise trueangle becomes 358.
    	angle=(angle+anglejia) % 360;
        if(isClockwise){
        	trueangle=angle;
        }else{
        	trueangle=360-angle;
        }
    }
	
	/**
	 * Moves by the current velocity, then raises it, so the path bends: with yjia 2, three frames
	 * move y by 2 + 2.2 + 2.4 = 6.6.
	 */
	public void normalrun(){
		x+=xjia;
		y+=yjia;
		xjia+=0.1;
		yjia+=0.2;
	}
	
	public void circle(){
		if(scale >= 0.8 ) {
        	ifbig = false;
        }else if(scale <= 0.15) {
        	ifbig = true;
        }
        if(ifbig){
        	scale +=  scalejia;
        }else {
        	scale -=  scalejia;
        }
	}
	
	public void BigSmall(){
        if(scale >= 0.8) {
        	ifbig = false;
        }else if(scale <= 0.15) {
        	ifbig = true;
        }
        if(ifbig){
        	scale += scalejia;
        }else {
        	scale -=  scalejia;
        }
	}
	
	/**
	 * Ping-pongs flowalpha between 0 and 255, clamping at each end; e.g. at 240 with a step of 30
	 * it stops at 255, and the next call starts decreasing to 225.
	 */
	public void computeAlpha(){
        if(flowalpha >= 255) {
        	ifadd = false;
        } else if(flowalpha <= 0) {
        	ifadd = true;
        }
        if (ifadd) {
        	flowalpha += flowalphajia;
        	if (flowalpha >= 255) {
        		flowalpha = 255;
        	}
        }else {
        	flowalpha -= flowalphajia;
        	if (flowalpha <= 0) {
        		flowalpha = 0;
        	}
        }
	}
	/**
	 * 开始点击花摔的过程
	 * @param istouch 触屏是否成功
	 * @param touchTime 触屏开始时间
	 * @param touchx 触屏x坐标
	 * @param touchy 
	 */
	public void setIfFlyAway(Boolean istouch,Long touchTime,int touchx,int touchy){
		if(istouch){
			long flowerNow = System.currentTimeMillis();
			long minutime = flowerNow-touchTime;     //触屏后经过的毫秒数
		    // A touch can trigger only while no fly-away has started and only if it is at most 300
		    // ms old. The y distance uses V.getTouchy() rather than the touchy argument. Example:
		    // touch (100,100) and sprite (250,200) are about 180.3 px apart, inside the 220 px
		    // radius; a distance of exactly 0 does not trigger.
		    if(!isTouchFlyAway() && minutime <=300){ //未开始运动过
		    	float xDis =  touchx-x;
		    	float YDis=  V.getTouchy()-y;
		        	if( Math.sqrt(xDis*xDis+YDis*YDis) <=220 && Math.sqrt(xDis*xDis+YDis*YDis) >0){
		        		setTouchParam(touchTime ,touchx ,touchy);
			        }	
		    }
		}
		
	}
	/**
	 * 记录触屏相关信息，以及开启飞走flg
	 * @param touchTime
	 * @param touchx
	 * @param touchy
	 */
	public void setTouchParam(Long touchTime,int touchx,int touchy){
		  // Nothing in this class sets touchFlyAway back to false, so once latched the sprite
		  // keeps fleeing and setIfFlyAway ignores later touches.
		  setTouchFlyAway(true);
		  setTouchTime(touchTime);
		  setTouchx(touchx);
		  setTouchy(touchy);
	}
	/**
	 * 计算触屏移动
	 * @return
	 */
	public boolean FlyAway(){
		if(isTouchFlyAway()){
			long flowerNow = System.currentTimeMillis();
			long minutime = flowerNow-getTouchTime();     //触屏后经过的毫秒数
			float xDis = getTouchx()-x;
	    	float YDis = getTouchy()-y;
	    	speedgoaway(minutime,xDis,YDis);
			return true;
		}
		return false;
	}
	
	public void speedgoaway(long minutime,float xDis,float YDis){
			// useTime is elapsed milliseconds divided by V.getReflashFrame() with integer
			// division, and each call adds 0.5*a*t² as this frame's step, moving x away from the
			// touch side. Example: addspeed 0.005, 500 ms and divisor 50 give useTime 10 and a
			// 0.25 px step.
			long useTime = minutime / V.getReflashFrame() ;
	     	if(xDis<0){
	     		x=x+(float) (0.5 * addspeed  *useTime*useTime);
	     	}else{
	     		x=x-(float) (0.5 * addspeed  *useTime*useTime);
	     	}
	     	
	    	// Vertical acceleration is scaled by |dy/dx| so the path roughly follows the line from
	    	// the touch. When xDis is 0 it is taken as 1 px, so the ratio stays finite.
	    	float yaddspeed  = (float) (Math.abs(YDis*1.0/(xDis == 0 ? 1 : xDis*1.0))*addspeed);
	     	
	     	if(YDis<0){
	     		y=y+(float) (0.5 *yaddspeed * (nextRandomInt(10)+1) * 0.1  * useTime*useTime);
	     	}else{
	     		y=y-(float) (0.5 *yaddspeed *(nextRandomInt(10)+1)* 0.1 * useTime*useTime);
	     	}
	     	anglejia = anglejia + 1;
			
	}
	
	/**
	 * Fly types other than 0 to 4 leave position and velocity as they were. Type 4 starts at the
	 * left edge with y drawn by RandomInt between 55% and 80% of the height, e.g. 550 and 800 for
	 * height 1000.
	 */
	public void initFirstPostion(int width,int height){
		if(V.getFlytype() == 4){
			float px = 0;
			float py = RandomInt((int)Math.round(height*0.55), (int)Math.round(height*0.8));
	    	setPostion(px,py);
	    	xjia=nextRandomInt(6)+1;
	    	yjia=-(nextRandomInt(3)+1);
		}else if (V.getFlytype() == 0){//从上到下
			int px = RandomInt(0,width);
			int py = 0;
	    	setPostion(px,py);
	    	if(px<=width*0.15){
	    			xjia=nextRandomInt(2)+2;
	    		}else{
	    			xjia = 0;
	    		}
	    	yjia=nextRandomInt(4)+2;
		}else if ( V.getFlytype() == 1){   //从下到上
			float px = RandomInt(0,width);
			float py = height;
	    	setPostion(px,py);
	    	xjia = 0;
	    	yjia=-(nextRandomInt(4)+2);
		}else if ( V.getFlytype() == 2){   //从左到右
			float px = 0;
			float py = RandomInt(0, height);
	    	setPostion(px,py);
	    	xjia=nextRandomInt(4)+2;
	    	yjia= 0;
		}else if ( V.getFlytype() == 3){   //从右到左
			float px = width;
			float py = RandomInt(0, height);
	    	setPostion(px,py);
	    	xjia=-(nextRandomInt(4)+2);
	    	yjia=0;
		}
			
	}
	
	public void setPostion(float x,float y){
		super.setPostion(x, y);
	}
	
	public void Destroyed(){
		Sc.recycle(bitmap);
	}
	
	public boolean isTouchFlyAway() {
		return touchFlyAway;
	}
	public void setTouchFlyAway(boolean touchFlyAway) {
		this.touchFlyAway = touchFlyAway;
	}
	public Long getTouchTime() {
		return touchTime;
	}
	public void setTouchTime(Long touchTime) {
		this.touchTime = touchTime;
	}
	public int getTouchx() {
		return touchx;
	}
	public void setTouchx(int touchx) {
		this.touchx = touchx;
	}
	public int getTouchy() {
		return touchy;
	}
	public void setTouchy(int touchy) {
		this.touchy = touchy;
	}
	public int getCirrr() {
		return cirrr;
	}
	public void setCirrr(int cirrr) {
		this.cirrr = cirrr;
	}
	public boolean isIfalpha() {
		return ifalpha;
	}
	public void setIfalpha(boolean ifalpha) {
		this.ifalpha = ifalpha;
	}
	
	/**
	 * extractAlpha yields an alpha-only mask, and drawing it with a coloured paint fills mColor
	 * wherever the source is opaque, giving a silhouette in that colour.
	 */
	public static Bitmap getAlphaBitmap(Bitmap mBitmap,int mColor){
	    Bitmap mAlphaBitmap=Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888); //背景图
	    Canvas mCanvas =new Canvas(mAlphaBitmap);
	    Paint mPaint=new Paint();
	    mPaint.setColor(mColor);
	    Bitmap alphaBitmap=mBitmap.extractAlpha();  //使用波段构建图片
	    mCanvas.drawBitmap(alphaBitmap, 0, 0, mPaint);
	    return mAlphaBitmap;
	}
	
}
