/*
 * Shows tariffs as tabs and routes the login menu item. onCreate asks TariffsViewModel to load
 * from the tariffs URL and, each time its list changes, builds a new pager adapter and binds the
 * tabs to it. The container's isConnected flag disables the login item and, when checked in
 * onResume, shows a dialog that closes the activity.
 */
package ru.peldavia.sasha.myrealnet

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.peldavia.sasha.myrealnet.adapters.TariffsPagerAdapter
import ru.peldavia.sasha.myrealnet.data.SP_IS_LOGGED
import ru.peldavia.sasha.myrealnet.data.TariffsViewModel
import ru.peldavia.sasha.myrealnet.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setIcon(R.drawable.ic_icon_round)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.title = getString(R.string.tariffs_header_appbar)
        // viewModels() scopes this TariffsViewModel to the activity, so it survives configuration
        // changes, unlike the container-held AppViewModel.
        val viewModel: TariffsViewModel by viewModels()

        viewModel.loadData(this, getString(R.string.tariffs_url))

        viewModel.list.observe(this) {
            // Each new list gets a new adapter, then setupWithViewPager rebuilds the tabs from
            // that adapter's pages.
            binding.tariffViewPager.adapter = TariffsPagerAdapter(this, supportFragmentManager)
            (binding.tariffViewPager.adapter as TariffsPagerAdapter).setData(it)
            binding.tariffTabs.setupWithViewPager(binding.tariffViewPager)
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so the dialog can appear again after returning from
        // another screen.
        if (!((application as RealnetApplication).container.isConnected)) showNotConnectedDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.login_menu, menu)
        val menuItem = menu.findItem(R.id.action_login)
        // The flag is read when the menu is built, so login stays disabled while isConnected is
        // false.
        menuItem.isEnabled = (application as RealnetApplication).container.isConnected
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_login) {
            // SP_IS_LOGGED decides the route and is false when absent. Without it, LoginActivity
            // opens. Otherwise saved login data is restored into the view model before
            // UserActivity opens.
            if (!PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getBoolean(SP_IS_LOGGED, false)
            ) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            } else {
                val viewModel = (application as RealnetApplication).container.appViewModel
                viewModel.restoreLoginData(applicationContext)
                val intent = Intent(this, UserActivity::class.java)
                startActivity(intent)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showNotConnectedDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.no_internet_connection__dialog_header)
            .setMessage(getString(R.string.no_internet_connection_dialog_message))
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ -> finish() }
            .show()
    }
}
