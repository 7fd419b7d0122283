/*
 * Shows the paged messages of one ActionsWithMessages object in a vertical list, with each
 * subclass supplying the refreshable that loads and deletes them. The init method wires a
 * LinearLayoutManager, an endless scroll listener whose onLoadMore requests each further page, and
 * a MessagesAdapter that reports options clicks back to this view. The createSubscriptions method,
 * which refresh also calls, loads the current page and the current user only when the object asks
 * for messages to be shown. Both results reach the adapter through two shared observers. An
 * options click opens a delete dialog only for an admin, the owner of the object or the author of
 * the message.
 */
package com.belneno.android.ui.widget.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.belneno.android.R;
import com.belneno.android.model.V3UserProfile;
import com.belneno.android.model.messages.ActionsWithMessages;
import com.belneno.android.model.messages.GetMessagesParameter;
import com.belneno.android.model.messages.Messages;
import com.belneno.android.rx.refreshables.BaseMessagesRefreshable;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.ui.adapter.EndlessRecyclerOnScrollListener;
import com.belneno.android.ui.adapter.group.MessagesAdapter;
import com.belneno.android.ui.widget.OptionDialogBuilder;
import com.belneno.android.ui.widget.rx_view.RxRecyclerView;
import com.belneno.android.util.ErrorUtil;
import com.belneno.android.util.Logger;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Subclasses fix T to their kind of message holder. The listener interface is registered on the
 * adapter in initAdapter, so options clicks from the list arrive at optionsButtonOnClick.
 */
public abstract class BaseMessagesRecyclerView<T extends ActionsWithMessages> extends RxRecyclerView implements MessageView
    .OnMessageViewButtonsClickListener {

  protected static final Logger sLogger = Logger.getLogger(BaseMessagesRecyclerView.class);

  /**
   * Set by the injector through its package-private access; currentUserProfileSubscription reads
   * it.
   */
  @Inject
  CurrentUserCachedRefreshable mCurrentUserRefreshable;

  /**
   * Stays null after the XML constructor until a setter runs; while null, createSubscriptions
   * loads nothing and getParameter returns null.
   */
  @Nullable
  private T mActionsWithMessages;

  private MessagesAdapter mMessagesAdapter;

  private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

  /**
   * Null until the current-user observable emits, and until then optionsButtonOnClick ignores
   * every click.
   */
  @Nullable
  private V3UserProfile mCurrentUser;

  /**
   * One observer serves the first load and every later page, so each emitted Messages goes to the
   * adapter through setMessages.
   */
  private final Observer<Messages> mMessagesObserver = new Observer<Messages>() {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      BaseMessagesRecyclerView.this.sLogger.e("mMessagesObserver onError", e);
      ErrorUtil.handleError(getContext(), e, R.string.messages_loading_error);
    }

    @Override
    public void onNext(Messages messages) {
      mMessagesAdapter.setMessages(messages.getMessages());
    }
  };

  private final Observer<V3UserProfile> mOnGetCurrentUserInfo = new Observer<V3UserProfile>() {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      sLogger.e("mOnGetCurrentUserInfo onError", e);
      ErrorUtil.handleError(getContext(), e, R.string.messages_loading_error);
    }

    @Override
    public void onNext(V3UserProfile v3UserProfile) {
      // Kept here as well as in the adapter because optionsButtonOnClick checks permissions
      // against it.
      mCurrentUser = v3UserProfile;
      mMessagesAdapter.setCurrentUserAndUpdate(mCurrentUser);
    }
  };

  // Option positions: 0 deletes the message, 2 closes the dialog.
  private final OptionDialogBuilder.MessageOptionItemsClickListener mMessageOptionItemsClickListener = new
      OptionDialogBuilder.MessageOptionItemsClickListener() {
        @Override
        public void onMessageOptionItemClick(DialogInterface dialog, int which, Messages.Message message) {
          // Any position other than the two handled cases does nothing.
          switch (which) {
            case OptionDialogBuilder.MessageOptionControls.DELETE_MESSAGE:
              BaseMessagesRecyclerView.this.deleteMessage(message);
              break;
            case OptionDialogBuilder.MessageOptionControls.CANCEL_DIALOG:
              dialog.dismiss();
              break;
          }
        }
      };

  /**
   * The field is assigned before init, but nothing loads until createSubscriptions or refresh
   * runs.
   */
  public BaseMessagesRecyclerView(Context context, @Nullable T actionsWithMessages) {
    super(context);
    mActionsWithMessages = actionsWithMessages;
    init();
  }

  /**
   * Used from layout XML, so mActionsWithMessages starts as null.
   */
  public BaseMessagesRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Turning off nested scrolling keeps this list out of a parent's nested scrolling.
    setNestedScrollingEnabled(false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    // The listener gets the same layout manager that is installed on the view two lines later, so
    // it reads the positions this list actually lays out.
    mEndlessRecyclerOnScrollListener = initEndlessRecyclerOnScrollListener(layoutManager);
    addOnScrollListener(mEndlessRecyclerOnScrollListener);
    setLayoutManager(layoutManager);
    mMessagesAdapter = initAdapter();
    setAdapter(mMessagesAdapter);
  }

  @NonNull
  private EndlessRecyclerOnScrollListener initEndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener
        (layoutManager) {
      @Override
      public void onLoadMore(int page) {
        messagesSubscription(page);
      }
    };
    endlessRecyclerOnScrollListener.setDefinedItemsCount(1);
    return endlessRecyclerOnScrollListener;
  }

  @NonNull
  private MessagesAdapter initAdapter() {
    MessagesAdapter messagesAdapter = new MessagesAdapter();
    messagesAdapter.setOnMessageViewButtonsClickListener(this);
    return messagesAdapter;
  }

  /**
   * Unlike the Update variant, this clears the list and reloads from the first page of the new
   * object.
   */
  public void setActionsWithMessagesAndRefresh(@Nullable T actionsWithMessages) {
    mActionsWithMessages = actionsWithMessages;
    refresh();
  }

  /**
   * Only hands the object to the adapter; no messages or user are fetched.
   */
  public void setActionsWithMessagesAndUpdate(@Nullable T actionsWithMessages) {
    mActionsWithMessages = actionsWithMessages;
    mMessagesAdapter.setActionsWithMessagesAndUpdate(mActionsWithMessages);
  }

  @Override
  protected List<Subscription> createSubscriptions() {
    // For example, a null object or one whose isNeedToDisplayMessages is false falls back to the
    // supertype's list and starts no loads; otherwise two subscriptions start, one for the
    // messages page and one for the current user.
    return mActionsWithMessages != null && mActionsWithMessages.isNeedToDisplayMessages() ?
        Arrays.asList(messagesSubscription(), currentUserProfileSubscription()) : super.createSubscriptions();
  }

  private Subscription messagesSubscription() {
    return messagesSubscription(getNextPage());
  }

  private int getNextPage() {
    // Before the scroll listener exists the page is 1; after that the listener's current page is
    // used, and refresh resets that page first.
    int nextPage = mEndlessRecyclerOnScrollListener == null ?
        1 :
        mEndlessRecyclerOnScrollListener.getCurrentPage();
    return nextPage;
  }

  @NonNull
  private Subscription messagesSubscription(int page) {
    GetMessagesParameter parameter = getParameter(page);
    Observable<Messages> messagesObservable;
    // With no object there is nothing to query, so an error observable is used instead; it reaches
    // mMessagesObserver.onError and shows the loading-error message.
    if (parameter != null) {
      messagesObservable = getMessagesRefreshable().getMessages(parameter);
    } else {
      messagesObservable = Observable.error(new Exception("Action With Messages is not defined"));
    }
    return createAndAddSubscription(messagesObservable, mMessagesObserver);
  }

  @Nullable
  private GetMessagesParameter getParameter(int page) {
    GetMessagesParameter parameter;
    if (mActionsWithMessages != null) {
      // The page size comes from the scroll listener, so the query and the listener's paging agree
      // on how many items make up a page.
      parameter = GetMessagesParameter
          .builder()
          .page(page)
          .perPage(mEndlessRecyclerOnScrollListener.getPerPage())
          .whereMessagesId(mActionsWithMessages.getIdOfObjectWhereAreMessages())
          .build();
    } else {
      parameter = null;
    }
    return parameter;
  }

  /**
   * The generic return type lets each subclass return its own refreshable subtype, and callers
   * here need only the BaseMessagesRefreshable methods.
   */
  @NonNull
  protected abstract <L extends BaseMessagesRefreshable> L getMessagesRefreshable();

  private Subscription currentUserProfileSubscription() {
    return createAndAddSubscription(mCurrentUserRefreshable.getObservable(), mOnGetCurrentUserInfo);
  }

  public void refresh() {
    // The adapter is cleared and the listener's page reset before reloading, so getNextPage starts
    // over and old rows are not mixed with the new load.
    resetAdapter();
    resetScrollListener();
    createSubscriptions();
  }

  private void resetAdapter() {
    mMessagesAdapter.clear();
  }

  private void resetScrollListener() {
    if (mEndlessRecyclerOnScrollListener != null)
      mEndlessRecyclerOnScrollListener.reset();
  }

  public void setOnSendMessageListener(@Nullable SendMessageView.OnSendMessageListener onSendMessageListener) {
    mMessagesAdapter.setOnSendMessageListener(onSendMessageListener);
  }

  @Override
  public void optionsButtonOnClick(Messages.Message message) {
    // This matches the rule MessageView uses to show the button: an admin, the owner of the
    // object, or the message's author. A null message counts only through the first two checks.
    if (mCurrentUser != null
        && (mCurrentUser.isAdmin()
        || mActionsWithMessages != null && mActionsWithMessages.isOwnerOfObjectWhereAreMessages(mCurrentUser.id)
        ||
        message != null && message.isOwner(mCurrentUser.id))) {
      OptionDialogBuilder builder = new OptionDialogBuilder(getContext());
      builder.setWallMessage(message);
      builder.setupAdapter(OptionDialogBuilder.getMessageOptionItems(), mMessageOptionItemsClickListener);
      builder.createDialog().show();
    }
  }

  private void deleteMessage(Messages.Message message) {
    // The delete call emits Void, so flatMap swaps each success for the message itself, which lets
    // onNext remove that exact message from the adapter.
    createAndAddSubscription(
        getMessagesRefreshable().deleteMessage(message.getId())
            .flatMap(new Func1<Void, Observable<Messages.Message>>() {
              @Override
              public Observable<Messages.Message> call(Void aVoid) {
                return Observable.just(message);
              }
            }),
        new Observer<Messages.Message>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // A failed delete leaves the message in the list and only reports the error.
            ErrorUtil.handleError(getContext(), e, R.string.error_deleting_message);
          }

          @Override
          public void onNext(Messages.Message message) {
            mMessagesAdapter.deleteMessage(message);
          }
        });
  }

  public void addMessage(@Nullable Messages.Message message) {
    // The message, which may be null, goes to the adapter unchanged.
    mMessagesAdapter.addMessage(message);
  }
}
