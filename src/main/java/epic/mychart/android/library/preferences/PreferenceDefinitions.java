/*
 * Builds three fixed lists once, in the static initializer, when the class loads: a basic settings
 * layout of three groups, a full layout of five groups, and six named server environments. The
 * getters only hand back these lists, so every caller sees the same list objects. Each group pairs
 * a title string resource with an ordered list of preferences. Each preference couples a
 * preference key with a title resource and an optional summary resource.
 */
package epic.mychart.android.library.preferences;

import epic.mychart.android.library.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PreferenceDefinitions {
    /**
     * Three groups (general, testing, app review). It is assigned only in the static block, which
     * finishes before any getter can run.
     */
    private static final List<PreferenceGroup> basicPreferenceGroups;
    /**
     * Five groups whose first, second and last groups extend the matching basic groups. Their
     * preference objects are separate instances, not shared with the basic list.
     */
    private static final List<PreferenceGroup> fullPreferenceGroups;
    // Named orginfo locations that can be picked as a custom server
    private static final List<ServerEnvironment> serverEnvironments;

    /**
     * Returns the stored field directly rather than a copy, so every call yields the same list
     * instance.
     */
    public static final List<ServerEnvironment> getServerEnvironments() {
        return serverEnvironments;
    }

    public static final List<PreferenceGroup> getBasicPreferenceGroups() {
        return basicPreferenceGroups;
    }

    public static final List<PreferenceGroup> getFullPreferenceGroups() {
        return fullPreferenceGroups;
    }

    static {
        // The array size must match the slots filled below. A slot left unset would stay null and
        // pass into the list.
        PreferenceGroup[] basicGroups = new PreferenceGroup[3];
        // The summary is boxed as an Integer so it can be null, as the About action shows. Every
        // entry here passes the same three false flags and trailing arguments.
        Preference[] generalPreferences = {new SwitchPreference(MyChartPreference.EnableScreenShots, R.string.wp_preferences_screenshots_title, Integer.valueOf(R.string.wp_preferences_screenshots), false, false, false, 56, null), new ActionPreference(MyChartPreference.About, R.string.wp_menu_about, null, false, false, false, 56, null)};
        // listOf over an array keeps the array order, so the group shows its preferences in the
        // order they are declared.
        basicGroups[0] = new PreferenceGroup(R.string.wp_preferences_generaltitle, CollectionsKt.listOf(generalPreferences));
        // The custom-server switch comes before the address input. Its summary uses the testing
        // summary string rather than one of its own.
        basicGroups[1] = new PreferenceGroup(R.string.wp_preferences_testingheadertitle, CollectionsKt.listOf(new Preference[]{new SwitchPreference(MyChartPreference.EnableCustomServer, R.string.wp_preferences_customserver_switch_title, Integer.valueOf(R.string.wp_preferences_customserver_switch_summary), false, false, false, 56, null), new InputPreference(MyChartPreference.CustomServerAddress, R.string.wp_preferences_customserver_title, Integer.valueOf(R.string.wp_preferences_testingsummary), false, false, false, 56, null)}));
        // The one entry has a null summary and passes 28 instead of the 56 used elsewhere.
        basicGroups[2] = new PreferenceGroup(R.string.wp_preferences_app_review_header_title, CollectionsKt.listOf(new SwitchPreference(MyChartPreference.AppReviewMode, R.string.wp_preferences_app_review_mode_switch_title, null, false, false, false, 28, null)));
        basicPreferenceGroups = CollectionsKt.listOf(basicGroups);
        // Five slots, filled in order as general, testing, web view cache, site-wide theme and app
        // review.
        PreferenceGroup[] fullGroups = new PreferenceGroup[5];
        // Six entries: the two basic general entries first, then the custom locale input, tool
        // tips action, all-locales switch and search switch.
        Preference[] fullGeneralPreferences = {new SwitchPreference(MyChartPreference.EnableScreenShots, R.string.wp_preferences_screenshots_title, Integer.valueOf(R.string.wp_preferences_screenshots), false, false, false, 56, null), new ActionPreference(MyChartPreference.About, R.string.wp_menu_about, null, false, false, false, 56, null), new InputPreference(MyChartPreference.CustomLocale, R.string.wp_preferences_custom_locale_title, Integer.valueOf(R.string.wp_preferences_custom_locale_description), false, false, false, 56, null), new ActionPreference(MyChartPreference.ToolTips, R.string.wp_preferences_tool_tips_title, Integer.valueOf(R.string.wp_preferences_tool_tips_description), false, false, false, 56, null), new SwitchPreference(MyChartPreference.AllowAllLocales, R.string.wp_preferences_allow_all_locales_title, Integer.valueOf(R.string.wp_preferences_allow_all_locales_description), false, false, false, 56, null), new SwitchPreference(MyChartPreference.EnableSearch, R.string.wp_preferences_enable_search_title, Integer.valueOf(R.string.wp_preferences_enable_search_description), false, false, false, 56, null)};
        fullGroups[0] = new PreferenceGroup(R.string.wp_preferences_generaltitle, CollectionsKt.listOf(fullGeneralPreferences));
        // Repeats the two basic testing entries, then adds the phonebook entry and two health
        // switches, for five entries in all.
        fullGroups[1] = new PreferenceGroup(R.string.wp_preferences_testingheadertitle, CollectionsKt.listOf(new Preference[]{new SwitchPreference(MyChartPreference.EnableCustomServer, R.string.wp_preferences_customserver_switch_title, Integer.valueOf(R.string.wp_preferences_customserver_switch_summary), false, false, false, 56, null), new InputPreference(MyChartPreference.CustomServerAddress, R.string.wp_preferences_customserver_title, Integer.valueOf(R.string.wp_preferences_testingsummary), false, false, false, 56, null), new PhonebookPreference(MyChartPreference.InternalPhonebook, R.string.wp_preferences_phonebook_title, Integer.valueOf(R.string.wp_preferences_customphonebook_hint), false, false, false, 56, null), new SwitchPreference(MyChartPreference.EnableHealthDataDebugSwitch, R.string.wp_preferences_health_data_debug_switch_title, Integer.valueOf(R.string.wp_preferences_health_data_debug_switch_summary), false, false, false, 56, null), new SwitchPreference(MyChartPreference.EnableHealthConnectSwitch, R.string.wp_preferences_health_connect_switch_title, Integer.valueOf(R.string.wp_preferences_health_connect_switch_summary), false, false, false, 56, null)}));
        // One switch turns the web view cache on. It is followed by three separate clear actions:
        // all storage, RAM only and disc only.
        fullGroups[2] = new PreferenceGroup(R.string.wp_preferences_webview_cache_title, CollectionsKt.listOf(new Preference[]{new SwitchPreference(MyChartPreference.EnableWebViewCache, R.string.wp_preferences_enable_webview_cache_title, Integer.valueOf(R.string.wp_preferences_enable_webview_cache_description), false, false, false, 56, null), new ActionPreference(MyChartPreference.ClearWebViewCache, R.string.wp_preferences_clear_webview_cache_title, Integer.valueOf(R.string.wp_preferences_clear_webview_cache_description), false, false, false, 56, null), new ActionPreference(MyChartPreference.ClearRamWebViewCache, R.string.wp_preferences_clear_ram_webview_cache_title, Integer.valueOf(R.string.wp_preferences_clear_ram_webview_cache_description), false, false, false, 56, null), new ActionPreference(MyChartPreference.ClearDiscWebViewCache, R.string.wp_preferences_clear_disc_webview_cache_title, Integer.valueOf(R.string.wp_preferences_clear_disc_webview_cache_description), false, false, false, 56, null)}));
        // Pairs the theme-override switch with the action that opens the theme editor.
        fullGroups[3] = new PreferenceGroup(R.string.wp_preferences_site_wide_theme, CollectionsKt.listOf(new Preference[]{new SwitchPreference(MyChartPreference.EnableSiteWideThemeOverrides, R.string.wp_preferences_site_wide_theme_enable_title, Integer.valueOf(R.string.wp_preferences_site_wide_theme_enable_description), false, false, false, 56, null), new ActionPreference(MyChartPreference.OpenSiteWideThemeEditor, R.string.wp_preferences_site_wide_theme_title, Integer.valueOf(R.string.wp_preferences_site_wide_theme_description), false, false, false, 56, null)}));
        // Same definition as the basic app review group, and again placed last.
        fullGroups[4] = new PreferenceGroup(R.string.wp_preferences_app_review_header_title, CollectionsKt.listOf(new SwitchPreference(MyChartPreference.AppReviewMode, R.string.wp_preferences_app_review_mode_switch_title, null, false, false, false, 28, null)));
        fullPreferenceGroups = CollectionsKt.listOf(fullGroups);
        // Six entries kept in declared order: Dev, QA, Staging, Prod, ProdBackup and Floaters.
        // Each pairs a display name with an orginfo address.
        serverEnvironments = CollectionsKt.listOf(new ServerEnvironment[]{new ServerEnvironment("Dev", "https://qa.server.example/orginfo-dev.xml"), new ServerEnvironment("QA", "https://qa.server.example/orginfo-qa.xml"), new ServerEnvironment("Staging", "https://qa.server.example/orginfo-staging.xml"), new ServerEnvironment("Prod", "https://prod2.server.example/app/orginfo.xml"), new ServerEnvironment("ProdBackup", "https://prod1.server.example/app/orginfo.xml"), new ServerEnvironment("Floaters", "https://qa.server.example/pb.xml")});
    }
}
