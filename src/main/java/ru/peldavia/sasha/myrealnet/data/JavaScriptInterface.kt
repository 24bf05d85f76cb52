/*
 * Lets JavaScript in the SberPayActivity WebView call showDialog with a result message, which
 * appears in a dialog whose button refreshes the view model's data and then closes the activity.
 */
package ru.peldavia.sasha.myrealnet.data

import android.webkit.JavascriptInterface

import androidx.lifecycle.viewModelScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.launch

import ru.peldavia.sasha.myrealnet.SberPayActivity

class JavaScriptInterface(private val activity: SberPayActivity) {
        @JavascriptInterface
        fun showDialog(message: String) {
            // The bridge runs on the WebView's own thread; a dialog needs the UI thread.
            activity.runOnUiThread {
                // Dismissing by back press or an outside tap skips the refresh and leaves the
                // activity open.
                MaterialAlertDialogBuilder(activity)
                    .setTitle("Результат операции")
                    .setMessage(message)
                    .setPositiveButton("в личный кабинет") { dialog, which ->
                        // Respond to positive button press
                        activity.viewModel.viewModelScope.launch {
                            activity.viewModel.updateData()
                            // Runs in the same coroutine, so the activity closes only after
                            // updateData returns.
                            activity.finish()
                        }
                    }
                    .show()
            }
        }

}
