// Stands in for the portal SDK's debug preference keys (epic.mychart.android.library.preferences.MyChartPreference).
package epic.mychart.android.library.preferences;

public enum MyChartPreference {
    About, AllowAllLocales, AppReviewMode, ClearDiscWebViewCache, ClearRamWebViewCache, ClearWebViewCache, CustomLocale,
    CustomServerAddress, EnableCustomServer, EnableHealthConnectSwitch, EnableHealthDataDebugSwitch, EnableScreenShots,
    EnableSearch, EnableSiteWideThemeOverrides, EnableWebViewCache, InternalPhonebook, OpenSiteWideThemeEditor, ToolTips
}
