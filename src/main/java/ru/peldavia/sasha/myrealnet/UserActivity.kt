package ru.peldavia.sasha.myrealnet

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import kotlinx.coroutines.launch

import ru.peldavia.sasha.myrealnet.data.AppViewModel
import ru.peldavia.sasha.myrealnet.data.CHANNEL_ID
import ru.peldavia.sasha.myrealnet.data.CHECK_ACTION
import ru.peldavia.sasha.myrealnet.data.UNREAD_MESSAGES
import ru.peldavia.sasha.myrealnet.databinding.ActivityUserBinding
import ru.peldavia.sasha.myrealnet.receiver.MessagesBroadcastReceiver

class UserActivity : AppCompatActivity() {

    lateinit var appViewModel: AppViewModel
    lateinit var binding: ActivityUserBinding

    private lateinit var pi: PendingIntent
    private var am: AlarmManager? = null
    private lateinit var recv: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Log.d("MESS", "Intent:" + intent)

        appViewModel = (application as RealnetApplication).container.appViewModel
        appViewModel.isLoggedIn.observe(this) {
            if (!it) {
                appViewModel.logout(this)
                finish()
            }
        }
        appViewModel.responseStatus.observe(this) {
            // A response is acted on only when both status and error are set. Status 0 also wipes
            // saved data; any other failure status only closes the screen.
            if (it.status != null && it.error != null) {
                if (!it.success) {
                    if (it.status == 0) {
                        Log.d("MESS", it.error!!)
                        appViewModel.removeSavedData(applicationContext)
                        finish()
                    } else {
                        Log.d("MESS", it.error!!)
                        finish()
                    }
                }
            }
        }
        Log.d("MESS", "Update data start")
        appViewModel.viewModelScope.launch {
            appViewModel.updateData()
        }
        // Printed right after the launch, before updateData has finished.
        Log.d("MESS", "Update data ENDS")
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.balance_data_fragment_menu,
                R.id.info_data_fragment_menu,
                R.id.messages_data_fragment_menu
            )
        )   .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                // Returning false means no action when Up has no destination.
                false
            }
            .build()
        setSupportActionBar(binding.userToolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.bottomNav.setupWithNavController(navController)

        supportActionBar?.setIcon(R.drawable.ic_baseline_account_box_24)



        createNotificationChannel()
        val alarmIntent = Intent(this, MessagesBroadcastReceiver::class.java)
        alarmIntent.action = CHECK_ACTION
        alarmIntent.putExtra("uuid", (application as RealnetApplication).container.uuid)
        am = getSystemService(ALARM_SERVICE) as? AlarmManager
        // Request code 0 with this action and component gives the same PendingIntent identity each
        // time, so onDestroy can cancel the alarm registered here.
        pi = PendingIntent.getBroadcast(applicationContext, 0, alarmIntent, 0)
        // ELAPSED_REALTIME does not wake the device. The first check comes about 20 s (20 * 1000
        // ms) after start, then roughly every 15 minutes, with timing left to the system.
        am?.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + 20 * 1000,
            AlarmManager.INTERVAL_FIFTEEN_MINUTES,
            pi
        )
        appViewModel.userData.observe(this) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    // Expects the "account" group to hold "imya", "familia" and "dogovor"; a
                    // missing key throws.
                    val name = it["account"]!!["imya"]!!.value
                    val surname = it["account"]!!["familia"]!!.value
                    supportActionBar?.apply {
                        title = "$name $surname"
                    }
                    supportActionBar?.subtitle = "договор №" + it["account"]!!["dogovor"]!!.value

                }
            }
        }
        appViewModel.newMessagesCount.observe(this) {
            val badge = binding.bottomNav.getOrCreateBadge(R.id.messages_data_fragment_menu)
            // A zero count hides the badge instead of showing "0".
            if(it != 0){
                badge.isVisible = true
                badge.number = it
            }else{
                badge.isVisible = false
            }

        }
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent or a missing extra counts as 0. Only positive counts reach the
                // view model, so a broadcast never resets the count to zero.
                val unreadRecords = intent?.getIntExtra("unread_count", 0)?:0
                if (unreadRecords>0) appViewModel.setUnreadMessCount(unreadRecords)
            }
        }
        registerReceiver(recv, IntentFilter(UNREAD_MESSAGES))
        binding.swiper.setOnRefreshListener {
            appViewModel.viewModelScope.launch {
                appViewModel.updateData()
                // updateData suspends, so the spinner stops only after the update returns.
                binding.swiper.isRefreshing = false
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.logout, menu)
        return true
    }

    override fun onDestroy() {
        // Stops the periodic message check together with this activity. A recreated activity
        // registers it again in onCreate.
        am?.cancel(pi)
        unregisterReceiver(recv)
        // After a logout the flag is false, so the data just cleared is not saved again.
        if(appViewModel.isLoggedIn.value == true) appViewModel.saveLoginData(applicationContext)
        super.onDestroy()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_logout) {
            appViewModel.logout(this)
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Realnet Notification channel"
            val descriptionText = "Realnet Notification channel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(CHANNEL_ID, name, importance).apply {
                    description = descriptionText
                }
            // Register the channel with the system
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


}
