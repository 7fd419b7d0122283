/*
 * Shows one meal's photo full-screen with pinch and double-tap zoom, under a toolbar whose Up
 * button goes back. newInstance stores the meal as a Parcels-wrapped argument, which onCreateView
 * unwraps. onViewCreated then sets up the toolbar, attaches a PhotoViewAttacher to the ImageView,
 * and loads the photo with the injected Picasso. Order matters: injection in onCreate supplies
 * Picasso, imFullPhoto and mToolbar must be bound before onViewCreated uses them, and the attacher
 * is refreshed once the image has loaded.
 */
package com.belneno.android.ui.fragment.home.goals.logging_meals;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.InjectView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.Goal;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment;
import com.belneno.android.util.TextUtil;

import javax.inject.Inject;

import org.parceler.Parcels;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FullMealsFragment extends SmoothProgressBarFragment {

  /**
   * Bundle key under which newInstance stores the wrapped meal and onCreateView reads it back.
   */
  public static final String KEY_MEAL = "MEAL";

  @InjectView(R.id.imFullPhoto)
  ImageView imFullPhoto;

  @InjectView(R.id.toolbar)
  Toolbar mToolbar;

  @Inject
  Picasso mPicasso;
  /**
   * Created anew in onViewCreated; both the double-tap listener and the Picasso callback act on
   * it.
   */
  PhotoViewAttacher mAttacher;
  /**
   * Read only in the portrait double-tap branch, where its width is taken as the width the image
   * is fitted to.
   */
  Display display;
  private Goal.MealsByDateResponse.Day.Meal meal;

  @Override
  protected String getTrackedFragmentCategory() {
    return "Full Meals Fragment";
  }

  /**
   * The meal travels in the fragment's arguments, not a constructor parameter, so it is still
   * there when the system recreates the fragment.
   */
  public static FullMealsFragment newInstance(Goal.MealsByDateResponse.Day.Meal meal) {
    FullMealsFragment fragment = new FullMealsFragment();

    Bundle args = new Bundle();
    args.putParcelable(KEY_MEAL, Parcels.wrap(meal));
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mPicasso stays null until this injection runs, and the host activity must be a
    // BaseBelnenoActivity or the cast throws.
    final Activity activity = getActivity();
    if (activity != null) {
      ((BaseBelnenoActivity) activity).inject(this);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // The Up arrow enabled in initActionBar acts as the back button; returning true consumes the
      // event.
      case android.R.id.home:
        Activity activity = getActivity();
        if (activity != null) {
          activity.onBackPressed();
        }
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.fragment_full_meals, container, false);

    // meal must be set here, before onViewCreated reads its photo URL.
    meal = Parcels.unwrap(getArguments().getParcelable(KEY_MEAL));

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initActionBar();

    mAttacher = new PhotoViewAttacher(imFullPhoto);
    // Caps pinch zoom at 5x, the same scale the landscape double-tap zooms to.
    mAttacher.setMaximumScale(5f);

    final WindowManager wm = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    display = wm.getDefaultDisplay();
    mAttacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
      }

      @Override
      public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
      }

      @Override
      public boolean onDoubleTap(MotionEvent e) {
        // Portrait toggles between 1 and a fill-height scale; landscape toggles between 1 and 5.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          // In portrait, toggle between the default scale and the scale that fills the view height
          int image_width = display.getWidth();
          int image_height = display.getHeight();
          // Display width over the drawable's intrinsic width gives the fit-to-width scale, and
          // that times the intrinsic height gives the displayed height: a 1080 px display with a
          // 2160x1400 drawable gives scale 0.5 and height 700.
          float scale = image_width / (float) mAttacher.getImageView().getDrawable().getIntrinsicWidth();
          float image_heigth = scale * mAttacher.getImageView().getDrawable().getIntrinsicHeight();
          // With a 1920 px view, the fill scale is 1920 / 1440 ≈ 1.33; tapping again when the scale
          // is nearer to that than to 1 returns to 1.
          float fillScale = imFullPhoto.getHeight() / image_heigth;
          if (Math.abs(mAttacher.getScale() - fillScale) < Math.abs(mAttacher.getScale() - 1)) {
            mAttacher.setScale(1, e.getX(), e.getY(), true);
          } else {
            mAttacher.setScale(
                imFullPhoto.getHeight()/ image_heigth,
                e.getX(),
                e.getY(),
                true);
          }
        } else {
          // At scale 4 the distance to 5 is 1 and to 1 is 3, so it zooms out to 1; at scale 2 it
          // zooms in to 5.
          if (Math.abs(mAttacher.getScale() - 5) < Math.abs(mAttacher.getScale() - 1)) {
            mAttacher.setScale(1, e.getX(), e.getY(), true);
          } else {
            mAttacher.setScale(5, e.getX(), e.getY(), true);
          }
        }
        return false;
      }
    });

    // The URL goes through TextUtil.checkForEmpty before loading, and the loading drawable is
    // shown until the image arrives.
    mPicasso.load(TextUtil.checkForEmpty(meal.getPhotoUrl()))
        .placeholder(R.drawable.ic_meals_loading)
        .into(imFullPhoto, new Callback() {
          @Override
          public void onSuccess() {
            // The attacher must recompute its bounds for the newly loaded drawable, or zoom stays
            // based on the placeholder's size.
            mAttacher.update();
          }

          @Override
          public void onError() {

          }
        });
  }

  /**
   * Casts the host to AppCompatActivity, so any other host throws; it makes mToolbar the support
   * action bar with an Up arrow and title, and turns on the options menu so onOptionsItemSelected
   * receives the Up press.
   */
  private void initActionBar() {
    Activity activity = getActivity();
    if (activity != null) {
      ((AppCompatActivity) activity).setSupportActionBar(mToolbar);
      ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
      }
      setTitle(getResources().getString(R.string.meals));
      setHasOptionsMenu(true);
    }
  }
}
