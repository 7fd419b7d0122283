/*
 * Connects to the Google Fit history API, reads the step totals for the last seven days, skipping
 * steps a user typed in by hand, and uploads them to the backend through WearablesRefreshable. The
 * main path is buildFitnessClient, then onConnected, then retrieveSteps, which builds the daily
 * list and stores it in googleFitSync. That is followed by unSubscribe and logSteps, and finally
 * logStepsSubscription, whose doAfterTerminate step records the sync time and posts
 * RefreshWearablesEvent. mClient, mStepsSubscription and googleFitSync are shared by every path,
 * so each new connection first tears down the previous client. The rest of the class decides, from
 * the active wearable and the stored flags, whether to show the sync dialog, enable sync silently
 * or disable it.
 */
package com.belneno.android.managers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Pair;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.event.RefreshWearablesEvent;
import com.belneno.android.model.GoogleFitSync;
import com.belneno.android.model.Step;
import com.belneno.android.model.Wearable;
import com.belneno.android.model.Wearables;
import com.belneno.android.receivers.SyncReceiver;
import com.belneno.android.rx.refreshables.WearablesRefreshable;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.DateUtil;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.Logger;
import com.belneno.android.util.TextUtil;
import com.belneno.android.util.ViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Holds at most one Fit client and one pending steps upload at a time; unSubscribe clears both.
 */
@Singleton
public class FitManager
{
    private static final Logger logger = Logger.getLogger(FitManager.class);

    /**
     * Current Fit connection, or null when none is open; it is replaced on every
     * buildFitnessClient and nulled by unSubscribe().
     */
    private GoogleApiClient mClient;
    /**
     * Backend upload of the weekly steps; unSubscribe() cancels it and sets it to null.
     */
    private Subscription mStepsSubscription;
    /**
     * Enabled flag, weekly steps and last sync time are all read and written through this object;
     * startSync replaces it with a freshly loaded copy.
     */
    private GoogleFitSync googleFitSync = GoogleFitSync.load(); // google fit settings
    /**
     * Constructor context, used by the dialog and start-up paths to schedule sync, by startSync to
     * build the client, and by the observers to report errors.
     */
    private Context mContext;
    private WearablesRefreshable mWearablesRefreshable;

    public FitManager(Context context, WearablesRefreshable wearablesRefreshable) {
        mContext = context;
        mWearablesRefreshable = wearablesRefreshable;
    }

    /**
     * Upload observer that only logs; onNext ignores each Step, because the sync time and refresh
     * event are handled in doAfterTerminate instead.
     */
    private Observer<Step> mStepObservableObservable = new Observer<Step>()
    {
        @Override
        public void onCompleted()
        {
            logger.d("mStepObservableObservable onCompleted");
        }

        @Override
        public void onError(Throwable e)
        {
            logger.i("mStepObservableObservable onError: " + e.getMessage());
        }

        @Override
        public void onNext(Step step)
        {
        }
    };

    /**
     * Handles the result of registering Google Fit as the active wearable: success posts a refresh
     * event so listeners reload wearables, and failure is reported with
     * sync_active_wearable_error.
     */
    private Observer<Wearables.Entry> mActiveWearableObservable = new Observer<Wearables.Entry>()
    {
        @Override
        public void onCompleted()
        {
        }

        @Override
        public void onError(Throwable e)
        {
            ErrorUtil.handleError(mContext, e, R.string.sync_active_wearable_error);
        }

        @Override
        public void onNext(Wearables.Entry entry)
        {
            EventBus.getDefault().post(new RefreshWearablesEvent());
        }
    };

    /**
     * Handles the result of deleting a wearable on the server, posting a refresh event on success
     * and reporting failure with delete_steps_data_error.
     */
    private Observer<Void> mDeleteWearableObservable = new Observer<Void>()
    {
        @Override
        public void onCompleted()
        {
        }

        @Override
        public void onError(Throwable e)
        {
            ErrorUtil.handleError(mContext, e, R.string.delete_steps_data_error);
        }

        @Override
        public void onNext(Void aVoid)
        {
            EventBus.getDefault().post(new RefreshWearablesEvent());
        }
    };

    /**
     * Enables Google fit autosync on app start up, without permission dialog.
     *
     * @param activity current activity
     */
    public void enableSyncOnStartUp(@NonNull Activity activity)
    {
        // Does nothing when the activity is finishing or sync is already on, so a running client
        // is not rebuilt; the client is built from the activity so it can be auto-managed, while
        // enableSync uses mContext.
        if (!ActivityUtil.isFinishing(activity) && !googleFitSync.isEnabled())
        {
            buildFitnessClient(activity, null);
            enableSync(mContext, true);
        }
    }

    /**
     * Enables the calculation of the steps from Google Fit
     * If Google Fit is already enabled, just allow to fit manager to sync the steps
     *
     * @param context current activity context
     */
    public final void showSyncDialog(@NonNull final Context context, final Verification verification)
    {
        // Only an Activity context can show the dialog; for any other context, or a finishing
        // activity with sync off, the verification is never called.
        if (context != null && context instanceof Activity)
        {
            final Activity activity = (Activity) context;
            if (!ActivityUtil.isFinishing(activity) && !googleFitSync.isEnabled())
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.googlefit_title);
                builder.setIcon(R.drawable.google_fit);
                builder.setMessage(R.string.sync_message);
                // Accepting does the same work as enableSyncOnStartUp but passes the verification,
                // so onConnected later reports onAllowed.
                builder.setPositiveButton(R.string.sync, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        buildFitnessClient(activity, verification);
                        enableSync(mContext, true);
                    }
                });
                builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (verification != null)
                        {
                            verification.onRejected();
                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        if (verification != null)
                        {
                            verification.onRejected();
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            else if (googleFitSync.isEnabled())
            {
                // Sync is already enabled, so no dialog is needed and the caller is allowed at
                // once.
                if (verification != null)
                {
                    verification.onAllowed();
                }
            }
        }
    }

    public final void checkGoogleFitActive(Activity activity, Wearables.Entry wearable)
    {
        // Shows the dialog, without a verification, only for an active Google Fit wearable while
        // sync is off.
        if (wearable != null && wearable.active && wearable.wearable() == Wearable.GOOGLE_FIT)
        {
            if (!getGoogleFitSync().isEnabled())
            {
                showSyncDialog(activity, null);
            }
        }
    }

    /**
     * Start background steps sync process
     *
     */
    public void startSync()
    {
        // Reloads settings so a flag changed elsewhere is seen; the client is auto-managed only if
        // mContext is a live FragmentActivity.
        googleFitSync = GoogleFitSync.load();
        if (googleFitSync.isEnabled() && mContext != null)
        {
            buildFitnessClient(mContext, null);
        }
    }

    /**
     * Release connection with Google Fit client
     */
    public void releaseSync()
    {
        // Cancels the upload and disconnects without stopping auto-manage.
        unSubscribe();
    }

    /**
     * Release connection with Google Fit client
     */
    public void releaseSync(Context context)
    {
        // Also stops auto-management when the context is a live FragmentActivity, then
        // disconnects.
        unSubscribe(context);
    }

    /**
     * Runs after a successful read. When steps exist they are uploaded; otherwise the sync counts
     * as done, with its time stored and a refresh posted.
     */
    private void logSteps()
    {
        if (googleFitSync.hasSteps())
        {
            // Cancels any earlier upload before starting a new one; the client was already
            // disconnected by retrieveSteps.
            unSubscribe();
            logStepsToBelnenoBackendIfNeed();
        }
        else
        {
            // just success
            googleFitSync.setLastSyncTime(System.currentTimeMillis());
            EventBus.getDefault().post(new RefreshWearablesEvent());
        }
    }

    private void logStepsToBelnenoBackendIfNeed()
    {
        // Looks up the active wearable off the main thread, then attributes the upload to that
        // wearable's type, which is not checked to be Google Fit.
        mWearablesRefreshable.getActiveWearable().subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER).subscribe(new Action1<Wearables.Entry>()
        {
            @Override
            public void call(Wearables.Entry entry)
            {
                // With no active wearable nothing is uploaded and the last sync time is left
                // unchanged.
                if (entry == null)
                {
                    logger.i("getActiveWearable returned no active wearable");
                    return;
                }
                mStepsSubscription = logStepsSubscription(entry.wearable());
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable e)
            {
                logger.i("getActiveWearable onError: " + e.getMessage());
            }
        });
    }

    /**
     * Returns Google Fit settings
     *
     * @return googleFitSync settings
     */
    public GoogleFitSync getGoogleFitSync()
    {
        return googleFitSync;
    }

    /**
     * Enables or disables synchronization of steps <br/>
     *
     * @param context application context
     * @param enabled sync or not
     */
    public void enableSync(@Nullable Context context, boolean enabled)
    {
        // The flag is set even when context is null; only scheduling and server calls need the
        // context.
        googleFitSync.setEnabled(enabled);

        if (context != null)
        {
            if (enabled)
            {
                // Schedules periodic step syncs and registers Google Fit as the active wearable on
                // the server.
                SyncReceiver.startStepsSync(context);
                postWearableSubscription(Wearable.GOOGLE_FIT, mActiveWearableObservable);
            }
            else
            {
                // Drops the client and any upload before cancelling the schedule.
                unSubscribe(context);
                SyncReceiver.cancelStepsSync(context);
            }
        }
    }

    /**
     * Update settings and sync steps
     *
     * @param context application context
     */
    public void enableGoogleFit(Context context)
    {
        // Unlike enableSync, this schedules sync without registering the wearable on the server.
        googleFitSync.setEnabled(true);
        if (context != null)
        {
            SyncReceiver.startStepsSync(context);
        }
    }

    /**
     * Update setting, remove subscription
     *
     * @param context         application context
     * @param currentWearable current active wearable with server
     */
    public void disableGoogleFit(Context context, @Nullable Wearables.Entry currentWearable)
    {
        // remove any active connections with Google Fit server
        unSubscribe(context);

        // make settings
        googleFitSync.setEnabled(false);

        // and put info to server
        SyncReceiver.cancelStepsSync(context);
        // Server-side removal only happens when an entry is given; its outcome goes to
        // mDeleteWearableObservable.
        if (currentWearable != null)
        {
            deleteWearableSubscription(currentWearable, mDeleteWearableObservable);
        }
    }

    /**
     * Builds a GoogleFitnessClient for accessing user's step data.
     *
     * @param context      current screen context
     * @param verification custom listener to check for steps data issues
     */
    private void buildFitnessClient(@NonNull final Context context, @Nullable final Verification verification)
    {
        // Any throwable while building or connecting is reported with sync_steps_data_error, and
        // mClient may then hold whatever was last assigned.
        try
        {
            // Disconnects the previous client, stopping its auto-management when possible, so only
            // one connection exists at a time.
            if (mClient != null)
            {
                unSubscribe(context);
            }

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context)
                    .addApi(Fitness.HISTORY_API)
                    .addScope(new Scope(Scopes.FITNESS_ACTIVITY_READ_WRITE))
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks()
                    {
                        @Override
                        public void onConnected(@Nullable Bundle bundle)
                        {
                            logger.i("Connected!!!");

                            // Marks sync enabled and remembers a successful login; the login flag
                            // lets checkForGoogleFitActive enable sync later without asking again.
                            googleFitSync.setEnabled(true);
                            GoogleFitSync.setGoogleFitLogged(true);
                            if (verification != null)
                            {
                                verification.onAllowed();
                            }

                            // Reading starts as soon as the connection is up; the client is closed
                            // again once the read returns.
                            retrieveSteps(context);
                        }

                        @Override
                        public void onConnectionSuspended(int i)
                        {
                            // If your connection to the sensor gets lost at some point,
                            // you'll be able to determine the reason and react to it here.
                            String message = "";
                            // Only these two causes get a text; any other cause leaves the message
                            // empty.
                            if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST)
                            {
                                message = TextUtil.string(R.string.google_fit_log_message_1);
                            }
                            else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED)
                            {
                                message = TextUtil.string(R.string.google_fit_log_message_2);
                            }

                            ViewUtil.toastLong(message);
                            logger.i("onConnectionSuspended");
                        }
                    });

            // Auto-management, and with it the failure listener, is attached only for a live
            // FragmentActivity; other contexts register no failure listener here.
            if (context instanceof FragmentActivity)
            {
                final FragmentActivity activity = (FragmentActivity) context;
                if (!ActivityUtil.isFinishing(activity))
                {
                    builder.enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener()
                    {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult result)
                        {
                            // On failure sync is switched off, which cancels the schedule, and the
                            // login flag is cleared so the next check shows the dialog instead of
                            // enabling silently.
                            ViewUtil.toastLong(TextUtil.string(R.string.google_play_services_failed_message, result.getErrorMessage()));
                            enableSync(context, false);

                            GoogleFitSync.setGoogleFitLogged(false);

                            if (verification != null)
                            {
                                verification.onRejected();
                            }

                            unSubscribe();

                            logger.i("enableAutoManage onConnectionFailed");
                        }
                    });
                }
            }

            // connect() returns at once; onConnected or onConnectionFailed fires later.
            mClient = builder.build();

            mClient.connect();

        }
        catch (Throwable throwable)
        {
            ErrorUtil.handleError(context, throwable, R.string.sync_steps_data_error);
        }
    }

    /**
     * Obtains the steps data from Google Fit API
     *
     * @param context application context
     */
    private void retrieveSteps(final Context context)
    {
        if (mClient != null)
        {
            // Six days before the start of today, plus today, gives seven daily buckets. For
            // example, if today starts at midnight of day D, the range runs from midnight of D-6
            // to now, and the last bucket is partial.
            final long MAX_DAYS_HISTORY = 6; // last 7 days from today
            long startTime = DateUtil.getStartOfTodayTime() - TimeUnit.DAYS.toMillis(MAX_DAYS_HISTORY);

            // Aggregates raw step deltas into one total per day bucket.
            DataReadRequest readRequest = new DataReadRequest.Builder()
                    .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .bucketByTime(1, TimeUnit.DAYS)
                    .setTimeRange(startTime, System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                    .build();

            final PendingResult<DataReadResult> stepsResult = Fitness.HistoryApi.readData(mClient, readRequest);

            stepsResult.setResultCallback(new ResultCallback<DataReadResult>()
            {
                @Override
                public void onResult(@NonNull DataReadResult dataReadResult)
                {
                    // On a failed read the client is closed and the stored weekly steps are left
                    // as they were.
                    if (!dataReadResult.getStatus().isSuccess())
                    {
                        logger.i("readData failed: " + dataReadResult.getStatus().getStatusMessage());
                        unSubscribe(context);
                        return;
                    }
                    // The stored list may be null or shorter than seven days, because days without
                    // valid steps are dropped.
                    List<Pair<Integer, Date>> weeklySteps = getWeeklyStepsFromBuckets(dataReadResult.getBuckets());
                    googleFitSync.setWeeklySteps(weeklySteps);

                    // Closes the Fit connection before uploading, since the upload goes only to
                    // the backend.
                    unSubscribe(context);

                    logSteps();
                }
            });
        }
    }

    /**
     * Uses the {@link Bucket} list to create daily steps
     *
     * @param buckets dataset from Google Fit
     * @return collection of steps for last 7 days
     */
    @Nullable
    private List<Pair<Integer, Date>> getWeeklyStepsFromBuckets(@Nullable List<Bucket> buckets)
    {
        // A null bucket list yields null; otherwise the result holds one pair per day that has
        // steps, in bucket order.
        List<Pair<Integer, Date>> weeklySteps = null;

        if (buckets == null)
        {
            weeklySteps = null;
        }
        else
        {
            weeklySteps = new ArrayList<>();
            for (Bucket bucket : buckets)
            {
                Pair<Integer, Date> dailySteps = getDailyStepsFromDataSet(bucket.getDataSets());
                if (dailySteps != null)
                {
                    weeklySteps.add(dailySteps);
                }
            }
        }

        return weeklySteps;
    }

    @Nullable
    private Pair<Integer, Date> getDailyStepsFromDataSet(@Nullable List<DataSet> dataSetList)
    {
        Pair<Integer, Date> dailySteps = null;
        // Sums the first point of each data set in a bucket. For example, sets with 1200 and 300
        // steps give 1500. The date is the end time of the last point counted.
        if (!ListUtil.isEmpty(dataSetList))
        {
            int stepCount = 0;
            Date date = null;

            for (DataSet dataSet : dataSetList)
            {
                if (hasNoDataPoints(dataSet))
                {
                    continue;
                }

                // Only the first point of each set is read.
                DataPoint dataPoint = dataSet.getDataPoints().get(0);
                if (dataPoint == null)
                {
                    continue;
                }
                // Hand-entered steps are left out of the daily total.
                if (isStepsEnteredManually(dataPoint))
                {
                    continue;
                }

                stepCount += getSteps(dataPoint);

                date = getEndDate(dataPoint);
            }

            // A day with zero counted steps, or where every point was skipped, yields null and is
            // omitted by the caller.
            boolean isValid = stepCount > 0 && date != null;
            if (isValid)
            {
                dailySteps = new Pair<>(stepCount, date);
            }
        }

        return dailySteps;
    }

    private boolean hasNoDataPoints(@Nullable DataSet dataSet)
    {
        return dataSet == null || dataSet.getDataPoints() == null || dataSet.getDataPoints().isEmpty();
    }

    /**
     * Checks whether the steps data was entered manually
     * by a user. Such data is not counted.
     *
     * @param dataPoint raw data from Google SDK
     * @return true if steps were entered by the user manually
     */
    private boolean isStepsEnteredManually(@NonNull DataPoint dataPoint)
    {
        boolean isStepsEnteredManually = false;

        // A point counts as hand-entered when its original source stream identifier contains
        // "user_input"; a missing source or stream counts as not manual.
        DataSource source = dataPoint.getOriginalDataSource();
        if (source != null)
        {
            String stream = source.getStreamIdentifier();
            if (stream != null && stream.contains("user_input"))
            {
                isStepsEnteredManually = true;
            }
        }

        return isStepsEnteredManually;
    }

    private int getSteps(@NonNull DataPoint dataPoint)
    {
        int steps = 0;

        // A point without a steps field adds 0.
        final Value stepsVal = dataPoint.getValue(Field.FIELD_STEPS);
        if (stepsVal != null)
        {
            steps = stepsVal.asInt();
        }

        return steps;
    }

    private Date getEndDate(@NonNull DataPoint dataPoint)
    {
        // The day's date is taken from the point's end time in milliseconds.
        long endTime = dataPoint.getEndTime(TimeUnit.MILLISECONDS);
        return new Date(endTime);
    }

    /**
     * stopAutoManage is attempted only for a live FragmentActivity, and its errors are reported
     * through the app context; disconnecting always follows.
     */
    private void unSubscribe(@Nullable Context context)
    {
        if (mClient != null && context != null && context instanceof FragmentActivity)
        {
            final FragmentActivity activity = (FragmentActivity) context;
            if (!ActivityUtil.isFinishing(activity))
            {
                try
                {
                    mClient.stopAutoManage(activity);
                }
                catch (Throwable throwable)
                {
                    throwable.printStackTrace();
                    ErrorUtil.handleError(BelnenoApp.getContext(), throwable, R.string.error_unknown);
                }
            }
        }

        unSubscribe();
    }

    /**
     * Cancels an active upload and disconnects the client, nulling both; with neither active it
     * does nothing.
     */
    private void unSubscribe()
    {
        if (mStepsSubscription != null && !mStepsSubscription.isUnsubscribed())
        {
            mStepsSubscription.unsubscribe();
            mStepsSubscription = null;
        }
        if (mClient != null)
        {
            mClient.disconnect();
            mClient = null;
        }
    }

    /**
     * Checks the given wearable against the Google Fit sync settings.
     *
     * @param activity current activity
     * @param wearable active wearable
     */
    public final void checkForGoogleFitActive(@NonNull final Activity activity, @NonNull final Wearables.Entry wearable)
    {
        // Start-up reconciliation. An active Google Fit wearable with sync off either enables
        // silently, if logged in before, or asks, and a refusal disables Google Fit and deletes
        // the wearable. Another active wearable turns sync off.
        if (!ActivityUtil.isFinishing(activity) && wearable != null && wearable.active)
        {
            if (wearable.wearable() == Wearable.GOOGLE_FIT && !getGoogleFitSync().isEnabled())
            {
                if (GoogleFitSync.isGoogleFitLogged())
                {
                    enableSyncOnStartUp(activity);
                }
                else
                {
                    showSyncDialog(activity, new SimpleVerification()
                    {
                        @Override
                        public void onRejected()
                        {
                            disableGoogleFit(activity, wearable);
                        }
                    });
                }
            }
            else if (wearable.wearable() != Wearable.GOOGLE_FIT && getGoogleFitSync().isEnabled())
            {
                // disable Google Fit sync
                enableSync(activity, false);
            }
        }
    }

    /**
     * Skips the wearable check; it enables silently after a past login, otherwise asks through the
     * dialog.
     */
    public void checkForGoogleFitActive(@NonNull final Activity activity, final Verification verification)
    {
        if (!ActivityUtil.isFinishing(activity))
        {
            if (GoogleFitSync.isGoogleFitLogged())
            {
                enableSyncOnStartUp(activity);
            }
            else
            {
                showSyncDialog(activity, verification);
            }
        }
    }

    /**
     * Asynchronous check whose subscription the caller owns. Sync is never enabled here: a past
     * login just allows, another wearable or sync already on allows, and no active wearable shows
     * the dialog.
     */
    public Subscription checkForGoogleFitActive(@NonNull final Context context, @NonNull final Verification verification)
    {
        return getActiveWearableSubscription(new Observer<Wearables.Entry>()
        {
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable e)
            {
                // A lookup error is reported and the dialog is shown anyway.
                ErrorUtil.handleError(context, e, R.string.error_wearable_connect);
                showSyncDialog(context, verification);
            }

            @Override
            public void onNext(Wearables.Entry wearable)
            {
                if (wearable != null && wearable.active)
                {
                    if (wearable.wearable() == Wearable.GOOGLE_FIT && !getGoogleFitSync().isEnabled())
                    {
                        if (GoogleFitSync.isGoogleFitLogged())
                        {
                            if (verification != null)
                            {
                                verification.onAllowed();
                            }
                        }
                        else
                        {
                            showSyncDialog(context, verification);
                        }
                    }
                    else
                    {
                        if (verification != null)
                        {
                            verification.onAllowed();
                        }
                    }
                }
                else
                {
                    showSyncDialog(context, verification);
                }
            }
        });
    }

    /**
     * Each server call runs on the background scheduler and delivers to the observer on the main
     * UI scheduler.
     */
    public final Subscription deleteWearableSubscription(Wearables.Entry currentWearable, Observer<Void> observer)
    {
        return mWearablesRefreshable.deleteWearable(currentWearable.id).subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER).subscribe(observer);
    }

    public final Subscription postWearableSubscription(Wearable wearableType, Observer<Wearables.Entry> emptyObserver)
    {
        return mWearablesRefreshable.postWearable(wearableType).subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER).subscribe(emptyObserver);
    }

    public Subscription getActiveWearableSubscription(Observer<Wearables.Entry> observer)
    {
        return mWearablesRefreshable.getActiveWearable().subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER).subscribe(observer);
    }
    /**
     * Sends one log request per day through flatMap, so the requests may overlap. doAfterTerminate
     * runs after completion or error, so the sync time is set even when an upload fails.
     */
    private Subscription logStepsSubscription(final Wearable wearable)
    {
        return Observable.from(googleFitSync.getWeeklySteps())
                .flatMap(new Func1<Pair<Integer, Date>, Observable<Step>>()
                {
                    @Override
                    public Observable<Step> call(@NonNull Pair<Integer, Date> daySteps)
                    {
                        return mWearablesRefreshable.logSteps(wearable, daySteps.first, daySteps.second);
                    }
                })
                .subscribeOn(Constants.BACKGROUND_SCHEDULER)
                .observeOn(Constants.MAIN_UI_SCHEDULER)
                .doAfterTerminate(new Action0()
                {
                    @Override
                    public void call()
                    {
                        googleFitSync.setLastSyncTime(System.currentTimeMillis());
                        EventBus.getDefault().post(new RefreshWearablesEvent());
                    }
                })
                .subscribe(mStepObservableObservable);
    }
    /**
     * No-op Verification so callers override only the callback they need.
     */
    public static class SimpleVerification implements Verification
    {
        @Override
        public void onRejected()
        {
        }

        @Override
        public void onAllowed()
        {
        }
    }

    /**
     * onAllowed fires after a connection or when sync is already on; onRejected fires after the
     * dialog is declined or cancelled, or after a connection failure.
     */
    public interface Verification
    {
        void onAllowed();
        void onRejected();
    }
}
