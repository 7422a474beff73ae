/*
 * Bundles many unrelated callback and wrapper roles into one class. Each instance stores an int
 * kind and an Object target, and each method casts target to the type its role expects, so a
 * method only works on instances built for that role. The constructors pick the kind and build the
 * target, and several of them choose an implementation by API level. onSuccess and onFailure
 * switch on kind to route a result to a resumer, a camera, a capture session or a deferred task. A
 * group of methods treats target as an insertion-ordered map from use-case id to attach info and
 * reports which entries are attached.
 */
package app.menu;

import android.content.ClipDescription;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import binary.ArgumentVisitor;
import binary.ArrayVisitor;
import binding.Binding;
import binding.BindingKey;
import binding.BindingResult;
import binding.Registry;
import camera2.CameraImpl;
import camera2.CaptureSessionImpl;
import camera2.States;
import camera2.SynchronizedSession;
import cameracompat.CaptureSessionApi28;
import cameracompat.CharacteristicsCompat;
import cameracompat.DeviceApi28;
import cameracompat.DeviceBase;
import cameracompat.HandlerWrapper;
import channel.InputChannel;
import common.Component;
import constants.ClassLiteral;
import context.EmptyContext;
import core.CaptureUseCase;
import core.ConfigBuilder;
import core.StateError;
import app.mainscreen.ResultResumer;
import device.ConfigQuirk;
import device.KnownQuirks;
import device.SessionQuirk;
import dynamicrange.DefaultRanges;
import dynamicrange.ProfilesImpl;
import executor.HandlerExecutor;
import factory.Factory;
import futures.ResultCallback;
import impl.AttachInfo;
import impl.Backend;
import impl.Configuration;
import impl.OptionKey;
import impl.OptionsBundle;
import impl.ReadableSettings;
import impl.SessionBuilder;
import impl.SessionErrorListener;
import impl.SessionSettings;
import impl.SessionSurface;
import impl.SurfaceClosedError;
import impl.UseCaseSettings;
import inject.InstanceProvider;
import inject.ValueHolder;
import inputcontent.InputContentImpl;
import local.LocalBinding;
import log.Logger;
import menu.MenuBuilder;
import menu.MenuPresenterCallback;
import menu.SubMenuBuilder;
import metadata.HeaderReader;
import metadata.ValueCollector;
import names.ClassRef;
import names.Name;
import options.RequestOptions;
import quirk.QuirkSet;
import repository.SessionRepository;
import storage.EventDatabaseHelper;
import support.CaptureSessionBase;
import support.InputContentHolder;
import support.Preconditions;
import task.DeferredRunnable;
import task.ListenerRunnable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

/**
 * Shared implementation of several small callbacks and wrappers; {@code kind} selects the behaviour
 * and {@code target} holds the wrapped object.
 */
public class TaskDispatcher implements MenuPresenterCallback, Wrapper, Component, Factory, ConfigBuilder, ResultCallback, InstanceProvider, ArgumentVisitor, ReadableSettings {
    /**
     * Wrapped object whose runtime type depends on the constructor that built this instance;
     * casting it to another role's type throws ClassCastException.
     */
    public final Object target;

    @Override
    public Backend getBackend() {
        throw null;
    }

    /**
     * Role selector read by onSuccess and onFailure: 6 means target is a CameraImpl, 7 a
     * CaptureSessionImpl and 8 a SynchronizedSession. A kind with no case takes the default branch
     * in onSuccess and does nothing in onFailure.
     */
    public final int kind;

    private final void onError(Throwable ignored) {
    }

    /**
     * On API 33 and above, when the camera reports dynamic range profiles, returns a kind 11
     * wrapper around them. Otherwise it falls back to DefaultRanges.INSTANCE.
     */
    public static TaskDispatcher fromCharacteristics(CharacteristicsCompat characteristics) {
        TaskDispatcher ret = null;
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                Preconditions.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", Build.VERSION.SDK_INT >= 33);
                ret = new TaskDispatcher(new ProfilesImpl(profiles), 11);
            }
        }
        if (ret == null) {
            return DefaultRanges.INSTANCE;
        }
        return ret;
    }

    /**
     * Adds the session settings of each attached entry to a new SessionBuilder in map insertion
     * order and skips detached entries. An empty map, or one with nothing attached, yields a
     * builder with nothing added.
     */
    public SessionBuilder buildAttachedState() {
        SessionBuilder attachState = new SessionBuilder();
        List<String> openUseCaseIds = new ArrayList<>();
        for (Map.Entry<String, AttachInfo> entry : ((LinkedHashMap<String, AttachInfo>) target).entrySet()) {
            if (entry.getValue().attached) {
                attachState.add(entry.getValue().sessionSettings);
                openUseCaseIds.add(entry.getKey());
            }
        }
        openUseCaseIds.toString();
        Logger.debug("UseCaseAttachState");
        return attachState;
    }

    /**
     * Builds a new list on each call and wraps it read-only, so callers cannot change it and later
     * attach changes do not show up in a list already returned.
     */
    public Collection getActiveUseCases() {
        ArrayList<SessionSettings> useCases = new ArrayList<>();
        for (Map.Entry<String, AttachInfo> entry : ((LinkedHashMap<String, AttachInfo>) target).entrySet()) {
            if (entry.getValue().attached) {
                useCases.add(entry.getValue().sessionSettings);
            }
        }
        return Collections.unmodifiableCollection(useCases);
    }

    /**
     * Same walk as getActiveUseCases, but it collects each attached entry's UseCaseSettings
     * instead of its SessionSettings.
     */
    public Collection getActiveUseCaseConfigs() {
        ArrayList<UseCaseSettings> useCases = new ArrayList<>();
        for (Map.Entry<String, AttachInfo> entry : ((LinkedHashMap<String, AttachInfo>) target).entrySet()) {
            if (entry.getValue().attached) {
                useCases.add(entry.getValue().useCaseSettings);
            }
        }
        return Collections.unmodifiableCollection(useCases);
    }

    /**
     * An unknown id reports false instead of failing; a known id reports its attached flag
     * whatever its active flag is.
     */
    public boolean isUseCaseActive(String camUseCaseId) {
        LinkedHashMap<String, AttachInfo> setMap = (LinkedHashMap<String, AttachInfo>) target;
        if (!setMap.containsKey(camUseCaseId)) {
            return false;
        }
        return setMap.get(camUseCaseId).attached;
    }

    /**
     * Converts the Camera2 request key into an option key and stores the value in the
     * OptionsBundle target. That target comes from the int constructor's default branch.
     */
    public void setCaptureRequestOption(CaptureRequest.Key<?> key, Object value) {
        OptionKey option = RequestOptions.createOption(key);
        ((OptionsBundle) target).insertOption(option, value);
    }

    /**
     * Takes and clears the pending mode while holding its monitor, then calls applyMode only if a
     * mode was pending and it differs from the current one. For example, pending 2 with current
     * mode 1 applies the mode, while pending 1 with mode 1 only clears the pending value.
     */
    public void retryPendingCapture() {
        CaptureUseCase session = (CaptureUseCase) target;
        synchronized (session.pendingMode) {
            Integer nextId = (Integer) session.pendingMode.getAndSet(null);
            if (nextId != null) {
                if (nextId.intValue() != session.getMode()) {
                    session.applyMode();
                }
            }
        }
    }

    @Override
    public Configuration getConfig() {
        return ((Configuration) target);
    }

    /**
     * Replaces an entry's settings but carries over its attached and active flags. Ids not already
     * in the map are ignored, so this never adds entries, and re-putting an existing key keeps its
     * place in LinkedHashMap order.
     */
    public void updateUseCase(String camUseCaseId, SessionSettings useCaseInfo, UseCaseSettings attachedConfig) {
        LinkedHashMap<String, AttachInfo> setMap = (LinkedHashMap<String, AttachInfo>) target;
        if (!setMap.containsKey(camUseCaseId)) {
            return;
        }
        AttachInfo newInfo = new AttachInfo(useCaseInfo, attachedConfig);
        AttachInfo currentInfo = setMap.get(camUseCaseId);
        newInfo.attached = currentInfo.attached;
        newInfo.active = currentInfo.active;
        setMap.put(camUseCaseId, newInfo);
    }

    /**
     * Kind 4 hands the result to the resumer. Kind 6 moves the camera from state 4 to state 5, but
     * only when the coordinator's operating mode is 2. Kinds 7 and 8 ignore success. Every other
     * kind runs target as a DeferredRunnable and discards the result.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 4 -> ((ResultResumer) target).invoke(result);
            case 6 -> {
                final CameraImpl cam2Impl = (CameraImpl) target;
                if (cam2Impl.coordinator.operatingMode == 2 && cam2Impl.state == 4) {
                    ((CameraImpl) target).setState(5);
                }
            }
            case 7, 8 -> {
            }
            default -> ((DeferredRunnable) target).run();
        }
    }

    /**
     * Creates a new EventDatabaseHelper on each call from the Context held in the ValueHolder
     * target, using the helper's schema version and a fixed database name.
     */
    @Override
    public Object get() {
        Context context = (Context) ((ValueHolder) target).value;
        return new EventDatabaseHelper(Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION), context, "com.google.android.datatransport.events");
    }

    /**
     * When a submenu closes, this first calls close(false) on the root menu of the submenu's
     * parent, then forwards the event to the presenter's callback. If that callback is null,
     * nothing is forwarded.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback cb = ((OverflowPresenter) target).callback;
        if (cb != null) {
            cb.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRequestPermission(Name name, ClassLiteral value) {
    }

    @Override
    public ArgumentVisitor createSubTask(ClassRef classRef, Name name) {
        return null;
    }

    @Override
    public void onTaskRouted(Name name, ClassRef classRef, Name entryName) {
    }

    @Override
    public void onFailure(Throwable th) {
        switch (kind) {
            case 6 -> {
                // A closed surface is matched to the first attached use case whose surfaces
                // contain it. Only that use case's first error listener is notified, through the
                // executor. The camera state is left unchanged, and the method returns whether or
                // not a match or a listener is found.
                if (th instanceof SurfaceClosedError) {
                    final CameraImpl cam2Impl = (CameraImpl) target;
                    SessionSurface tag = ((SurfaceClosedError) th).surface;
                    Collection<SessionSettings> attached = cam2Impl.attachState.getActiveUseCases();
                    Iterator<SessionSettings> it = attached.iterator();
                    SessionSettings cam2Attached = null;
                    while (it.hasNext()) {
                        SessionSettings curAttached = it.next();
                        if (curAttached.getSurfaces().contains(tag)) {
                            cam2Attached = curAttached;
                            break;
                        }
                    }
                    if (cam2Attached != null) {
                        CameraImpl camera = (CameraImpl) target;
                        camera.getClass();
                        HandlerExecutor executor = com.bumptech.glide.e_2.r();
                        List<SessionErrorListener> errorListeners = cam2Attached.errorListeners;
                        if (!errorListeners.isEmpty()) {
                            SessionErrorListener errorListener = errorListeners.get(0);
                            new Throwable();
                            camera.debugLog("Posting surface closed");
                            executor.execute(new ListenerRunnable(18, errorListener, cam2Attached));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Cancellation is only logged: it skips the state change and the logging below.
                if (th instanceof CancellationException) {
                    final CameraImpl cam2Impl = (CameraImpl) target;
                    cam2Impl.debugLog("Unable to configure camera cancelled");
                    return;
                }
                // Any other failure that arrives while the camera is in state 4 calls changeState
                // with the same state 4 and a StateError that wraps the failure.
                if (((CameraImpl) target).state == 4) {
                    ((CameraImpl) target).changeState(4, new StateError(4, th), true);
                }
                // Access and timeout failures get extra logging; other throwable types get none.
                if (th instanceof CameraAccessException) {
                    final CameraImpl cam2Impl = (CameraImpl) target;
                    cam2Impl.debugLog("Unable to configure camera due to " + th.getMessage());
                } else if (th instanceof TimeoutException) {
                    String cameraId = ((CameraImpl) target).cameraInfo.cameraId;
                    Logger.error("Camera2CameraImpl");
                }
            }
            // Kind 7 stops the opener's synchronized session. Then, if the state ordinal is 3, 5
            // or 6 and the failure is not a cancellation, it warns and finishes closing. All of
            // this runs under the session lock, so the state cannot change between the check and
            // finishClose.
            case 7 -> {
                CaptureSessionImpl captureSession = (CaptureSessionImpl) target;
                synchronized (captureSession.lock) {
                    ((SynchronizedSession) captureSession.opener.session).stop();
                    int ordinal = States.ordinal(captureSession.state);
                    if ((ordinal == 3 || ordinal == 5 || ordinal == 6) && !(th instanceof CancellationException)) {
                        int state = captureSession.state;
                        Logger.warn("CaptureSession");
                        captureSession.finishClose();
                    }
                }
            }
            // Kind 8 marks this session closed, then marks closed each session listed before it in
            // the repository snapshot and stops when it reaches this one. For a snapshot [a, b,
            // this, c], a and b are closed but c is not. Finally it removes this session from the
            // creating set while holding the repository lock.
            case 8 -> {
                SynchronizedSession session = (SynchronizedSession) target;
                session.markClosed();
                SessionRepository repository = session.repository;
                for (SynchronizedSession other : (ArrayList<SynchronizedSession>) repository.snapshot()) {
                    if (other == session) {
                        break;
                    }
                    other.markClosed();
                }
                synchronized (repository.lock) {
                    ((LinkedHashSet) repository.creatingSessions).remove(session);
                }
            }
        }
    }

    /**
     * Stores header metadata arguments. version is kept only when it arrives as an int array;
     * otherwise the earlier value stays. multifileClassName becomes null for any non-String value,
     * and other names are ignored.
     */
    @Override
    public void setMetadataValue(Name name, Object value) {
        String property = name.asString();
        HeaderReader reader = (HeaderReader) target;

        if ("version".equals(property)) {
            if (value instanceof int[]) {
                reader.version = (int[]) value;
            }
        } else if ("multifileClassName".equals(property)) {
            reader.multifileClassName = (value instanceof String ? (String) value : null);
        }
    }

    /**
     * Returns false for the presenter's own menu. Any other menu is cast to SubMenuBuilder and
     * passed to the callback, and the result is false when there is no callback.
     */
    @Override
    public boolean onSubMenuRequested(MenuBuilder menu) {
        OverflowPresenter presenter = (OverflowPresenter) target;
        if (menu == presenter.menu) {
            return false;
        }

        ((SubMenuBuilder) menu).item.getClass();
        presenter.getClass();
        MenuPresenterCallback cb = presenter.callback;
        return cb != null && cb.onSubMenuRequested(menu);
    }

    /**
     * Calls prepare(true) and then looks up the key's id while holding the registry's monitor, so
     * the two steps are not interleaved with other users of that monitor. Returns null when the
     * registry has no binding for the id.
     */
    public BindingResult getCurrentBinding() {
        LocalBinding localBinding = (LocalBinding) target;
        Object lock;
        Binding binding;
        {
            Registry registry = (Registry) localBinding.registry;
            lock = registry;
            synchronized (lock) {
                localBinding.prepare(true);
                binding = registry.lookup(((BindingKey) localBinding.key).id);
            }
        }
        if (binding != null) {
            return new BindingResult(binding);
        }
        return null;
    }

    /**
     * Chooses how array arguments are collected: data and filePartClassNames share mode 0, strings
     * uses mode 1, and any other name gets null so its array is not collected.
     */
    @Override
    public ArrayVisitor createHandler(Name name) {
        String property = name.asString();
        if ("data".equals(property) || "filePartClassNames".equals(property)) {
            return new ValueCollector(this, 0);
        } else if ("strings".equals(property)) {
            return new ValueCollector(this, 1);
        }
        return null;
    }

    /**
     * General constructor: the caller supplies both the role and the object that role's methods
     * will cast target to.
     */
    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 13 holds the value of the ConfigQuirk in the given set, or null when the set has no
     * such quirk.
     */
    public TaskDispatcher(QuirkSet quirks) {
        this.kind = 13;

        ConfigQuirk me = (ConfigQuirk) quirks.get(ConfigQuirk.class);
        if (me == null) {
            this.target = null;
        } else {
            this.target = me.value;
        }
    }

    /**
     * Kind 14 takes the SessionQuirk from the known quirks, which can be null. Any other kind
     * starts with a fresh OptionsBundle, the target setCaptureRequestOption writes to.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;

        switch (kind) {
            case 14 -> this.target = (SessionQuirk) KnownQuirks.QUIRKS.get(SessionQuirk.class);
            default -> this.target = OptionsBundle.create();
        }
    }

    /**
     * Kind 9: on API 28 and above the session wrapper gets null instead of the handler, and on
     * lower levels the handler is passed inside a HandlerWrapper.
     */
    public TaskDispatcher(CameraCaptureSession session, Handler handler) {
        this.kind = 9;

        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new CaptureSessionApi28(session, null);
        } else {
            this.target = new CaptureSessionBase(session, new HandlerWrapper(handler));
        }
    }

    /**
     * Kind 21 starts with an empty insertion-ordered map from use-case id to AttachInfo, the
     * target of the attach-state methods. The String argument is never read.
     */
    public TaskDispatcher(String Unused$) {
        this.kind = 21;

        this.target = new LinkedHashMap<String, AttachInfo>();
    }

    /**
     * Kind 10: on API 28 and above a null device fails at once in requireNonNull and the handler
     * is dropped. Below that level the device is passed as given, with the handler wrapped.
     */
    public TaskDispatcher(CameraDevice cameraDevice, Handler handler) {
        this.kind = 10;

        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new DeviceApi28((CameraDevice) Objects.requireNonNull(cameraDevice), null);
        } else {
            this.target = new DeviceBase(cameraDevice, new HandlerWrapper(handler));
        }
    }

    /**
     * Kind 15 uses InputContentImpl from API 25 on; below that it uses InputContentHolder with the
     * same three values and the int 22.
     */
    public TaskDispatcher(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 15;

        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentImpl(contentUri, description, linkUri);
        } else {
            this.target = new InputContentHolder(contentUri, description, linkUri, 22);
        }
    }

    /**
     * Kind 22 wraps the response body in an InputChannel bound to EmptyContext.INSTANCE.
     */
    public TaskDispatcher(io.ktor.utils.io.jvm.javaio.i_2 responseBody) {
        this.kind = 22;

        this.target = new InputChannel(responseBody, EmptyContext.INSTANCE);
    }
}
