/*
 * Shows a selectable list of app languages, with a banner ad at the top, and returns the chosen
 * language code to the caller. setupList marks the entry that matches the current application
 * locale. It also binds each row so that tapping it moves the highlight through selectItem, and
 * selectedIndex is the single shared record of the highlighted row. The confirm area stores that
 * index in preferences and finishes with RESULT_OK plus a "language_code" extra. The "come_from"
 * intent flag switches the toolbar navigation and makes back press close every activity in the
 * task instead of just this one.
 */
package com.application.appsrc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.adapter.BindingAdapter
import listeners.BannerAdListener
import prefs.AppPreferences
import com.application.appsrc.R
import app.ui.binding.ItemWeatherBinding as LanguageItemLayoutBinding
import app.ui.binding.WeatherScreenBinding

class LanguageActivity() : AppCompatActivity(), BannerAdListener{

    private val helper by lazy { AppPreferences(this) }

    private var binding: WeatherScreenBinding? = null

    private var comeFromSettings: Boolean = false
    /**
     * Index into the adapter's items. It stays 0 when no language matches the current locale.
     */
    private var selectedIndex: Int = 0

    private val languageAdapter by lazy { LanguageAdapterFactory.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated only if absent, and it must exist before insets, the toolbar and
        // the list use it.
        if (binding == null) {
            binding = WeatherScreenBinding.inflate(layoutInflater)
        }

        binding?.contentLayout?.rootView?.let { root ->
            applyWindowInsets(root)
        }

        setContentView(binding?.root)

        setupToolbar()
        setupConfirmButton()
        setupList()
    }

    override fun onResume() {
        super.onResume()

        this.onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When opened from settings, back press calls finishAffinity; otherwise it
                // finishes only this activity.
                if(comeFromSettings){
                    finishAffinity()
                }else{
                    finish()
                }
            }
        })
    }

    /**
     * Neither banner callback does anything on this screen.
     */
    override fun onDismissed() {

    }

    override fun onRefresh() {

    }

    private fun returnLanguageResult(result: String) {
        val intent = Intent()
        // The caller reads the chosen code under the "language_code" key.
        intent.putExtra("language_code", result)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun applyWindowInsets(view: android.view.View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The padding is set to the system bar insets so content is not drawn under the status
            // or navigation bars. The insets are returned unconsumed.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    private fun setupConfirmButton() {
        binding?.bottomLayout?.setOnClickListener {
            val languages = languageAdapter.getItems()
            // A tap does nothing until the adapter holds languages, which keeps the index lookup
            // in range.
            if (languages != null && languages.isNotEmpty()) {
                val code = languages.get(selectedIndex).languageCountyCode
                helper.saveLanguageIndex(selectedIndex)
                returnLanguageResult(code)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(getString(R.string.title_language))
        // This flag also decides the back-press behaviour registered in onResume.
        comeFromSettings = intent.getBooleanExtra("come_from", false)
        if (comeFromSettings) {
            // A null indicator makes the action bar use the theme's default up icon.
            supportActionBar?.setHomeAsUpIndicator(null)
        } else {
            binding?.toolbar?.setNavigationIcon(R.drawable.ic_back_icon)
            binding?.toolbar?.setNavigationOnClickListener { onBackPressed() }
        }
        binding?.topLayout?.addView(ads.AdManager.getInstance().getBannerView(
            this,
            "Language_Page"))
    }

    private fun setupList() {
        val adapter = languageAdapter

        // This is null when no application locale is set, so no item matches and selectedIndex
        // keeps its value.
        val current = AppCompatDelegate.getApplicationLocales().get(0)?.language
        val languages = app.language.LocaleUtilsKt.getLanguages(this)
        // If several entries share the code, the last match is the one that wins.
        for ((index, item) in languages.withIndex()) {
            if (item.languageCountyCode == current) selectedIndex = index
        }

        adapter.setItems(languages)
        adapter.setItemFactory(LanguageItemBinder::createBinding)
        adapter.setItemBinder { item, position, binding ->
            val b = binding as LanguageItemLayoutBinding
            val activity: Context = this
            b.iconView.setImageDrawable(item.countyIcon)
            b.descriptionText.text = item.countyName
            // Both branches use the same text colour, so only the row background shows the
            // selection.
            if (item.isLanguageSelected) {
                b.descriptionText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                b.root.background = ContextCompat.getDrawable(activity, R.drawable.colored_list_selector)
            } else {
                b.descriptionText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                b.root.background = ContextCompat.getDrawable(activity, R.drawable.white_list_selector)
            }
            // The tap passes the position from bind time to selectItem.
            b.root.setOnClickListener { selectItem(adapter, position) }
        }

        binding?.forecastList?.adapter = adapter
        // selectedIndex equals the target here, so this call clears and then re-sets the same
        // item, which marks the initial selection.
        selectItem(adapter, selectedIndex)
        binding?.forecastList?.scrollToPosition(selectedIndex)
    }

    private object LanguageItemBinder {
        fun createBinding(parent: ViewGroup, viewType: Int) =
            LanguageItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    private object LanguageAdapterFactory {
        fun create(): BindingAdapter<app.model.LanguageModel> = BindingAdapter()
    }

    /**
     * The old item is cleared and the new one flagged, and each row is notified separately. For
     * example, with 2 selected and a tap on 5, item 2 becomes false and is redrawn, then item 5
     * becomes true and is redrawn.
     */
    private fun selectItem(adapter: BindingAdapter<app.model.LanguageModel>, index: Int) {
        val items = adapter.getItems()
        if (items != null && items.isNotEmpty()) {
            items[selectedIndex].isLanguageSelected = false
            adapter.notifyItemChanged(selectedIndex)
            selectedIndex = index
            items[selectedIndex].isLanguageSelected = true
            adapter.notifyItemChanged(selectedIndex)
        }
    }
}
