/*
 * Coroutine body that picks a navigation target from the number of vendor profiles and navigates
 * at most once. invoke copies the list and controller into a fresh instance through create and
 * runs it with Unit. The body has no suspension point, so navigation is done before invoke
 * returns.
 */
package app.screens;

import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerProfile;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

public final class VendorProfileSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The size is taken when the body runs, not at construction.
     */
    public final List<VendorPerformerProfile> profiles;
    public final NavController navController;

    public VendorProfileSuspend(List<VendorPerformerProfile> profiles,
                                NavController navController,
                                Continuation continuation) {
        super(2, continuation);
        this.profiles = profiles;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        Continuation c = (Continuation) continuation;
        VendorProfileSuspend lambda =
            (VendorProfileSuspend) this.create(coroutineScope, c);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object providedValue, Continuation continuation) {
        return new VendorProfileSuspend(profiles, navController, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the list is read.
        ResultKt.throwOnFailure(result);

        // An empty list matches neither branch, so nothing navigates and Unit is returned.
        int size = profiles.size();

        // With exactly one profile, the route is built from that vendor's id and the
        // vendor_performer_profile/ prefix.
        if (size == 1) {
            // CollectionsKt.first takes element 0, and the size is already 1 here, so it cannot
            // hit an empty list.
            VendorPerformerProfile vendor =
                (VendorPerformerProfile) kotlin.collections.CollectionsKt.first(profiles);
            // The id is appended as text, so an id of 42 gives vendor_performer_profile/42.
            navController.navigate("vendor_performer_profile/" + vendor.getId());
        } else if (profiles.size() > 1) {
            // Multiple vendors: navigate to application selection
            navController.navigate("application_selection");
        }

        return Unit.INSTANCE;
    }
}
