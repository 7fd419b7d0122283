/*
 * Runs the email login screen: it checks the two fields, calls the OAuth login service, and on
 * success starts a session and opens the main activity. Text watchers call afterTextChanged, which
 * keeps a bit set of the fields that hold text and sets the login button's state from it. Five
 * logo taps, a numeric passcode and a list of API endpoints lead to saving a new endpoint,
 * rebuilding the object graph and restarting the activity. View fields are filled by ButterKnife
 * in onCreateView and stay null until it runs.
 */
package com.belneno.android.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.belneno.android.R;
import com.belneno.android.BelnenoApp;
import com.belneno.android.auth.UserManager;
import com.belneno.android.model.Authorization;
import com.belneno.android.module.annotations.NamedPreference;
import com.belneno.android.module.base.ForActivity;
import com.belneno.android.module.base.DaggerApplication;
import com.belneno.android.network.ApiEndpoint;
import com.belneno.android.network.BelnenoLoginService;
import com.belneno.android.ui.fragment.base.BaseBelnenoFragment;
import com.belneno.android.ui.widget.event.EventStateButton;
import com.belneno.android.ui.widget.typeface.CustomTypefaceSpan;
import com.belneno.android.util.ActivityUtil;
import com.belneno.android.util.Constants;
import com.belneno.android.util.EditTextTextWatcher;
import com.belneno.android.util.Logger;
import com.belneno.android.util.Validate;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.anim.AnimationFactory;
import com.belneno.android.util.prefs.EnumPreference;
import com.belneno.android.util.typeface.CustomCharacterSpan;
import com.belneno.android.util.typeface.TypefaceManager;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Initial login screen offering email login.
 */
public class LoginFragment extends BaseBelnenoFragment implements
		EditTextTextWatcher.AfterTextChangedListener {
	public static final String FRAGMENT_TAG = "loginfragment";

    private static Logger logger = Logger.getLogger(LoginFragment.class);

	/**
	 * Held in a field so both service callbacks can stop the rotation started in loginWithEmail;
	 * it stays null until the first request.
	 */
	private ObjectAnimator progressAnimation;

	@ForActivity
	@Inject
	Context mContext;

	@Inject
	UserManager mUserManager;

	@Inject
	BelnenoLoginService mLoginService;

	@NamedPreference("pref_api_endpoint")
	@Inject
	EnumPreference<ApiEndpoint> apiEndpointPref;

	@InjectView(R.id.scrollview) View scrollview;

	@InjectView(R.id.progress_view) View progressView;

	@InjectView(R.id.login_button_email) EventStateButton emailLoginButton;

	@InjectView(R.id.login_version_id) TextView loginVersionId;
	@InjectView(R.id.email_input) TextInputLayout emailInput;
	@InjectView(R.id.password_input) TextInputLayout passwordInput;

	/**
	 * Bit set of FIELD_EMAIL and FIELD_PASSWORD. A bit is set while its field holds text, and the
	 * set starts at 0, with no field filled.
	 */
	private int fields_flags;

	@InjectView(R.id.password_edittext) EditText passwordEditText;
	@InjectView(R.id.email_edittext) EditText usernameEditText;
	@InjectView(R.id.login_error_message) TextView loginErrorTextView;

	@InjectView(R.id.logo) View logo;

	/**
	 * Each constant is a distinct single bit so both fit in fields_flags; with both fields filled
	 * the value is 3.
	 */
	public static final int FIELD_EMAIL = 1;
	public static final int FIELD_PASSWORD = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login, container,
				false);

		// Must come before every view access below, because it fills the InjectView fields.
		ButterKnife.inject(this, rootView);

		emailInput.setTypeface(TypefaceManager.PROXIMA_REGULAR.getTypeface());
		passwordInput.setTypeface(TypefaceManager.PROXIMA_REGULAR.getTypeface());
		emailLoginButton.setText(getSpannableLabel(R.string.svg_icon_arrow, R.string.login_with_email_login_button));
		// Starting inactive matches fields_flags being 0 before any text is typed.
		emailLoginButton.setActive(false);
		// A tap calls loginWithEmail, which runs its own checks on the field contents before
		// sending any request.
		emailLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithEmail();
			}
		});

		Activity activity = getActivity();
		// getActivity returns null while the fragment is detached, and the version label is then
		// left unset.
		if (activity != null) {
			loginVersionId.setText(BelnenoApp.get(activity)
					.getVersionIdentifier());
		}

		initTextWatchers();

		/*
		 * On five presses show the Api Endpoint password dialog
		 */
		logo.setOnClickListener(new View.OnClickListener() {
			// The counter lives in this listener, so a recreated view starts again from 0. Taps
			// one to four do nothing; the fifth opens the dialog and resets the count.
			int clickCount = 0;

			@Override
			public void onClick(View v) {
				clickCount++;
				if (clickCount == 5) {
					clickCount = 0;
					showEnterPasswordDialog();
				}
			}
		});

		return rootView;
	}

	private void initTextWatchers() {
		// The same maximums feed both the InputFilter, which blocks longer input, and the matching
		// watcher.
		int maxLengthEmail = getContext().getResources().getInteger(R.integer.maximum_length_login_email);
		int maxLengthPassword = getContext().getResources().getInteger(R.integer.maximum_length_login_password);
		usernameEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLengthEmail) });
		passwordEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLengthPassword) });

		// Both watchers report to this fragment's afterTextChanged, which tells them apart by view
		// id.
		EditTextTextWatcher nameTextWatcher = new EditTextTextWatcher(usernameEditText, null, maxLengthEmail);
		nameTextWatcher.setAfterTextChangedListener(this);

		EditTextTextWatcher passwordTextWatcher = new EditTextTextWatcher(passwordEditText, null, maxLengthPassword);
		passwordTextWatcher.setAfterTextChangedListener(this);

		usernameEditText.addTextChangedListener(nameTextWatcher);
		passwordEditText.addTextChangedListener(passwordTextWatcher);
	}

	/**
	 * @return The spannable label
	 */
	private SpannableStringBuilder getSpannableLabel(int iconId, int labelId) {
		// The trailing space keeps the icon glyph one character away from the label text.
		String text = getResources().getString(labelId) + " ";
		String icon = getContext().getString(iconId);
		// If label plus space is 7 characters and the icon is 1, the text font covers 0 to 7 and
		// the icon font covers 7 to 8.
		int textLength = text.length();
		int iconLength = icon.length();
		String fulltext = text + icon;
		int fulltextLength = fulltext.length();

		SpannableStringBuilder spLabelWithIcon = new SpannableStringBuilder(fulltext);
		spLabelWithIcon.setSpan(new CustomTypefaceSpan(TypefaceManager.PROXIMA_SEMIBOLD.create(getContext()).getTypeface()),
				0, textLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		spLabelWithIcon.setSpan(new CustomTypefaceSpan(TypefaceManager.ICONS.create(getContext()).getTypeface()),
				textLength, fulltextLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// The extra span covers the icon range only and is exclusive at both ends, unlike the font
		// spans.
		spLabelWithIcon.setSpan(new CustomCharacterSpan(-0.18f),
				textLength, fulltextLength,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spLabelWithIcon;
	}

	private void loginWithEmail() {
		// Old errors are cleared and both keyboards hidden before any check, so a failed check
		// leaves only its own result visible.
		clearErrorMessage();
		ViewUtil.hideKeyboard(usernameEditText);
		ViewUtil.hideKeyboard(passwordEditText);

		String username = usernameEditText.getText().toString();
		String password = passwordEditText.getText().toString();

		// The checks run in order and stop at the first that returns true: email missing, email
		// malformed, then password missing. Each failing check shakes only its own field.
		if (Validate.checkInputForRequired(emailInput, username)) {
			AnimationFactory.shakeAnimation(usernameEditText, 1000L);
		} else if (Validate.checkInputForValidEmail(emailInput, username)) {
			AnimationFactory.shakeAnimation(usernameEditText, 1000L);
		} else if (Validate.checkInputForRequired(passwordInput, password)) {
			AnimationFactory.shakeAnimation(passwordEditText, 1000L);
		} else {
			// Reached only when all three checks pass; the form is swapped for the spinning
			// progress view until a callback answers.
			ViewUtil.progressOn(scrollview, progressView);
			progressAnimation = AnimationFactory.rotateAnimation(progressView, 1000L);

			mLoginService.getOauth(username,	password, Authorization.GrantType.password, new Callback<Authorization>() {
				@Override
				public void success(Authorization authorization, Response response) {
					if (progressAnimation != null) {progressAnimation.cancel();}
					// The session is stored before the main activity starts, and finishing this
					// activity keeps it off the back stack.
					mUserManager.newSession(authorization);
					Activity activity = getActivity();
					if (activity != null) {
						ActivityUtil.startMainActivity(activity);
						activity.finish();
					}
				}

				@Override
				public void failure(RetrofitError error) {
					// An unauthorized status reports failed credentials. A failure with no
					// response, or with any other status, shows the network error and is logged.
					if (error.getResponse() != null && error.getResponse().getStatus() == Constants.HttpStatusCodes.HTTP_STATUS_UNAUTHORIZED) {
						Toast.makeText(mContext, R.string.login_with_email_failed, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
						logger.e(error);
					}
					if (progressAnimation != null) {progressAnimation.cancel();}
					// Bringing the form back lets the user retry after either kind of failure.
					ViewUtil.progressOff(scrollview, progressView);
				}
			});
		}
	}

	private void setErrorMessage(String message) {
		// The null check covers calls after reset has cleared the view fields.
		if (loginErrorTextView != null) {
			loginErrorTextView.setVisibility(View.VISIBLE);
			loginErrorTextView.setText(message);
		}
	}

	private void clearErrorMessage() {
		if (loginErrorTextView != null) {
			loginErrorTextView.setText("");
			loginErrorTextView.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.login_with_email_forgot_password)
	@SuppressWarnings("unused")
	void OnForgotEmailPasswordClick() {
		// mAnalytics is declared in the base fragment and filled by the superclass members
		// binding.
		mAnalytics.track("Clicked Forgot Password");
		mAnalytics.screen("External", "Forgot Password");
		ActivityUtil.openResetPassword(getActivity());
	}

	@OnLongClick(R.id.logo)
	@SuppressWarnings("unused")
	boolean onLogoLongClick() {
		mAnalytics.track("Long Clicked Logo");
		// The press is consumed only when the label exists; after reset it is left unhandled.
		if (loginVersionId != null) {
			loginVersionId.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	@Override
	protected String getTrackedFragmentCategory() {
		return "Authentication";
	}

	@Override
	public void afterTextChanged(EditText editText, int length) {
		// Each field flips only its own bit. With flags at 3, clearing the password gives 3 & ~2 =
		// 1, so the button's state becomes false.
		if (editText.getId() == R.id.email_edittext) {
			if (length != 0) {
				this.fields_flags |= FIELD_EMAIL;
			} else {
				this.fields_flags &= ~FIELD_EMAIL;
			}
		}
		if (editText.getId() == R.id.password_edittext) {
			if (length != 0) {
				this.fields_flags |= FIELD_PASSWORD;
			} else {
				this.fields_flags &= ~FIELD_PASSWORD;
			}
		}
		// The button state is recomputed on every text change in either field.
		emailLoginButton.setState(validateFields());
	}

	private boolean validateFields() {
		// True only when both bits are set, meaning both fields hold at least one character.
		return ((this.fields_flags & FIELD_EMAIL) != 0 && (this.fields_flags & FIELD_PASSWORD) != 0);
	}

	/**
	 * Shows the Api Endpoint Password Dialog to enter api password to change Api endpoint
	 */
	private void showEnterPasswordDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("Enter password:");

		final EditText input = new EditText(getActivity());
		// Restricts the keyboard to digits for the passcode entry.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);

		alert.setView(input);

		// Not cancelable, so only OK or Cancel closes it.
		alert.setCancelable(false);

		alert.setPositiveButton(getString(android.R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					@SuppressLint("WorldReadableFiles")
					public void onClick(DialogInterface dialog, int whichButton) {

						// Empty input, or any text other than the exact fixed string, closes the
						// dialog with no effect; only a match opens the endpoint chooser.
						if (!TextUtils.isEmpty(input.getText())) {
							if (input.getText().toString().equals("1234")) {
								showChooseApiEndPointDialog();
							}
						}
					}
				});

		alert.setNegativeButton(getString(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});

		AlertDialog alertd = alert.create();
		alertd.show();
	}

	/**
	 * Shows the API endpoint selection Dialog
	 */
	private void showChooseApiEndPointDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Choose Api Endpoint:");

		// The stored endpoint, or currentEndpoint() when none is stored, decides which row is
		// preselected.
		ApiEndpoint prevApiEndpoint = apiEndpointPref.get(ApiEndpoint.currentEndpoint());

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.select_dialog_singlechoice);

		// Rows follow values() order, so each ordinal equals its row index; -1 preselects nothing
		// when no endpoint matches.
		int lastSelected = -1;
		for (ApiEndpoint endpoint : ApiEndpoint.values()) {
			arrayAdapter.add(endpoint.friendlyName);
			if (endpoint.equals(prevApiEndpoint)) {
				lastSelected = endpoint.ordinal();
			}
		}

		builder.setSingleChoiceItems(arrayAdapter,
				lastSelected,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Maps the row index back to its endpoint, which relies on the rows being
						// added in values() order.
						final ApiEndpoint selectedApiEndpoint = ApiEndpoint.values()[which];

						// Mock-mode endpoints need a second confirmation, while the others are
						// saved at once.
						if (!selectedApiEndpoint.isMockMode()) {
							saveSelectedApi(selectedApiEndpoint);
							dialog.dismiss();
						} else {
							AlertDialog.Builder builderInner = new AlertDialog.Builder(
									getActivity());
							builderInner
									.setTitle("Confirm selected "
											+ selectedApiEndpoint.name());
							builderInner
									.setMessage(selectedApiEndpoint.name()
											+ " is not stable.\nDo you want to choose it?");
							builderInner.setPositiveButton(
									android.R.string.yes,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											saveSelectedApi(selectedApiEndpoint);
											dialog.dismiss();
										}
									});
							builderInner.setNegativeButton(android.R.string.no,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builderInner.show();
							// The chooser closes at once, so only the confirmation dialog decides
							// whether the mock endpoint is saved.
							dialog.dismiss();
						}
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Saves the selected API in preference and restarts.
	 */
	private void saveSelectedApi(final ApiEndpoint selectedApiEndpoint) {
		apiEndpointPref.set(selectedApiEndpoint);
		// Reading the value back after the write makes the toast show what the preference now
		// returns.
		final ApiEndpoint currentApiEndpoint = apiEndpointPref.get(ApiEndpoint.currentEndpoint());
		toastShort("Api Endpoint: \n"
				+ currentApiEndpoint.name() + "\n"
				+ currentApiEndpoint.url);

		Activity activity = getActivity();

		// When the activity is not finishing, the graph is rebuilt and the same intent relaunched,
		// so the new activity gets its objects from the new graph.
		if (!isFinishing(activity)) {
			DaggerApplication.get(activity).createGraph();
			Intent intent = activity.getIntent();
			activity.finish();
			startActivity(intent);
		}
	}
}
