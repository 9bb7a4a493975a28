/*
 * Subclasses GlideModuleBase as the app's Glide module, adding no members.
 */
package com.pellania.vectorassetcreator;

import unnamed.GlideModuleBase;

public final class MyAppGlideModule extends GlideModuleBase {
}
