// Stands in for the patient-engagement SDK's theme asset providers
// (com.brivitra.patientengagement.core.session.theme.models: the provider type and ThemeAssetProvider).
package com.brivitra.patientengagement.core.session.theme.models

import com.brivitra.patientengagement.svgrasterizer.SVGImageLoader

/** Where a theme's images come from. */
interface IThemeAssetProvider

/** A theme's assets served from the theme itself; it offers its SVG library for debugging. */
open class ThemeAssetProvider(val imageLoaderDebug: SVGImageLoader?) : IThemeAssetProvider
