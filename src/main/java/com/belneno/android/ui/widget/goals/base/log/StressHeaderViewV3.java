/*
 * Shows a stress header whose title, image and background follow a stress type, and lets the user
 * pick and save a level with a slider. Slider moves are pushed into a PublishSubject, mapped to
 * StressHeaderTypeV3 and debounced by 250 ms, then re-render the header; that stream is subscribed
 * in onAttachedToWindow. The first press of the log button enables the slider, and a later press
 * sends the level through LatestGoalRefreshable. The response then either restores the button or
 * fetches a follow-up, whose button updates the stress record and starts a mail action.
 * mLogStressResponse and mStressFollowUp carry state between these steps.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.StressFollowUp;
import com.belneno.android.model.StressHeader;
import com.belneno.android.model.StressHeaderTypeV3;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.responses.LogStressResponse;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.LatestGoalRefreshable;
import com.belneno.android.ui.widget.RangeSliderView;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.rx_view.RxLinearLayout;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.Constants;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.ShareUtil;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.anim.AnimationFactory;
import com.belneno.android.util.anim.SimpleAnimatorListener;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Header view that lets the user log a stress level with a slider and shows a follow-up prompt afterwards.
 */
public class StressHeaderViewV3 extends RxLinearLayout {
    private static final Logger logger = Logger.getLogger(StressHeaderViewV3.class);

    /**
     * These view fields are filled by ButterKnife.inject in init and are null before it runs.
     */
    @InjectView(R.id.stress_header_title)
    TypefaceTextView mStressHeaderTitle;
    @InjectView(R.id.stress_header_subtitle)
    TypefaceTextView mStressHeaderSubtitle;
    @InjectView(R.id.stress_header_image)
    ImageView mStressHeaderImage;
    @InjectView(R.id.stress_seek_bar)
    RangeSliderView mStressSeekBar;
    @InjectView(R.id.log_stress_button)
    EventStateButton mLogStressButton;

    @InjectView(R.id.stress_header_left_label)
    TextView mLeftLabel;
    @InjectView(R.id.stress_header_right_label)
    TextView mRightLabel;

    @InjectView(R.id.stress_header_followup_label)
    TextView mDialogLabel;
    @InjectView(R.id.stress_header_followup_button)
    EventStateButton mDialogConfirmationButton;

    /**
     * Set by members injection from the hosting DaggerActivity; in edit mode init skips injection,
     * so both refreshables stay null.
     */
    @Inject
    LatestGoalRefreshable mLatestGoalRefreshable;

    @Inject
    CurrentUserCachedRefreshable mCurrentUserRefreshable;

    OnStressHeaderChangeListener mOnStressHeaderChangeListener;
    /**
     * Type last passed to setData; NONE selects the day-period title and the grey text colors.
     */
    private StressHeaderTypeV3 mStressType;

    /**
     * Slider positions are pushed into the subject. The derived observable holds the mapping and
     * debounce chain and is subscribed again on each attach.
     */
    private PublishSubject<Integer> mSeekBarPublishSubject;
    private Observable<StressHeaderTypeV3> mSeekBarPublishSubjectObserver;

    /**
     * -1 means no color or image has been shown yet, so the first setData sets them directly
     * instead of animating.
     */
    private int currentColor = -1;
    private int currentImageId = -1;
    /**
     * Kept so that a running fade can be cancelled before a new one starts.
     */
    private ValueAnimator mColorAnimator;
    /**
     * Last successful log response; its id is what the follow-up button sends to updateStress.
     */
    private LogStressResponse mLogStressResponse;
    /**
     * Follow-up fetched after logging; null while none is pending, after a failed fetch, or at the
     * start of each new log response.
     */
    private StressFollowUp mStressFollowUp;

    /**
     * The whole view hierarchy is built during construction by init.
     */
    public StressHeaderViewV3(Context context) {
        super(context);
        init(context);

    }

    /**
     * Inflating must come before ButterKnife.inject, because the injector looks up every bound
     * view in this layout and fails if one is missing. Outside edit mode the context must be a
     * DaggerActivity or the cast throws.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.goal_header_stress_v3, this, true);
        ButterKnife.inject(this);

        if (!isInEditMode()) {
            ((DaggerActivity) context).inject(this);
        }

        // Default layout params give the header the full parent width and a height that fits its
        // content.
        this.setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT));
        mSeekBarPublishSubject = PublishSubject.create();
        // Each slider position maps to the first type whose getLevel equals it; a position that
        // matches no level renders as NONE. Debouncing on the main thread renders only the last
        // position of a quick drag, and onBackpressureLatest keeps just the newest value if the
        // observer falls behind.
        mSeekBarPublishSubjectObserver = mSeekBarPublishSubject.asObservable()
                .map(new Func1<Integer, StressHeaderTypeV3>() {
                    @Override
                    public StressHeaderTypeV3 call(Integer integer) {
                        for (StressHeaderTypeV3 type : StressHeaderTypeV3.values()) {
                            if (type.getLevel() == integer) {
                                return type;
                            }
                        }
                        return StressHeaderTypeV3.NONE;
                    }
                })
                .debounce(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .onBackpressureLatest();
        mLogStressButton.setText(R.string.save, R.string.log_stress);
        mLogStressButton.setActive(false);
        mStressSeekBar.setEmptyColor(ColorUtils.getColor(R.color.range_slide_bar_empty_color));
        mStressSeekBar.setLinesColor(ColorUtils.getColor(R.color.range_slide_bar_lines_color));
        mStressSeekBar.setSliderColor(ColorUtils.getColor(R.color.range_slide_bar_slider_color));

        // The left bound is STRESS_1's ordinal and the right bound is the number of types; the
        // positions in this range are the values the map step compares with getLevel.
        mStressSeekBar.setLeftRange(StressHeaderTypeV3.STRESS_1.ordinal());
        mStressSeekBar.setRightRange(StressHeaderTypeV3.values().length);
        // Each slide only pushes the raw position into the subject; nothing renders until the
        // debounced stream emits.
        mStressSeekBar.setOnSlideListener(new RangeSliderView.OnSlideListener() {
            @Override
            public void onSlide(int position) {
                mSeekBarPublishSubject.onNext(position);
            }
        });

        // 초기에는 비활성화
        disableLogging();
    }


    /**
     * Each attach moves the slider back to STRESS_3's ordinal and subscribes the debounced slider
     * stream to mSeekBarObserver.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mStressSeekBar.setInitialIndex(StressHeaderTypeV3.STRESS_3.ordinal());
        createAndAddSubscription(mSeekBarPublishSubjectObserver, mSeekBarObserver);
    }

    /**
     * Logged headers show the subtitle and let an image tap re-enable logging. Unlogged ones show
     * the slider and hide the subtitle. Both paths end in setData.
     */
    public void renderData(StressHeader stressHeader) {
        if (stressHeader.isLogged()) {
            renderLoggedView(stressHeader);
        } else {
            renderNotLoggedView(stressHeader);
        }
    }

    private void setData(StressHeader stressHeader) {
        mStressType = stressHeader.getTypeV3();

        // Set title
        if (mStressType == StressHeaderTypeV3.NONE) {
            // NONE has no title of its own, so the day period's title is shown.
            // mUserProfileObserver later replaces it with a text built from the user's first name.
            mStressHeaderTitle.setText(DateUtil.getCurrentDayPeriod().getTitleId());
        } else {
            mStressHeaderTitle.setText(mStressType.getTitleId());
        }

        if (mStressType == StressHeaderTypeV3.NONE) {
            // A new profile subscription starts on every NONE render.
            Observable<V3UserProfile> observable = mCurrentUserRefreshable.getObservable(null);
            createAndAddSubscription(observable, mUserProfileObserver);
        }

        // Set subtitle
        mStressHeaderSubtitle.setText(mStressType.getSubTitleId());

        //Set image
        if (currentImageId == -1) {
            // The first render sets the image directly. Later renders animate the swap only when
            // the image id differs, and leave it alone when the id is the same.
            currentImageId = mStressType.getImageId();
            mStressHeaderImage.setImageResource(currentImageId);
        } else if (currentImageId != mStressType.getImageId()) {
            AnimationFactory.animateImageSet(getContext(), mStressHeaderImage, mStressType.getImageId());
            currentImageId = mStressType.getImageId();
        } else {
            currentImageId = mStressType.getImageId();
        }

        // Set background color
        if (currentColor == -1) {
            // The first render paints the stress color directly, with no fade.
            setBackgroundColor(ColorUtils.getColor(mStressType.getStressColor()));
            currentColor = ColorUtils.getColor(mStressType.getStressColor());
        } else {
            if (mColorAnimator != null) {
                // Listeners are removed before cancel so the old fade's end callback cannot set
                // currentColor to its old target.
                mColorAnimator.removeAllListeners();
                mColorAnimator.cancel();
            }
            // The new fade starts from currentColor, which the update listener keeps at the last
            // blended value, so an interrupted fade carries on from the color on screen.
            mColorAnimator = changeColorAnimator(currentColor,
                    ColorUtils.getColor(mStressType.getStressColor()));
            mColorAnimator.start();
        }

        // Change text color when none state
        if (mStressType.equals(StressHeaderTypeV3.NONE)) {
            // NONE hides the slider and its labels and forces grey text, even on a logged render.
            setLogStressViewsVisible(View.GONE);
            mStressHeaderSubtitle.setVisibility(View.VISIBLE);
            mStressHeaderTitle.setTextColor(ColorUtils.getColor(R.color.belneno_gray_dark1));
            mStressHeaderSubtitle.setTextColor(ColorUtils.getColor(R.color.belneno_gray_bright1));
        } else {
            // A real stress type gets white text over its color; this overrides the grey that
            // renderNotLoggedView set just before.
            mStressHeaderTitle.setTextColor(ColorUtils.getColor(R.color.white));
            mStressHeaderSubtitle.setTextColor(ColorUtils.getColor(R.color.white));

        }
    }


    /**
     * Builds an 800 ms fade but does not start it. Each frame blends the two colors by the
     * animated fraction (0 at the start, 0.5 halfway, 1 at the end), paints the result and stores
     * it in currentColor. On end, currentColor is set exactly to the target so the next fade
     * starts from it.
     */
    private ValueAnimator changeColorAnimator(final int bgFirstColor,
                                              final int bgSecondColor) {
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 1f);
        colorAnimator.setDuration(800);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = animation.getAnimatedFraction();
                int btnBlended = ViewUtil.blendColors(bgFirstColor, bgSecondColor,
                        position);
                setBackgroundColor(btnBlended);
                currentColor = btnBlended;
            }
        });
        colorAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentColor = bgSecondColor;
            }
        });
        return colorAnimator;
    }

    /**
     * On a logged header, tapping the image calls enableLogging, which opens the slider for a new
     * entry.
     */
    private void renderLoggedView(StressHeader stressHeader) {
        mStressHeaderImage.setOnClickListener(headerClickListener);
        setLogStressViewsVisible(View.GONE);
        mStressHeaderSubtitle.setVisibility(View.VISIBLE);
        setData(stressHeader);
    }

    /**
     * Image taps are turned off while the slider is shown. The subtitle is INVISIBLE rather than
     * GONE, so it still takes its space.
     */
    private void renderNotLoggedView(StressHeader stressHeader) {
        mStressHeaderImage.setOnClickListener(null);
        setLogStressViewsVisible(View.VISIBLE);
        mStressHeaderTitle.setTextColor(ColorUtils.getColor(R.color.belneno_gray_dark1));
        mStressHeaderSubtitle.setTextColor(ColorUtils.getColor(R.color.belneno_gray_bright1));
        mStressHeaderSubtitle.setVisibility(View.INVISIBLE);
        setData(stressHeader);
    }

    /**
     * Does nothing until a follow-up has been fetched.
     */
    private void populateDialogViews() {
        if (mStressFollowUp != null) {
            mDialogLabel.setText(mStressFollowUp.message);
            mDialogConfirmationButton.setText(mStressFollowUp.actionButtonText);
        }
    }

    private void setCurrentUser(V3UserProfile user) {
        // Formats the current day period's string resource with firstName as its argument,
        // replacing the title set in setData.
        String cardTitle = BelnenoApp.getContext().getResources().getString(DateUtil.getCurrentDayPeriod().getFormat(), user.firstName);
        mStressHeaderTitle.setText(cardTitle);
    }

    private void setLogStressViewsVisible(int visible) {
        mLeftLabel.setVisibility(visible);
        mRightLabel.setVisibility(visible);
        mStressSeekBar.setVisibility(visible);
    }

    private void setFollowUpViewsVisible(int visible) {
        // Clears the image listener whether the views are shown or hidden, so image taps stop
        // reopening the slider until setLogStressButtonVisible installs it again.
        mStressHeaderImage.setOnClickListener(null);
        mDialogLabel.setVisibility(visible);
        mDialogConfirmationButton.setVisibility(visible);
    }

    private void setLogStressButtonVisible(int visible) {
        // Restores the image listener even when hiding the button, so the image can reopen the
        // slider.
        mStressHeaderImage.setOnClickListener(headerClickListener);
        mLogStressButton.setVisibility(visible);
    }

    /**
     * StressBar 로깅 비활성화
     */
    private void disableLogging() {
        // Visibility is left unchanged; only the button's active state and slider input are turned
        // off.
        mLogStressButton.setActive(false);
        mStressSeekBar.setEnabled(false);
    }

    /**
     * StressBar 로깅 활성화
     */
    private void enableLogging() {
        setLogStressViewsVisible(View.VISIBLE);
        mLogStressButton.setVisibility(View.VISIBLE);
        mLogStressButton.setActive(true);
        mStressSeekBar.setEnabled(true);

        // Re-emits the current position so the header previews the selected level after the 250 ms
        // debounce instead of waiting for the first slide.
        mSeekBarPublishSubject.onNext(mStressSeekBar.getCurrentIndex());
    }

    @OnClick(R.id.log_stress_button)
    public void onClickLogStress() {
        // 이 버튼을 눌렀을 때, 먼저 logging 되어 있는 상태 (enable) 인지를 판단해야한다.
        // logging 되어 있으면 로그되도록 함수 호출한다.
        // logging 되어 있지 않으면 SeekBar를 활성화 한다.
        if (!mLogStressButton.getState()) {
            enableLogging();
        } else {
            // The slider index is sent to the server unchanged as the level.
            int seekBarProgress = mStressSeekBar.getCurrentIndex();
            logStressLevel(seekBarProgress);
        }
    }

    @OnClick(R.id.stress_header_followup_button)
    public void onClickFollowUp() {
        // Both the logged entry and its follow-up are required; otherwise the tap is ignored. The
        // update request and the mail action start together, and the mail step does not wait for
        // the update's result.
        if (mLogStressResponse != null && mStressFollowUp != null) {
            updateStress(mLogStressResponse.id, mStressFollowUp.stressLevel, mStressFollowUp.id);
            ShareUtil.sendMail(getContext(), mStressFollowUp.actionUrl);
        }
    }


    /**
     * Installed on the image by renderLoggedView and setLogStressButtonVisible, and removed by
     * renderNotLoggedView and setFollowUpViewsVisible.
     */
    private final View.OnClickListener headerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            enableLogging(); // when click on the image enable the button and slider
        }
    };


    //------------------------------------------------------
    // RESTful API 호출
    //------------------------------------------------------
    private void logStressLevel(int level) {
        // The button keeps its progress state until mLogStressResponseObserver or, when a
        // follow-up is fetched, mStressFollowUpObserver turns it off.
        mLogStressButton.showProgress(true);
        Observable<LogStressResponse> observable = mLatestGoalRefreshable.logStress(level);
        createAndAddSubscription(observable, mLogStressResponseObserver);
    }

    private void getStressFollowUp(int id) {
        Observable<StressFollowUp> observable = mLatestGoalRefreshable.getStressFollowUp(id);
        // The result goes to mStressFollowUpObserver, which ends the log button's progress started
        // in logStressLevel.
        createAndAddSubscription(observable, mStressFollowUpObserver);
    }

    private void updateStress(long stressLevelId, int stressLevel, int stressFollowUpId) {
        mDialogConfirmationButton.showProgress(true);

        // This request is subscribed directly with explicit schedulers rather than through
        // createAndAddSubscription. Its response is not rendered; success and failure lead to the
        // same view changes.
        mLatestGoalRefreshable.updateStress(stressLevelId, stressLevel, true, stressFollowUpId)
                .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .doOnNext(new Action1<LogStressResponse>() {
                    @Override
                    public void call(LogStressResponse logStressResponse) {
                        mDialogConfirmationButton.showProgress(false);
                        setFollowUpViewsVisible(View.GONE);
                        setLogStressButtonVisible(View.VISIBLE);
                    }
                })
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mDialogConfirmationButton.showProgress(false);
                        setFollowUpViewsVisible(View.GONE);
                        setLogStressButtonVisible(View.VISIBLE);
                    }
                }).subscribe(new Action1<LogStressResponse>() {
                    @Override
                    public void call(LogStressResponse logStressResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logger.e("updateStress onError", throwable);
                    }
                });
    }

    //------------------------------------------------------
    // Observers
    //------------------------------------------------------
    private Observer<LogStressResponse> mLogStressResponseObserver = new Observer<LogStressResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            // Clearing the stored response keeps the follow-up button from updating an entry that
            // failed to save.
            mLogStressResponse = null;
            mLogStressButton.showProgress(false);
        }

        @Override
        public void onNext(LogStressResponse logStressResponse) {
            mLogStressResponse = logStressResponse;

            if (mLogStressResponse != null) {

                // Convert to StressHeaderType
                StressHeaderTypeV3 type = StressHeaderTypeV3.getByLevel(mLogStressResponse.level);
                // The server's level is converted with getByLevel and rendered as a logged header,
                // with the slider disabled first.
                StressHeader stressHeader = new StressHeader(type);
                stressHeader.setLogged(true);

                // Change values according to the now saved value
                disableLogging();
                renderData(stressHeader);

                // Handle follow-up
                mStressFollowUp = null;
                if (mLogStressResponse.stressFollowupId == 0) {
                    mLogStressButton.showProgress(false);
                    setFollowUpViewsVisible(View.GONE);
                    setLogStressButtonVisible(View.VISIBLE);
                } else {
                    setLogStressButtonVisible(View.GONE);
                    getStressFollowUp(mLogStressResponse.stressFollowupId);
                }

            } else {
                // A null response hides both the log button and the follow-up views, so no action
                // button remains on the header.
                mLogStressButton.showProgress(false);
                setFollowUpViewsVisible(View.GONE);
                setLogStressButtonVisible(View.GONE);
            }
        }
    };

    /**
     * StressFollowUp 호출 후 values를 set 한다.
     */
    private Observer<StressFollowUp> mStressFollowUpObserver = new Observer<StressFollowUp>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            // A failed fetch falls back to the log button, as if no follow-up existed.
            mStressFollowUp = null;
            mLogStressButton.showProgress(false);
            setFollowUpViewsVisible(View.GONE);
            setLogStressButtonVisible(View.VISIBLE);
        }

        @Override
        public void onNext(StressFollowUp stressFollowUp) {
            // setFollowUpViewsVisible runs after the earlier setLogStressButtonVisible(GONE), so
            // the image listener that call installed is cleared again while the follow-up is
            // shown.
            mStressFollowUp = stressFollowUp;
            mLogStressButton.showProgress(false);
            setLogStressViewsVisible(View.GONE);
            setFollowUpViewsVisible(View.VISIBLE);
            populateDialogViews();
        }
    };

    /**
     * when Seek Bar motion changed (with limit on the refresh rate of 250 ms)
     */
    private Observer<StressHeaderTypeV3> mSeekBarObserver = new Observer<StressHeaderTypeV3>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onNext(StressHeaderTypeV3 stressHeaderType) {
            // Each debounced slider value re-renders the whole header, so the title, image and
            // background follow the slider. Errors from the stream are ignored by the empty
            // onError.
            StressHeader stressHeader = new StressHeader(stressHeaderType);
            renderData(stressHeader);
        }
    };

    /**
     * Observer for getting User Information
     */
    private Observer<V3UserProfile> mUserProfileObserver = new Observer<V3UserProfile>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            logger.e("mUserProfileObserver onError", throwable);
            // The context is cast to Activity here, in line with init, which already requires a
            // DaggerActivity.
            ErrorUtil.handleError((Activity) (getContext()), throwable,
                    R.string.your_own_data_loading_error);
        }

        @Override
        public void onNext(V3UserProfile v3UserProfile) {
            setCurrentUser(v3UserProfile);
        }
    };

    //------------------------------------------------------
    public void setOnStressHeaderChangeListener(OnStressHeaderChangeListener listener) {
        // Replaces any earlier listener; passing null clears it.
        mOnStressHeaderChangeListener = listener;
    }

    public interface OnStressHeaderChangeListener {
        void onStressHeaderChange(StressHeader stressHeader);
    }

}
