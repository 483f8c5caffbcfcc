/*
 * Static helpers that switch an activity's app locale and restart it, toggle view visibility, and
 * build the fixed list of selectable languages. changeLanguage overwrites the shared Resources
 * configuration. It records the chosen position through an AdManager instance, then relaunches, in
 * a cleared task, the activity class name that same instance returns. getLanguages supplies
 * language codes of the kind changeLanguage takes, each paired with a display name and a flag
 * drawable.
 */
package app.language;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

import app.model.LanguageModel;

import kotlin.collections.CollectionsKt;

import app.flags.R;

import ads.AdManager;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleUtilsKt {
    /**
     * Does nothing when the current configuration language already equals languageCode. A null
     * code never matches, so it always falls through and applies English. With forceDialect true
     * the configuration and stored position still change, but the activity is neither finished nor
     * restarted, so views already built keep their old text until they are recreated.
     */
    public static final void changeLanguage(Activity $this$changeLanguage, String languageCode, Integer position, boolean forceDialect) {
        Intrinsics.checkNotNullParameter($this$changeLanguage, "<this>");
        AdManager sharedPreferencesUtils = new AdManager($this$changeLanguage);
        Resources resources = $this$changeLanguage.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (!Intrinsics.areEqual(config.locale.getLanguage(), languageCode)) {
            // Example: languageCode "fr" while the device shows English gives Locale("fr"), and
            // null gives Locale("en").
            config.locale = new Locale(languageCode == null ? "en" : languageCode);
            resources.updateConfiguration(config, displayMetrics);
            // A null position is stored as 0.
            sharedPreferencesUtils.setLanguagePosition(position != null ? position.intValue() : 0);
            Intent intent = new Intent();
            intent.setClassName($this$changeLanguage, sharedPreferencesUtils.getActivityClassName());
            // NEW_TASK with CLEAR_TASK makes the relaunched activity the root of a fresh task and
            // removes every activity already on it, so none keep resources inflated under the old
            // locale.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!forceDialect) {
                // The current activity is finished before the restart, so it does not stay behind
                // the relaunched one.
                $this$changeLanguage.finish();
                $this$changeLanguage.startActivity(intent);
            }
        }
    }

    public static final void showView(View $this$showView) {
        Intrinsics.checkNotNullParameter($this$showView, "<this>");
        $this$showView.setVisibility(View.VISIBLE);
    }

    public static final void hideView(View $this$hideView) {
        Intrinsics.checkNotNullParameter($this$hideView, "<this>");
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        $this$hideView.setVisibility(View.GONE);
    }

    public static final List<LanguageModel> getLanguages(Context $this$getLanguages) {
        Intrinsics.checkNotNullParameter($this$getLanguages, "<this>");
        // Builds a new list of 14 entries on each call and loads every flag drawable again through
        // ContextCompat. Both name fields hold the same English name, and each boolean field
        // starts false.
        return CollectionsKt.listOf(new LanguageModel[]{new LanguageModel("English", "English", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_english), "en", false), new LanguageModel("Spanish", "Spanish", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_spanish), "es", false), new LanguageModel("Portuguese", "Portuguese", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_portuguese), "pt", false), new LanguageModel("Korean", "Korean", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_korean), "ko", false), new LanguageModel("Arabic", "Arabic", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_arabic), "ar", false), new LanguageModel("Dutch", "Dutch", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_dutch), "nl", false), new LanguageModel("French", "French", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_french), "fr", false), new LanguageModel("German", "German", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_german), "de", false), new LanguageModel("Hindi", "Hindi", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_hindi), "hi", false), new LanguageModel("Italian", "Italian", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_italian), "it", false), new LanguageModel("Malay", "Malay", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_malay), "ms", false), new LanguageModel("Japanese", "Japanese", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_japanese), "ja", false), new LanguageModel("Thai", "Thai", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_thai), "th", false), new LanguageModel("Turkish", "Turkish", ContextCompat.getDrawable($this$getLanguages, R.drawable.flag_turkish), "tr", false)});
    }
}
