/*
 * Bridges Glide to the app's OkHttpAppGlideModule. The options, the component registrations and
 * the manifest-parsing flag all come from one module instance. No module classes are excluded, and
 * every request manager Glide builds is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.fennovik.android1.common.glide.GlideRequests;
import com.fennovik.android1.common.glide.OkHttpAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule: Glide looks this class
 * up by name, applies OkHttpAppGlideModule through it and builds GlideRequests as request managers.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance, created with this object, receives all three delegated calls, so any state it
     * keeps is shared between them.
     */
    private final OkHttpAppGlideModule appGlideModule = new OkHttpAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty set, so no other Glide module is filtered out.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches RequestManagerFactory's build signature, so Glide's
        // own arguments go straight to a new GlideRequests.
        return GlideRequests::new;
    }
}
