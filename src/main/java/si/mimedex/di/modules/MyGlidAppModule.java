/*
 * Registers the app with Glide; it overrides nothing, so Glide's defaults apply.
 */
package si.mimedex.di.modules;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyGlidAppModule extends AppGlideModule {

}
