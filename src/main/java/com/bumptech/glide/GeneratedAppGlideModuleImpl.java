/*
 * Glide's app-level module entry point. It forwards options, component registration and the
 * manifest-parsing switch to CustomAppGlideModule. It also supplies a request-manager factory that
 * builds GlideRequests, so GlideApp.with returns the app's own request manager type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.zenrodor.module.CustomAppGlideModule;
import com.zenrodor.module.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes for CustomAppGlideModule: Glide loads it by this name,
 * applies the module's options and makes GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The one wrapped module. Every overridden hook delegates to it except the excluded-classes
     * set and the factory.
     */
    private final CustomAppGlideModule appGlideModule = new CustomAppGlideModule();

    /**
     * The Context parameter is accepted but not used.
     */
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
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no manifest-declared modules are excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the factory signature (Glide, Lifecycle,
        // RequestManagerTreeNode, Context) that GlideRequests declares.
        return GlideRequests::new;
    }
}
