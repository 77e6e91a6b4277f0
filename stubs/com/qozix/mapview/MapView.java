/*
 * Small working replacement for the tiled map widget com.qozix.mapview.MapView, which no registry
 * serves; it holds only the calls that Nashghe2 makes. A zoom level shows its downsample image
 * stretched to the level's size (tiles are not drawn). Markers and callouts sit at geographic
 * points, placed through the corners given to registerGeolocator, and keep them when the zoom or
 * the scale changes; markers show at every zoom.
 */
package com.qozix.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapView extends ViewGroup {
    private final List<int[]> sizes = new ArrayList<>();
    private final List<String> downsamples = new ArrayList<>();
    /** Each placed view's point (a, b) and anchor (x, y). */
    private final Map<View, double[]> places = new LinkedHashMap<>();
    private final ImageView image;
    private Bitmap bitmap;
    private int bitmapZoom = -1;
    /** a at the top and bottom edges, b at the left and right edges: {a1, b1, a2, b2}. */
    private double[] corners;
    /** The point to centre on once the view has a size. */
    private double[] center;
    private int zoom;
    private double scale = 1;
    private boolean cacheEnabled = true;
    private boolean shouldIntercept;
    private float lastX, lastY;

    public MapView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image);
    }

    public void addZoomLevel(int width, int height, String tilePattern, String downsample) {
        sizes.add(new int[] {width, height});
        downsamples.add(downsample);
    }

    public void registerGeolocator(double a1, double b1, double a2, double b2) {
        corners = new double[] {a1, b1, a2, b2};
    }

    public void addMarkerAtZoom(View view, double a, double b, float anchorX, float anchorY, int zoom) {
        addCallout(view, a, b, anchorX, anchorY);
    }

    public void addCallout(View view, double a, double b, float anchorX, float anchorY) {
        places.put(view, new double[] {a, b, anchorX, anchorY});
        addView(view);
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        scale = 1;
        requestRender();
        requestLayout();
    }

    /** Scales the current level; it never gets smaller than the view. */
    public void setScale(double scale) {
        this.scale = scale;
        requestLayout();
    }

    public void slideToAndCenter(double a, double b) {
        center = new double[] {a, b};
        if (getWidth() > 0)
            scrollToCenter();
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void clear() {
        image.setImageDrawable(null);
        if (!cacheEnabled)
            bitmap = null;
    }

    public void requestRender() {
        if (bitmap == null || bitmapZoom != zoom) {
            try (InputStream in = getContext().getAssets().open(downsamples.get(zoom))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            bitmapZoom = zoom;
        }
        image.setImageBitmap(bitmap);
    }

    public void destroy() {
        clear();
        bitmap = null;
        places.clear();
        removeAllViews();
    }

    private double scale() {
        int[] size = sizes.get(zoom);
        return Math.max(scale, Math.max((double) getWidth() / size[0], (double) getHeight() / size[1]));
    }

    /** The pixel of point (a, b) on the current level at the current scale. */
    private int[] pixel(double a, double b) {
        int[] size = sizes.get(zoom);
        double s = scale();
        return new int[] {
                (int) ((b - corners[1]) / (corners[3] - corners[1]) * size[0] * s),
                (int) ((a - corners[0]) / (corners[2] - corners[0]) * size[1] * s)};
    }

    private void scrollToCenter() {
        int[] p = pixel(center[0], center[1]);
        center = null;
        scrollWithin(p[0] - getWidth() / 2, p[1] - getHeight() / 2);
    }

    private void scrollWithin(int x, int y) {
        scrollTo(Math.max(0, Math.min(x, image.getWidth() - getWidth())),
                Math.max(0, Math.min(y, image.getHeight() - getHeight())));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = sizes.get(zoom);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
        for (View view : places.keySet())
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] size = sizes.get(zoom);
        double s = scale();
        int width = (int) (size[0] * s), height = (int) (size[1] * s);
        image.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        image.layout(0, 0, width, height);
        for (Map.Entry<View, double[]> place : places.entrySet()) {
            View view = place.getKey();
            double[] p = place.getValue();
            int[] at = pixel(p[0], p[1]);
            int x = at[0] + (int) (p[2] * view.getMeasuredWidth());
            int y = at[1] + (int) (p[3] * view.getMeasuredHeight());
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
        if (center != null)
            scrollToCenter();
        else
            scrollWithin(getScrollX(), getScrollY());
    }

    /** With shouldIntercept, a drag that starts on a marker pans the map too. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return shouldIntercept && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getX() - lastX, event.getY() - lastY)
                > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
            scrollWithin(getScrollX() + (int) (lastX - event.getX()), getScrollY() + (int) (lastY - event.getY()));
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
