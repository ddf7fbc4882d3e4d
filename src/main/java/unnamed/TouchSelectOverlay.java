/*
 * Invisible overlay that takes touches landing on the pill shape of primaryView or secondaryView
 * and forwards them to the contentGroup child under the finger. It also drives the selector's
 * springs so a tab highlight can be dragged between children. dispatchTouchEvent picks the child
 * and its matrices on ACTION_DOWN, and handleSelectionEvent updates the selector.
 * handleSelectionEvent also decides whether the child keeps getting events or gets a single
 * ACTION_CANCEL, while dispatchToChild maps each event into the child. touching, touchedChild and
 * cancelSent hold the gesture; cancelTouch clears them on detach, focus loss, deactivation, extra
 * pointers or when the overlay stops being usable.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.Reference;

public final class TouchSelectOverlay extends View {

  public final LiquidGlassView primaryView;
  public final TabHighlightView secondaryView; // may be null
  public final ViewGroup gateView;
  public final ViewGroup contentGroup;

  /**
   * scratchMatrix and inverseMatrix are working space for computeMatrix only, and hitMatrix is
   * used by isPointInCircle.
   */
  public final Matrix scratchMatrix = new Matrix();
  public final Matrix inverseMatrix = new Matrix();
  public final Matrix hitMatrix = new Matrix();

  public final TabSpringAnimator selector;
  /**
   * parentMatrix maps overlay coordinates into contentGroup and childMatrix maps them into the
   * touched child; both are set on ACTION_DOWN and reused for the rest of the gesture.
   */
  public final Matrix parentMatrix = new Matrix();
  public final Matrix childMatrix = new Matrix();
  public final float[] tmpPoint = new float[2];

  public View touchedChild;
  /**
   * These offsets are added after mapping so the forwarded point stays inside the touched child's
   * bounds.
   */
  public float offsetX, offsetY;
  public float lastX, lastY;
  public long downTime;
  public boolean touching;
  /**
   * This is set once a cancel has gone to the child; after that, no further event of the gesture
   * is forwarded.
   */
  public boolean cancelSent;
  public boolean active;

  public TouchSelectOverlay(LiquidGlassView primaryView, TabHighlightView secondaryView, ViewGroup gateView, ViewGroup contentGroup, TabSpringAnimator selector) {
    super(primaryView.getContext());
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.gateView = gateView;
    this.contentGroup = contentGroup;
    this.selector = selector;
    setWillNotDraw(true);
    setClickable(false);
    setFocusable(false);
    setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
  }

  /**
   * When a gesture is open, sends the child one synthetic ACTION_CANCEL at the last position
   * unless one already went out, then clears the gesture state. The selector is reset even when no
   * gesture was open.
   */
  public final void cancelTouch() {
    if (touching) {
      MotionEvent cancel = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, lastX, lastY, 0);
      try {
        if (!cancelSent) {
          cancelSent = true;
          dispatchToChild(cancel, true);
        }
      } finally {
        // The finally block recycles the event and clears the state even if the child's dispatch
        // throws.
        cancel.recycle();
        touching = false;
        touchedChild = null;
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
      }
    }
    TabSpringAnimator swiper = selector;
    if (swiper != null) swiper.resetState();
  }

  public final void handleSelectionEvent(MotionEvent event) {
    boolean claimTab = false;
    float tx = event.getX();
    float ty = event.getY();
    float[] tmp = tmpPoint;
    tmp[0] = tx; tmp[1] = ty;
    // parentMatrix dates from ACTION_DOWN, so later events are mapped with the layout as it was
    // when the gesture began; the mapped y is not used.
    parentMatrix.mapPoints(tmp);
    tx = tmp[0]; // Use tx as local x relative to contentGroup
    
    TabSpringAnimator swiper = selector;
    if (swiper != null) {
      Reference pagerRef = swiper.pagerRef;
      SpringAnimator ss = swiper.springState;
      ViewGroup group = swiper.groupRef.get();
      TabHighlightView badgeView = swiper.hostRef.get();
      if (group != null && badgeView != null) {
        switch (event.getActionMasked()) {
          case MotionEvent.ACTION_DOWN: {
            int startIndex = ViewUtils.indexOfChildAtX(group, tx);
            // A drag starts only when the highlight is shown, has a positive width and the finger
            // is on a child. flingVelocity and dragOffset hold the raw down position, which later
            // serves as the origin of the slop test.
            swiper.isDragging = badgeView.isShown() && swiper.indicatorWidth > 0f && startIndex >= 0;
            swiper.flingVelocity = event.getRawX();
            swiper.dragOffset = event.getRawY();
            LiquidGlassView pager = (LiquidGlassView) pagerRef.get();
            swiper.scale = pager != null ? pager.getScaleX() : 1f;
            swiper.startOffset = tx;
            swiper.disabled = false;
            if (swiper.isDragging) {
              if (swiper.velocityTracker != null) {
                swiper.velocityTracker.clear();
              }
              swiper.selectTab(startIndex, false);
              ss.active = false;
              if (ss.vertical) {
                ss.ySpring.target = 1f;
                ss.scaleSpring.target = 1.3928572f;
                ss.alphaSpring.target = 1.3928572f;
              }
              if (ss.vertical) {
                ss.jitterSpring.target = 1f;
              }
              swiper.startFrameLoop();
            }
            break;
          }
          case MotionEvent.ACTION_MOVE: {
            if (swiper.isDragging) {
              LiquidGlassView pager = (LiquidGlassView) pagerRef.get();
              float pagerScale = pager != null ? pager.getScaleX() : swiper.scale;
              // Example: a 10 px move with scale 1 at down and a pager now at 0.5 gives a step of
              // 20.
              float velocity = (tx - swiper.startOffset) * swiper.scale / pagerScale;
              
              // The indicator only follows moves whose previous and current x both lie inside the
              // group, so motion past its edges is ignored.
              boolean wasInside = swiper.startOffset >= 0f && swiper.startOffset <= group.getWidth();
              swiper.startOffset = tx;
              boolean isInside = tx >= 0f && tx <= group.getWidth();
              
              if (wasInside && isInside && velocity != 0f) {
                float minCenter = swiper.getTabCenterX(group, 0);
                float maxCenter = swiper.getTabCenterX(group, group.getChildCount() - 1);
                // The target is clamped between the centers of the first and last tab, and min and
                // max allow either of them to be the larger.
                float newValue = MathUtils.clamp(ss.xSpring.target + velocity, Math.min(minCenter, maxCenter), Math.max(minCenter, maxCenter));
                ss.xSpring.target = newValue;
                ss.dragged = true;
                if (ss.vertical) ss.velocitySpring.setCurrent(ss.velocitySpring.current + velocity);
                swiper.startFrameLoop();
              }
              
              if (swiper.disabled) {
                claimTab = true;
              } else if (Math.abs(event.getRawX() - swiper.flingVelocity) > swiper.touchSlop && Math.abs(event.getRawX() - swiper.flingVelocity) > Math.abs(event.getRawY() - swiper.dragOffset)) {
                swiper.disabled = true;
                for (int i = 0, n = group.getChildCount(); i < n; i++) {
                  View child = group.getChildAt(i);
                  if (child != null) child.setPressed(false);
                }
                claimTab = true;
              }
            }
            break;
          }
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL: {
            if (swiper.isDragging) {
              claimTab = swiper.disabled;
              swiper.disabled = false;
              // A cancelled drag reselects the child already marked selected, or child 0 if none
              // is.
              if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                int sel = -1;
                for (int i = 0, n = group.getChildCount(); i < n; i++) {
                  View child = group.getChildAt(i);
                  if (child != null && child.isSelected()) {
                    sel = i;
                    break;
                  }
                }
                if (sel < 0) sel = 0;
                swiper.selectTab(sel, false);
              } else if (claimTab) {
                // On a claimed UP, the tab comes from the indicator's target center in group
                // coordinates, shifted by startX and the tab metrics' translationX, and falls back
                // to index 0.
                float center = ss.xSpring.target + swiper.indicatorWidth / 2f;
                float relX = center - swiper.startX;
                var targetSpec = swiper.tabMetrics;
                float tX = targetSpec != null ? targetSpec.translationX : 0f;
                int index = ViewUtils.indexOfChildAtX(group, relX - tX);
                if (index < 0) index = 0;
                swiper.selectTab(index, false);
                
                View childToClick = group.getChildAt(index);
                if (childToClick != null) {
                  // Only a tab that is not already selected gets clicked
                  if (!childToClick.isSelected()) {
                    childToClick.performClick();
                  }
                }
              }
              // Every drag that ends, claimed or not, releases the springs and restarts the frame
              // loop so they settle.
              swiper.isDragging = false;
              ss.jitterSpring.target = 0f;
              ss.velocitySpring.target = 0f;
              ss.active = ss.vertical;
              ss.settle();
              swiper.startFrameLoop();
            }
            break;
          }
          default: {
            claimTab = swiper.disabled;
            break;
          }
        }
      }
    }
    
    // A claimed gesture sends the child exactly one cancel and then nothing more; otherwise the
    // event is forwarded as is until a cancel has been sent.
    if (claimTab) {
      if (!cancelSent) {
        cancelSent = true;
        dispatchToChild(event, true);
      }
    } else if (!cancelSent) {
      dispatchToChild(event, false);
    }
    
    if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      touching = false;
      touchedChild = null;
      ViewParent parent = getParent();
      if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
      if (swiper != null) {
        post(new HookTask2(2, this));
      }
    }
  }

  public final void dispatchToChild(MotionEvent event, boolean isCancel) {
    View child = touchedChild;
    if (child == null) return;
    // Works on a copy so the caller's event is left untouched, and recycles the copy even when the
    // child throws.
    MotionEvent adjusted = MotionEvent.obtain(event);
    try {
      if (isCancel) adjusted.setAction(MotionEvent.ACTION_CANCEL);
      adjusted.transform(childMatrix);
      // The ACTION_DOWN offsets keep the point inside the child when the finger is on the pill but
      // outside the child's box.
      adjusted.offsetLocation(offsetX, offsetY);
      child.dispatchTouchEvent(adjusted);
    } finally {
      adjusted.recycle();
    }
  }

  /**
   * Maps the overlay point into the view and tests it against a pill: a rectangle whose short ends
   * are semicircles with a radius of half the shorter side.
   */
  public final boolean isPointInCircle(View view, float x, float y) {
    if (!view.isShown()) return false;
    if (view.getAlpha() <= 0f) return false;
    Matrix matrix = hitMatrix;
    if (!computeMatrix(view, matrix)) return false;
    float[] tmp = tmpPoint;
    tmp[0] = x;
    tmp[1] = y;
    matrix.mapPoints(tmp);
    x = tmp[0];
    y = tmp[1];
    float width = view.getWidth();
    float height = view.getHeight();
    // Infinite coordinates, an empty view or a point outside the view's bounds all count as a
    // miss.
    if (Math.abs(x) > Float.MAX_VALUE || Math.abs(y) > Float.MAX_VALUE || width <= 0f || height <= 0f || x < 0f || x >= width || y < 0f || y >= height) {
      return false;
    }
    float radius = Math.min(width, height) * 0.5f;
    // Example: a 200 by 60 view has radius 30. Point (10, 10) gives dx and dy of -20, and 800 <=
    // 900 hits, while (2, 2) gives 784 + 784 = 1568 and misses.
    float dx = x - MathUtils.clamp(x, radius, width - radius);
    float dy = y - MathUtils.clamp(y, radius, height - radius);
    return (dx * dx + dy * dy) <= radius * radius;
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      // A new down while a gesture is still open first cancels the old one.
      if (touching) {
        cancelTouch();
      }
      if (!canDispatch()) {
        return false;
      }
      float x = event.getX();
      float y = event.getY();
      if (!isPointInCircle(primaryView, x, y) && (secondaryView == null || !isPointInCircle(secondaryView, x, y))) {
        return false;
      }
      Matrix matrix = parentMatrix;
      if (!computeMatrix(contentGroup, matrix)) {
        return false;
      }
      float localX = event.getX();
      float localY = event.getY();
      float[] point = tmpPoint;
      point[0] = localX;
      point[1] = localY;
      matrix.mapPoints(point);
      // The child is chosen by x alone, and an out-of-range index makes getChildAt return null, so
      // the touch is refused.
      View child = contentGroup.getChildAt(ViewUtils.indexOfChildAtX(contentGroup, point[0]));
      if (child == null) {
        return false;
      }
      Matrix childMat = childMatrix;
      if (!computeMatrix(child, childMat) || child.getHeight() <= 0) {
        return false;
      }
      float childX = event.getX();
      float childY = event.getY();
      point[0] = childX;
      point[1] = childY;
      childMat.mapPoints(point);
      // Example: a child 100 wide with a mapped x of 120 clamps to 99, so offsetX is -21.
      offsetX = MathUtils.clamp(point[0], 0f, child.getWidth() - 1f) - point[0];
      offsetY = MathUtils.clamp(point[1], 0f, child.getHeight() - 1f) - point[1];
      touchedChild = child;
      cancelSent = false;
      touching = true;
      downTime = event.getDownTime();
      ViewParent parent = getParent();
      if (parent != null) {
        parent.requestDisallowInterceptTouchEvent(true);
      }
    } else if (!touching) {
      // Events of a gesture this overlay did not accept are not consumed.
      return false;
    }
    lastX = event.getX();
    lastY = event.getY();
    // A second pointer, or the overlay becoming unusable, ends the gesture, but the event is still
    // consumed.
    if (!canDispatch() || event.getPointerCount() != 1) {
      cancelTouch();
      return true;
    }
    View touched = touchedChild;
    ViewParent parent = touched != null ? touched.getParent() : null;
    // If the touched child was removed or moved to another parent, the gesture is cancelled.
    if (parent != contentGroup) {
      cancelTouch();
      return true;
    }
    
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      TabSpringAnimator swiper = selector;
      // A claimed drag keeps its UP so the tab under the indicator gets selected.
      if (swiper == null || !swiper.disabled) {
        float x = event.getX();
        float y = event.getY();
        if (!isPointInCircle(primaryView, x, y) && (secondaryView == null || !isPointInCircle(secondaryView, x, y))) {
          // Translated to CANCEL to avoid tab click trigger
          MotionEvent cancel = MotionEvent.obtain(event);
          try {
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            handleSelectionEvent(cancel);
          } finally {
            cancel.recycle();
          }
          return true;
        }
      }
    }
    handleSelectionEvent(event);
    return true;
  }

  public final boolean canDispatch() {
    // Touches are taken only while active and the window is visible. The overlay, primaryView and
    // gateView must also be shown, with gateView not fully transparent.
    return active && isShown() && getWindowVisibility() == View.VISIBLE && primaryView.isShown() && gateView.isShown() && gateView.getAlpha() > 0f;
  }

  public final boolean computeMatrix(View view, Matrix output) {
    // Composes overlay-to-global with the inverse of view-to-global, giving a map from overlay
    // coordinates into the view's own. It fails when the view's matrix cannot be inverted, as at
    // zero scale.
    output.reset();
    transformMatrixToGlobal(output);
    Matrix scratch = scratchMatrix;
    scratch.reset();
    view.transformMatrixToGlobal(scratch);
    if (!scratch.invert(inverseMatrix)) {
      return false;
    }
    output.postConcat(inverseMatrix);
    return true;
  }

  @Override
  public final void onDetachedFromWindow() {
    cancelTouch();
    super.onDetachedFromWindow();
  }

  @Override
  public final void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (!hasWindowFocus) {
      cancelTouch();
    }
  }

  public final void setActive(boolean active) {
    // Only an actual change acts, and switching off cancels any open gesture.
    if (this.active != active) {
      this.active = active;
      if (!active) {
        cancelTouch();
      }
    }
  }
}
