/*
 * Draws the collage pieces into view-pixel rectangles derived from the layout's fractional areas,
 * and keeps one selected piece that rotate, the flips and replace act on. Pieces are matched to
 * areas by list index, and only as many as both counts allow are drawn or hit-tested. Padding and
 * radius are held by this view, copied into whichever layout is set, and converted to pixels at
 * draw time. While touch is enabled, events are consumed here to detect taps that change the
 * selection and notify the listeners.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

import aspect.AspectRatio;

/**
 * The collage: one piece per area of its PuzzleLayout, drawn under the stickers of the
 * StickerView it extends. While touch is enabled a tap selects the piece under it (a tap on the
 * selected piece or outside every piece unselects), and piece edits apply to the selected piece.
 * Padding and radius are in dp.
 */
public class PuzzleView extends StickerView {
    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> puzzlePieces = new ArrayList<>();
    /**
     * The selected piece, or null. Rotate, the flips, replace and the selection outline all act on
     * it.
     */
    private PuzzlePiece handlingPiece;
    private PuzzlePiece previousHandlingPiece;
    private OnPieceSelectedListener onPieceSelectedListener;
    private OnPieceUnSelectedListener onPieceUnSelectedListener;
    private AspectRatio aspectRatio;
    /**
     * True by default. When false, touches go to the parent class's handling instead of tap
     * selection.
     */
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private float piecePadding;
    private float pieceRadian;
    private int backgroundResourceMode;
    private int animateDuration;
    /**
     * linePaint outlines every area and the outer border, and selectedPaint outlines the selected
     * area. handleBarPaint draws the four bars on the selected area's edges and stays Paint's
     * default black until setHandleBarColor is called.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece puzzlePiece, int position);
    }

    public interface OnPieceUnSelectedListener {
        void onPieceUnSelected();
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStyle(Paint.Style.STROKE);
        handleBarPaint.setStrokeCap(Paint.Cap.ROUND);
        setLineSize(4);
        setLineColor(Color.WHITE);
        setSelectedLineColor(Color.BLUE);
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        // The view's current padding and radius overwrite those the layout carried, so a layout
        // rebuilt from an Info shows this view's values instead.
        puzzleLayout.setPadding(piecePadding);
        puzzleLayout.setRadian(pieceRadian);
        invalidate();
    }

    /** Moves the pieces, in order, into the areas of another layout. */
    public void updateLayout(PuzzleLayout puzzleLayout) {
        setPuzzleLayout(puzzleLayout);
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void addPiece(Bitmap bitmap) {
        // Once the pieces fill every area, further bitmaps are dropped. With no layout set there
        // is no limit, and shownPieceCount later hides any surplus.
        if (puzzleLayout != null && puzzlePieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        PuzzlePiece piece = new PuzzlePiece(new BitmapDrawable(getResources(), bitmap));
        puzzlePieces.add(piece);
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return puzzlePieces;
    }

    /** Puts a new bitmap into the selected piece; path names its file, or is empty for an edit. */
    public void replace(Bitmap bitmap, String path) {
        // Does nothing without a selection. A null or empty path keeps the piece's path, rotation
        // and flips, as PuzzlePiece.replace decides.
        if (handlingPiece == null || bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        handlingPiece.replace(drawable, path);
        // Fades the new drawable's alpha from 0 to 255 over animateDuration ms and redraws at each
        // step. With the default duration of 0 there is no visible fade.
        ValueAnimator fadeIn = ValueAnimator.ofInt(0, 255).setDuration(animateDuration);
        fadeIn.addUpdateListener(animation -> {
            drawable.setAlpha((int) animation.getAnimatedValue());
            invalidate();
        });
        fadeIn.start();
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public void setHandlingPiece(PuzzlePiece handlingPiece) {
        this.handlingPiece = handlingPiece;
    }

    public void setPreviousHandlingPiece(PuzzlePiece previousHandlingPiece) {
        this.previousHandlingPiece = previousHandlingPiece;
    }

    public void rotate(float degrees) {
        if (handlingPiece != null) {
            handlingPiece.rotate(degrees);
            invalidate();
        }
    }

    public void flipHorizontally() {
        if (handlingPiece != null) {
            handlingPiece.flipHorizontally();
            invalidate();
        }
    }

    public void flipVertically() {
        if (handlingPiece != null) {
            handlingPiece.flipVertically();
            invalidate();
        }
    }

    public void reset() {
        // Drops every piece and the selection, but keeps the layout and its padding and radius.
        puzzlePieces.clear();
        handlingPiece = null;
        previousHandlingPiece = null;
        invalidate();
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener onPieceSelectedListener) {
        this.onPieceSelectedListener = onPieceSelectedListener;
    }

    public void setOnPieceUnSelectedListener(OnPieceUnSelectedListener onPieceUnSelectedListener) {
        this.onPieceUnSelectedListener = onPieceUnSelectedListener;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStrokeWidth(lineSize);
        // Handle bars are drawn twice as thick as the outlines.
        handleBarPaint.setStrokeWidth(lineSize * 2);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarPaint.setColor(color);
        invalidate();
    }

    /** Duration of the fade-in of a piece's new photo, in ms. */
    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        if (puzzleLayout != null) {
            puzzleLayout.setPadding(padding);
        }
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        if (puzzleLayout != null) {
            puzzleLayout.setRadian(radian);
        }
        invalidate();
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** 0 a colour, 1 a drawable resource or gradient, 2 a bitmap. */
    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
    }

    /** Area of the piece at index in view pixels: the outer edges inset by the padding, inner edges by half. */
    private RectF areaRect(int index) {
        RectF area = puzzleLayout.getArea(index);
        // Padding is converted from dp using the display density. An edge at 0 or 1 gets the full
        // padding and an inner edge gets half, so the gap between neighbours also totals the full
        // padding. With 8 dp at density 2 (16 px) in a 1000x1000 view, an area 0..0.5 wide spans x
        // 16..492 and its neighbour 0.5..1 spans 508..984.
        float padding = piecePadding * getResources().getDisplayMetrics().density;
        float width = getWidth();
        float height = getHeight();
        return new RectF(area.left * width + (area.left == 0 ? padding : padding / 2),
                area.top * height + (area.top == 0 ? padding : padding / 2),
                area.right * width - (area.right == 1 ? padding : padding / 2),
                area.bottom * height - (area.bottom == 1 ? padding : padding / 2));
    }

    private int shownPieceCount() {
        // Pieces and areas are paired by index, so extra pieces and empty areas are skipped in
        // both drawing and hit-testing. With no layout, nothing is shown.
        return puzzleLayout == null ? 0 : Math.min(puzzlePieces.size(), puzzleLayout.getAreaCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order matters. Each piece is drawn first, then its outline, then the selection
        // outline over it. The outer border comes next, and the parent's drawing comes last so
        // stickers sit on top.
        float radius = pieceRadian * getResources().getDisplayMetrics().density;
        for (int i = 0; i < shownPieceCount(); i++) {
            RectF area = areaRect(i);
            puzzlePieces.get(i).draw(canvas, area, radius);
            if (needDrawLine) {
                canvas.drawRoundRect(area, radius, radius, linePaint);
            }
            if (puzzlePieces.get(i) == handlingPiece) {
                canvas.drawRoundRect(area, radius, radius, selectedPaint);
                // Each handle bar is a quarter of its edge's length, centred on the edge's
                // midpoint.
                canvas.drawLine(area.centerX() - area.width() / 8, area.top, area.centerX() + area.width() / 8, area.top, handleBarPaint);
                canvas.drawLine(area.centerX() - area.width() / 8, area.bottom, area.centerX() + area.width() / 8, area.bottom, handleBarPaint);
                canvas.drawLine(area.left, area.centerY() - area.height() / 8, area.left, area.centerY() + area.height() / 8, handleBarPaint);
                canvas.drawLine(area.right, area.centerY() - area.height() / 8, area.right, area.centerY() + area.height() / 8, handleBarPaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), linePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        // A tap is an up event within the system touch slop of the matching down. A move of 10 px
        // right and 10 px down (about 14 px) counts as a tap when the slop is 24 px; a longer move
        // is ignored.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            onPieceTapped(event.getX(), event.getY());
        }
        // Every event is consumed while touch is enabled, so the parent class's touch handling
        // never sees them.
        return true;
    }

    private void onPieceTapped(float x, float y) {
        for (int i = 0; i < shownPieceCount(); i++) {
            PuzzlePiece piece = puzzlePieces.get(i);
            // The first area containing the point wins. The selected piece is skipped, so a tap on
            // it falls through to unselect.
            if (piece != handlingPiece && areaRect(i).contains(x, y)) {
                previousHandlingPiece = handlingPiece;
                handlingPiece = piece;
                invalidate();
                if (onPieceSelectedListener != null) {
                    onPieceSelectedListener.onPieceSelected(piece, i);
                }
                return;
            }
        }
        // Reached by a tap outside every shown area or on the selected piece. The unselected
        // listener fires even if nothing was selected.
        previousHandlingPiece = handlingPiece;
        handlingPiece = null;
        invalidate();
        if (onPieceUnSelectedListener != null) {
            onPieceUnSelectedListener.onPieceUnSelected();
        }
    }
}
