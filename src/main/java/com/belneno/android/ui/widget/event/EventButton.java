/*
 * Button with a two-state on/off look and an in-button loading indicator of three jumping dots.
 * The flag mState picks colors and text. setState and changeState flip the flag and start one
 * shared color animator that blends background and text color from the old state to the new one.
 * changeStateTo and setActive change text or colors without animating. showProgress swaps the
 * label for a spannable of three enlarged dots, each drawn by a JumpingSpan whose offsets are
 * driven by ObjectAnimators: the jump animators are built once in init and run from an
 * AnimatorSet, and hide/show slide dots horizontally.
 */
package com.belneno.android.ui.widget.event;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;
import com.belneno.android.util.StringUtils;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.anim.SimpleAnimatorListener;
import com.belneno.android.util.typeface.TypefaceManager;

public class EventButton extends TypefaceCompatButton {

  /** Цвет включенной кнопки */
  private int mActiveColor;
  /** Цвет выключенной кнопки */
  private int mPassiveColor;
  /** Текст выключенной кнопки */
  private SpannableStringBuilder mPassiveText;
  /** Текст включенной кнопки */
  private SpannableStringBuilder mActiveText;
  /** Текст по умолчанию */
  private SpannableStringBuilder mDefaultText;

  /** Статус состояние кнопки */
  private boolean mState;

  /** Аниматор цвета */
  private ValueAnimator mColorAnimator;

  /** Продолжительность анимации цвета и текста */
  private final long DURATION = 700;

  /**
   * True after hide and false after show, tracking whether the dots are stacked on the first one.
   */
  private boolean mIsHideDots = true;

  /**
   * Spannable'ы для замены текста кнопки в 3 точки
   */
  private JumpingSpan mDotOne;
  private JumpingSpan mDotTwo;
  private JumpingSpan mDotThree;
  /**
   * Built once in init and reused on every showProgress(true), so the spans moved by the animators
   * are always the same three objects.
   */
  private SpannableString mSpannable;
  /**
   * Анимации, которые передвигают точки вверх/вниз и будут запущены как AnimatorSet
   */
  private final int PERIOD = 600;
  /**
   * Holds the three jump animators; startProgress and stop change the repeat count of its
   * children.
   */
  private AnimatorSet mAnimatorSet = new AnimatorSet();
  /** Ширина 1 точки */
  private float mTextWidth;

  /**
   * Peak upward offset of a dot in pixels, a third of the text size: 48px text gives 16.
   */
  private int mJumpHeight;
  /**
   * Both text colors stay black until set; the color animator blends between them.
   */
  private int mPassiveTextColor = Color.BLACK;
  private int mActiveTextColor = Color.BLACK;

  public EventButton(Context context) {
    this(context, null);
  }

  /**
   * Uses the platform button style attribute as the default style.
   */
  public EventButton(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.buttonStyle);
  }

  public EventButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // In the layout editor typefaces and the XML text are skipped, but init still runs so the dot
    // spans exist.
    if (!isInEditMode()) {
      // Typefaces are created only when not yet loaded, so later buttons reuse them.
      if (TypefaceManager.PROXIMA_REGULAR.getTypeface() == null) {
        TypefaceManager.PROXIMA_REGULAR.create(context);
      }
      if (TypefaceManager.ICONS.getTypeface() == null) {
        TypefaceManager.ICONS.create(context);
      }
      setTypeface(TypefaceManager.PROXIMA_REGULAR.getTypeface(), Typeface.NORMAL);
      setupDefaultAttrs(context, attrs);
    }
    init();
  }

  /**
   * Reads android:text into mDefaultText, which changeText falls back to when no passive/active
   * pair is set; missing or empty text leaves it null.
   */
  private void setupDefaultAttrs(Context context, AttributeSet attrs){
    int[] attrsArray = new int[] {
        android.R.attr.text
    };

    TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
    CharSequence text = ta.getText(0);
    if (!TextUtils.isEmpty(text)){
      mDefaultText = StringUtils.stringToSpannable(String.valueOf(text));
    }
    ta.recycle();
  }

  public void init() {
    mActiveColor = ContextCompat.getColor(getContext(), R.color.button_light_gray_active);
    mPassiveColor = ContextCompat.getColor(getContext(), R.color.button_light_gray_passive);
    // Runs after the super constructor so getTextSize already reflects the style and XML size.
    mJumpHeight = (int) (getTextSize()/3);
    mDotOne = new JumpingSpan();
    mDotTwo = new JumpingSpan();
    mDotThree = new JumpingSpan();

    mSpannable = new SpannableString("...");
    mSpannable.setSpan(mDotOne, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mSpannable.setSpan(mDotTwo, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mSpannable.setSpan(mDotThree, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    RelativeSizeSpan span = new RelativeSizeSpan(4f);
    mSpannable.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Width of one enlarged dot. hide and show shift dots by multiples of it.
    mTextWidth = getPaint().measureText(".", 0, 1) * span.getSizeChange();
    ObjectAnimator dotOneJumpAnimator = createDotJumpAnimator(mDotOne, 0);
    // Only the first dot's animator invalidates; all three share the same period, so one redraw
    // per frame repaints every dot.
    dotOneJumpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        invalidate();
      }
    });
    // With PERIOD 600 the delays are 0, 100 and 200 ms, putting each dot a sixth of a cycle behind
    // the previous one.
    mAnimatorSet.playTogether(
        dotOneJumpAnimator,
        createDotJumpAnimator(mDotTwo, PERIOD / 6),
        createDotJumpAnimator(mDotThree, PERIOD / 3)
    );
  }

  public void setPassiveColor(@ColorRes int passiveColor) {
    mPassiveColor = ContextCompat.getColor(getContext(), passiveColor);
  }

  /**
   * Установить цвета кнопки
   *
   * @param activeColor - цвет включённой кнопки
   * @param passiveColor - цвет отключённой кнопки
   */
  public void setColors(@ColorRes int activeColor, @ColorRes int passiveColor) {
    mActiveColor = ContextCompat.getColor(getContext(), activeColor);
    mPassiveColor = ContextCompat.getColor(getContext(), passiveColor);
  }

  public void setTextColors(@ColorRes int activeColor, @ColorRes int passiveColor) {
    mActiveTextColor = ContextCompat.getColor(getContext(), activeColor);
    mPassiveTextColor = ContextCompat.getColor(getContext(), passiveColor);
  }

  /**
   * Установить новое состояние кнопки, если состояние изменилось то запускается анимация изменение
   * цвета фона и текста
   *
   * @param state - новое состояние кнопки
   */
  public void setState(boolean state) {
    // Does nothing when the state is unchanged, so no animation runs for a repeated value.
    if (mState != state) {
      mState = state;
      changeColorAnimator().start();
      changeText();
    }
  }

  /**
   * Получить текущее состояние кнопки
   *
   * @return true - если состояние включено
   */
  public boolean getState() {
    return mState;
  }

  /**
   * Изменить текущее состояние кнопки, переключиться в противоположное состояние
   */
  public void changeState() {
    // Always toggles and animates, unlike setState, which checks for a change first.
    mState = !mState;
    changeColorAnimator().start();
    changeText();
  }

  /**
   * Changes flag and text without animating and returns this for chaining, e.g.
   * changeStateTo(true).startStateChanging() to animate afterwards.
   */
  public EventButton changeStateTo(boolean state) {
    if (mState != state) {
      mState = state;
      changeText();
    }
    return this;
  }

  public void startStateChanging() {
    // Animates toward whatever mState currently is, since the update listener reads it on each
    // frame.
    changeColorAnimator().start();
  }

  public ValueAnimator getColorAnimator() {
    // Returns the same lazily created animator that setState and changeState start.
    return changeColorAnimator();
  }

  /**
   * Изменение text кнопки после изменении состояния
   */
  private void changeText() {
    // A text is picked by state only when both labels are set; otherwise the XML default is used,
    // and if that is null too the current text stays.
    if (mActiveText != null && mPassiveText != null) {
      setText(mState ? mActiveText : mPassiveText);
    } else if (mDefaultText != null) {
      setText(mDefaultText);
    }
  }

  public void setPassiveTextColor(@ColorRes int colorId) {
    mPassiveTextColor = ContextCompat.getColor(getContext(), colorId);
  }

  public void setActiveTextColor(@ColorRes int colorId) {
    mActiveTextColor = ContextCompat.getColor(getContext(), colorId);
  }


  /**
   * Отображение прогресса в кнопке
   *
   * @param show - state
   */
  public void showProgress(boolean show) {
    if (show) {
      setText(mSpannable, BufferType.SPANNABLE);
      showAndPlay();
    } else {
      changeText();
      hideAndStop();
    }
    // Disabled while dots are shown and re-enabled when the label is restored.
    setEnabled(!show);
  }

  public boolean isHideDots(){
    return mIsHideDots;
  }

  /**
   * Изменить состояние кнопки
   * @param isActive - цвет и текст будет изменён на activeColor и activText соответственно
   */
  public void setActive(boolean isActive) {
    // Applies colors and text immediately with no animation; the text changes only if the matching
    // label is set, and mState is updated afterwards.
    if (isActive) {
      ViewUtil.colorDrawable(this, mActiveColor);
      setTextColor(mActiveTextColor);
      if (mActiveText != null) setText(mActiveText);
    } else {
      ViewUtil.colorDrawable(this, mPassiveColor);
      setTextColor(mPassiveTextColor);
      if (mPassiveText != null) setText(mPassiveText);
    }
    mState = isActive;
  }

  /**
   * The setText and setTexts overloads only store labels; they appear on the next changeText or
   * setActive call.
   */
  public void setText(String passiveText, String activeText) {
    mPassiveText = StringUtils.stringToSpannable(passiveText);
    mActiveText = StringUtils.stringToSpannable(activeText);
  }

  /**
   * labels[0] is the passive text and labels[1] the active one; the array needs at least two
   * entries.
   */
  public void setText(String[] labels) {
    mPassiveText = StringUtils.stringToSpannable(labels[0]);
    mActiveText = StringUtils.stringToSpannable(labels[1]);
  }

  public void setText(@StringRes int[] labels) {
    mPassiveText = StringUtils.stringToSpannable(getResources().getString(labels[0]));
    mActiveText = StringUtils.stringToSpannable(getResources().getString(labels[1]));
  }

  public void setText(@StringRes int passiveText, @StringRes int activeText) {
    mPassiveText = StringUtils.stringToSpannable(getResources().getString(passiveText));
    mActiveText = StringUtils.stringToSpannable(getResources().getString(activeText));
  }

  public void setTexts(SpannableStringBuilder[] spannableLabels) {
    mPassiveText = spannableLabels[0];
    mActiveText = spannableLabels[1];
  }

  public void setTexts(SpannableStringBuilder passiveLabel, SpannableStringBuilder activeLabel) {
    mPassiveText = passiveLabel;
    mActiveText = activeLabel;
  }

  /**
   * Анимация изменение цвета кнопки
   *
   * @return ValueAnimator
   */
  private ValueAnimator changeColorAnimator() {
    // Created on first use, then reused by every later animation.
    if (mColorAnimator == null) {
      mColorAnimator = ValueAnimator.ofFloat(0, 1);
      mColorAnimator.setDuration(DURATION);
      mColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // mState already holds the new state when this runs, so fraction 0 is the old state's
          // color and 1 the new one; after switching on, 0.5 gives an even mix of passive and
          // active colors.
          float position = animation.getAnimatedFraction();
          int btnFirstColor = mState ? mPassiveColor : mActiveColor;
          int btnSecondColor = mState ? mActiveColor : mPassiveColor;
          int btnBlended = ViewUtil.blendColors(btnFirstColor,
              btnSecondColor, position);
          ViewUtil.colorDrawable(EventButton.this, btnBlended);

          int textFirstColor = mState ? mPassiveTextColor : mActiveTextColor;
          int textSecondColor = mState ? mActiveTextColor: mPassiveTextColor;
          int textBlended = ViewUtil.blendColors(textFirstColor,
              textSecondColor, position);
          setTextColor(textBlended);
        }
      });
      mColorAnimator.addListener(new SimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // When the animation ends, the button is left unpressed.
          setPressed(false);
        }
      });
    }
    return mColorAnimator;
  }

  public void startProgress() {
    // Jump animators repeat indefinitely until stop sets their repeat count to 0.
    setAllAnimationsRepeatCount(ObjectAnimator.INFINITE);
    mAnimatorSet.start();
  }

  private ObjectAnimator createDotJumpAnimator(JumpingSpan view, long startDelay) {
    // The property name resolves to JumpingSpan.setTranslationY; the negative end value moves the
    // dot up.
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -mJumpHeight);
    objectAnimator.setEvaluator(new TypeEvaluator<Number>() {
      @Override
      public Number evaluate(float fraction, Number startValue, Number endValue) {
        // A sine clipped at zero: the dot rises and falls in the first half of the period and
        // rests in the second. With mJumpHeight 16, fraction 0.25 gives -16 and 0.5 or 0.75 give
        // 0.
        double sin = Math.max(0, Math.sin(2 * Math.PI * fraction));
        return sin * (endValue.floatValue() - startValue.floatValue());
      }
    });
    objectAnimator.setDuration(PERIOD);
    // The start delay applies only before the first run, not between repeats, so the stagger holds
    // across cycles.
    objectAnimator.setStartDelay(startDelay);
    objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
    return objectAnimator;
  }

  public void stop() {
    setAllAnimationsRepeatCount(0);
  }

  private void setAllAnimationsRepeatCount(int count) {
    // Every child added in init is an ObjectAnimator, so this reaches all three dots.
    for (Animator animator : mAnimatorSet.getChildAnimations()) {
      if (animator instanceof ObjectAnimator) {
        ((ObjectAnimator) animator).setRepeatCount(count);
      }
    }
  }

  /**
   * Изчезновение точек по одной точке, двигаем справа налево
   */
  public void hide() {
    // Slides dot three left by two dot widths and dot two by one, stacking both on dot one over
    // 200 ms; with mTextWidth 40, dot three goes from 0 to -80.
    ObjectAnimator dotThreeMoveRightToLeft = createDotHideAnimator(mDotThree, 2);
    dotThreeMoveRightToLeft.start();
    ObjectAnimator dotTwoMoveRightToLeft = createDotHideAnimator(mDotTwo, 1);
    // Only dot two's animator redraws, since both start together with the same duration.
    dotTwoMoveRightToLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        invalidate();
      }
    });
    dotTwoMoveRightToLeft.start();
    mIsHideDots = true;
  }

  /**
   * Появление точек по одной, с начало первая затем вторая и затем третья
   */
  public void show() {
    // Reverse of hide: dots start stacked on dot one and slide back to their own places.
    ObjectAnimator dotThreeMoveRightToLeft = createDotShowAnimator(mDotThree, 2);
    dotThreeMoveRightToLeft.start();
    ObjectAnimator dotTwoMoveRightToLeft = createDotShowAnimator(mDotTwo, 1);
    dotTwoMoveRightToLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        invalidate();
      }
    });
    dotTwoMoveRightToLeft.start();
    mIsHideDots = false;
  }

  /**
   * Анимация изчезновение точки
   *
   * @param span - точка которая будет изчезать или появиться
   * @param mul на сколько точек далека от первой точки ...
   * @return - аниматор
   */
  private ObjectAnimator createDotHideAnimator(JumpingSpan span, float mul) {
    return createDotHorizontalAnimator(span, 0, -mTextWidth * mul);
  }

  /**
   * Анимация появления точки
   *
   * @param span - точка которая будет изчезать или появиться
   * @param mul на сколько точек далека от первой точки ...
   * @return - аниматор
   */
  private ObjectAnimator createDotShowAnimator(JumpingSpan span, int mul) {
    return createDotHorizontalAnimator(span, -mTextWidth * mul, 0);
  }

  private ObjectAnimator createDotHorizontalAnimator(JumpingSpan span, float fromPosition,
      float toPosition) {
    ObjectAnimator dotThreeMoveRightToLeft =
        ObjectAnimator.ofFloat(span, "translationX", fromPosition,
            toPosition);
    // PERIOD / 3 makes each slide 200 ms, a third of one jump cycle.
    dotThreeMoveRightToLeft.setDuration(PERIOD / 3);
    return dotThreeMoveRightToLeft;
  }

  public void showAndPlay() {
    // Dots slide out of the stacked position while the jump loop starts.
    show();
    startProgress();
  }

  public void hideAndStop() {
    hide();
    stop();
  }

  /**
   * Символ (здесь точка), который можно сдвигать по вертикали и по горизонтали.
   */
  private class JumpingSpan extends ReplacementSpan {

    private float translationX = 0;

    private float translationY = 0;

    /**
     * Width is the measured width of the covered text with the paint the layout passes in;
     * translations never change layout width, so moving dots do not reflow the text.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
        Paint.FontMetricsInt fm) {
      return (int) paint.measureText(text, start, end);
    }

    @Override public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
        int top, int y, int bottom, @NonNull Paint paint) {
      // Offsets are applied only when drawing, relative to the span's own position x and baseline
      // y.
      canvas.drawText(text, start, end, x + translationX, y + translationY, paint);
    }

    /**
     * These setter names must match the "translationX" and "translationY" property names the
     * ObjectAnimators use.
     */
    public void setTranslationX(float translationX) {
      this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
      this.translationY = translationY;
    }
  }
}
