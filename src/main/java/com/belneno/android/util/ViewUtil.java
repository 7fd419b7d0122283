/*
 * Static helpers for views: keyboard hiding, visibility switching, alpha fades, cached screen
 * metrics, GridView sizing, drawable lookup and tinting, color blending and toasts. Screen size
 * and density are cached in static fields on first request and never refreshed afterwards. Helpers
 * without a Context argument resolve resources and toasts through the application context.
 */
package com.belneno.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;

import java.lang.reflect.Field;

public final class ViewUtil {
    /**
     * Filled on the first displaySize call and reused for the life of the process.
     */
    private static int[] displaySize;
    /**
     * Zero marks the value as not yet read.
     */
    private static float density;

    private ViewUtil() {
    }

    /**
     * Скрываем клавиатуру
     *
     * @param view родительский view
     */
    public static void hideKeyboard(View view) {
        Context context = view.getContext();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Включить анимацию загрузки и выключить контент
     */
    public static void progressOn(View contentLayout, View loaderIndicatorLayout) {
        contentLayout.setVisibility(View.GONE);
        loaderIndicatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Выключить анимацию загрузки и включить контент
     */
    public static void progressOff(View contentLayout, View loaderIndicatorLayout) {
        contentLayout.setVisibility(View.VISIBLE);
        loaderIndicatorLayout.setVisibility(View.GONE);
    }

    /**
     * Плавное исчезновении одного View и появление другого
     */
    public static void crossfade(@Nullable final View before, @Nullable final View after) {
        // Takes the duration from the system resources, whereas the varargs overload takes it from
        // the view's own context.
        int animationDuration = Resources.getSystem().getInteger(android.R.integer.config_shortAnimTime);
        if (before != null) {
            // Cancelling first makes a new fade start from the current alpha instead of running
            // alongside an earlier one.
            before.animate().cancel();
            // Only a visible view is faded out; a view that is already hidden is left as it is.
            if (before.getVisibility() == View.VISIBLE) {
                before.animate()
                        .alpha(0f)
                        .setDuration(animationDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                before.setVisibility(View.GONE);
                            }
                        });
            }
        }

        if (after != null) {
            after.animate().cancel();
            // The incoming view is faded in only if it is currently GONE or INVISIBLE; an already
            // visible view keeps its alpha.
            if ((after.getVisibility() == View.GONE) || (after.getVisibility() == View.INVISIBLE)) {
                after.setAlpha(0f);
                after.setVisibility(View.VISIBLE);
                after.animate()
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .setListener(null);
            }
        }
    }

    public static void crossfade(@Nullable final View after) {
        final int animationDuration = Resources.getSystem().getInteger(android.R.integer.config_shortAnimTime);
        if (after != null) {
            after.animate().cancel();
            if ((after.getVisibility() == View.GONE) || (after.getVisibility() == View.INVISIBLE)) {
                after.setAlpha(0f);
                after.setVisibility(View.VISIBLE);
                after.animate()
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .setListener(null);
            }
        }
    }


    /**
     * Плавное исчезновении одного View и появление других
     */
    public static void crossfade(final View before, final View... viewsAfter) {
        // Unlike the two-view overload, before must be non-null because its context supplies the
        // duration.
        final int animationDuration = before.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        before.animate().cancel();
        if (before.getVisibility() == View.VISIBLE) {
            before.animate().alpha(0f).setDuration(animationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    before.setVisibility(View.GONE);
                }
            });
        }

        // Every target view is reset to alpha 0 and faded in, even if it was already visible.
        for (final View after : viewsAfter) {
            after.animate().cancel();
            after.setAlpha(0f);
            after.setVisibility(View.VISIBLE);
            after.animate().alpha(1f).setDuration(animationDuration).setListener(null);
        }
    }

    public static void fadeIn(final View v) {
        final int animationDuration = v.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Always starts from fully transparent, so a view that is already shown flickers before
        // fading back in.
        v.setAlpha(0f);
        v.setVisibility(View.VISIBLE);
        v.animate().alpha(1f).setDuration(animationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void fadeOut(final View v, final int visibilityAfter) {
        final int animationDuration = v.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        v.animate().alpha(0f).setDuration(animationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Any value other than INVISIBLE, including VISIBLE, ends the fade in GONE.
                if (visibilityAfter == View.INVISIBLE) {
                    v.setVisibility(View.INVISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Размеры экрана в пикселях, запоминаются при первом вызове
     */
    public static int[] displaySize(Context context) {
        // Values are in raw pixels, for example {1080, 1920}. A later rotation still returns the
        // size from the first call.
        if (displaySize == null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int dpWidth = displayMetrics.widthPixels;
            int dpHeight = displayMetrics.heightPixels;
            displaySize = new int[]{dpWidth, dpHeight};
        }
        return displaySize;
    }

    public static float density() {
        // The no-argument overload resolves density through the application context.
        if (density == 0){
            density(BelnenoApp.getContext());
        }
        return density;
    }

    public static float density(Context context) {
        if (density == 0){
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            density = displayMetrics.density;
        }
        return density;
    }

    public static int getNavigationDrawerWidth(Context context){
        int width = displaySize(context)[0];
        // Example: a cached width of 1080 gives a drawer width of (int)(0.8 × 1080) = 864.
        return (int)(0.80f * width);
    }

    /**
     * @return view height (int)
     */
    public static int changeGridViewHeight(GridView view, float itemsCount, float itemSize) {
        // Without an adapter it returns 0 and leaves the layout height untouched.
        ListAdapter listAdapter = view.getAdapter();
        if (listAdapter == null) {
            return 0;
        } else {
            final int gridViewWidth = view.getWidth();
            // Example: width 500 and itemSize 120 give 4 columns, so 10 items need ceil(10/4) = 3
            // rows and a height of 360. A width of 0 before layout still yields 1 column, so each
            // item gets its own row.
            final int vertColumns = Math.max(1, (int) (gridViewWidth / itemSize));
            int rows = (int) Math.ceil(itemsCount / vertColumns);
            int newHeght = (int) (rows * itemSize);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = newHeght;
            view.setLayoutParams(params);
            return newHeght;
        }
    }

    public static Drawable getDrawable(int drawableResource) {
        Drawable drawable;
        Context context = BelnenoApp.getContext();
        // From Lollipop on, the theme-aware overload is used so that theme attributes in the
        // drawable resolve.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(drawableResource, context.getTheme());
        } else {
            drawable = context.getResources().getDrawable(drawableResource);
        }
        return drawable;

    }

    public static void appCompatColor(View view, int color) {
        // color is a color-state-list resource id, not a color int.
        ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(BelnenoApp.getContext(), color));
    }

    public static void layoutTransition(ViewGroup view) {
        // Runs only above API 16 and only for a non-null view.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && view != null) {
            view.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }
    }

    /**
     * Mixes each RGB channel linearly and drops alpha, so the result is opaque. Ratio 0 gives from
     * and ratio 1 gives to. Example: black to white at 0.25 gives 63.75 per channel, truncated to
     * 63.
     */
    public static int blendColors(int from, int to, float ratio) {
        final float inverseRatio = 1f - ratio;

        final float r = Color.red(to) * ratio + Color.red(from) * inverseRatio;
        final float g = Color.green(to) * ratio + Color.green(from) * inverseRatio;
        final float b = Color.blue(to) * ratio + Color.blue(from) * inverseRatio;

        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static int getDrawableByName(String name) {
        int id = 0;
        try {
            Class res = R.drawable.class;
            // Looks up R.drawable by the lower-cased name, so "Home_Icon" becomes home_icon. A
            // missing field prints a stack trace and returns 0.
            Field field = res.getField(name.toLowerCase());
            id = field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static void colorDrawable(View view, int color) {
        Drawable drawable = DrawableCompat.wrap(view.getBackground());
        if (drawable != null) {
            // mutate() keeps the tint from spreading to other views that share the same drawable
            // state.
            DrawableCompat.setTint(drawable.mutate(), color);
            setBackgroundDrawable(view, drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        // Below API 16 only the older setBackgroundDrawable method exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static void toastLong(String message) {
        Toast.makeText(BelnenoApp.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void toastLong(@StringRes int stringResource) {
        Toast.makeText(BelnenoApp.getContext(), stringResource, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(String message) {
        Toast.makeText(BelnenoApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastShort(@StringRes int stringResource) {
        Toast.makeText(BelnenoApp.getContext(), stringResource, Toast.LENGTH_SHORT).show();
    }

    public static void disableToolbarAnimation(Toolbar toolbar) {
        if (toolbar != null) {
            try {
                // The cast fails unless the toolbar sits in an AppBarLayout; that failure is
                // caught. Scroll flags of 0 stop the toolbar from scrolling with the content.
                AppBarLayout.LayoutParams params = (
                        AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                params.setScrollFlags(0);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    /**
     * Переместить курсор в конец в EditTExt
     */
    public static EditText moveCursorToEnd(EditText editText) {
        // Focus is requested first, then both ends of the selection are placed at the text length,
        // which leaves a cursor with nothing selected.
        editText.requestFocusFromTouch();
        int pos = editText.getText().length();
        editText.setSelection(pos, pos);
        return editText;
    }

    public static void setVisibility(View view, boolean isVisibleView) {
        int viewVisibility = isVisibleView ? View.VISIBLE : View.GONE;
        // A null view is skipped, and setVisibility is called only when the state actually
        // changes.
        if (view != null && viewVisibility != view.getVisibility())
            view.setVisibility(viewVisibility);
    }

    public static void showViews(View... views) {
        // Null entries are skipped by showView.
        for (View view : views) {
            showView(view);
        }
    }

    public static void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    public static void hideViews(View... views) {
        // Null entries are skipped by hideView.
        for (View view : views) {
            hideView(view);
        }
    }

    public static void hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

}
