/*
 * Configures Glide at startup through the GlideModule annotation, replacing its default memory
 * cache with a fixed-size LRU cache.
 */
package com.zenrodor.module;

import android.content.Context;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Description:Glide缓存工具
 */
@GlideModule
public class CustomAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 10 = 10,485,760 bytes; once this is exceeded, the least recently used
        // resources are evicted.
        long memoryCacheSizeBytes = 1024 * 1024 * 10; // 10 MB
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
    }

    // 不解析清单中声明的 GlideModule
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
