package com.zenrodor.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;

import java.io.File;

/**
 * Static entry point that forwards every call to the Glide singleton class c_2.
 */
public final class GlideApp {

    // 不应该被实初化的应用工具类
    private GlideApp() { }

    @NonNull
    public static c_2 get(@NonNull Context context) {
        return c_2.a(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return c_2.b(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(c_2 glide) {
        c_2.a(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Test hook that clears the singleton so a later test can initialise it again.
        c_2.i();
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The casts assume the configured request manager factory produces GlideRequests; any
        // other type throws ClassCastException here.
        return (GlideRequests) c_2.c(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return c_2.a(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull e_2 builder) {
        // Test hook; initialises the singleton with the given builder instead of the default
        // setup.
        c_2.a(context, builder);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) c_2.a(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) c_2.a(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) c_2.a(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // Kept for the platform Fragment type, which is itself deprecated in favour of the
        // androidx Fragment overload.
        return (GlideRequests) c_2.a(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) c_2.a(view);
    }
}
