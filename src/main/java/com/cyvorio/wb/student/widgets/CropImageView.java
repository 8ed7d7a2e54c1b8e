/*
 * An ImageView that shows a mutable copy of a bitmap with a resizable crop rectangle on top, and
 * cuts the selected area out of that copy. setBitmap is the entry point: it runs init, copies the
 * bitmap and creates the shade rectangles. The first draw after that maps the bitmap through the
 * image matrix into imageBounds and makes cropRect fill it. Touches then pan cropRect or drag one
 * corner, always clamped to imageBounds. Handles and shades are recomputed from cropRect after
 * each change. getCroppedBitmap scales cropRect back to source pixels.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片裁剪控件
 */
public class CropImageView extends ImageView{

	/**
	 * Half the side of each square handle around a crop corner, in view pixels; isNearHandle
	 * widens the hit area by another 20 on each side.
	 */
	int handleRadius = 15;//拖动点的半径
	private Bitmap sourceBitmap = null;//被编辑的源图
	/**
	 * Source-pixel rectangle that resetCropRect maps to the screen: the full bitmap after
	 * setBitmap, then the last cropped area after getCroppedBitmap.
	 */
	private RectF bitmapRect = null;//裁剪框相对于原图大小
	/**
	 * On-screen rectangle of the displayed bitmap; every drag and pan keeps cropRect inside it.
	 */
	private RectF imageBounds = null;//影子框
	private RectF cropRect = null;//裁剪框
	private Paint handlePaint = null;//拖动点的画笔
	private Matrix imageMatrix = null;//获取图片剪切原图的矩阵信息
	private int lastTouchX = 0;//记录上一次触摸的X坐标
	private int lastTouchY = 0;//记录上一次触摸的Y坐标
	private boolean dragging = false;//是否移动裁剪框或影子框
	private boolean initialized = false;//控件是否初始化了
	/**
	 * 0 bottom-left, 1 top-left, 2 bottom-right, 3 top-right, -1 none; set by pickHandle and
	 * cleared on ACTION_UP.
	 */
	private int activeHandle = -1;//根据触摸点判断点击图片边框上哪个点
	/**
	 * When true, the next drawOverlay recomputes imageBounds and cropRect from the image matrix
	 * instead of only refreshing the shades; init and getCroppedBitmap set it.
	 */
	private boolean needsLayout = false;//是否需要重置裁剪框
	
	private RectF topLeftHandle = null;//左上角的点
	private RectF topRightHandle = null;//右上角的点
	private RectF bottomLeftHandle = null;//左下角的点
	private RectF bottomRightHandle = null;//右下角的点
	/**
	 * Together the four shades cover imageBounds outside cropRect: left and right span the full
	 * image height, while top and bottom span only the crop width, so they never overlap.
	 */
	private RectF leftShade = null;//影子框左边框
	private RectF rightShade = null;//影子框右边框
	private RectF topShade = null;//影子框上边框
	private RectF bottomShade = null;//影子框下边框
	private Paint shadePaint = null;//影子框的画笔
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public CropImageView(Context context, AttributeSet attrs){
		// Neither constructor calls init, so the overlay fields stay null until init or setBitmap
		// runs.
		super(context, attrs);
		
	}
	public CropImageView(Context context){
		super(context);
	}
	
	/**
	 * 画拖动点和影子框，影子框是移动后可以裁剪出去的区域
	 * 
	 * @param canvas
	 */
	private void drawOverlay(Canvas canvas){
		// The layout is done at draw time so imageBounds follows the matrix the view draws with.
		// resetCropRect updates the handles but not the shades, so this pass draws the shades from
		// their last values.
		if(needsLayout) {
			resetCropRect();
			needsLayout = false;
		}else{
			updateShades();
		}
		canvas.drawOval(topLeftHandle, handlePaint);
		canvas.drawOval(bottomLeftHandle, handlePaint);
		canvas.drawOval(topRightHandle, handlePaint);
		canvas.drawOval(bottomRightHandle, handlePaint);
		canvas.drawRect(leftShade, shadePaint);
		canvas.drawRect(rightShade, shadePaint);
		canvas.drawRect(topShade, shadePaint);
		canvas.drawRect(bottomShade, shadePaint);
	}
	
	
	/*
	 * 拖动需要被拖动的边框
	 */
	private boolean dragHandle(int x, int y) {
		// The delta is measured from the last processed point. The default case returns before
		// updating lastTouchX/Y, so onTouchEvent's pan path can still use them.
		int deltaX = x - lastTouchX;//获取触摸事件移动的偏移量
		int deltaY = y - lastTouchY;
		switch(activeHandle){//根据需要移动的边框来调整坐标
		case 0: dragBottomLeft(deltaX, deltaY); break;//左下角
		case 1: dragTopLeft(deltaX, deltaY); break;//左上角
		case 2: dragBottomRight(deltaX, deltaY); break;//右下角
		case 3: dragTopRight(deltaX, deltaY); break;//右上角
		default: return false;
		}
		lastTouchX = x;
		lastTouchY = y;
		invalidate();
		
		return true;
	}
	
	
	
	
	
	/**
	 * Moves the left and bottom edges. Inside imageBounds the crop must stay at least 30 px wide
	 * and tall. Size clamps run after bound clamps, so they win. Example: left 100, right 200,
	 * deltaX +90 gives 190, which is above 170, so left becomes 170.
	 */
	private void dragBottomLeft(int deltaX, int deltaY) {
		float newLeft = cropRect.left+deltaX;
		float newRight = cropRect.right;
		float newTop = cropRect.top;
		float newBottom = cropRect.bottom+deltaY;
		if(newLeft <= newRight-30 && newLeft>=imageBounds.left&&newBottom<=imageBounds.bottom&&newBottom>=newTop+30) {
			cropRect.set(newLeft,newTop,newRight,newBottom);
		}else{
			if(newLeft<imageBounds.left)
				newLeft = imageBounds.left;
			if(newBottom>imageBounds.bottom)
				newBottom = imageBounds.bottom;
			if(cropRect.left+deltaX>cropRect.right-30)
				newLeft = cropRect.right-30;
			if(cropRect.bottom+deltaY<cropRect.top+30)
				newBottom = cropRect.top+30;
			cropRect.set(newLeft, newTop, newRight, newBottom);
		}
		
		updateHandles();
	}
	
	/**
	 * Moves the left and top edges with the same 30 px minimum. Example: top 50, image top 40,
	 * deltaY -25 gives 25, which is clamped to 40. The size check then uses the clamped value.
	 */
	private void dragTopLeft(int deltaX, int deltaY) {
		float newLeft = cropRect.left+deltaX;
		float newRight = cropRect.right;
		float newTop = cropRect.top+deltaY;
		float newBottom = cropRect.bottom;
		if(newLeft <= newRight-30 && newLeft>=imageBounds.left&&newTop<=newBottom-30&&newTop>=imageBounds.top) {
			cropRect.set(newLeft,newTop,newRight,newBottom);
		}else{
			if(newLeft<imageBounds.left)
				newLeft = imageBounds.left;
			if(newTop<imageBounds.top)
				newTop = imageBounds.top;
			if(newLeft>newRight-30)
				newLeft = newRight-30;
			if(newTop>newBottom-30)
				newTop = newBottom-30;
			cropRect.set(newLeft, newTop, newRight, newBottom);
		}
		
		updateHandles();
	}
	
	/**
	 * Centres a 2*handleRadius square on each crop corner; it must run after every cropRect change
	 * so hit-testing and drawing follow the crop.
	 */
	private void updateHandles(){
		topLeftHandle.set(cropRect.left-handleRadius, cropRect.top-handleRadius, cropRect.left+handleRadius, cropRect.top+handleRadius);
		bottomLeftHandle.set(cropRect.left-handleRadius, cropRect.bottom-handleRadius,cropRect.left+handleRadius,cropRect.bottom+handleRadius );
		topRightHandle.set(cropRect.right-handleRadius, cropRect.top-handleRadius, cropRect.right+handleRadius, cropRect.top+handleRadius);
		bottomRightHandle.set(cropRect.right-handleRadius, cropRect.bottom-handleRadius, cropRect.right+handleRadius, cropRect.bottom+handleRadius);
	}
	
	/**
	 * Moves the right and top edges, clamped to the image's right and top and to the 30 px
	 * minimum.
	 */
	private void dragTopRight(int deltaX, int deltaY) {
		float newLeft = cropRect.left;
		float newRight = cropRect.right+deltaX;
		float newTop = cropRect.top+deltaY;
		float newBottom = cropRect.bottom;
		if(newRight <= imageBounds.right && newRight>=newLeft+30&&newTop<=newBottom-30&&newTop>=imageBounds.top) {
			cropRect.set(newLeft,newTop,newRight,newBottom);
		}else{
			if(newRight>imageBounds.right)
				newRight = imageBounds.right;
			if(newTop<imageBounds.top)
				newTop = imageBounds.top;
			if(newRight<newLeft+30)
				newRight = newLeft+30;
			if(newTop>newBottom-30)
				newTop = newBottom-30;
			cropRect.set(newLeft, newTop, newRight, newBottom);
		}
		
		updateHandles();
	}
	
	
	
	/**
	 * Moves the right and bottom edges, clamped to the image's right and bottom and to the 30 px
	 * minimum.
	 */
	private void dragBottomRight(int deltaX, int deltaY) {
		float newLeft = (cropRect.left);
		float newRight = cropRect.right+deltaX;
		float newTop = (cropRect.top);
		float newBottom = cropRect.bottom+deltaY;
		if(newRight <= imageBounds.right && newRight>=newLeft+30&&newBottom<=imageBounds.bottom&&newBottom>=newTop+30) {
			cropRect.set(newLeft,newTop,newRight,newBottom);
		}else{
			if(newRight>imageBounds.right)
				newRight = imageBounds.right;
			if(newBottom>imageBounds.bottom)
				newBottom = imageBounds.bottom;
			if(newRight<newLeft+30)
				newRight = newLeft+30;
			if(newBottom<newTop+30)
				newBottom = newTop+30;
			cropRect.set(newLeft, newTop, newRight, newBottom);
		}
		
		updateHandles();
	}
	/** 控件初始化 */
	public void init(){
		// Resets all state except the shade rectangles. needsLayout makes the first draw fit the
		// crop to the image.
		initialized = true;
		topLeftHandle = new RectF();
		bottomLeftHandle= new RectF();
		topRightHandle= new RectF();
		bottomRightHandle= new RectF();
		imageBounds = new RectF();
		handlePaint = new Paint();
		handlePaint.setAntiAlias(true);
		handlePaint.setStrokeCap(Paint.Cap.ROUND);
		handlePaint.setStrokeJoin(Paint.Join.ROUND);
		handlePaint.setColor(Color.parseColor("#4D4D4D"));
		handlePaint.setStyle(Paint.Style.FILL);
		// DARKEN keeps the handle colour from lightening darker pixels beneath it.
		handlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
		cropRect = new RectF();
		// cropRect is still empty here, so every handle sits at the origin until resetCropRect.
		updateHandles();
		bitmapRect = null;
		needsLayout = true;
		
		shadePaint = new Paint();
		shadePaint.setStyle(Paint.Style.FILL);
		// The default Paint colour is opaque black, so alpha 127 gives a half-transparent dark
		// shade.
		shadePaint.setAlpha(127);
	}
	
	public void moveCropRect(int deltaX, int deltaY){
		
		// Pans without resizing. If the whole move fits, all edges shift. Otherwise each violated
		// side snaps flush to its bound, and an axis that was not violated does not move. Example:
		// bounds left 0, crop 10..110, deltaX -30 gives 0..100.
		if(cropRect.left+deltaX >= imageBounds.left&&cropRect.right+deltaX<=imageBounds.right&&cropRect.top+deltaY>=imageBounds.top&&cropRect.bottom+deltaY<=imageBounds.bottom) {
			cropRect.set(cropRect.left + deltaX,cropRect.top+deltaY,cropRect.right+deltaX,cropRect.bottom+deltaY);
		}else{
			if(cropRect.left+deltaX<imageBounds.left){
			    cropRect.set(imageBounds.left, cropRect.top, cropRect.right+imageBounds.left-cropRect.left, cropRect.bottom);}
			if(cropRect.right+deltaX>imageBounds.right){
				cropRect.set(cropRect.left+imageBounds.right-cropRect.right, cropRect.top, imageBounds.right, cropRect.bottom);}
			if(cropRect.top+deltaY < imageBounds.top){
				cropRect.set(cropRect.left, imageBounds.top, cropRect.right, cropRect.bottom+imageBounds.top-cropRect.top);}
			if(cropRect.bottom+deltaY > imageBounds.bottom){
				cropRect.set(cropRect.left, cropRect.top+imageBounds.bottom-cropRect.bottom, cropRect.right, imageBounds.bottom);}
		}
		updateHandles();
		invalidate();
	}

	/** 设置Bitmap */
	public void setBitmap(Bitmap bitmap){
		init();
		// The rectangle comes from the original bitmap's size, and the ARGB_8888 copy below is
		// what is shown and cropped.
		bitmapRect = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
		sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		setImageBitmap(sourceBitmap);
		bottomShade = new RectF();
		leftShade= new RectF();
		rightShade = new RectF();
		topShade= new RectF();
	}
	
	/**
	 * Strict containment inset by 10 px, so touches close to the edges or corners fall through to
	 * pickHandle. Example: crop 100..200, x 105 is outside.
	 */
	public boolean isPointInCrop(float x, float y) {
		float left = getCropRect().left;
		float top = getCropRect().top;
		float right = getCropRect().right;
		float bottom = getCropRect().bottom;
		if(x>left+10 && x<right-10 && y>top+10 && y<bottom-10)
			return true;
		else
			return false;
	}
	
	/**
	 * x bounds are inclusive and y bounds exclusive. With handleRadius 15 the hit area is about 70
	 * px square around each corner.
	 */
	public boolean isNearHandle(int x, int y, RectF rect) {
		if(x>= rect.left-20&&x<=rect.right+20&&y>rect.top-20&&y<rect.bottom+20)
			return true;
		else
			return false;
	}
	
	public void resetCropRect(){
		// mapRect writes the on-screen bitmap rectangle into imageBounds. It is then shifted right
		// and down by the bottom padding.
		imageMatrix = getImageMatrix();
		imageMatrix.mapRect(imageBounds, bitmapRect);
		int padding = getPaddingBottom();
		imageBounds.set(imageBounds.left+padding, imageBounds.top+padding, imageBounds.right+padding, imageBounds.bottom+padding);
	    // The new crop starts as a separate copy covering the whole image.
	    cropRect = new RectF(imageBounds);
	    updateHandles();
	}
	
	public boolean pickHandle(int x, int y){
		// Checked in a fixed order and the first hit wins. When a short crop makes hit areas
		// overlap, bottom handles take priority over top ones.
		if(isNearHandle(x, y, bottomLeftHandle)) {
			activeHandle = 0;
			return true;
		}else if(isNearHandle(x, y, topLeftHandle)) {
			activeHandle = 1;
			return true;
		}
		else if(isNearHandle(x, y, bottomRightHandle)) {
			activeHandle = 2;
			return true;
		}
		else if(isNearHandle(x, y, topRightHandle)) {
			activeHandle = 3;
			return true;
		}else 
			return false;
	}
	
	public Bitmap getCroppedBitmap(){
		//原图的宽高除以图片显示区域的宽高，得到缩放比例
		float ratioWidth = (float)sourceBitmap.getWidth()/(imageBounds.right-imageBounds.left);
		float ratioHeight = (float)sourceBitmap.getHeight()/(imageBounds.bottom-imageBounds.top);
		int left = (int) ((cropRect.left-imageBounds.left)*ratioWidth);
		int right = (int)(left + (cropRect.right-cropRect.left)*ratioWidth);
		int top = (int)((cropRect.top-imageBounds.top)*ratioHeight);
		int bottom = (int)(top + (cropRect.bottom-cropRect.top)*ratioHeight);
		// Stores the picked pixel area and sets needsLayout, so the next draw maps that area
		// through the image matrix and resets the crop to it.
		bitmapRect = new RectF(left, top, right, bottom);
		needsLayout = true;
		updateShades();
		return Bitmap.createBitmap(sourceBitmap,left,top,right-left,bottom-top);
	}

	public RectF getCropRect(){
		return cropRect;
	}
	
	/** 进行影子段的坐标裁剪框矩阵的切割，生成影子段上下左右四个点形成的矩形 */
	public void updateShades(){
		// Uses the shade rectangles created by setBitmap.
		leftShade.set(imageBounds.left, imageBounds.top, cropRect.left, imageBounds.bottom);
		rightShade.set(cropRect.right, imageBounds.top, imageBounds.right, imageBounds.bottom);
		topShade.set(cropRect.left, imageBounds.top, cropRect.right, cropRect.top);
		bottomShade.set(cropRect.left, cropRect.bottom, cropRect.right, imageBounds.bottom);
	}
	
	/** 重写画布，画出影子段*/
	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// Exceptions from the overlay are printed and swallowed, so the image itself still draws.
		// This covers the case before setBitmap, when overlay fields are null.
		try{
		drawOverlay(canvas);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/** 触摸屏幕的方法 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean processed = true;
		// ACTION_DOWN is ignored until init has run. An interior touch starts a pan with no handle
		// chosen, and a touch near a corner picks that handle. Both return true without calling
		// super.
		if(event.getAction() == MotionEvent.ACTION_DOWN && initialized)//先判断是否按在裁剪框内部，再判断是否按在拖动点上，是则开始移动
		{
			lastTouchX = (int) event.getX();
			lastTouchY = (int) event.getY();
			if(isPointInCrop(lastTouchX,lastTouchY)){
				dragging = true;
				invalidate();
				return processed;
			}else if(pickHandle((int)event.getX(),(int)event.getY())){
				dragging = true;
				return processed;
			}
		}
		// Handle drags take priority. Panning happens only when the crop is smaller than the
		// image, since a full-image crop has no room to move.
		if(event.getAction() == MotionEvent.ACTION_MOVE && dragging)//按住拖动点时调整对应的角，否则在裁剪框小于影子框时平移裁剪框
		{
			if(dragHandle((int)event.getX(),(int)event.getY())){
				return processed;
			}
			else if(cropRect.left!=imageBounds.left||cropRect.top!=imageBounds.top||cropRect.right!=imageBounds.right||cropRect.bottom!=imageBounds.bottom){
				moveCropRect((int) event.getX()-lastTouchX,(int)event.getY()-lastTouchY);
				lastTouchX = (int)event.getX();
				lastTouchY = (int)event.getY();
			}
		}
		
		// ACTION_UP ends any drag. This event and handled pan moves fall through to super, whose
		// result is returned.
		if(event.getAction() == MotionEvent.ACTION_UP) {//移动完成
			activeHandle = -1;
			invalidate();
			dragging = false;
		}
		processed = super.onTouchEvent(event);
		return processed;
	}
}
