package com.teltario.ichannel;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Optional GlideModule implementation.
 *
 * <p>If you define a `LibraryGlideModule` in your included library, be aware that you will no
 * longer be able to exclude the library from your application using build flavors or build types,
 * even if the library is not explicitly used by the code in that flavor or build type.
 */
@GlideModule
public final class IChannelAppGlideModule extends AppGlideModule {}
