/*
 * Lazily created singleton that wraps Firebase Remote Config to supply the dashboard view type.
 * The constructor sets a minimum fetch interval and registers the view type default from
 * RemoteConfigKeys. fetchConfig fetches and activates; when a successful fetch reports newly
 * activated values, the completion listener calls readViewType, which copies the current string
 * into viewType. getViewType reads the current value directly on each call and stores it in the
 * same field.
 */
package config;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

import kotlin.Unit;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteConfigManager {

    @NotNull
    private final String tag;
    private long minFetchIntervalSeconds;
    @NotNull
    private String viewType;
    @NotNull
    private FirebaseRemoteConfig remoteConfig;
    @NotNull
    private FirebaseRemoteConfigSettings settings;

    /**
     * Volatile so that the double-checked locking in Companion.getInstance sees a fully
     * constructed manager from any thread.
     */
    private static volatile RemoteConfigManager instance;

    @NotNull
    public static final RemoteConfigManager.Companion Companion = new RemoteConfigManager.Companion((DefaultConstructorMarker)null);

    private RemoteConfigManager() {
        this.tag = "FirebaseConfig";
        // 21600 seconds is 6 hours; a fetch made within that time of the last one is served from
        // the cached config.
        this.minFetchIntervalSeconds = 21600L;
        // Placeholder until readViewType or getViewType overwrites it with the remote config
        // string.
        this.viewType = "2";

        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "getInstance(...)");
        this.remoteConfig = config;
        FirebaseRemoteConfigSettings configSettings = (new FirebaseRemoteConfigSettings.Builder()).setMinimumFetchIntervalInSeconds(this.getMinFetchIntervalSeconds()).build();
        Intrinsics.checkNotNullExpressionValue(configSettings, "build(...)");
        this.settings = configSettings;
        this.remoteConfig.setConfigSettingsAsync(this.settings);
        RemoteConfigKeys ins = RemoteConfigKeys.INSTANCE;
        // Maps "dashboard_view_type" to "1", so the view type reads "1" until fetched values are
        // activated; both calls are asynchronous and their tasks are not awaited.
        this.remoteConfig.setDefaultsAsync((Map) MapsKt.mapOf(
                TuplesKt.to(ins.getViewTypeKey(), ins.getDefaultViewType())
        ));

    }

    public RemoteConfigManager(DefaultConstructorMarker marker) {
        this();
    }

    public final long getMinFetchIntervalSeconds() {
        return this.minFetchIntervalSeconds;
    }

    @NotNull
    public final String getViewType() {
        // Reads the active value on each call instead of returning the cached field, then stores
        // it there too.
        String result = this.remoteConfig.getString(RemoteConfigKeys.INSTANCE.getViewTypeKey());
        Intrinsics.checkNotNullExpressionValue(result,"getString(...)");
        this.viewType = result;
        return result;
    }

    public final void readViewType() {
        String value = this.remoteConfig.getString(RemoteConfigKeys.INSTANCE.getViewTypeKey());
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        this.viewType = value;
    }

    public final void fetchConfig(@Nullable Context context) {
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(
                task -> onFetchComplete(RemoteConfigManager.this, task)
        );
    }

    private static final void onFetchComplete(RemoteConfigManager this$0, Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed fetch leaves viewType as it was.
        if (task.isSuccessful()) {
            Boolean updated = (Boolean)task.getResult();
            Intrinsics.checkNotNull(updated);
            // fetchAndActivate reports true only when newly fetched values were activated; false
            // leaves viewType unchanged.
            if (updated) {
                this$0.readViewType();
            }
        }

    }

    @Nullable
    public static final RemoteConfigManager peekInstance() {
        return RemoteConfigManager.instance;
    }

    public static final void setInstance(@NotNull RemoteConfigManager instance) {
        RemoteConfigManager.instance = instance;
    }

    @NotNull
    public static final RemoteConfigManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        @NotNull
        public final RemoteConfigManager getInstance() {
            // Unlocked check first, then a second check inside the class lock, so two threads
            // cannot both create an instance.
            if (RemoteConfigManager.peekInstance() == null) {
                synchronized(RemoteConfigManager.class) {
                    if (RemoteConfigManager.peekInstance() == null) {
                        RemoteConfigManager.setInstance(new RemoteConfigManager((DefaultConstructorMarker)null));
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }

            return RemoteConfigManager.peekInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
