/*
 * Turns GestureDetector callbacks into state changes on one of three custom views, chosen by mode:
 * 0 drives a ColorPicker's hue, lightness and alpha sliders, 1 drives a RulerDecimal, and other
 * values drive a RulerDecimal2, though onFling handles only mode 2 for it. onDown decides what the
 * gesture will act on and resets per-gesture flags on the view, and onScroll reads those flags to
 * move a slider or the ruler offset. onFling starts the ruler's Scroller, and onSingleTapUp jumps
 * a slider or starts a snap to the tapped tick. All state is written straight into the view's
 * public fields, and changes are reported through the view's own callbacks.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pellania.views.ColorPicker;
import com.pellania.views.RulerDecimal;
import com.pellania.views.RulerDecimal2;

import java.util.WeakHashMap;

/**
 * Holds nothing but its two final fields; each instance serves one view, and all per-gesture state
 * lives on that view.
 */
public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Selects the branch in every callback and fixes which class the view is cast to, so a
     * mismatched pair throws ClassCastException on the first event.
     */
    public final int mode;
    public final View view;

    /**
     * i becomes mode unchecked, so any value other than 0 or 1 is treated as a RulerDecimal2 in
     * onDown, onScroll and onSingleTapUp.
     */
    public ViewGestureListener(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        int currentMode = this.mode;
        View view = this.view;
        // getClass() on the event throws NullPointerException for a null event before any view
        // state changes; the other callbacks do the same.
        e.getClass();
        switch (currentMode) {
            case 0:
                ColorPicker colorPicker = (ColorPicker) view;
                // Marks a fresh touch; the first onScroll afterwards only clears this flag and
                // moves nothing, so the first scroll step of a drag is not applied.
                colorPicker.touchActive = true;
                float x = e.getX();
                float y = e.getY();
                // Index of the slider under the finger, -1 if none
                int slider;
                // A slider counts as touched when the finger is within touchMargin horizontally of
                // its thumb at margin + position and within maxDy vertically of its row line at
                // rowHeight times the row number. Gray mode has two rows, hue then alpha, and
                // alpha still reports index 2.
                if (colorPicker.grayMode) {
                    float rowHeight = ((float) colorPicker.getHeight()) / colorPicker.rowDivisor;
                    float margin = colorPicker.touchMargin;
                    // maxDy is capped at half a row, so two rows rowHeight apart can never both
                    // match; e.g. height 300 with rowDivisor 4 gives rowHeight 75, and touchMargin
                    // 40 gives maxDy = min(37.5, 40) = 37.5.
                    float maxDy = Math.min(rowHeight / 2.0f, margin);
                    float hueDx = Math.abs(x - (colorPicker.margin + ((float) colorPicker.huePosition)));
                    float hueDy = Math.abs(y - rowHeight);
                    if (hueDx >= margin || hueDy >= maxDy) {
                        float alphaDx = Math.abs(x - (colorPicker.margin + ((float) colorPicker.alphaPosition)));
                        float alphaDy = Math.abs(y - (rowHeight * 2.0f));
                        slider = alphaDx >= margin || alphaDy >= maxDy ? -1 : 2;
                    } else {
                        slider = 0;
                    }
                } else {
                    float rowHeight = ((float) colorPicker.getHeight()) / colorPicker.rowDivisor;
                    float margin = colorPicker.touchMargin;
                    float maxDy = Math.min(rowHeight / 2.0f, margin);
                    float hueDx = Math.abs(x - (colorPicker.margin + ((float) colorPicker.huePosition)));
                    float hueDy = Math.abs(y - rowHeight);
                    float saturationDx = Math.abs(x - (colorPicker.margin + ((float) colorPicker.lightnessPosition)));
                    float saturationDy = Math.abs(y - (rowHeight * 2.0f));
                    float alphaDx = Math.abs(x - (colorPicker.margin + ((float) colorPicker.alphaPosition)));
                    float alphaDy = Math.abs(y - (rowHeight * 3.0f));
                    // Rows are tested top to bottom, hue, lightness, alpha, and the first match
                    // wins; with rowHeight 75 a touch at y = 150 can only match the second row,
                    // giving slider 1 if x is also close enough.
                    if (hueDx >= margin || hueDy >= maxDy) {
                        if (saturationDx >= margin || saturationDy >= maxDy) {
                            if (alphaDx >= margin || alphaDy >= maxDy) {
                                slider = -1;
                            } else {
                                slider = 2;
                            }
                        } else {
                            slider = 1;
                        }
                    } else {
                        slider = 0;
                    }
                }
                // The chosen index steers onScroll, -1 means no slider; the result is returned
                // from GestureDetector.onTouchEvent for this down event.
                colorPicker.activeSlider = slider;
                colorPicker.setSliding(slider != -1);
                return colorPicker.getSliding();
            case 1:
                RulerDecimal rulerDecimal = (RulerDecimal) view;
                // A new touch stops any running fling and cancels an active or pending snap, so
                // the ruler stays where the finger caught it.
                rulerDecimal.scroller.forceFinished(true);
                rulerDecimal.snapping = false;
                rulerDecimal.snapPending = false;
                // flingEnabled is set true here as a first-scroll marker: onScroll clears it and
                // fires onSlideStart on the first scroll of this gesture.
                rulerDecimal.flingEnabled = true;
                // A disabled ruler returns false, but the reset above has already been applied.
                return rulerDecimal.enabled;
            default:
                // Same reset as the RulerDecimal branch, applied to RulerDecimal2's fields.
                RulerDecimal2 rulerDecimal2 = (RulerDecimal2) view;
                rulerDecimal2.scroller.forceFinished(true);
                rulerDecimal2.snapping = false;
                rulerDecimal2.snapPending = false;
                rulerDecimal2.flingEnabled = true;
                return rulerDecimal2.enabled;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the rulers fling; mode 0 and any mode other than 1 or 2 fall to the superclass,
        // which returns false.
        switch (this.mode) {
            case 1: {
                e2.getClass();
                RulerDecimal rulerDecimal = (RulerDecimal) this.view;
                if (!rulerDecimal.enabled) {
                    return false;
                }
                int scrollOffset = rulerDecimal.scrollOffset;
                rulerDecimal.scroller.forceFinished(true);
                // Starts a fling from the current offset with X velocity negated, so a rightward
                // fling lowers the offset just as a rightward drag does in onScroll; minScroll and
                // maxScroll bound the end position, and both Y bounds are 0.
                rulerDecimal.scroller.fling(scrollOffset, 0, -((int) velocityX), (int) velocityY, rulerDecimal.minScroll, rulerDecimal.maxScroll, 0, 0);
                // snapPending stays set for the view's own animation code; the next onDown clears
                // it.
                rulerDecimal.snapPending = true;
                // Requests a redraw on the next animation frame rather than immediately.
                rulerDecimal.postInvalidateOnAnimation();
                return true;
            }
            case 2: {
                e2.getClass();
                RulerDecimal2 rulerDecimal2 = (RulerDecimal2) this.view;
                if (!rulerDecimal2.enabled) {
                    return false;
                }
                int scrollOffset2 = rulerDecimal2.scrollOffset;
                rulerDecimal2.scroller.forceFinished(true);
                rulerDecimal2.scroller.fling(scrollOffset2, 0, -((int) velocityX), (int) velocityY, rulerDecimal2.minScroll, rulerDecimal2.maxScroll, 0, 0);
                rulerDecimal2.snapPending = true;
                WeakHashMap weakHashMap = ViewCache.cache;
                rulerDecimal2.postInvalidateOnAnimation();
                return true;
            }
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int currentMode = this.mode;
        View view = this.view;
        e2.getClass();
        switch (currentMode) {
            case 0:
                ColorPicker colorPicker = (ColorPicker) view;
                // The first scroll after onDown only clears touchActive; sliders move from the
                // second call on, and only if onDown found one.
                if (colorPicker.touchActive) {
                    colorPicker.touchActive = false;
                } else if (colorPicker.getSliding()) {
                    // GestureDetector reports distanceX as previous minus current X, so its
                    // negation is the finger's rightward movement in pixels.
                    float delta = -distanceX;
                    // Thumb positions are kept within 0..maxX, the track width minus one; e.g.
                    // width 400 and margin 20 give maxX = 359.
                    int maxX = ((int) (((float) colorPicker.getWidth()) - (colorPicker.margin * 2.0f))) - 1;
                    boolean grayMode = colorPicker.grayMode;
                    // Only the slider picked in onDown moves, clamped after the delta is added;
                    // e.g. alphaPosition 350 with delta 20 gives 370, stored as 359.
                    int slider = colorPicker.activeSlider;
                    if (grayMode) {
                        if (slider != 0) {
                            if (slider == 2) {
                                int newAlphaX = colorPicker.alphaPosition + ((int) delta);
                                colorPicker.alphaPosition = newAlphaX;
                                if (newAlphaX < 0) {
                                    colorPicker.alphaPosition = 0;
                                } else if (newAlphaX > maxX) {
                                    colorPicker.alphaPosition = maxX;
                                }
                            }
                        } else {
                            int newHueX = colorPicker.huePosition + ((int) delta);
                            colorPicker.huePosition = newHueX;
                            if (newHueX < 0) {
                                colorPicker.huePosition = 0;
                            } else if (newHueX > maxX) {
                                colorPicker.huePosition = maxX;
                            }
                        }
                    } else if (slider != 0) {
                        if (slider != 1) {
                            if (slider == 2) {
                                int newAlphaX = colorPicker.alphaPosition + ((int) delta);
                                colorPicker.alphaPosition = newAlphaX;
                                if (newAlphaX < 0) {
                                    colorPicker.alphaPosition = 0;
                                } else if (newAlphaX > maxX) {
                                    colorPicker.alphaPosition = maxX;
                                }
                            }
                        } else {
                            int newSaturationX = colorPicker.lightnessPosition + ((int) delta);
                            colorPicker.lightnessPosition = newSaturationX;
                            if (newSaturationX < 0) {
                                colorPicker.lightnessPosition = 0;
                            } else if (newSaturationX > maxX) {
                                colorPicker.lightnessPosition = maxX;
                            }
                        }
                    } else {
                        int newHueX = colorPicker.huePosition + ((int) delta);
                        colorPicker.huePosition = newHueX;
                        if (newHueX < 0) {
                            colorPicker.huePosition = 0;
                        } else if (newHueX > maxX) {
                            colorPicker.huePosition = maxX;
                        }
                        // Only a hue change in the full mode refreshes the hue gradient; the
                        // gray-mode hue branch above does not call it.
                        colorPicker.updateHueGradient();
                    }
                    // The color is rebuilt from all slider positions, repainted, then reported
                    // with Boolean.TRUE as the second argument on every applied step.
                    colorPicker.updateColorFromSliders();
                    colorPicker.invalidate();
                    BiCallback onColorChanged = colorPicker.getOnColorChanged();
                    if (onColorChanged != null) {
                        onColorChanged.invoke(colorPicker.getCurrentColor(), Boolean.TRUE);
                    }
                }
                // Returns true even when nothing moved, including the call that only cleared
                // touchActive.
                return true;
            case 1:
                RulerDecimal rulerDecimal = (RulerDecimal) view;
                if (!rulerDecimal.enabled) {
                    return false;
                }
                // First scroll of the gesture, as marked by onDown: clears the marker, fires
                // onSlideStart and re-clamps the offset without adding distanceX, so this step's
                // distance is dropped.
                if (rulerDecimal.flingEnabled) {
                    rulerDecimal.flingEnabled = false;
                    SlideStartCallback onSlideStart = rulerDecimal.getOnSlideStart();
                    if (onSlideStart != null) {
                        onSlideStart.invoke();
                    }
                    int scrollOffset = rulerDecimal.scrollOffset;
                    rulerDecimal.scrollOffset = scrollOffset;
                    int minScroll = rulerDecimal.minScroll;
                    // If the offset is below minScroll it is set to minScroll; otherwise minScroll
                    // is overwritten with maxScroll and used only when the offset exceeds it. E.g.
                    // range 0..500 with offset 620 yields 500.
                    if (scrollOffset < minScroll || scrollOffset > (minScroll = rulerDecimal.maxScroll)) {
                        rulerDecimal.scrollOffset = minScroll;
                    }
                    // currentFrame maps the offset to a value index; the listener fires only when
                    // that index changes, with (minValue + frame) / scale, so small moves within
                    // one tick stay silent.
                    int frame = RulerDecimal.currentFrame(rulerDecimal);
                    if (frame != rulerDecimal.lastFrame) {
                        rulerDecimal.lastFrame = frame;
                        BiCallback listener = rulerDecimal.onVisibleValueChanged;
                        if (listener != null) {
                            listener.invoke(rulerDecimal, (rulerDecimal.minValue + frame) / rulerDecimal.scale);
                        }
                    }
                    rulerDecimal.invalidate();
                } else {
                    // Later steps add distanceX directly, so a leftward drag, which gives a
                    // positive distance, raises the offset.
                    int scrollOffset = rulerDecimal.scrollOffset + ((int) distanceX);
                    rulerDecimal.scrollOffset = scrollOffset;
                    int minScroll = rulerDecimal.minScroll;
                    if (scrollOffset < minScroll || scrollOffset > (minScroll = rulerDecimal.maxScroll)) {
                        rulerDecimal.scrollOffset = minScroll;
                    }
                    int frame = RulerDecimal.currentFrame(rulerDecimal);
                    if (frame != rulerDecimal.lastFrame) {
                        rulerDecimal.lastFrame = frame;
                        BiCallback listener = rulerDecimal.onVisibleValueChanged;
                        if (listener != null) {
                            listener.invoke(rulerDecimal, (rulerDecimal.minValue + frame) / rulerDecimal.scale);
                        }
                    }
                    rulerDecimal.invalidate();
                }
                return true;
            default:
                // Same flow as the RulerDecimal case, except the frame is computed inline rather
                // than through currentFrame.
                RulerDecimal2 rulerDecimal2 = (RulerDecimal2) view;
                if (!rulerDecimal2.enabled) {
                    return false;
                }
                if (rulerDecimal2.flingEnabled) {
                    rulerDecimal2.flingEnabled = false;
                    SlideStartCallback onSlideStart = rulerDecimal2.getOnSlideStart();
                    if (onSlideStart != null) {
                        onSlideStart.invoke();
                    }
                    int scrollOffset = rulerDecimal2.scrollOffset;
                    rulerDecimal2.scrollOffset = scrollOffset;
                    int minScroll = rulerDecimal2.minScroll;
                    if (scrollOffset < minScroll || scrollOffset > (minScroll = rulerDecimal2.maxScroll)) {
                        rulerDecimal2.scrollOffset = minScroll;
                    }
                    int clampedOffset = rulerDecimal2.scrollOffset;
                    // The frame is the tick at half the indicator plus half the measured width
                    // plus the offset, times valueStep. E.g. indicatorWidth 10, width 400, offset
                    // 95 and tickSpacing 20 give (5 + 200 + 95) / 20 = 15, and valueStep 5 makes
                    // frame 75.
                    int tickIndex = (((rulerDecimal2.indicatorWidth / 2) + (rulerDecimal2.getMeasuredWidth() / 2)) + clampedOffset) / rulerDecimal2.tickSpacing;
                    int frame = rulerDecimal2.valueStep * tickIndex;
                    if (frame != rulerDecimal2.lastFrame) {
                        rulerDecimal2.lastFrame = frame;
                        BiCallback listener = rulerDecimal2.onVisibleValueChanged;
                        if (listener != null) {
                            listener.invoke(rulerDecimal2, (rulerDecimal2.minValue + frame) / rulerDecimal2.scale);
                        }
                    }
                    rulerDecimal2.invalidate();
                } else {
                    int scrollOffset = rulerDecimal2.scrollOffset + ((int) distanceX);
                    rulerDecimal2.scrollOffset = scrollOffset;
                    int minScroll = rulerDecimal2.minScroll;
                    if (scrollOffset < minScroll || scrollOffset > (minScroll = rulerDecimal2.maxScroll)) {
                        rulerDecimal2.scrollOffset = minScroll;
                    }
                    int clampedOffset = rulerDecimal2.scrollOffset;
                    int tickIndex = (((rulerDecimal2.indicatorWidth / 2) + (rulerDecimal2.getMeasuredWidth() / 2)) + clampedOffset) / rulerDecimal2.tickSpacing;
                    int frame = rulerDecimal2.valueStep * tickIndex;
                    if (frame != rulerDecimal2.lastFrame) {
                        rulerDecimal2.lastFrame = frame;
                        BiCallback listener = rulerDecimal2.onVisibleValueChanged;
                        if (listener != null) {
                            listener.invoke(rulerDecimal2, (rulerDecimal2.minValue + frame) / rulerDecimal2.scale);
                        }
                    }
                    rulerDecimal2.invalidate();
                }
                return true;
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        int currentMode = this.mode;
        View view = this.view;
        e.getClass();
        switch (currentMode) {
            case 0:
                ColorPicker colorPicker = (ColorPicker) view;
                float x = e.getX();
                float y = e.getY();
                // Here maxX is the width minus both margins, e.g. 360 for width 400 and margin 20.
                int maxX = (int) (((float) colorPicker.getWidth()) - (colorPicker.margin * 2.0f));
                // A tap picks a row by y alone, with row heights from fixed divisors, 3 in gray
                // mode and 4 otherwise, and moves that thumb to the tap's x minus margin; x is
                // never compared to the thumb.
                if (colorPicker.grayMode) {
                    float rowHeight = ((float) colorPicker.getHeight()) / 3.0f;
                    float maxDy = Math.min(rowHeight / 2.0f, colorPicker.touchMargin);
                    float hueDy = Math.abs(y - rowHeight);
                    float alphaDy = Math.abs(y - (2.0f * rowHeight));
                    int sliderX = (int) (x - colorPicker.margin);
                    if (hueDy < maxDy) {
                        colorPicker.huePosition = sliderX;
                    } else if (alphaDy < maxDy) {
                        colorPicker.alphaPosition = sliderX;
                    }
                } else {
                    float rowHeight = ((float) colorPicker.getHeight()) / 4.0f;
                    float maxDy = Math.min(rowHeight / 2.0f, colorPicker.touchMargin);
                    float hueDy = Math.abs(y - rowHeight);
                    float saturationDy = Math.abs(y - (2.0f * rowHeight));
                    float alphaDy = Math.abs(y - (3.0f * rowHeight));
                    int sliderX = (int) (x - colorPicker.margin);
                    if (hueDy < maxDy) {
                        // Only the hue is clamped before updateHueGradient, so the gradient gets
                        // an in-range position; the rest are clamped below.
                        colorPicker.huePosition = Math.max(0, Math.min(sliderX, maxX));
                        colorPicker.updateHueGradient();
                    } else if (saturationDy < maxDy) {
                        colorPicker.lightnessPosition = sliderX;
                    } else if (alphaDy < maxDy) {
                        colorPicker.alphaPosition = sliderX;
                    }
                }
                // All three positions are clamped to 0..maxX whichever row was hit; e.g. a tap at
                // x 10 with margin 20 stores -10, which becomes 0.
                int currentHueX = colorPicker.huePosition;
                if (currentHueX < 0) {
                    colorPicker.huePosition = 0;
                } else if (currentHueX > maxX) {
                    colorPicker.huePosition = maxX;
                }
                int currentSaturationX = colorPicker.lightnessPosition;
                if (currentSaturationX < 0) {
                    colorPicker.lightnessPosition = 0;
                } else if (currentSaturationX > maxX) {
                    colorPicker.lightnessPosition = maxX;
                }
                int currentAlphaX = colorPicker.alphaPosition;
                if (currentAlphaX < 0) {
                    colorPicker.alphaPosition = 0;
                } else if (currentAlphaX > maxX) {
                    colorPicker.alphaPosition = maxX;
                }
                // The color is recomputed and reported even when the tap hit no row.
                colorPicker.updateColorFromSliders();
                colorPicker.invalidate();
                BiCallback onColorChanged = colorPicker.getOnColorChanged();
                if (onColorChanged != null) {
                    onColorChanged.invoke(colorPicker.getCurrentColor(), Boolean.TRUE);
                }
                return true;
            case 1:
                RulerDecimal rulerDecimal = (RulerDecimal) view;
                if (!rulerDecimal.enabled) {
                    return false;
                }
                float tapX = e.getX();
                int halfWidth = rulerDecimal.getMeasuredWidth() / 2;
                // Maps the tap to a tick: indicatorWidth / 2 + tapX + scrollOffset, divided by
                // tickSpacing and truncated. Valid ticks run from 0 to (maxValue - minValue) /
                // valueStep, and a tap outside them changes nothing but still returns true.
                float touchOffset = rulerDecimal.indicatorWidth / 2.0f + tapX + rulerDecimal.scrollOffset;
                int spacing = rulerDecimal.tickSpacing;
                int tickIndex = (int) (touchOffset / spacing);
                int tickCount = (rulerDecimal.maxValue - rulerDecimal.minValue) / rulerDecimal.valueStep;
                if (tickIndex >= 0 && tickIndex <= tickCount) {
                    // The two halves of the measured width cancel, so center is tickIndex *
                    // spacing. E.g. indicatorWidth 10, spacing 20 and tickIndex 7 give center 140,
                    // then (5 + 140) / 20 = 7, and valueStep 5 makes value 35.
                    int center = rulerDecimal.getMeasuredWidth() / 2 + (tickIndex * spacing - halfWidth);
                    int value = (rulerDecimal.indicatorWidth / 2 + center) / rulerDecimal.tickSpacing * rulerDecimal.valueStep;
                    SlideStartCallback onSlideStart = rulerDecimal.onSlideStart;
                    if (onSlideStart != null) {
                        onSlideStart.invoke();
                    }
                    // The starting offset and its distance from the target offset are stored with
                    // the start time and snapping is set, so the ruler can animate toward the
                    // tapped tick; invalidate requests the redraw.
                    int targetOffset = rulerDecimal.valueToOffset(value);
                    rulerDecimal.snapStart = rulerDecimal.scrollOffset;
                    rulerDecimal.snapDelta = rulerDecimal.scrollOffset - targetOffset;
                    rulerDecimal.snapping = true;
                    rulerDecimal.snapStartTime = System.currentTimeMillis();
                    rulerDecimal.invalidate();
                    // lastFrame takes the tapped value at once, before the snap ends, and the
                    // listener gets (minValue + value) / scale only when it changed.
                    if (value != rulerDecimal.lastFrame) {
                        rulerDecimal.lastFrame = value;
                        BiCallback listener = rulerDecimal.onVisibleValueChanged;
                        if (listener != null) {
                            listener.invoke(rulerDecimal, (rulerDecimal.minValue + value) / rulerDecimal.scale);
                        }
                    }
                }
                return true;
            default:
                // Same tap-to-snap flow as case 1, applied to RulerDecimal2's fields.
                RulerDecimal2 rulerDecimal2 = (RulerDecimal2) view;
                if (!rulerDecimal2.enabled) {
                    return false;
                }
                float tapX2 = e.getX();
                int halfWidth2 = rulerDecimal2.getMeasuredWidth() / 2;
                float touchOffset2 = rulerDecimal2.indicatorWidth / 2.0f + tapX2 + rulerDecimal2.scrollOffset;
                int spacing2 = rulerDecimal2.tickSpacing;
                int tickIndex2 = (int) (touchOffset2 / spacing2);
                int tickCount2 = (rulerDecimal2.maxValue - rulerDecimal2.minValue) / rulerDecimal2.valueStep;
                if (tickIndex2 >= 0 && tickIndex2 <= tickCount2) {
                    int center = rulerDecimal2.getMeasuredWidth() / 2 + (tickIndex2 * spacing2 - halfWidth2);
                    int value = (rulerDecimal2.indicatorWidth / 2 + center) / rulerDecimal2.tickSpacing * rulerDecimal2.valueStep;
                    SlideStartCallback onSlideStart = rulerDecimal2.onSlideStart;
                    if (onSlideStart != null) {
                        onSlideStart.invoke();
                    }
                    int targetOffset = rulerDecimal2.valueToOffset(value);
                    rulerDecimal2.snapStart = rulerDecimal2.scrollOffset;
                    rulerDecimal2.snapDelta = rulerDecimal2.scrollOffset - targetOffset;
                    rulerDecimal2.snapping = true;
                    rulerDecimal2.snapStartTime = System.currentTimeMillis();
                    rulerDecimal2.invalidate();
                    if (value != rulerDecimal2.lastFrame) {
                        rulerDecimal2.lastFrame = value;
                        BiCallback listener = rulerDecimal2.onVisibleValueChanged;
                        if (listener != null) {
                            listener.invoke(rulerDecimal2, (rulerDecimal2.minValue + value) / rulerDecimal2.scale);
                        }
                    }
                }
                return true;
        }
    }
}
