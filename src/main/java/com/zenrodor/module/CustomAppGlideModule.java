package com.zenrodor.module;

import android.content.Context;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.c.a_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.engine.b.h;

/**
 * Description:Glide缓存工具
 */
@GlideModule
public class CustomAppGlideModule extends a_2 {

    @Override
    public void applyOptions(Context context,         e_2 builder) {
        // 1024 * 1024 * 10 = 10,485,760 bytes; the product stays well within int range before
        // widening to long.
        long diskCacheSizeBytes = 1024 * 1024 * 10; // 10 MB
        builder.a(new h(diskCacheSizeBytes));
    }

    // 不解析清单中声明的 GlideModule
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false means only annotated modules are used, so modules declared in the
        // manifest are ignored.
        return false;
    }
}
