/*
 * Compound layout for one photo slot with add and delete controls and three display states. init
 * inflates the layout into this LinearLayout and only then binds fields and clicks, so the fields
 * exist once construction ends, except in the layout editor. Callers load a picture into
 * getImageView and report progress through imageSetProcess, imageSetSuccess or imageSetError,
 * which switch visibility among the image, the placeholder and the progress bar. Both button
 * clicks are forwarded to the registered listener.
 */
package com.belneno.android.ui.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;

public class AddPhotoView extends LinearLayout {

  public interface OnAddPhotoClickListener {
    void onAddPhotoClick();
    void onDeletePhotoClick();
  }

  /**
   * Must be set before either button is clicked, since both click handlers call it directly.
   */
  OnAddPhotoClickListener mOnAddPhotoClickListener;

  @InjectView(R.id.add_photo_button) View addPhotoButton;
  @InjectView(R.id.photo_image) ImageView photoImage;
  @InjectView(R.id.image_view) View imageView;
  @InjectView(R.id.no_image_view) View noImageView;
  @InjectView(R.id.image_progress_bar) ProgressBar progressBar;

  public AddPhotoView(Context context) {
    super(context);
    init(context, null);
  }

  public AddPhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public AddPhotoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.layout_photo_view, this);

    // In the layout editor binding is skipped, so every bound field stays null there.
    if (isInEditMode()) return;
    ButterKnife.inject(this);
  }

  @OnClick(R.id.add_photo_button) public void addPhotoButtonClicked() {
    mOnAddPhotoClickListener.onAddPhotoClick();
  }

  /**
   * Switches to the placeholder before telling the listener, so the slot shows as empty whatever
   * the listener does.
   */
  @OnClick(R.id.delete_photo_image) public void deletePhotoImageClicked(){
    imageView.setVisibility(GONE);
    noImageView.setVisibility(VISIBLE);
    mOnAddPhotoClickListener.onDeletePhotoClick();
  }

  public void setOnAddPhotoClickListener(OnAddPhotoClickListener onAddPhotoClickListener) {
    mOnAddPhotoClickListener = onAddPhotoClickListener;
  }

  public ImageView getImageView() {
    return photoImage;
  }

  /**
   * Each of these three methods makes exactly one of image, placeholder and progress bar visible.
   */
  public void imageSetSuccess(){
    imageView.setVisibility(VISIBLE);
    noImageView.setVisibility(GONE);
    progressBar.setVisibility(GONE);
  }

  public void imageSetError(){
    imageView.setVisibility(GONE);
    noImageView.setVisibility(VISIBLE);
    progressBar.setVisibility(GONE);
  }

  public void imageSetProcess(){
    imageView.setVisibility(GONE);
    noImageView.setVisibility(GONE);
    progressBar.setVisibility(VISIBLE);
  }
}
