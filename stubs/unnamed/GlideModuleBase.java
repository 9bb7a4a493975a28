package unnamed;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Stand-in for the renamed Glide module base class: hands on to Glide's AppGlideModule.
 */
public abstract class GlideModuleBase extends AppGlideModule {
}
