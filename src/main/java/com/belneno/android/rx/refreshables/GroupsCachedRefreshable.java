/*
 * Exposes the service's group endpoints as Observables for one shared instance, with the inherited
 * cache manager and progress indicator. The cached refresh path sends each parameter to
 * fetchGroups through getSourceObservable, and updateCache and getCachedObservable store and read
 * results per parameter. getAllGroups lists joined groups before not-joined ones, page by page,
 * and keeps paging state in fields across calls, so its pages must be asked for in order from 1.
 * getGroupsInParallelPaging and getGroups instead request both lists at once and zip them into one
 * response, with joined groups first.
 */
package com.belneno.android.rx.refreshables;

import android.text.TextUtils;

import com.belneno.android.model.Groups;
import com.belneno.android.model.params.GroupMembersParam;
import com.belneno.android.model.responses.GroupMembersResponse;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.comparators.GroupsComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

@Singleton
public class GroupsCachedRefreshable extends BelnenoCachedRefreshable<Groups.Parameter, Groups> {

    /**
     * Page size used for the joined-groups request in getAllGroups, in place of the parameter's
     * own per-page value.
     */
    private final int PAGES = 100;

    /**
     * Whether the previous getAllGroups page still found joined groups; while false, later pages
     * skip the joined request unless page 1 is asked for again.
     */
    private boolean loadJoined = true;

    /**
     * Last page in getAllGroups that returned joined groups, used to restart not-joined paging at
     * 1.
     */
    private int lastJoinedPageNumber;

    @Inject
    GroupsCachedRefreshable() {
    }

    /**
     * The refresh source is the single-request fetchGroups, not one of the combined
     * joined/not-joined listings.
     */
    @Override
    public Observable<Groups> getSourceObservable(final Groups.Parameter parameter) {
        return fetchGroups(parameter);
    }

    @Override
    protected Observable<Groups> getCachedObservable(final Groups.Parameter p) {
        return mCacheManager.getGroup(p);
    }

    @Override
    protected void updateCache(final Groups.Parameter parameter, final Groups data) {
        mCacheManager.setGroup(parameter, data);
    }

    /**
     * Clears every cached group listing, not only the one for a given parameter.
     */
    public void resetCache() {
        mCacheManager.resetGroups();
    }

    /**
     * Runs the requests synchronously inside the subscription, blocking for the first emission of
     * each service call, and emits one response followed by completion, or an error if any step
     * throws.
     */
    public Observable<Groups> getAllGroups(final Groups.Parameter parameter) {
        return Observable.create(new Observable.OnSubscribe<Groups>() {
            @Override
            public void call(Subscriber<? super Groups> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        Groups response = null;
                        // Page 1 always asks for joined groups, so starting over from page 1
                        // restarts the sequence.
                        if (loadJoined || parameter.getPage() == 1) {
                            response = mBelnenoService.getGroups(parameter.getJoinedByUserId(),
                                    null, parameter.getName()
                                    , parameter.getPage(), PAGES).toBlocking().first();
                            for (Groups.Group group : response.groups) {
                                group.isJoined = true;
                            }
                            loadJoined = true;
                        }

                        // Example: if joined pages 1 and 2 have groups and page 3 is empty,
                        // lastJoinedPageNumber stays 2; the not-joined request for page 3 then
                        // asks for page 3 - 2 = 1, and page 4 asks for page 2 without a joined
                        // request.
                        loadJoined = (response != null && ListUtil.isNotEmpty(response.groups));
                        if (loadJoined) {
                            lastJoinedPageNumber = parameter.getPage();
                        }

                        // Once joined groups run out, page through the not-joined ones
                        if (!loadJoined) {
                            response = mBelnenoService.getGroups(null
                                    , parameter.getNotJoinedByUserId(), parameter.getName(),
                                    parameter.getPage() - lastJoinedPageNumber, parameter.getPerPage()).toBlocking().first();
                            for (Groups.Group group : response.groups) {
                                group.isJoined = false;
                            }
                        }
                        // Only the list actually emitted is sorted, whether it holds joined or
                        // not-joined groups, using the joined-by user id with the owner-id
                        // ordering.
                        Collections.sort(response.groups,
                                new GroupsComparator(GroupsComparator.OWNER_ID, parameter.getJoinedByUserId()));
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                } catch (Throwable t) {
                    subscriber.onError(t);
                }
            }
        });
    }

    /**
     * Both requests use the same page number and page size, so each combined page holds up to
     * twice perPage groups.
     */
    public Observable<Groups> getGroupsInParallelPaging(final Groups.Parameter parameter) {
        Observable<Groups> joinedGroupsObservable = mBelnenoService.getGroups(parameter.getJoinedByUserId(),
                null, parameter.getName(),
                parameter.getPage(), parameter.getPerPage());

        Observable<Groups> notJoinedGroupsObservable = mBelnenoService.getGroups(null,
                parameter.getNotJoinedByUserId(), parameter.getName(),
                parameter.getPage(), parameter.getPerPage());

        // zip waits for one response from each request; an error from either fails the combined
        // stream.
        return Observable.zip(joinedGroupsObservable, notJoinedGroupsObservable, new Func2<Groups, Groups, Groups>() {
            @Override
            public Groups call(Groups joinedGroups, Groups notJoinedGroups) {
                // Only the joined groups are sorted; the not-joined ones are appended after them
                // in server order.
                Collections.sort(joinedGroups.groups,
                        new GroupsComparator(GroupsComparator.OWNER_ID, parameter.getJoinedByUserId()));
                for (Groups.Group group : joinedGroups.groups) {
                    group.isJoined = true;
                }

                for (Groups.Group group : notJoinedGroups.groups) {
                    group.isJoined = false;
                }

                // The joined response object is reused as the result, so its list ends up holding
                // both sets.
                joinedGroups.groups.addAll(notJoinedGroups.groups);
                return joinedGroups;
            }
        });
    }

    /**
     * Like getGroupsInParallelPaging, but sends the filters as query maps, adds the optional name
     * and invitable filters, and drives the progress indicator.
     */
    public Observable<Groups> getGroups(final Groups.Parameter parameter) {
        Map<String, Object> fieldsJoined = new HashMap<>();
        Map<String, Object> fieldsNotJoined = new HashMap<>();
        fieldsJoined.put("joined_by", parameter.getJoinedByUserId());
        fieldsNotJoined.put("not_joined_by", parameter.getNotJoinedByUserId());
        // An empty or null name is left out of both requests rather than sent as a filter.
        if (!TextUtils.isEmpty(parameter.getName())) {
            fieldsJoined.put("name", parameter.getName());
            fieldsNotJoined.put("name", parameter.getName());
        }
        fieldsJoined.put("page", parameter.getPage());
        fieldsJoined.put("per_page", parameter.getPerPage());
        fieldsNotJoined.put("page", parameter.getPage());
        fieldsNotJoined.put("per_page", parameter.getPerPage());
        // A null invitable value means no filter; true or false is sent as given.
        if (parameter.isInvitable() != null) {
            fieldsJoined.put("invitable", parameter.isInvitable());
            fieldsNotJoined.put("invitable", parameter.isInvitable());
        }

        Observable<Groups> joinedGroupsObservable = mBelnenoService.getGroups(fieldsJoined);
        Observable<Groups> notJoinedGroupsObservable = mBelnenoService.getGroups(fieldsNotJoined);

        return Observable.zip(joinedGroupsObservable, notJoinedGroupsObservable, new Func2<Groups, Groups, Groups>() {
            @Override
            public Groups call(Groups joinedGroups, Groups notJoinedGroups) {
                Collections.sort(joinedGroups.groups,
                        new GroupsComparator(GroupsComparator.OWNER_ID, parameter.getJoinedByUserId()));
                for (Groups.Group group : joinedGroups.groups) {
                    group.isJoined = true;
                }

                for (Groups.Group group : notJoinedGroups.groups) {
                    group.isJoined = false;
                }
                joinedGroups.groups.addAll(notJoinedGroups.groups);
                return joinedGroups;
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.show();
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.hide();
            }
        });
    }

    /**
     * A user id of 0 counts as absent, so only the non-zero ids go into the request.
     */
    public Observable<Groups> fetchGroups(final Groups.Parameter parameter) {
        Map<String, Object> fields = new HashMap<>();
        final boolean joinedBy = parameter.getJoinedByUserId() != 0;
        final boolean notJoinedBy = parameter.getNotJoinedByUserId() != 0;
        if (joinedBy) {
            fields.put("joined_by", parameter.getJoinedByUserId());
        }
        if (notJoinedBy) {
            fields.put("not_joined_by", parameter.getNotJoinedByUserId());
        }
        if (!TextUtils.isEmpty(parameter.getName()))
            fields.put("name", parameter.getName());
        fields.put("page", parameter.getPage());
        fields.put("per_page", parameter.getPerPage());
        if (parameter.isInvitable() != null)
            fields.put("invitable", parameter.isInvitable());

        // Marks the response and every group in it as joined or not joined, depending on which
        // filter was sent.
        return mBelnenoService.getGroups(fields).map(new Func1<Groups, Groups>() {
            @Override
            public Groups call(Groups groups) {
                if (joinedBy) {
                    groups.setJoined(true);
                    for (Groups.Group group : groups.groups) {
                        group.isJoined = true;
                    }
                }
                // When both ids are non-zero, this second block runs last, so everything ends up
                // marked not joined.
                if (notJoinedBy) {
                    groups.setJoined(false);
                    for (Groups.Group group : groups.groups) {
                        group.isJoined = false;
                    }
                }
                return groups;
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.show();
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.hide();
            }
        });
    }

    /**
     * All values are sent as strings; privacyLevel true maps to "private_group" and false to
     * "public_group".
     */
    public Observable<Groups.Group> createNewGroup(String name, String description,
                                                   Long owner, Long companyId, boolean privacyLevel,
                                                   String pictureUrl) {
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("description", description);
        fields.put("companyId", String.valueOf(companyId));
        fields.put("ownerId", String.valueOf(owner));
        fields.put("privacyLevel", privacyLevel ? "private_group" : "public_group");
        fields.put("pictureUrl", pictureUrl);

        return mBelnenoService.createNewGroup(fields).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.show();
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.hide();
            }
        });
    }

    /**
     * The group id goes to the service separately and the user id is sent in the field map.
     */
    public Observable<Void> joinGroup(Long groupId, Long currentUserId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("userId", String.valueOf(currentUserId));
        return mBelnenoService.joinGroup(groupId, fields).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.show();
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.hide();
            }
        });
    }

    public Observable<Void> deleteGroup(Groups.Group mGroup, Long currentUserId) {
        return mBelnenoService.deleteGroup(mGroup.id, currentUserId).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.show();
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.hide();
            }
        });
    }

    /**
     * Passes the fixed values 1 and 10 to the service along with the search text.
     */
    public Observable<Groups> getGroupsByName(String s) {
        return mBelnenoService.getGroupsByName(1, 10, s)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mProgressIndicator.show();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mProgressIndicator.hide();
                    }
                });
    }

    /**
     * Filters whose value is null are left out, and an empty or null email is left out too; page
     * and per_page are always sent.
     */
    public Observable<GroupMembersResponse> getGroupMembers(GroupMembersParam parameter) {
        Map<String, Object> fields = new HashMap<>();
        if (parameter.getCompanyId() != null) {
            fields.put("companyId", parameter.getCompanyId());
        }
        if (parameter.getGroupId() != null) {
            fields.put("groupId", parameter.getGroupId());
        }
        if (parameter.getNotGroupId() != null) {
            fields.put("notGroupId", parameter.getNotGroupId());
        }

        if (!TextUtils.isEmpty(parameter.getEmail())) {
            fields.put("email", parameter.getEmail());
        }

        fields.put("page", parameter.getPage());
        fields.put("per_page", parameter.getPerPage());

        return mBelnenoService.getGroupMembers(fields).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.show();
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                mProgressIndicator.hide();
            }
        });
    }

    /**
     * Sends the group's name, description, privacy level and picture URL, and shows no progress
     * indicator.
     */
    public Observable<Groups.Group> patchGroup(Groups.Group group) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", group.name);
        fields.put("description", group.description);
        fields.put("privacyLevel", group.privacyLevel);
        fields.put("pictureUrl", group.getPictureUrl());
        return mBelnenoService.patchGroup(group.id, fields);
    }

    /**
     * Uses the same patch endpoint as patchGroup, but the field map holds only the new owner id.
     */
    public Observable<Groups.Group> changeGroupOwner(long groupId, long ownerId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("ownerId", ownerId);
        return mBelnenoService.patchGroup(groupId, fields);
    }
}
